package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as Android would: the manifest's Application, then the launcher activity, and
 * then the screen that it asks for. Not a test: run it with
 * mvn -q test -Dtest=AppLauncher -Drobolectric.logging=stdout (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        Activity front = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(front).getNextStartedActivity();
        if (next != null && front.isFinishing()) {
            front = Robolectric.buildActivity(AppActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("In front: " + front.getClass().getSimpleName());
    }
}
