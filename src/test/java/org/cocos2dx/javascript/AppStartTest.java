/*
 * Starts the splash and game screens under Robolectric with no ads served. It checks the views
 * they add, the ad requests they log and the analytics and install-report calls.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashWithNoAdServedOpensTheGameScreen() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout content = splash.findViewById(android.R.id.content);
        // activity_main, and the white splash container over it
        assertEquals(2, content.getChildCount());
        // The second of the two children is the splash container, and its background must be a
        // ColorDrawable for this cast to work.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(1).getBackground()).getColor());
        // With nothing queued, the load manager logs served 0 and posts onError to the main
        // looper. The error is not delivered inside the load call.
        assertEquals(1, Logged.count("KsLoadManager", "load splash posId=" + MyApplication.ks_splashID + " served 0"));

        // Running the looper delivers that error. After it, the splash is expected to start
        // AppActivity and finish.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registerIsReportedOncePerInstall() {
        // Robolectric started the app once; this is its second start on the same install.
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        // onAppActive is logged on each start, but onRegister stays at one, so a second onCreate
        // on the same install must not report registration again.
        assertEquals(2, Logged.count("TurboAgent", "onAppActive"));
        assertEquals(1, Logged.count("TurboAgent", "onRegister"));
    }

    @Test
    public void gameScreenAsksForItsAdsAndReportsItsLifecycle() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        FrameLayout content = controller.get().findViewById(android.R.id.content);
        // The feed container, the last child of content, is expected to start out invisible.
        assertEquals(View.INVISIBLE, content.getChildAt(content.getChildCount() - 1).getVisibility());
        assertEquals(1, Logged.count("KsLoadManager", "load reward video posId=" + MyApplication.ks_rewardID + " served 0"));
        assertEquals(1, Logged.count("KsLoadManager", "load native posId=" + MyApplication.ks_feedID + " served 0"));
        assertEquals(1, Logged.count("UMGameAgent", "init"));
        assertEquals(1, Logged.count("TurboAgent", "onPageResume"));

        // Pausing must report onPause to UMGameAgent and onPagePause to TurboAgent exactly once
        // each.
        controller.pause();
        assertEquals(1, Logged.count("UMGameAgent", "onPause"));
        assertEquals(1, Logged.count("TurboAgent", "onPagePause"));
    }
}
