package com.dalvotix.arcade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as a device would: the launcher, the tab host, and the tab
 * host's part that Robolectric leaves out, starting the current tab's activity.
 */
public class AppRunner {

    /**
     * Runs the main thread, its clock and what background threads post to it until the condition
     * holds; fails after 10 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts SplashActivity and follows it into the tab host it opens.
     */
    public static IndexTabActivity launch() {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(IndexTabActivity.class, next).setup().get();
    }

    /**
     * Builds the current tab's activity from its Intent and makes it the group's current one.
     */
    public static Activity showCurrentTab(IndexTabActivity host) throws ClassNotFoundException {
        Intent intent = shadowOf(shadowOf(host.tabHost).getCurrentTabSpec()).getContentAsIntent();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(host).setCurrentActivity(activity);
        return activity;
    }
}
