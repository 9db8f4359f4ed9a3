package com.melmetix.app.hk_app;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.User;

import static android.os.Looper.getMainLooper;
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
     * previous test left in Constantss (social sign-in ids, language, socket state) as a new process would.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void installProviders() throws Exception {
        Constantss.setgoogle_token("");
        Constantss.setfb_token("");
        Constantss.setlangae("en");
        Constantss.setokHttpClient_z_type1(0);
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(p.name), p.authority);
        }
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

    /** Opens Home's My tab and returns its view. */
    public static View myTab(HomeActivity home) {
        home.findViewById(R.id.navigation_My).performClick();
        idle(100);
        return HomeTest.shown(home).getView();
    }

    /** Opens the My tab's menu entry with this text. */
    public static void myMenu(HomeActivity home, int text) {
        clickRow(myTab(home).findViewById(R.id.listView), home.getString(text));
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
}
