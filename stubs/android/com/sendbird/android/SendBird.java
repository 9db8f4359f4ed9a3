// Stand-in for the SendBird chat SDK (not served by any registry): keeps the current user and hands the app's websocket 803 chat frames to channel handlers.
package com.sendbird.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SendBird {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, ChannelHandler> handlers = new HashMap<>();
    private static Context context;

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    public static abstract class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);
    }

    /** Broadcast receivers run on the main thread, so handlers are called there. */
    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            try {
                JSONObject f = new JSONObject(intent.getStringExtra("data"));
                Sender sender = new Sender(f.getString("user_id"), f.getString("alias"), f.getString("head_add"));
                UserMessage message = new UserMessage(f.getString("message"), f.getLong("created_at_ms"), sender);
                GroupChannel channel = new GroupChannel(f.getString("channel_url"), 0, 0, new ArrayList<Member>(), message);
                // As in SendBird, the identifier only names a handler: each gets the messages of every channel.
                for (ChannelHandler handler : new ArrayList<>(handlers.values())) {
                    handler.onMessageReceived(channel, message);
                }
            } catch (JSONException e) {
            }
        }
    };

    /**
     * The appId is ignored, unlike SendBird, which ties the session to it.
     */
    public static void init(String appId, Context ctx) {
        Context app = ctx.getApplicationContext();
        if (app == context) {
            return;
        }
        context = app;
        IntentFilter filter = new IntentFilter("com.melmetix.app.hk_app.Message");
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Succeeds at once for any user id, with an empty nickname and profile url and no network
     * call, unlike SendBird, which connects to its server and can report an error.
     */
    public static void connect(String userId, final ConnectHandler handler) {
        final User user = new User(userId, "", "");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onConnected(user, null);
            }
        });
    }

    /**
     * Drops nickname and profile url and always reports success, unlike SendBird, which sends them
     * to its server.
     */
    public static void updateCurrentUserInfo(String nickname, String profileUrl, final UserInfoUpdateHandler handler) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onUpdated(null);
            }
        });
    }

    public static void addChannelHandler(String identifier, ChannelHandler handler) {
        handlers.put(identifier, handler);
    }

    public static void removeChannelHandler(String identifier) {
        handlers.remove(identifier);
    }
}
