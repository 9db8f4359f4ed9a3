/*
 * Adapts a list of SendBird group channels for the message list: each row shows the other member's
 * picture and nickname, a preview of the last message and its time. New_list swaps in the list to
 * show, and getView derives each row's text from the channel at that position, reusing inflated
 * rows through ViewHolder.
 */
package com.melmetix.app.hk_app.Message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.sendbird.android.AdminMessage;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.UserMessage;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy; the fragment passes the same list it keeps for
     * search matching.
     */
    private List<GroupChannel> channels;
    private Context context;
    private LayoutInflater layoutInflater;
    public MessageListAdapter(Context con){
        channels = new ArrayList<>();
        context = con;
        layoutInflater = LayoutInflater.from(con);
    }
    @Override
    public int getCount() {
        return channels.size();
    }
    @Override
    public GroupChannel getItem(int position) {
        return channels.get(position);
    }

    /**
     * Replaces the shown list and redraws; an empty list shows no rows.
     */
    public void New_list(List<GroupChannel> list){
        this.channels = list;
        notifyDataSetChanged();
    }
    public void Add_list(GroupChannel channel){
        notifyDataSetChanged();
    }
    /**
     * Formats epoch milliseconds in the default time zone, the same pattern as
     * MessageALLActivity.stampToDate.
     */
    public static String stampToDate(long s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes when the list is replaced.
        return position;
    }

    /**
     * Caches a row's views in its tag so recycled rows skip findViewById.
     */
    public static final class ViewHolder
    {
        ZQImageViewRoundOval mian_img;
        TextView time;
        TextView name;
        TextView shuoming;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only for a new row; recycled rows reuse the holder from their tag.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.interviewlist, null);

            holder.time = (TextView)convertView.findViewById(R.id.time);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.shuoming = (TextView)convertView.findViewById(R.id.shuoming);
            holder.mian_img = (ZQImageViewRoundOval)convertView.findViewById(R.id.mian_img);
            holder.mian_img.setType(2);
            holder.mian_img.setRoundRadius(100);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }
        GroupChannel channel = channels.get(position);
        BaseMessage baseMessage = channel.getLastMessage();
        int unread_count = channel.getUnreadMessageCount();
        String content ="";
        // With no last message, the time shown is the channel's creation time and the preview
        // stays empty.
        String created_at = stampToDate(channel.getCreatedAt());
        if(baseMessage !=null) {
            if (baseMessage instanceof UserMessage) {
                UserMessage message = (UserMessage) baseMessage;
                content = message.getMessage();
                created_at = stampToDate(message.getCreatedAt());
            } else if (baseMessage instanceof AdminMessage) {
                AdminMessage message = (AdminMessage) baseMessage;
                content = message.getMessage();
                created_at = stampToDate(message.getCreatedAt());
            } else {
                FileMessage message = (FileMessage) baseMessage;
                content = message.getSender().getNickname();
                created_at = stampToDate(message.getCreatedAt());
            }
        }
        String alias =channel.getMembers().get(0).getNickname();
        String self_id = "";
        String owner_id = channel.getMembers().get(0).getUserId();
        String uri=  channel.getMembers().get(0).getProfileUrl();
        // Integer.parseInt throws NumberFormatException on a non-numeric member id. Every channel
        // needs at least one member.
        int my = Constantss.getuser_id();
        // Show the other member when the first member is the current user, unless the other left
        if(  Integer.parseInt(owner_id)  == my && channel.getMembers().size() > 1){
            alias =channel.getMembers().get(1).getNickname();
            uri=  channel.getMembers().get(1).getProfileUrl();
            self_id =channel.getMembers().get(0).getUserId();
        }
        holder.time.setText(created_at);
        holder.shuoming.setText(content);
        holder.name.setText(alias);
        // Picasso cancels any earlier request for the same ImageView, so recycled rows show the
        // current channel's picture. It refuses an empty path; a member without a picture shows none.
        Picasso.with(context).load(uri.isEmpty() ? null : uri).into(holder.mian_img);
        return convertView;
    }
}
