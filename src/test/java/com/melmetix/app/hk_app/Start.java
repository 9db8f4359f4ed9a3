package com.melmetix.app.hk_app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start (README): launches SplashActivity in Robolectric against the backend of the setting hk_app.backend,
 * lets the app run for the seconds of the setting start.seconds (default 10), and prints each screen it reaches
 * whenever what it shows changes.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        new Harness() { }.installProviders();
        Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<String> printed = null;
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 10);
        while (System.currentTimeMillis() < end) {
            Harness.idle(50);
            Activity next = Harness.next();
            if (next != null) {
                shown = next;
                printed = null;
            }
            List<String> texts = Harness.texts(shown.getWindow().getDecorView());
            if (!texts.equals(printed)) {
                System.out.println("== " + shown.getClass().getName() + ": " + texts);
                printed = texts;
            }
        }
    }
}
