/*
 * Exercises the two search screens and the shake screen from both sides: an employer looking for
 * helpers and a helper looking for job posts. Each test builds records on the backend, signs up,
 * sets filters through pickers, a typed keyword, a start-date seek bar and a country picker whose
 * result returnTo hands back, then checks which records the result list holds and that tapping the
 * first opens the right detail screen, judged by its id extra. Reset is then checked to clear the
 * filters, so that a new search shows the records dropped before.
 */
package com.melmetix.app.hk_app;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.My_Boss.Requirements_for_foreign_domestic_helpersActivity;
import com.melmetix.app.hk_app.Shake.Shake_Boss_HomeActivity;
import com.melmetix.app.hk_app.Shake.Shake_HomeActivity;
import com.melmetix.app.hk_app.search.BossSearchActivity;
import com.melmetix.app.hk_app.search.CountryActivity;
import com.melmetix.app.hk_app.search.Searc_Boss_HomeActivity;
import com.melmetix.app.hk_app.search.Searc_HomeActivity;
import com.melmetix.app.hk_app.search.SearchActivity;
import com.melmetix.app.hk_app.view.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Hiring;
import backend.User;
import okhttp3.WebSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the activities on the JVM, which is why results and sensor events are delivered
 * by hand through shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Harness {

    /** An employer (region HK) with a published post: HK, helper, separate bedroom, Sunday off, next month. */
    static Hiring post(String title) {
        // nanoTime makes each title distinct among the posts that tests add to the shared backend.
        Hiring h = HomeTest.post(title + " " + System.nanoTime());
        LocalDate d = LocalDate.now().plusMonths(1);
        // The start date is set a month ahead and written as year-month-day without zero padding.
        h.startDate = d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
        return h;
    }

    /** Taps a filter row once the app holds its choices (field list), picks the option. */
    static void choose(Activity a, String list, int row, String option) {
        // field(a, list) turning non-null shows that the row's options have loaded; a tap before
        // then opens nothing.
        waitFor(() -> field(a, list) != null);
        choose(a, row, option);
    }

    /** Hands the parent the finished child's result, as the system does. */
    static void returnTo(Activity parent, Activity child) {
        // The child must already have finished; its result code and intent are then passed to the
        // parent's onActivityResult through its shadow.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** E5: ticks a country in the picker the row opens; leaves by the back arrow or the Back key. */
    static void country(Activity parent, int row, boolean backKey, String name) {
        parent.findViewById(row).performClick();
        CountryActivity c = waitForScreen(CountryActivity.class);
        // box returns a checkbox, and clicking it ticks the country before the picker is left.
        box(c.findViewById(R.id.multi_lv_listview), name).performClick();
        if (backKey) {
            HomeTest.back(c);
        } else {
            c.findViewById(R.id.fanhui).performClick();
        }
        // Whether the picker is left by the arrow or the Back key, the ticked country must reach
        // the parent.
        returnTo(parent, c);
    }

    /** The texts of a result list once it has rows. */
    static List<String> rows(AdapterView<?> list) {
        waitFor(() -> list.getCount() > 0);
        // A short idle lets the rows lay out after the count turns positive, so their texts can be
        // read.
        idle(100);
        return texts(list);
    }

    static CheckBox box(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            // Matches the adapter item by equals, so the items must be the country names
            // themselves.
            if (list.getItemAtPosition(i).equals(name)) {
                // Builds a new row view with no convertView and returns its checkbox, not
                // necessarily one that is shown.
                return list.getAdapter().getView(i, null, list).findViewById(R.id.item_checkbox);
            }
        }
        // Fails the test when the picker has no such country.
        throw new AssertionError("no country " + name);
    }

    /** A finger dragging the list up past its end. */
    static void pullUp(PullToRefreshView v) {
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y: ACTION_DOWN (0) at 1000, ACTION_MOVE (2) to 980 and then
        // 0, and ACTION_UP (1), so the drag covers 1000 px upward at x 100, all with the same
        // timestamps.
        for (int[] m : new int[][]{{0, 1000}, {2, 980}, {2, 0}, {1, 0}}) {   // down, move, move, up
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
        }
    }

    /** Shakes the phone on the Shake tab (the accelerometer stand-in reports 45 m/s² on x). */
    static void shake(HomeActivity home) {
        SensorManager sm = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is registered before the tab switch, so the Shake tab finds an accelerometer
        // when it starts listening.
        shadowOf(sm).addSensor(acc);
        tab(home, R.id.navigation_Shake_n_Talk);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{45, 0, 0}).build());
    }

    /** E1, E2, E5: an employer filters helpers, picks countries and requirements, sees the match, pages, opens it; Reset. */
    @Test
    public void employerSearchesHelpers() {
        User ana = HomeTest.helper("Ana"), bea = HomeTest.helper("Bea");
        // Her faith is set to index 1, not Catholic's index 2, so the Catholic filter should drop
        // her.
        bea.resume.faith = 1;
        ana.surname = bea.surname = "Santos" + ana.id;   // apart from the helpers of other tests
        signUp(2).findViewById(R.id.button_searchd).performClick();
        SearchActivity s = waitForScreen(SearchActivity.class);

        choose(s, "word_type_json", R.id.gongzuo_type, "Domestic helper");
        choose(s, "heyue_type_json", R.id.heyue_type, "Contract terminated");
        choose(s, "faith_arr", R.id.faith, "Catholic");
        choose(s, "language_arr", R.id.language, "English");
        choose(s, "Marriage_json", R.id.marriage, "Single");
        choose(s, "degree_of_education_json", R.id.degree_of_education, "College");
        ((SeekBar) s.findViewById(R.id.Start_date_of_work)).setProgress(2);
        // The keyword is lowercased, so the match must ignore case.
        type(s, R.id.search_type, ana.surname.toLowerCase());
        country(s, R.id.country_list, false, "Hong Kong");
        country(s, R.id.new_country_list, true, "Philippines");
        // Each picked country shows as its name followed by a semicolon.
        assertEquals("Hong Kong;", text(s, R.id.country_text));
        assertEquals("Philippines;", text(s, R.id.new_country_text));

        s.findViewById(R.id.Requirements_for_foreign_domestic_helpers_L).performClick();
        Activity req = waitForScreen(Requirements_for_foreign_domestic_helpersActivity.class);
        LinearLayout tags = req.findViewById(R.id.neirong);
        waitFor(() -> texts(tags).contains("Baby care"));
        clickText(tags, "Chinese cooking");
        clickText(tags, "Baby care");
        req.findViewById(R.id.fanhui).performClick();
        returnTo(s, req);
        // The chosen requirements come back to the search screen in the order they were tapped.
        assertEquals(Arrays.asList("Chinese cooking", "Baby care"), texts(s.findViewById(R.id.Requirements_for_foreign_domestic_helpers)));

        s.findViewById(R.id.search).performClick();
        Searc_HomeActivity found = waitForScreen(Searc_HomeActivity.class);
        HeaderGridView grid = found.findViewById(R.id.gridView);
        assertTrue(rows(grid).contains(ana.myBianma));
        assertFalse(texts(grid).contains(bea.myBianma));
        // The count is taken first, so the wait passes only on a toast raised by this pull; with a
        // single match there is no further page.
        int toasts = ShadowToast.shownToastCount();
        pullUp(found.findViewById(R.id.springview));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("No data", toast());
        tapItem(grid, 0);
        assertEquals(ana.id, waitForScreen(Job_InfoActivity.class).getIntent().getIntExtra("id", 0));

        s.findViewById(R.id.Reset).performClick();
        // An empty concatenation shows that all three filters were cleared.
        assertEquals("", text(s, R.id.faith_text) + text(s, R.id.country_text) + text(s, R.id.search_type));
        s.findViewById(R.id.search).performClick();
        HeaderGridView all = waitForScreen(Searc_HomeActivity.class).findViewById(R.id.gridView);
        assertTrue(rows(all).containsAll(Arrays.asList(ana.myBianma, bea.myBianma)));
        HomeTest.back(s);
        assertTrue(s.isFinishing());
    }

    /** E3, E4, E5: a helper (tapping work type too early) filters job posts by work type, day off, accommodation, start, keyword, place and region; Reset. */
    @Test
    public void helperSearchesJobs() {
        Hiring match = post("Live-in helper");
        Hiring shared = post("Shared room");
        // Setting stay to 0 makes this post fail the Separate bedroom filter.
        shared.stay = 0;
        HomeActivity home = signUp(1);
        BossSearchActivity s;
        synchronized (backend) {   // work type tapped before its choices arrive: nothing opens
            home.findViewById(R.id.button_searchd).performClick();
            s = waitForScreen(BossSearchActivity.class);
            s.findViewById(R.id.gongzuo_type).performClick();
        }

        choose(s, "word_type_json", R.id.gongzuo_type, "Domestic helper");
        choose(s, "day_off_json", R.id.day_off, "Sunday");
        choose(s, "stay_json", R.id.stay_list, "Separate bedroom");
        ((SeekBar) s.findViewById(R.id.Start_date_of_work)).setProgress(2);
        type(s, R.id.search_type, "live-in");
        country(s, R.id.new_country_list, false, "Hong Kong");
        country(s, R.id.new_region_list, false, "Hong Kong");
        // The region row shows its choice in the same name-and-semicolon form.
        assertEquals("Hong Kong;", text(s, R.id.new_region_text));

        s.findViewById(R.id.search).performClick();
        ListView list = waitForScreen(Searc_Boss_HomeActivity.class).findViewById(R.id.listView);
        List<String> shown = rows(list);
        // Rows show each post's work code, which tells the two posts apart.
        assertTrue(shown.contains(match.workCode));
        assertFalse(shown.contains(shared.workCode));
        tapItem(list, 0);
        assertEquals(match.id, waitForScreen(Boss_InfoActivity.class).getIntent().getIntExtra("id", 0));

        s.findViewById(R.id.Reset).performClick();
        s.findViewById(R.id.new_region_list).performClick();
        CountryActivity picker = waitForScreen(CountryActivity.class);
        // A new picker opened after Reset must show the country unticked, so Reset also clears the
        // picker's selection.
        assertFalse(box(picker.findViewById(R.id.multi_lv_listview), "Hong Kong").isChecked());
        s.findViewById(R.id.search).performClick();
        ListView all = waitForScreen(Searc_Boss_HomeActivity.class).findViewById(R.id.listView);
        assertTrue(rows(all).containsAll(Arrays.asList(match.workCode, shared.workCode)));
    }

    /** E6, E7: an employer, then a helper, shakes the phone (its sounds let go when they restart), sees who of the other side is online, and opens one. */
    @Test
    public void shakeForWhoIsOnline() {
        User ana = HomeTest.helper("Ana"), bea = HomeTest.helper("Bea");
        Hiring on = post("Online family"), off = post("Offline family");
        // Sockets open only for the first helper and for the owner of the first post, so the
        // second helper and the second post stay offline.
        WebSocket[] phones = {online(ana, new ArrayList<>()), online(backend.user(on.userId), new ArrayList<>())};
        HomeActivity boss = signUp(2);
        shake(boss);
        // The shake helper and its two MediaPlayers are read from private fields of the shown tab.
        Object shaker = field(shown(boss), "mShakeUtils");
        MediaPlayer sound = (MediaPlayer) field(shaker, "mMediaPlayer1"), result = (MediaPlayer) field(shaker, "mMediaPlayer");
        shake(boss);   // still shaking: the sounds start again in place of the first
        // Both players from the first shake must have reached END, that is, been released, after
        // the second one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(result).getState());
        HeaderGridView grid = waitForScreen(Shake_HomeActivity.class).findViewById(R.id.gridView);
        assertTrue(rows(grid).contains(ana.myBianma));
        assertFalse(texts(grid).contains(bea.myBianma));
        tapItem(grid, 0);
        assertEquals(ana.id, waitForScreen(Job_InfoActivity.class).getIntent().getIntExtra("id", 0));

        // The same shake from a helper's account lists online employers' posts instead.
        shake(signUp(1));
        ListView list = waitForScreen(Shake_Boss_HomeActivity.class).findViewById(R.id.listView);
        assertTrue(rows(list).contains(on.workCode));
        assertFalse(texts(list).contains(off.workCode));
        tapItem(list, 0);
        assertEquals(on.id, waitForScreen(Boss_InfoActivity.class).getIntent().getIntExtra("id", 0));
        for (WebSocket p : phones) {
            // 1000 is the WebSocket normal-closure code; the sockets are closed once the checks
            // have run.
            p.close(1000, "");
        }
    }
}
