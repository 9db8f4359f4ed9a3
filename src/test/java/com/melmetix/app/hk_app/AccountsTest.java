package com.melmetix.app.hk_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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

    /** A1 slip: a tapped chat push opens Home with the chat, and the splash's own way to the login screen stays shut. */
    @Test
    public void pushOpensHomeOnly() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("extras", "{\"type\":1}");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("{\"type\":1}", home.getStringExtra("message_data"));
        for (int i = 0; i < 100; i++) {
            idle(50);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * A2: phone login. A number that is invalid for the picked country code is refused by the app, a wrong
     * password shows the backend's message, the right one opens Home with the session saved and one toast (A3 slip).
     */
    @Test
    public void phoneLogin() {
        signUp(2);
        User u = backend.users.get(backend.users.size() - 1);
        clearSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.code).performClick();
        pickCountry(main, "Philippines");
        type(main, R.id.phone, lastPhone());
        type(main, R.id.passwd, "secret1");
        main.findViewById(R.id.login_button).performClick();
        assertEquals(main.getString(R.string.Invalid_Mobile_Number_format), toast());
        main.findViewById(R.id.code).performClick();
        pickCountry(main, "Hong Kong");
        type(main, R.id.passwd, "wrong");
        main.findViewById(R.id.login_button).performClick();
        waitFor(() -> "Wrong account or password".equals(toast()));
        type(main, R.id.passwd, "secret1");
        main.findViewById(R.id.login_button).performClick();
        waitForScreen(HomeActivity.class);
        assertEquals("Success", toast());
        SharedPreferences sp = main.getSharedPreferences("SP", Context.MODE_PRIVATE);
        assertEquals(u.token, sp.getString("token", ""));
        assertEquals(u.tokenID, sp.getString("tokenID", ""));
        assertEquals(2, sp.getInt("level", 0));
    }

    /** A3: email login from the login screen; a wrong password shows the backend's message. */
    @Test
    public void emailLogin() {
        signUp(1, "maria.email@example.com");
        clearSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.email_login).performClick();
        EmailLoginActivity login = waitForScreen(EmailLoginActivity.class);
        type(login, R.id.email, "Maria.Email@example.com");
        type(login, R.id.passwd, "secret2");
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> "Wrong account or password".equals(toast()));
        type(login, R.id.passwd, "secret1");
        login.findViewById(R.id.login_button).performClick();
        waitForScreen(HomeActivity.class);
        assertEquals(1, login.getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("level", 0));
    }
    /**
     * A4, A5: Facebook and Google sign-in. The Facebook button starts the SDK's login for the request code that
     * onActivityResult hands to its callback manager (its Graph "me" step can't be reached here). The Google result,
     * delivered as the SDK's sign-in screen returns it, logs in with Login-Type 4: an unknown account gets 429 and
     * registration, which stores the id (as it stores a Facebook id the Graph callback put in Constantss); then the
     * same Google account signs straight in.
     */
    @Test
    public void socialLogin() throws Exception {
        clearSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fb_in_button).performClick();
        assertEquals(64206, shadowOf(main).getNextStartedActivityForResult().requestCode);
        googleSignIn(main, "115700000000000000001");
        signUp(waitForScreen(RegisterActivity.class), 1, "");
        User maria = backend.users.get(backend.users.size() - 1);
        assertEquals("115700000000000000001", maria.googleId);

        clearSession();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        googleSignIn(main, "115700000000000000001");
        waitForScreen(HomeActivity.class);
        assertEquals(maria.token, main.getSharedPreferences("SP", Context.MODE_PRIVATE).getString("token", ""));

        Constantss.setgoogle_token("");
        Constantss.setfb_token("102300000000001");
        signUp(2);
        assertEquals("102300000000001", backend.users.get(backend.users.size() - 1).fbId);
    }

    /** A6: signing up from the login screen saves the session as the app reads it; a phone can't register twice. */
    @Test
    public void register() {
        clearSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.Register).performClick();
        signUp(waitForScreen(RegisterActivity.class), 2, "");
        User peter = backend.users.get(backend.users.size() - 1);
        assertEquals(2, peter.level);
        SharedPreferences sp = main.getSharedPreferences("SP", Context.MODE_PRIVATE);
        assertEquals(peter.token, sp.getString("token", ""));
        assertEquals(peter.tokenID, sp.getString("tokenID", ""));
        assertEquals(2, sp.getInt("level", 0));

        Robolectric.buildActivity(RegisterActivity.class).setup().get().findViewById(R.id.Job).performClick();
        Job_RegisterActivity form = waitForScreen(Job_RegisterActivity.class);
        type(form, R.id.first_name, "Ann");
        type(form, R.id.last_name, "Lee");
        type(form, R.id.phone, lastPhone());
        type(form, R.id.passwd, "secret1");
        form.findViewById(R.id.Register).performClick();
        waitFor(() -> "This phone number is already registered".equals(toast()));
        assertNull(next());
    }

    /** A7: reset a forgotten password with the SMS code the backend keeps; a wrong code is refused. */
    @Test
    public void forgotPassword() {
        signUp(1);
        clearSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ForgotPassword).performClick();
        ForgotPasswordActivity forgot = waitForScreen(ForgotPasswordActivity.class);
        type(forgot, R.id.phone, lastPhone());
        forgot.findViewById(R.id.Send).performClick();
        waitFor(() -> "Verification code sent".equals(toast()));
        assertFalse(forgot.findViewById(R.id.Send).isEnabled());
        String code = backend.smsCode("852", lastPhone());
        type(forgot, R.id.password, "newpass9");
        type(forgot, R.id.yzm_code, code.equals("000000") ? "111111" : "000000");
        forgot.findViewById(R.id.Submission).performClick();
        waitFor(() -> "Wrong or expired verification code".equals(toast()));
        type(forgot, R.id.yzm_code, code);
        forgot.findViewById(R.id.Submission).performClick();
        waitFor(forgot::isFinishing);
        assertEquals("Password has been reset", toast());
        signIn(lastPhone(), "newpass9");
    }

    /** Clicks the Google button and hands MainActivity the result the SDK's sign-in screen returns for this account. */
    private static void googleSignIn(MainActivity main, String id) throws Exception {
        main.findViewById(R.id.sign_in_button).performClick();
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", id).put("email", "g" + id + "@example.com")
                .put("expirationTime", "" + (System.currentTimeMillis() / 1000 + 3600)).put("obfuscatedIdentifier", id)
                .put("grantedScopes", new JSONArray()).toString());
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
    }
}
