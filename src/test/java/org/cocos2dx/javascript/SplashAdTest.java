/*
 * Serves a splash ad to MainActivity and checks that the ad view fills the splash container and
 * that onWatchAppAd is reported. It also checks that AppActivity opens either when the ad's show
 * ends or when the user comes back to the splash after leaving it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsSplashScreenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private ActivityController<MainActivity> startWithAnAd() {
        KsAdSDK.getLoadManager().serve(new KsSplashScreenAd());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Delivers the posted load answer so that the ad view is added and attached.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void servedAdFillsTheSplashAndItsEndOpensTheGameScreen() {
        MainActivity splash = startWithAnAd().get();
        FrameLayout content = splash.findViewById(android.R.id.content);
        assertEquals(1, ((FrameLayout) content.getChildAt(1)).getChildCount());
        assertEquals(1, Logged.count("TurboAgent", "onWatchAppAd"));
        // No screen may be started while the ad is still showing.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The ad view reports its show end SHOW_MILLIS after it was attached, and only if it is
        // still shown at that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KsSplashScreenAd.SHOW_MILLIS));
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void comingBackAfterLeavingSkipsTheRestOfTheAd() {
        ActivityController<MainActivity> controller = startWithAnAd();
        // A full pause-to-resume cycle must open the game screen at once, without idling the
        // looper.
        controller.pause().stop().restart().start().resume();
        assertEquals(AppActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
