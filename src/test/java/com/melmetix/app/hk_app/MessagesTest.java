package com.melmetix.app.hk_app;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.melmetix.app.hk_app.HeadsUpC.Notifiction;
import com.melmetix.app.hk_app.Message.MessageALLActivity;
import com.melmetix.app.hk_app.tuisong.ExampleInstanceIDListenerService;
import com.melmetix.app.hk_app.tuisong.RegistrationIntentService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.Messages;
import backend.User;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends Harness {

    /** The other side's phone: posts a form to the backend (an /api/ path, or a full URL) as user u. */
    static JSONObject as(User u, String path, String... form) throws Exception {
        if (u.token == null) {
            backend.newSession(u);
        }
        FormBody.Builder f = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            f.add(form[i], form[i + 1]);
        }
        Request q = new Request.Builder().url(path.startsWith("http") ? path : backend.base() + "api/" + path)
                .post(f.build()).header("Authorization", "Bearer " + u.token).build();
        try (Response r = new OkHttpClient().newCall(q).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    /** The texts row i of a list shows, joined by " | ". */
    static String row(ListView list, int i) {
        return String.join(" | ", texts(list.getAdapter().getView(i, null, list)));
    }

    /** The texts of all rows of a list, a line each. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(row(list, i)).append('\n');
        }
        return sb.toString();
    }

    /** The Messages tab, showing its sub-tab `tab` (0 interviews, 1 chats). */
    static LMessageFragment messagesTab(HomeActivity home, int tab) {
        LMessageFragment m = (LMessageFragment) tab(home, R.id.navigation_Message);
        ((TabLayout) m.getView().findViewById(R.id.mTabLayout)).getTabAt(tab).select();
        idle(100);
        return m;
    }

    /** F1, F3 to F7: chat with a helper from her profile, history pages, emoji, live messages, the list, search, delete. */
    @Test
    public void employerChatsWithHelper() throws Exception {
        User ana = HomeTest.helper("Ana");
        HomeActivity home = signUp(2);
        User me = me();
        waitFor(() -> me.alias().equals(Constantss.getmy_name()));
        String url = as(ana, "v2/createChannel", "user_id", "" + me.id).getJSONObject("data")
                .getJSONObject("returnData").getString("channel_url");
        for (int i = 1; i <= 12; i++) {
            as(ana, "v2/sendMessage", "channel_url", url, "message", "Hello " + i);
        }

        // F7 and F4: from her profile to the chat, newest 10 first, then the older ones by pulling.
        openProfile(home).findViewById(R.id.message).performClick();
        MessageALLActivity chat = waitForScreen(MessageALLActivity.class);
        assertTrue(texts(chat.findViewById(R.id.name)).contains("Ana Santos"));
        ListView lines = chat.findViewById(R.id.listView);
        waitFor(() -> lines.getAdapter().getCount() == 10);
        assertTrue(row(lines, 0).contains("Hello 3"));
        ((SwipeRefreshLayout) chat.findViewById(R.id.springview)).setRefreshing(true);
        chat.onRefresh();
        waitFor(() -> lines.getAdapter().getCount() == 12);
        assertTrue(row(lines, 0).contains("Hello 1"));

        // F5: a message with an emoji from the panel; it shows through the backend's 803 echo.
        EditText input = ((View) chat.findViewById(R.id.send).getParent()).findViewById(R.id.content);
        input.setText("Hi Ana ");
        chat.findViewById(R.id.xiaoliang).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fl_emoji).getVisibility());
        ViewPager pages = chat.findViewById(R.id.vp_emoji);
        waitFor(() -> pages.getChildCount() > 0);
        GridView emojis = (GridView) pages.getChildAt(0);
        emojis.performItemClick(null, 0, 0);
        assertEquals("Hi Ana \uD83D\uDE00", input.getText().toString());
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> lines.getAdapter().getCount() == 13);
        Messages.Channel ch = Messages.of(backend).channel(url);
        assertEquals("Hi Ana \uD83D\uDE00", ch.messages.get(12).text);
        assertTrue(((JSONObject) lines.getAdapter().getItem(12)).getBoolean("is_my"));

        // F6: her answer arrives live in the open chat, which keeps my draft and shows no other chat's message.
        User bo = HomeTest.helper("Bo");
        String boUrl = as(bo, "v2/createChannel", "user_id", "" + me.id).getJSONObject("data")
                .getJSONObject("returnData").getString("channel_url");
        as(bo, "v2/sendMessage", "channel_url", boUrl, "message", "Hi from Bo");
        input.setText("Tomorrow at");
        as(ana, "v2/sendMessage", "channel_url", url, "message", "See you tomorrow");
        waitFor(() -> rows(lines).contains("See you tomorrow"));
        assertEquals(14, lines.getAdapter().getCount());
        assertEquals("Tomorrow at", input.getText().toString());
        chat.finish();

        // F3: the chat list, reloaded by a new message; search; delete.
        LMessageFragment tab = messagesTab(home, 1);
        ListView list = tab.messageFragment.getView().findViewById(R.id.listView);
        waitFor(() -> rows(list).contains("See you tomorrow"));
        as(ana, "v2/sendMessage", "channel_url", url, "message", "Are you there?");
        waitFor(() -> rows(list).contains("Ana Santos | Are you there?"));
        waitFor(() -> list.getAdapter().getCount() == 2);
        tab.getView().findViewById(R.id.button_searchd).performClick();
        EditText search = tab.getView().findViewById(R.id.title);
        search.setText("ana");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(row(list, 0).contains("Ana Santos"));
        search.setText("from bo");   // a second search looks through all chats, not the first one's result
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getCount() == 1 && row(list, 0).contains("Bo Santos"));
        search.setText("ana");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getCount() == 1 && row(list, 0).contains("Ana Santos"));

        tapItem(list, 0);
        MessageALLActivity again = waitForScreen(MessageALLActivity.class);
        assertEquals(url + "|Ana Santos", again.getIntent().getStringExtra("url") + "|" + texts(again.findViewById(R.id.name)).get(0));
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        as(bo, "v2/sendMessage", "channel_url", boUrl, "message", "Still there?");   // reloads the list under the dialog
        waitFor(() -> list.getAdapter().getCount() == 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1 && row(list, 0).contains("Bo Santos"));
        assertTrue(ch.hidden.contains(me.id));
    }

    /** F2: Home starts the token service as Android would; the push service Firebase finds for this app posts each new token, and the backend keeps the binding; a push without extras is passed over. */
    @Test
    public void deviceRegistersForPush() {
        signUp(1);
        User me = me();
        Context app = RuntimeEnvironment.getApplication();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (new ComponentName(app, ExampleInstanceIDListenerService.class).equals(started.getComponent())) {
                Robolectric.buildService(ExampleInstanceIDListenerService.class, started).create();
            }
        } while (!new ComponentName(app, RegistrationIntentService.class).equals(started.getComponent()));
        List<ResolveInfo> fcm = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(RegistrationIntentService.class.getName(), fcm.get(0).serviceInfo.name);
        RegistrationIntentService push = Robolectric.buildService(RegistrationIntentService.class, started).create().get();
        push.onNewToken("fcm-token-42");
        waitFor(() -> "fcm-token-42".equals(me.fcmAddress));
        push.onMessageReceived(new RemoteMessage.Builder("hk_app@fcm.googleapis.com").addData("twi_body", "Hi").build());

        // A status-bar notice goes on a channel, its tap intent marked immutable as Android 12 asks.
        Notifiction.initNotification(app, "HK Helper", "Hi", HomeActivity.class);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertTrue(shadowOf(n.contentIntent).isImmutable());
    }
}
