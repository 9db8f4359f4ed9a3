package com.melmetix.app.hk_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;


import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.melmetix.app.hk_app.My_Boss.EmailYzActivity;
import com.melmetix.app.hk_app.My_Boss.MyInfoActivity;
import com.melmetix.app.hk_app.My_Boss.MySystemActivity;
import com.melmetix.app.hk_app.My_Boss.PassWordActivity;
import com.melmetix.app.hk_app.My_Boss.PhoneYzActivity;
import com.melmetix.app.hk_app.My_Boss.TuijianActivity;
import com.melmetix.app.hk_app.My_Boss.YaoqingActivity;
import com.melmetix.app.hk_app.My_Job.MYJob_InfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.User;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends Harness {
    /** A1: the splash shows the startPage image from the backend, then the login screen; with no network, at once. */
    @Test
    public void startShowsSplashImageThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = splash.findViewById(R.id.tupian);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(waitForScreen(MainActivity.class).findViewById(R.id.login_button));
        backend.stop();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitForScreen(MainActivity.class);
        } finally {
            backend.start();
        }
    }

    /**
     * A1 slip: a tapped chat push goes with the chat to MainActivity, which opens Home when a session is saved (B12)
     * and else stays on the login screen; the splash's own way to the login screen stays shut.
     */
    @Test
    public void pushWithoutSessionStaysOnLogin() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("extras", "{\"type\":1}");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"type\":1}", main.getStringExtra("message_data"));
        Robolectric.buildActivity(MainActivity.class, main).setup();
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
        User u = lastUser();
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fb_in_button).performClick();
        assertEquals(64206, shadowOf(main).getNextStartedActivityForResult().requestCode);
        googleSignIn(main, "115700000000000000001");
        signUp(waitForScreen(RegisterActivity.class), 1, "");
        User maria = lastUser();
        assertEquals("115700000000000000001", maria.googleId);

        clearSession();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        googleSignIn(main, "115700000000000000001");
        waitForScreen(HomeActivity.class);
        assertEquals(maria.token, main.getSharedPreferences("SP", Context.MODE_PRIVATE).getString("token", ""));

        Constantss.setgoogle_token("");
        Constantss.setfb_token("102300000000001");
        signUp(2);
        assertEquals("102300000000001", lastUser().fbId);
    }

    /** A6: signing up from the login screen saves the session as the app reads it; a phone can't register twice. */
    @Test
    public void register() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.Register).performClick();
        signUp(waitForScreen(RegisterActivity.class), 2, "");
        User peter = lastUser();
        assertEquals(2, peter.level);
        SharedPreferences sp = main.getSharedPreferences("SP", Context.MODE_PRIVATE);
        assertEquals(peter.token, sp.getString("token", ""));
        assertEquals(peter.tokenID, sp.getString("tokenID", ""));
        assertEquals(2, sp.getInt("level", 0));

        shadowOf(main.getApplication()).clearNextStartedActivities();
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

    /**
     * A8: 5 s after Home finds the phone unverified it opens phone verification; the SMS code the backend keeps
     * verifies it, and the helper's profile shows it verified.
     */
    @Test
    public void verifyPhone() {
        HomeActivity home = signUp(1);
        PhoneYzActivity yz = waitForScreen(PhoneYzActivity.class);
        assertEquals(lastPhone(), text(yz, R.id.phone));
        yz.findViewById(R.id.Send).performClick();
        waitFor(() -> "Verification code sent".equals(toast()));
        type(yz, R.id.code_t, backend.smsCode("852", lastPhone()));
        yz.findViewById(R.id.Verified).performClick();
        waitFor(yz::isFinishing);
        assertEquals("Phone verified", toast());
        myTab(home).findViewById(R.id.myinfo).performClick();
        MYJob_InfoActivity info = waitForScreen(MYJob_InfoActivity.class);
        waitFor(() -> text(info, R.id.phone_yz).endsWith(info.getString(R.string.Phone_status_obj1)));
    }

    /** A9: the employer's profile opens email verification; the emailed code verifies the address, and the profile shows it. */
    @Test
    public void verifyEmail() {
        HomeActivity home = signUp(2);
        myTab(home).findViewById(R.id.myinfo).performClick();
        MyInfoActivity info = waitForScreen(MyInfoActivity.class);
        waitFor(() -> info.getString(R.string.Phone_status_obj0).equals(text(info, R.id.email_status)));
        info.findViewById(R.id.email_status_L).performClick();
        EmailYzActivity yz = waitForScreen(EmailYzActivity.class);
        type(yz, R.id.email, "peter.mail@example.com");
        yz.findViewById(R.id.Send).performClick();
        waitFor(() -> "Verification code sent".equals(toast()));
        String code = backend.emailCode("peter.mail@example.com");
        type(yz, R.id.code_t, code.equals("000000") ? "111111" : "000000");
        yz.findViewById(R.id.Verified).performClick();
        waitFor(() -> "Wrong or expired verification code".equals(toast()));
        type(yz, R.id.code_t, code);
        yz.findViewById(R.id.Verified).performClick();
        waitFor(yz::isFinishing);
        myTab(home).findViewById(R.id.myinfo).performClick();
        MyInfoActivity again = waitForScreen(MyInfoActivity.class);
        waitFor(() -> "peter.mail@example.com".equals(text(again, R.id.email)));
        assertEquals(info.getString(R.string.Phone_status_obj1), text(again, R.id.email_status));
    }

    /** A10: change the password under My, Settings: the new one typed twice, the old one checked by the backend. */
    @Test
    public void changePassword() {
        HomeActivity home = signUp(2);
        myMenu(home, R.string.Settings);
        MySystemActivity system = waitForScreen(MySystemActivity.class);
        clickRow(system.findViewById(R.id.listView), system.getString(R.string.Change_Password));
        PassWordActivity pw = waitForScreen(PassWordActivity.class);
        type(pw, R.id.old_passWord, "wrong1");
        type(pw, R.id.new_passWord, "newpass1");
        type(pw, R.id.new_passWord2, "newpass2");
        pw.findViewById(R.id.Save_add).performClick();
        assertEquals("Password error", toast());
        type(pw, R.id.new_passWord2, "newpass1");
        pw.findViewById(R.id.Save_add).performClick();
        waitFor(() -> "The old password is wrong".equals(toast()));
        type(pw, R.id.old_passWord, "secret1");
        pw.findViewById(R.id.Save_add).performClick();
        waitFor(pw::isFinishing);
        assertEquals("Password changed", toast());
        signIn(lastPhone(), "newpass1");
    }

    /**
     * A11: picking 简体中文 under My, Settings, Language restarts the app at the login screen, which signs straight
     * back in, now in Chinese: the app's texts, the language header and the backend's messages.
     */
    @Test
    public void changeLanguage() {
        HomeActivity home = signUp(2);
        pickLanguage(home, "简体中文");
        waitForScreen(MainActivity.class);
        home = waitForScreen(HomeActivity.class);
        assertEquals("CN", MainActivity.getTxtFileInfo(home));
        assertEquals("zh", Constantss.getlangae());
        myMenu(home, R.string.Settings);
        MySystemActivity system = waitForScreen(MySystemActivity.class);
        clickRow(system.findViewById(R.id.listView), "修改密码");
        PassWordActivity pw = waitForScreen(PassWordActivity.class);
        type(pw, R.id.old_passWord, "wrong1");
        pw.findViewById(R.id.Save_add).performClick();
        waitFor(() -> "旧密码不正确".equals(toast()));
    }

    /**
     * A12: logging out from the helper's profile ends the session at the backend, clears it in the app and shows
     * the login screen; signed in again, a sign-in elsewhere logs Home out with the backend's 804.
     */
    @Test
    public void logout() throws Exception {
        HomeActivity home = signUp(1);
        User maria = lastUser();
        myTab(home).findViewById(R.id.myinfo).performClick();
        waitForScreen(MYJob_InfoActivity.class).findViewById(R.id.tuichudenglu).performClick();
        MainActivity main = waitForScreen(MainActivity.class);
        assertEquals("Logged out", toast());
        assertNull(maria.token);
        assertEquals("", main.getSharedPreferences("SP", Context.MODE_PRIVATE).getString("token", "?"));

        signIn(lastPhone(), "secret1");
        waitFor(() -> backend.online(maria.id));
        post("login", "1", "en", "phone", lastPhone(), "zone", "852", "password", "secret1");
        main = waitForScreen(MainActivity.class);
        assertEquals("Your session has ended. Please log in again.", toast());
        assertEquals("", main.getSharedPreferences("SP", Context.MODE_PRIVATE).getString("token", "?"));
    }

    /**
     * A13: a helper sees her referral code and count under My, enters an employer's code (her own is refused), and
     * the employer then sees one referred user.
     */
    @Test
    public void referral() {
        signUp(2);
        User peter = lastUser();
        String peterPhone = lastPhone();
        HomeActivity home = signUp(1);
        User maria = lastUser();
        myMenu(home, R.string.Referral_Program);
        TuijianActivity mine = waitForScreen(TuijianActivity.class);
        waitFor(() -> maria.myBianma.equals(text(mine, R.id.code_id)));
        assertEquals("0", text(mine, R.id.code_count));
        mine.findViewById(R.id.mytuijian).performClick();
        YaoqingActivity enter = waitForScreen(YaoqingActivity.class);
        type(enter, R.id.tuijianma, maria.myBianma);
        enter.findViewById(R.id.yaoqing).performClick();
        waitFor(() -> "You cannot use your own referral code".equals(toast()));
        type(enter, R.id.tuijianma, peter.myBianma);
        enter.findViewById(R.id.yaoqing).performClick();
        waitFor(enter::isFinishing);
        assertEquals("Referral saved", toast());
        home = signIn(peterPhone, "secret1");
        myMenu(home, R.string.Referral_Program);
        TuijianActivity his = waitForScreen(TuijianActivity.class);
        waitFor(() -> "1".equals(text(his, R.id.code_count)));
    }

    /**
     * The login rules behind A3 to A5, asked as the app asks: Login-Type 4 finds the account registered with a
     * Facebook id, an unknown id gets 429, an unknown email 401, in the language of the language header.
     */
    @Test
    public void loginRules() throws Exception {
        assertEquals(200, post("register", "", "en", "phone", "92000001", "zone", "852", "password", "pw1234",
                "first_name", "Ann", "last_name", "Lee", "level", "1", "fb_token", "102300000000009").getInt("status_code"));
        JSONObject in = post("login", "4", "en", "fb_token", "102300000000009");
        assertEquals(1, in.getJSONObject("data").getInt("level"));
        assertEquals(429, post("login", "4", "en", "fb_token", "102300000000010").getInt("status_code"));
        JSONObject bad = post("login", "3", "tw", "email", "nobody@example.com", "password", "x");
        assertEquals(401, bad.getInt("status_code"));
        assertEquals("帳號或密碼錯誤", bad.getString("message"));
    }

    /** POSTs a form to the backend with the headers the app's login and register calls send. */
    private static JSONObject post(String path, String loginType, String language, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(Constantss.url + path).post(body.build())
                .addHeader("Login-Type", loginType).addHeader("language", language).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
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
