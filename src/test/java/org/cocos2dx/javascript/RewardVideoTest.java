/*
 * Plays rewarded videos through ksAD on the game screen. From the bridge's log, it checks which
 * reward and close results reach the game script and how often ksAD loads. Time is moved on the
 * main looper, because the ad's play end and every load answer are posted there.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";

    private static void startGame() {
        // Starting AppActivity makes ksAD preload a rewarded video, and idle delivers that load's
        // answer.
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the game with one ad served, asks to play it and returns the ad's listener. */
    private static KsRewardVideoAd.RewardAdInteractionListener showServedAd() {
        KsRewardVideoAd ad = new KsRewardVideoAd();
        KsAdSDK.getLoadManager().serve(ad);
        startGame();
        ksAD.getInstance().showRewardAd();
        // The ad keeps its listener, so a test can call its callbacks directly.
        return ad.getRewardAdInteractionListener();
    }

    @Test
    public void readyAdPlaysAndItsCloseRewardsTheGameAndLoadsTheNext() {
        KsAdSDK.getLoadManager().serve(new KsRewardVideoAd());
        startGame();
        ksAD.getInstance().showRewardAd();
        // One second past the play time lets the posted end, reward and dismiss callbacks run.
        idleFor(KsRewardVideoAd.PLAY_MILLIS + 1000);
        assertEquals(1, Logged.count(BRIDGE, "ksAD.onReward(1)"));
        assertEquals(1, Logged.count(BRIDGE, "ksAD.onVideoClose(0)"));
        // Two loads are expected: the preload at start and the one made after the close.
        assertEquals(2, Logged.count("ksAD", "loadRewardAd"));
    }

    @Test
    public void withNoAdReadyTheDialogWaitsAndAFailedLoadRewardsNothingAndRetries() {
        startGame();
        ksAD.getInstance().showRewardAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no ad ready, showRewardAd is expected to show a waiting dialog.
        assertTrue(dialog.isShowing());

        idleFor(1000);
        // Once the failed load is answered, the dialog must be gone and the game must be told
        // onReward(0).
        assertFalse(dialog.isShowing());
        assertEquals(1, Logged.count(BRIDGE, "ksAD.onReward(0)"));
        assertEquals(2, Logged.count("ksAD", "loadRewardAd"));
        // Both failed loads, the preload and the show's, try again 20 s later.
        idleFor(20000);
        // Each of the two failures schedules one more load, so the count goes from 2 to 4.
        assertEquals(4, Logged.count("ksAD", "loadRewardAd"));
    }

    @Test
    public void closingTheAdBeforeTheRewardIsVerifiedRewardsNothing() {
        // A dismissal before any onRewardVerify must report onReward(0) and never onReward(1).
        showServedAd().onPageDismiss();
        idleFor(1000);
        assertEquals(1, Logged.count(BRIDGE, "ksAD.onReward(0)"));
        assertEquals(0, Logged.count(BRIDGE, "ksAD.onReward(1)"));
    }

    @Test
    public void aPlayErrorRewardsNothing() {
        // A play error before the reward is verified must likewise report 0 and never 1.
        showServedAd().onVideoPlayError(1, 0);
        idleFor(1000);
        assertEquals(1, Logged.count(BRIDGE, "ksAD.onReward(0)"));
        assertEquals(0, Logged.count(BRIDGE, "ksAD.onReward(1)"));
    }
}
