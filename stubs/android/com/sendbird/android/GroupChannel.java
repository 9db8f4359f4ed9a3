// Stand-in for the SendBird chat SDK (not served by any registry): a 1:1 channel as the app's backend lists it.
package com.sendbird.android;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GroupChannel extends BaseChannel {
    private final long createdAt;
    private final int unreadMessageCount;
    private final List<Member> members;
    private final BaseMessage lastMessage;

    GroupChannel(String url, long createdAt, int unreadMessageCount, List<Member> members, BaseMessage lastMessage) {
        super(url);
        this.createdAt = createdAt;
        this.unreadMessageCount = unreadMessageCount;
        this.members = members;
        this.lastMessage = lastMessage;
    }

    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery();
    }

    public List<Member> getMembers() {
        return members;
    }

    public BaseMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /** One row of the backend's searchChart reply. */
    static GroupChannel fromJson(JSONObject o) throws JSONException {
        List<Member> members = new ArrayList<>();
        JSONArray m = o.getJSONArray("members");
        for (int i = 0; i < m.length(); i++) {
            JSONObject u = m.getJSONObject(i);
            members.add(new Member(u.getString("user_id"), u.getString("nickname"), u.getString("profile_url")));
        }
        BaseMessage last = null;
        if (!o.isNull("last_message")) {
            JSONObject l = o.getJSONObject("last_message");
            String type = l.getString("type");
            long at = l.getLong("created_at");
            if (type.equals("admin")) {
                last = new AdminMessage(l.getString("message"), at);
            } else {
                JSONObject u = l.getJSONObject("user");
                Sender sender = new Sender(u.getString("user_id"), u.getString("nickname"), u.getString("profile_url"));
                last = type.equals("file") ? new FileMessage(at, sender) : new UserMessage(l.getString("message"), at, sender);
            }
        }
        return new GroupChannel(o.getString("channel_url"), o.getLong("created_at"),
                o.getInt("unread_message_count"), members, last);
    }
}
