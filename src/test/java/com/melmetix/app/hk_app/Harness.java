package com.melmetix.app.hk_app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.My_Boss.LanguageActivity;
import com.melmetix.app.hk_app.My_Boss.MySystemActivity;
import com.melmetix.app.hk_app.view.PullToRefreshView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.User;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the stand-in backend in-process on the port of the setting hk_app.backend (surefire sets it),
 * following the activities the app starts, and waiting for the app's background calls while idling the main looper.
 */
public abstract class Harness {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            String base = System.getProperty("hk_app.backend");
            backend = new Backend(Integer.parseInt(base.replaceAll(".*:(\\d+)/?$", "$1")));
            backend.start();
        }
    }

    private static int accounts;

    /**
     * Signs a new employer (level 2) or helper (level 1) up through the app's register screens and returns the
     * HomeActivity it lands on. The account: +852, the phone returned by lastPhone(), password "secret1".
     */
    public static HomeActivity signUp(int level) {
        return signUp(level, "");
    }

    /** As signUp(level), with an email address typed into the form ("" for none). */
    public static HomeActivity signUp(int level, String email) {
        return signUp(Robolectric.buildActivity(RegisterActivity.class).setup().get(), level, email);
    }

    /** As signUp(level, email), on a register screen the app has opened. */
    public static HomeActivity signUp(RegisterActivity register, int level, String email) {
        register.findViewById(level == 2 ? R.id.Maid : R.id.Job).performClick();
        Job_RegisterActivity form = waitForScreen(Job_RegisterActivity.class);
        accounts++;
        type(form, R.id.first_name, level == 2 ? "Peter" : "Maria");
        type(form, R.id.last_name, "User" + accounts);
        type(form, R.id.phone, lastPhone());
        type(form, R.id.email, email);
        type(form, R.id.passwd, "secret1");
        form.findViewById(R.id.Register).performClick();
        return waitForScreen(HomeActivity.class);
    }

    /**
     * Signs in with a +852 phone number and password through the login screen, as on a phone where no one is
     * signed in, and returns the HomeActivity it lands on.
     */
    public static HomeActivity signIn(String phone, String password) {
        clearSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.phone, phone);
        type(main, R.id.passwd, password);
        main.findViewById(R.id.login_button).performClick();
        return waitForScreen(HomeActivity.class);
    }

    /**
     * Empties the app's "SP" preferences (token, tokenID, level), as on a phone where no one has signed in, and
     * ends the sockets of the screens still open, as when the app's process ends, so that no earlier screen takes
     * the 804 of a later login.
     */
    public static void clearSession() {
        Constantss.setokHttpClient_z_type1(1);
        waitFor(() -> {
            backend.closeSockets();   // again for a screen that was already waiting to reconnect
            return !backend.anySocket();
        });
        idle(200);
        RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Picks the country with this English name in the country picker the activity shows. */
    public static void pickCountry(AppCompatActivity a, String name) {
        idle(0);
        ListView list = (ListView) a.getSupportFragmentManager().findFragmentByTag("country").getView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().startsWith(name + "  +")) {
                list.performItemClick(null, i, i);
                idle(0);
                return;
            }
        }
        fail("no country " + name);
    }

    /** The text of the last toast the app showed. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The phone number of the account signUp made last (a valid Hong Kong mobile number). */
    public static String lastPhone() {
        return String.format("9100%04d", accounts);
    }

    /** Types text into the EditText (or TextView) with the given id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Creates the manifest's content providers, as Android does when the app's process starts, and resets what a
     * previous test left in Constantss (social sign-in ids, language, socket state, user id) as a new process would.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void installProviders() throws Exception {
        Constantss.setgoogle_token("");
        Constantss.setfb_token("");
        Constantss.setlangae("en");
        Constantss.setokHttpClient_z_type1(0);
        Constantss.setuser_id(0);
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(p.name), p.authority);
        }
    }

    /**
     * Ends the sockets of the screens an earlier test left open and empties "SP", as the end of its process would;
     * then lets this test's screens reconnect, as in a new process.
     */
    @Before
    public void endEarlierSession() {
        clearSession();
        Constantss.setokHttpClient_z_type1(0);
    }

    /** Lets the app's sounds play under Robolectric (its MediaPlayer needs to know each one). */
    @Before
    public void allowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Idles the main looper (its clock too, by 50 ms a round) until cond holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            idle(50);
        }
    }

    /** Lets the app run for ms of its clock, giving its background threads real time too. */
    public static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(Math.min(ms, 20));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The next activity the app started, created and resumed as the system would, or null. Screens of other apps
     * and of the SDKs (a browser, the gallery, sign-in) are passed over.
     */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getClassName().startsWith("com.melmetix.app.hk_app."))) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the app starts an activity of class c, and returns it. */
    public static <T extends Activity> T waitForScreen(Class<T> c) {
        final Activity[] shown = new Activity[1];
        waitFor(() -> {
            Activity a = next();
            if (a != null) {
                shown[0] = a;
            }
            return shown[0] != null && c.isInstance(shown[0]);
        });
        return c.cast(shown[0]);
    }

    /** The texts a screen shows: each visible TextView's text, and a note for each ImageView with an image. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            ImageView i = (ImageView) v;
            out.add("[image " + i.getDrawable().getIntrinsicWidth() + "x" + i.getDrawable().getIntrinsicHeight() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The account the backend registered last. */
    public static User lastUser() {
        return backend.users.get(backend.users.size() - 1);
    }

    /** A user known only to the backend, as one registered on another phone. */
    public static User member(int level, String first, String surname) {
        synchronized (backend) {
            User u = new User();
            u.id = backend.next("user");
            u.level = level;
            u.name = first;
            u.surname = surname;
            u.myBianma = String.format("HK%06d", u.id);
            backend.users.add(u);
            return u;
        }
    }

    /** The text of the TextView with the given id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The signed-in user as the backend holds it, once Home has loaded it and its socket is up. */
    public static User me() {
        waitFor(() -> Constantss.getuser_id() != 0 && backend.online(Constantss.getuser_id()));
        return backend.user(Constantss.getuser_id());
    }

    /** The fragment HomeActivity shows in its container. */
    public static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.fragment_container) {
                return f;
            }
        }
        return null;
    }

    /** Taps Home's bottom navigation tab with this id and returns the fragment it shows. */
    public static Fragment tab(HomeActivity home, int navId) {
        home.findViewById(navId).performClick();
        idle(100);
        return shown(home);
    }

    /** Opens Home's My tab and returns its view. */
    public static View myTab(HomeActivity home) {
        return tab(home, R.id.navigation_My).getView();
    }

    /** Opens the My tab's menu entry with this text. */
    public static void myMenu(HomeActivity home, int text) {
        clickRow(myTab(home).findViewById(R.id.listView), home.getString(text));
    }

    /** Picks this language under My, Settings, Language. */
    public static void pickLanguage(HomeActivity home, String language) {
        myMenu(home, R.string.Settings);
        MySystemActivity system = waitForScreen(MySystemActivity.class);
        clickRow(system.findViewById(R.id.listView), system.getString(R.string.Language));
        clickRow(waitForScreen(LanguageActivity.class).findViewById(R.id.listView), language);
    }

    /** Clicks the list row showing this text. */
    public static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Clicks the item of an AdapterView (a grid cell or list row) at this position, as a tap on it does. */
    public static void tapItem(AdapterView<?> list, int position) {
        waitFor(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The profile of the newest helper, opened from the employer's home grid and loaded. */
    public static Job_InfoActivity openProfile(HomeActivity home) {
        HeaderGridView grid = home.findViewById(R.id.gridView);
        waitFor(() -> grid.getCount() > 2);
        tapItem(grid, 2);
        Job_InfoActivity info = waitForScreen(Job_InfoActivity.class);
        waitFor(() -> ((ViewPager) info.findViewById(R.id.viewpager)).getAdapter().getCount() == 3);
        return info;
    }

    /** Clicks each TextView under v showing exactly this text. */
    public static void clickText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    /** Taps the field with this id, then the choice with this text in the popup list it opens, which closes. */
    public static void choose(Activity a, int id, String choice) {
        a.findViewById(id).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(pop.getContentView(), choice);
        assertFalse(pop.isShowing());
    }

    /** Taps the date field with this id and sets the date (month 1 to 12) in the picker it opens. */
    public static void date(Activity a, int id, int y, int m, int d) {
        a.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m - 1, d);
        dialog.getButton(BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** The value of the field with this name that o's class declares (a screen's own state). */
    public static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Drags the list down at its top (down) or up at its bottom, as a finger does, and lets go. */
    public static void pull(PullToRefreshView v, boolean down) {
        ListView list = (ListView) v.getChildAt(1);
        list.setSelection(down ? 0 : list.getCount() - 1);
        idle(100);
        long t = SystemClock.uptimeMillis();
        int x = v.getWidth() / 2, y = v.getHeight() / 2, dy = down ? 30 : -30;
        for (int i = 0; i <= 30; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 30 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y + i * dy, 0));
        }
    }

    /**
     * The user's own phone with the app open, as the other side of a test: its websocket (with a new session if
     * the user has none), keeping in frames the socket_type of each frame it gets.
     */
    public static WebSocket online(User u, List<Integer> frames) {
        if (u.token == null) {
            backend.newSession(u);
        }
        WebSocket ws = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(backend.base().replace("http", "ws") + "?token=" + u.tokenID).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket s, String text) {
                frames.add(Integer.parseInt(text.replaceAll("(?s).*\"socket_type\":(\\d+).*", "$1")));
            }
        });
        waitFor(() -> backend.online(u.id));
        return ws;
    }
}
