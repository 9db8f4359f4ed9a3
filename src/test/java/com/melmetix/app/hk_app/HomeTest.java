/*
 * Robolectric tests of Home for helpers (level 1) and employers (level 2), run through the app's
 * screens against the shared in-process backend. helper and post write users and job posts into
 * the backend under its lock. page, pull, outside and back drive views and read intents directly.
 * proxy takes the backend's port with a raw socket server, either to hold requests or to answer
 * them with a 502 page, and restarts the backend on close. Each test signs up, passes the advert
 * screen, then checks lists, profiles, wish-list toggles against the backend's maps, share and
 * browser intents, banners, and a start from a push.
 */
package com.melmetix.app.hk_app;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetix.app.hk_app.Home.FangDaActivity;
import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.Home.WorkExperienceActivity;
import com.melmetix.app.hk_app.Home.WorkExperienceDataActivity;
import com.melmetix.app.hk_app.Message.MessageALLActivity;
import com.melmetix.app.hk_app.guangao.GuanGaoIndexActivity;
import com.melmetix.app.hk_app.web.HelpWebActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;
import backend.Hiring;
import backend.Resume;
import backend.User;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Harness {

    /** The other side: a helper with a full, published résumé, saved as her own screens would. */
    static User helper(String first) {
        // member registers the user, and the résumé fields below are then set under the backend's
        // lock. The profile checks look for the texts these fields are shown as.
        User u = member(1, first, "Santos");
        synchronized (backend) {
            u.nationality = "PH";
            u.country = "HK";
            u.region = "Tsuen Wan";
            u.issue = 1;
            u.selfIntroduce = "Five years with a family of four";
            Resume v = u.resume;
            v.birth = "1990-5-13";
            v.height = "158";
            v.weight = "50";
            v.sex = 2;
            v.marriage = 1;
            v.faith = 2;
            v.typeOfWork = 1;
            v.working = 2;
            v.formOfEmployment = 1;
            v.degreeOfEducation = 3;
            v.homeplace = "PH";
            v.workplace = "HK";
            v.sonNum = "1";
            v.sonAge = "9";
            v.skills.add(1);
            v.skills.add(4);
            v.languages.add(101);
            v.answers.put(1, 1);
            // One cert and one work experience, under the key names the app reads, give the
            // certificate and work-experience screens one row each.
            v.certs.add(Backend.obj("id", 1, "type", 1, "name", "High school diploma", "content", "St. Mary's", "time", "2008",
                    "updated_at", "2024-06-01 10:00:00"));
            v.experiences.add(Backend.obj("id", 1, "title", "Helper for a family of five", "content", "Cooking, child care",
                    "Country", "SG", "master_country", "CN", "start_time", "2015-3-1", "end_time", "2018-2-28", "work_type", "1",
                    "resume_num", "2", "family_size", "5", "child_num", "2", "son_num", "1", "son_age", "9", "girl_num", "1",
                    "girl_age", "12", "elder", "1", "handicapped", "0", "recommendations", "0", "cause", "Contract finished"));
            v.updated = System.currentTimeMillis();
            return u;
        }
    }

    /** An employer's published job post, saved as his own screens would. */
    static Hiring post(String title) {
        // A new employer account owns each post, so every call adds one user and one hiring.
        User u = member(2, "John", "Chan");
        u.region = "HK";
        synchronized (backend) {
            Hiring h = new Hiring();
            h.id = backend.next("hiring");
            h.userId = u.id;
            // The chained assignment sets all five codes to 1.
            h.status = h.typeOfWork = h.formOfEmployment = h.stay = h.dayOff = 1;
            h.workCode = title;
            h.nationality = "HK";
            h.district = "wanchai";
            h.startDate = "2025-3-1";
            h.compensation = "4990";
            h.currencyCode = "HKD";
            h.areaOfUnits = "800";
            h.comment = "Two children, one dog";
            h.selects.add(1);
            h.createdAt = h.updatedAt = System.currentTimeMillis();
            // Once it is in hirings, a helper's job list can load the post.
            backend.hirings.add(h);
            return h;
        }
    }

    /** The view of this banner page, as the pager's adapter makes it. */
    static View page(ViewPager pager, int item) {
        // instantiateItem asks the adapter for the page at this position directly, so a banner not
        // yet laid out, such as the fourth, can still be clicked.
        return (View) pager.getAdapter().instantiateItem(pager, item);
    }

    /** A finger dragging dy pixels down (or up, when negative) over v, then lifting. */
    static void pull(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        int y = v.getHeight() / 2;
        // Down at mid-height, a first move of 40 px in dy's direction, then a move to the full dy,
        // and the lift there. With a mid-height of 400 and dy 600, the points are 400, 440, 1000,
        // 1000.
        int[] ys = {y, y + Integer.signum(dy) * 40, y + dy, y + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Events are 20 ms apart on the uptime clock. Each is recycled once it has been
            // dispatched.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], v.getWidth() / 2f, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs the work the gesture posted to the main looper.
        idle(0);
    }

    /** The intent for another app (chooser, browser) the app started last. */
    static Intent outside() {
        Intent i;
        // Drains started activities until one has no component, that is an implicit intent for
        // another app. App screens in between are dropped, and null comes back when none is left.
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() != null);
        return i;
    }

    /**
     * A proxy in the backend's place on its port: it holds each request until close(), which drops them and starts
     * the backend again; or, given a page, answers each at once with that page as a 502 error.
     */
    static AutoCloseable proxy(String page) throws IOException {
        // The backend is stopped first so its port is free for the proxy.
        backend.stop();
        ServerSocket server = new ServerSocket(URI.create(backend.base()).getPort(), 50, InetAddress.getLoopbackAddress());
        // A copy-on-write list, because the accept thread adds sockets while close() iterates them
        // on the test thread.
        List<Socket> held = new CopyOnWriteArrayList<>();
        new Thread(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    held.add(s);
                    // With a page, each connection gets a 502 at once. Content-Length uses
                    // page.length(), which equals the byte count for the ASCII page used. Without
                    // a page the socket stays open and the request hangs.
                    if (page != null) {
                        s.getOutputStream().write(("HTTP/1.1 502 Bad Gateway\r\nContent-Type: text/html\r\nContent-Length: "
                                + page.length() + "\r\nConnection: close\r\n\r\n" + page).getBytes());
                        // Shutting down output ends the response, so the client sees the whole
                        // body.
                        s.shutdownOutput();
                    }
                }
            } catch (IOException closed) {
                // close() ends the proxy
            }
        }).start();
        // The order matters: closing the server makes accept throw and ends the thread, closing
        // the held sockets fails the hung requests, and only then does the backend take the port
        // again.
        return () -> {
            server.close();
            for (Socket s : held) {
                s.close();
            }
            backend.start();
        };
    }

    static void back(Activity a) {
        // A down and an up event, so the activity's Back handling runs as for a real key press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** B1: both levels land on Home with five tabs, details and the websocket; the socket comes back, and a Home opened while the backend is down gets both; Back twice leaves. */
    @Test
    public void homeShellTabsSocketAndBack() {
        // The same checks run for a helper and then an employer, each with a fresh account.
        for (int level = 1; level <= 2; level++) {
            HomeActivity home = signUp(level);
            me();
            assertEquals(backend.base() + "static/faq.html", Constantss.geturl_issue());
            // The home fragment depends on the level: L_BoosHomeFragment for 1, LHomeFragment for
            // 2.
            assertEquals(level == 1 ? L_BoosHomeFragment.class : LHomeFragment.class, shown(home).getClass());
            // The Home tab comes last, so Home's own fragment is showing again after the loop.
            int[] tabs = {R.id.navigation_Shake_n_Talk, R.id.navigation_Message, R.id.navigation_Forum, R.id.navigation_My, R.id.navigation_home};
            Class<?>[] fragments = {LShakeFragment.class, LMessageFragment.class, LForumFragment.class, LMyFragment.class,
                    level == 1 ? L_BoosHomeFragment.class : LHomeFragment.class};
            for (int i = 0; i < tabs.length; i++) {
                assertEquals(fragments[i], tab(home, tabs[i]).getClass());
                if (fragments[i] == LMyFragment.class) {
                    View my = shown(home).getView();
                    String name = level == 1 ? "Maria" : "Peter";
                    // The My tab loads the user's name asynchronously, so the test waits for the
                    // first name used at sign-up.
                    waitFor(() -> ((TextView) my.findViewById(R.id.nnname)).getText().toString().startsWith(name));
                    assertTrue(texts(my).contains(home.getString(level == 1 ? R.string.Wist_List : R.string.Shortlisted_Applicants)));
                }
            }
            if (level == 2) {
                int id = Constantss.getuser_id();
                backend.stop();
                // Built while the backend is down, this Home must still get the user's details and
                // a websocket once the backend is back.
                HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();   // gets details once it can
                backend.start();
                waitFor(() -> backend.online(id));
                waitFor(() -> field(offline, "sWebSocket") != null);
                // The first Back only shows the Exit toast. The second sends the task to the back.
                back(home);
                assertEquals(home.getString(R.string.Exit), ShadowToast.getTextOfLatestToast());
                assertFalse(shadowOf(home).isTaskMovedToBack());
                back(home);
                assertTrue(shadowOf(home).isTaskMovedToBack());
            }
        }
    }

    /** B2, B3, B5, B6, B9, B11: an employer sees the advert, the helper grid and banners, opens a profile, wishes, shares, enlarges. */
    @Test
    public void employerBrowsesHelpersAndOpensProfile() {
        // The helper is added before sign-up, so she is in the grid the employer's Home loads.
        User ana = helper("Ana");
        HomeActivity home = signUp(2);
        User me = lastUser();

        // Sign-up opens the advert screen, whose image loads before it is closed.
        GuanGaoIndexActivity ad = waitForScreen(GuanGaoIndexActivity.class);
        waitFor(() -> ((ImageView) ad.findViewById(R.id.tupian)).getDrawable() != null);
        ad.findViewById(R.id.fanhui).performClick();
        assertTrue(ad.isFinishing());

        Job_InfoActivity info = openProfile(home);
        // openProfile taps grid cell 2, which shows this helper's code.
        assertTrue(texts(((HeaderGridView) home.findViewById(R.id.gridView)).getChildAt(2)).contains(ana.myBianma));
        ViewPager pages = info.findViewById(R.id.viewpager);
        idle(100);
        assertTrue(texts(pages).containsAll(asList("Ana Santos", ana.myBianma, "Single", "Hong Kong",
                "Philippines", "Sons: 1  Age: 9", "Yes", "English", "Catholic", "Domestic helper", "Full time", "College")));

        // Each tap on wish toggles the helper in the employer's stars map, with a toast each way.
        info.findViewById(R.id.wish).performClick();
        waitFor(() -> info.getString(R.string.Add_To_Wist_List).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.stars.containsKey(ana.id));
        info.findViewById(R.id.wish).performClick();
        waitFor(() -> info.getString(R.string.Remove_From_Wist_List).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(me.stars.containsKey(ana.id));

        info.findViewById(R.id.alll).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.Share).performClick();
        // The chooser intent wraps the send intent, whose text includes the UserID label and the
        // helper's code.
        Intent share = outside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(info.getString(R.string.UserID) + " " + ana.myBianma));
        pop.dismiss();

        ((TabLayout) info.findViewById(R.id.mTabLayout)).getTabAt(1).view.performClick();
        idle(100);
        assertTrue(texts(pages).contains("Chinese cooking"));

        ((TabLayout) info.findViewById(R.id.mTabLayout)).getTabAt(0).view.performClick();
        idle(100);
        info.findViewById(R.id.mian_img).performClick();
        FangDaActivity big = waitForScreen(FangDaActivity.class);
        waitFor(() -> ((ImageView) big.findViewById(R.id.mian_img)).getDrawable() != null);

        ViewPager banners = home.findViewById(R.id.viewPager);
        waitFor(() -> banners.getChildCount() >= 2);
        // Per the backend's banner data, the first banner opens a browser at this page and the
        // second opens a helper's profile with id 1.
        banners.getChildAt(0).performClick();
        assertEquals("https://www.gov.hk/en/residents/immigration/foreign/", outside().getDataString());
        banners.getChildAt(1).performClick();
        assertEquals(1, waitForScreen(Job_InfoActivity.class).getIntent().getIntExtra("id", 0));
    }

    /** B2, B4, B6, B8, B9, B11 (helper): advert, job list paged and reloaded, a job post saved, shared, enlarged, left by Back. */
    @Test
    public void helperBrowsesJobPostsAndOpensOne() throws Exception {
        Hiring job = post("Live-in helper for Wan Chai flat");
        HomeActivity home = signUp(1);
        User me = lastUser();
        GuanGaoIndexActivity ad = waitForScreen(GuanGaoIndexActivity.class);
        ad.findViewById(R.id.fanhui).performClick();

        ListView list = home.findViewById(R.id.listView);
        waitFor(() -> list.getCount() > 1);
        // Row 0 of the list is the banner row, so job rows start at index 1.
        list.performItemClick(list.getChildAt(0), 0, 0); // H5: a tap on the banner row opens nothing
        post("Nanny for twins");
        // Dragging down 600 px reloads. The post just added comes first, at row 1, and the earlier
        // one moves to row 2.
        pull(home.findViewById(R.id.springview), 600);
        waitFor(() -> list.getCount() > 2 && texts(list.getChildAt(1)).contains("Nanny for twins"));
        assertTrue(texts(list.getChildAt(2)).containsAll(asList(job.workCode, "Wan Chai", "Sunday")));
        int rows = list.getCount();
        // Scrolls to the last row so the drag up below pulls for the next page.
        list.setSelection(rows - 1);
        idle(0);
        pull(home.findViewById(R.id.springview), -600);
        waitFor(() -> "No data".equals(toast()));
        // An empty next page shows "No data" and adds no rows.
        assertEquals(rows, list.getCount());

        tapItem(list, 2);
        Boss_InfoActivity info = waitForScreen(Boss_InfoActivity.class);
        waitFor(() -> ((TextView) info.findViewById(R.id.content)).getText().length() > 0);
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(asList(job.workCode,
                "Domestic helper", "Hong Kong", "Wan Chai", "Full time", "2025-3-1", "HKD", "4990", "800",
                info.getString(R.string.Separate_bedroom), "Sunday", "Two children, one dog", "Cooking", "Chinese cooking")));

        ImageView wish = info.findViewById(R.id.wish);
        wish.performClick();
        waitFor(() -> info.getString(R.string.Add_To_Wist_List).equals(toast()));
        // Each tap toggles the job in the helper's collects map and swaps the icon between wish
        // and wish_before.
        assertTrue(me.collects.containsKey(job.id));
        assertEquals(R.drawable.wish, shadowOf(wish.getDrawable()).getCreatedFromResId());
        wish.performClick();
        waitFor(() -> info.getString(R.string.Remove_From_Wist_List).equals(toast()));
        assertFalse(me.collects.containsKey(job.id));
        assertEquals(R.drawable.wish_before, shadowOf(wish.getDrawable()).getCreatedFromResId());

        info.findViewById(R.id.alll).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.Share).performClick();
        String text = ((Intent) outside().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(info.getString(R.string.Salary) + ": HKD4990"));
        // While the popup is open, the first Back closes it and leaves the job screen open.
        back(info);
        assertFalse(pop.isShowing());

        info.findViewById(R.id.mian_img).performClick();
        FangDaActivity big = waitForScreen(FangDaActivity.class);
        waitFor(() -> ((ImageView) big.findViewById(R.id.mian_img)).getDrawable() != null);
        // With nothing left open, Back finishes the job screen.
        back(info);
        assertTrue(info.isFinishing());

        ViewPager banners = list.findViewById(R.id.viewPager);
        waitFor(() -> banners.getAdapter().getCount() == 3);
        page(banners, 2).performClick();
        // The job id that the backend's third banner points to.
        int target = Integer.parseInt(backend.data.getJSONArray("banners").getJSONObject(2).getString("target_add"));
        assertEquals(target, waitForScreen(Boss_InfoActivity.class).getIntent().getIntExtra("id", 0));
    }

    /** B7, B10 (employer): a helper's work experiences and one of them; Contact Us about an exported helper; Back leaves. */
    @Test
    public void employerReadsWorkExperienceAndAsksAboutExportedHelper() {
        User bea = helper("Bea");
        // Marks the résumé as exported, the case in which the test expects the bottom bar's first
        // entry to be Contact Us.
        bea.resume.isExport = 1;
        HomeActivity home = signUp(2);
        Job_InfoActivity info = openProfile(home);
        assertEquals(bea.id, info.getIntent().getIntExtra("id", 0));
        ViewPager pages = info.findViewById(R.id.viewpager);
        ((TabLayout) info.findViewById(R.id.mTabLayout)).getTabAt(2).view.performClick();
        idle(100);
        pages.findViewById(R.id.work_look).performClick();
        WorkExperienceActivity works = waitForScreen(WorkExperienceActivity.class);
        GridView list = works.findViewById(R.id.gridView);
        // tapItem waits for the cell to be laid out, so its texts can be read right after.
        tapItem(list, 0);
        assertTrue(texts(list.getChildAt(0)).containsAll(asList("Helper for a family of five", "Singapore")));
        WorkExperienceDataActivity work = waitForScreen(WorkExperienceDataActivity.class);
        assertTrue(texts(work.getWindow().getDecorView()).containsAll(asList("Cooking, child care", "Singapore",
                "China", "Domestic helper", "2015-3-1", "2018-2-28", "Contract finished", "Sons: 1  Age: 9", "Daughters: 1  Age: 12")));

        TextView contact = (TextView) ((LinearLayout) info.findViewById(R.id.bottem)).getChildAt(0);
        assertEquals(info.getString(R.string.Contact_Us), contact.getText().toString());
        contact.performClick();
        HelpWebActivity web = waitForScreen(HelpWebActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.webbbb)).getLastLoadedUrl();
        // The help page URL ends with a message holding the employer's own code and the helper's
        // code.
        assertTrue(url, url.endsWith("My user ID is " + Constantss.getbianmae() + ". I would like to know more about this helper: " + bea.myBianma));
        assertFalse(Constantss.getbianmae().isEmpty());

        back(info);
        assertTrue(info.isFinishing());
    }

    /**
     * B1, B2, F7 when the server falls short, for both levels: a banner without its target can be tapped; a chat
     * that a proxy answers with an error page says "err"; Home closed while its list and the My tab still load takes
     * their late failures quietly.
     */
    @Test
    public void bannerWithoutTargetChatErrorPageAndLateReplies() throws Exception {
        JSONArray banners = backend.data.getJSONArray("banners");
        // A fourth banner with an empty target_add. The finally block removes it, so later tests
        // see three banners again.
        banners.put(new JSONObject().put("url", "static/banner3.png").put("target", 2).put("target_add", ""));
        helper("Eva");
        post("Cook for a family of three");
        try {
            for (int level = 1; level <= 2; level++) {
                HomeActivity home = signUp(level);
                waitForScreen(GuanGaoIndexActivity.class);
                ViewPager pager = home.findViewById(R.id.viewPager);
                waitFor(() -> pager.getAdapter().getCount() == 4);
                // Tapping the banner that has no target must not crash.
                page(pager, 3).performClick();

                Activity info;
                // A helper opens the first job row, at index 1 after the banner row. An employer
                // opens a profile.
                if (level == 1) {
                    tapItem(home.findViewById(R.id.listView), 1);
                    info = waitForScreen(Boss_InfoActivity.class);
                    waitFor(() -> ((TextView) info.findViewById(R.id.content)).getText().length() > 0);
                } else {
                    info = openProfile(home);
                }
                // Clears older toasts, so the wait below sees an "err" from this chat tap only.
                ShadowToast.reset();
                // The proxy answers the chat request with an HTML 502 page. Leaving the block
                // restarts the backend.
                try (AutoCloseable proxy = proxy("<html><body>502 Bad Gateway</body></html>")) {
                    info.findViewById(R.id.message).performClick();
                    waitFor(() -> "err".equals(toast()));
                }

                // With requests held, a new Home starts its list and My tab loads and is
                // destroyed. Closing the proxy then drops the held sockets, so those failures
                // arrive after the destroy.
                try (AutoCloseable proxy = proxy(null)) {
                    ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
                    again.get().findViewById(R.id.navigation_My).performClick();
                    idle(0);
                    again.pause().stop().destroy();
                }
                // Twenty rounds of 50 ms give the late failures time to be delivered. A crash
                // while handling them fails the test.
                for (int i = 0; i < 20; i++) {
                    idle(50);
                }
            }
        } finally {
            banners.remove(3);
        }
    }

    /** B12: a tapped chat push starts the closed app with its saved session on Home, which opens that chat. */
    @Test
    public void tappedPushOpensItsChat() throws Exception {
        signUp(1);
        User john = member(2, "John", "Chan");
        // Through MessagesTest.as, an employer account opens a channel with the signed-in helper
        // and sends her one message.
        String url = MessagesTest.as(john, "v2/createChannel", "user_id", "" + me().id)
                .getJSONObject("data").getJSONObject("returnData").getString("channel_url");
        MessagesTest.as(john, "v2/sendMessage", "channel_url", url, "message", "Can you start in May?");
        Constantss.settoken("");   // a new process: the session is only in "SP"
        // The push extras carry type 1, the sender's name and the channel URL.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("extras", "{\"type\":1,\"name\":\"John Chan\",\"channel_url\":\"" + url + "\"}");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        // The splash screen goes to Home on the session saved in "SP", and Home then opens the
        // chat named in the extras.
        waitForScreen(HomeActivity.class);
        MessageALLActivity chat = waitForScreen(MessageALLActivity.class);
        // Both extras are joined into one string, so a failure shows both.
        assertEquals(url + "|John Chan", chat.getIntent().getStringExtra("url") + "|" + chat.getIntent().getStringExtra("name"));
        ListView lines = chat.findViewById(R.id.listView);
        // The chat has loaded once its adapter holds the one message sent.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
        assertTrue(MessagesTest.row(lines, 0).contains("Can you start in May?"));
    }
}
