// Stand-in backend for the app (replacing the real server, which can't be had): area I of the contract,
// the 1:1 chats. Channels and their messages are held in memory; v2/sendMessage sends websocket frame 803
// to every member, which the app's SendBird stand-in turns into live messages, and searchChart is the
// channel list that stand-in reads.
package backend;

import backend.Backend.Req;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Backend.err;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class Messages {

    /** A 1:1 channel between two users. */
    public static class Channel {
        public String url;
        public int[] members;
        public long createdAt;
        public final List<Msg> messages = new ArrayList<>();
        public final Set<Integer> hidden = new HashSet<>();
        public final Map<Integer, Integer> unread = new HashMap<>();

        long lastActivity() {
            return messages.isEmpty() ? createdAt : messages.get(messages.size() - 1).at;
        }

        boolean has(int userId) {
            return members[0] == userId || members[1] == userId;
        }

        int other(int userId) {
            return members[0] == userId ? members[1] : members[0];
        }
    }

    public static class Msg {
        public int id;
        public int userId;
        public String text;
        public long at;
    }

    private final Backend b;
    public final List<Channel> channels = new ArrayList<>();

    private Messages(Backend b) {
        this.b = b;
    }

    static Messages install(Backend b) {
        Messages m = new Messages(b);
        b.api("POST v2/createChannel", m::createChannel);
        b.api("POST v2/sendMessage", m::sendMessage);
        b.api("POST v2/fetchMessage", m::fetchMessage);
        b.api("POST v2/deleteChannel", m::deleteChannel);
        b.api("POST searchChart", m::searchChart);
        return m;
    }

    /** The chats of this backend. */
    public static Messages of(Backend b) {
        return b.messages;
    }

    /** The channel with this url, or null. */
    public Channel channel(String url) {
        for (Channel c : channels) {
            if (c.url.equals(url)) {
                return c;
            }
        }
        return null;
    }

    /** The channel of these two users, created when there is none. */
    public Channel channel(int a, int other) {
        for (Channel c : channels) {
            if (c.has(a) && c.has(other)) {
                return c;
            }
        }
        Channel c = new Channel();
        c.members = new int[]{Math.min(a, other), Math.max(a, other)};
        c.url = "ch_" + c.members[0] + "_" + c.members[1];
        c.createdAt = System.currentTimeMillis();
        channels.add(c);
        return c;
    }

    JSONObject createChannel(Req r) {
        User other = b.user(r.i("user_id"));
        if (other == null || other == r.user) {
            return err(422, "Unknown user");
        }
        Channel c = channel(r.user.id, other.id);
        c.hidden.remove(r.user.id);
        return ok("OK", obj("returnData", obj("channel_url", c.url)));
    }

    JSONObject sendMessage(Req r) throws Exception {
        Channel c = channel(r.p("channel_url"));
        if (c == null || !c.has(r.user.id)) {
            return err(403, "Not a member of this chat");
        }
        if (r.p("message").isEmpty()) {
            return err(422, "The message is empty");
        }
        Msg m = new Msg();
        m.id = b.next("message");
        m.userId = r.user.id;
        m.text = r.p("message");
        m.at = Math.max(System.currentTimeMillis(), c.lastActivity() + 1);
        c.messages.add(m);
        int other = c.other(r.user.id);
        c.unread.merge(other, 1, Integer::sum);
        c.hidden.clear();
        for (int to : c.members) {
            JSONObject f = message(m, to).put("socket_type", 803).put("channel_url", c.url)
                    .put("content", m.text).put("created_at_ms", m.at).put("user_id", String.valueOf(m.userId));
            b.send(to, f);
        }
        return ok("OK", obj("message_id", m.id, "created_at", Backend.time(m.at)));
    }

    /** A message as the history lists it for user `to`. */
    private JSONObject message(Msg m, int to) {
        User u = b.user(m.userId);
        return obj("message_id", m.id, "message", m.text, "created_at", Backend.time(m.at), "user_id", m.userId,
                "alias", u.alias(), "head_add", b.head(u), "is_my", m.userId == to);
    }

    JSONObject fetchMessage(Req r) {
        Channel c = channel(r.p("channel_url"));
        JSONArray out = new JSONArray();
        if (c == null || !c.has(r.user.id)) {
            return ok("OK", out);
        }
        int size = Math.max(1, r.i("size")), page = Math.max(1, r.i("page"));
        for (int i = c.messages.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
            out.put(message(c.messages.get(i), r.user.id));
        }
        if (page == 1) {
            c.unread.remove(r.user.id);
        }
        return ok("OK", out);
    }

    JSONObject deleteChannel(Req r) {
        Channel c = channel(r.p("channel_url"));
        if (c != null && c.has(r.user.id)) {
            c.hidden.add(r.user.id);
        }
        return ok("Deleted");
    }

    JSONObject searchChart(Req r) throws Exception {
        String kw = r.p("keyword").toLowerCase(Locale.ROOT);
        List<Channel> list = new ArrayList<>();
        for (Channel c : channels) {
            if (c.has(r.user.id) && !c.hidden.contains(r.user.id) && (kw.isEmpty() || matches(c, r.user.id, kw))) {
                list.add(c);
            }
        }
        list.sort((x, y) -> Long.compare(y.lastActivity(), x.lastActivity()));
        JSONArray out = new JSONArray();
        for (Channel c : list) {
            User other = b.user(c.other(r.user.id));
            Object last = JSONObject.NULL;
            if (!c.messages.isEmpty()) {
                Msg m = c.messages.get(c.messages.size() - 1);
                last = obj("message_id", m.id, "type", "user", "message", m.text, "created_at", m.at,
                        "user", member(b.user(m.userId)));
            }
            out.put(obj("channel_url", c.url, "created_at", c.createdAt,
                    "unread_message_count", c.unread.getOrDefault(r.user.id, 0),
                    "members", new JSONArray().put(member(other)).put(member(r.user))).put("last_message", last));
        }
        return ok("OK", out);
    }

    private boolean matches(Channel c, int me, String kw) {
        User other = b.user(c.other(me));
        if (other.alias().toLowerCase(Locale.ROOT).contains(kw) || other.myBianma.toLowerCase(Locale.ROOT).contains(kw)) {
            return true;
        }
        for (Msg m : c.messages) {
            if (m.text.toLowerCase(Locale.ROOT).contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject member(User u) {
        return obj("user_id", String.valueOf(u.id), "nickname", u.alias(), "profile_url", b.head(u));
    }
}
