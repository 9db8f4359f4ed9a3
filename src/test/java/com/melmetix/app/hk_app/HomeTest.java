package com.melmetix.app.hk_app;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Harness {

    /** The fragment HomeActivity shows in its container. */
    static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.fragment_container) {
                return f;
            }
        }
        return null;
    }

    /** B1: after sign-up both levels land on Home; each of the five tabs shows its fragment. */
    @Test
    public void homeShellTabsForBothLevels() {
        for (int level = 1; level <= 2; level++) {
            HomeActivity home = signUp(level);
            waitFor(() -> Constantss.getuser_id() != 0 && backend.online(Constantss.getuser_id()));
            assertEquals(level == 1 ? L_BoosHomeFragment.class : LHomeFragment.class, shown(home).getClass());
            int[] tabs = {R.id.navigation_Shake_n_Talk, R.id.navigation_Message, R.id.navigation_Forum, R.id.navigation_My, R.id.navigation_home};
            Class<?>[] fragments = {LShakeFragment.class, LMessageFragment.class, LForumFragment.class, LMyFragment.class,
                    level == 1 ? L_BoosHomeFragment.class : LHomeFragment.class};
            for (int i = 0; i < tabs.length; i++) {
                home.findViewById(tabs[i]).performClick();
                idle(100);
                assertEquals(fragments[i], shown(home).getClass());
                if (fragments[i] == LMyFragment.class) {
                    View my = shown(home).getView();
                    String name = level == 1 ? "Maria" : "Peter";
                    waitFor(() -> ((TextView) my.findViewById(R.id.nnname)).getText().toString().startsWith(name));
                    assertTrue(texts(my).contains(home.getString(level == 1 ? R.string.Wist_List : R.string.Shortlisted_Applicants)));
                }
            }
        }
    }
}
