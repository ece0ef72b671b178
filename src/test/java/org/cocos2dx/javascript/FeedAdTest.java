/*
 * Serves feed ads to the game screen and checks how the bottom feed container shows a single
 * image, a video player and a three-image group. It also checks showAndHideFeedAd's visibility
 * changes and its 30-second reload limit. Each test queues its ads before the screen starts,
 * because a load takes only what is queued at the time of the call. Each test then idles the main
 * looper so that the posted answer arrives.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.qtzyx.feichepy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    /**
     * The log line for one feed request that found no ad queued.
     */
    private static final String LOAD_FEED = "load native posId=" + MyApplication.ks_feedID + " served 0";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the game screen with these ads served and returns the bottom feed container. */
    private static FrameLayout startGameWith(KsNativeAd... ads) {
        // These must be queued before setup, or the screen's feed request finds the queue empty.
        for (KsNativeAd ad : ads) {
            KsAdSDK.getLoadManager().serve(ad);
        }
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Delivers the posted load answer so that the ad card gets built.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout content = game.findViewById(android.R.id.content);
        // The feed container is the last child that was added to content.
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void singleImageAdShowsAtTheBottomAndItsDislikeHidesIt() {
        FrameLayout feed = startGameWith(new KsNativeAd(2, null, "car", 2));
        ViewGroup card = (ViewGroup) feed.getChildAt(0);
        assertTrue(card.findViewById(R.id.ad_image) instanceof ImageView);

        // Called with (1, 0), it is expected to leave the feed visible, as the next assertion
        // checks.
        ksAD.getInstance().showAndHideFeedAd(1, 0);
        assertEquals(View.VISIBLE, feed.getVisibility());
        // registerViewForInteraction put the click listener on the card. ksAD is then expected to
        // log the click with the ad's app name, car, in the message.
        card.performClick();
        assertEquals(1, Logged.count("ksAD", "广告car被点击"));
        // Tapping dislike must leave the whole feed container invisible.
        card.findViewById(R.id.ad_dislike).performClick();
        assertEquals(View.INVISIBLE, feed.getVisibility());
        // The dislike's reload is answered, so no request stays in flight for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoAdPutsThePlayerInItsSlot() {
        FrameLayout feed = startGameWith(new KsNativeAd(1, null, "car", 1));
        // getVideoView returns one plain view, and it must be the only child of video_container.
        ViewGroup slot = feed.getChildAt(0).findViewById(R.id.video_container);
        assertEquals(1, slot.getChildCount());
    }

    @Test
    public void groupImageAdLoadsEachImageIntoItsOwnView() throws Exception {
        // Opaque red, green and blue, one for each image, so that each view can be told apart by
        // its first pixel.
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        List<KsImage> images = new ArrayList<>();
        for (int colour : colours) {
            BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
            for (int x = 0; x < 4; x++) {
                for (int y = 0; y < 4; y++) {
                    image.setRGB(x, y, colour);
                }
            }
            // Each image is written to a temporary PNG file and passed as a file URI, so loading
            // it needs no network.
            File file = folder.newFile();
            ImageIO.write(image, "png", file);
            images.add(new KsImage(Uri.fromFile(file).toString()));
        }
        View card = startGameWith(new KsNativeAd(3, images, "car", 2)).getChildAt(0);
        ImageView[] views = {card.findViewById(R.id.ad_image_left), card.findViewById(R.id.ad_image_mid),
                card.findViewById(R.id.ad_image_right)};

        // Picasso decodes on its own threads and delivers on the main looper.
        for (int i = 0; i < 100 && !allLoaded(views); i++) {
            // Up to 100 rounds allow up to 10 s of looper time and up to 2 s of real sleep, which
            // gives Picasso's threads time to decode.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        for (int i = 0; i < 3; i++) {
            // Left, mid and right must show the first, second and third image, in list order.
            assertEquals(colours[i], ((BitmapDrawable) views[i].getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    /**
     * Returns true only when every view holds a BitmapDrawable. A view with any other drawable, or
     * with none, counts as not yet loaded.
     */
    private static boolean allLoaded(ImageView[] views) {
        for (ImageView view : views) {
            if (!(view.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void showAndHideReloadsAtMostOnceIn30Seconds() throws Exception {
        startGameWith();
        // Reflection reaches the private time of the last feed load, so the test can age it
        // without waiting 30 s.
        Field lastLoad = ksAD.class.getDeclaredField("mLastLoadFeedTime");
        lastLoad.setAccessible(true);

        lastLoad.setLong(ksAD.getInstance(), System.currentTimeMillis() - 25000);
        ksAD.getInstance().showAndHideFeedAd(1, 1);
        // The single line so far comes from the screen's own load at start. Since 25 s is under
        // the limit, no new request is made.
        assertEquals(1, Logged.count("KsLoadManager", LOAD_FEED));

        lastLoad.setLong(ksAD.getInstance(), System.currentTimeMillis() - 31000);
        ksAD.getInstance().showAndHideFeedAd(1, 1);
        // 31 s is past the limit, so this call sends a second request.
        assertEquals(2, Logged.count("KsLoadManager", LOAD_FEED));
        // Delivers that request's answer before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
