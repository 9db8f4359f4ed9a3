package com.melmetix.app.hk_app;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends Harness {
    /** A1: the splash shows the startPage image from the backend, then the login screen. */
    @Test
    public void startShowsSplashImageThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = splash.findViewById(R.id.tupian);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(waitForScreen(MainActivity.class).findViewById(R.id.login_button));
    }
}
