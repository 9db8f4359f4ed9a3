/*
 * Feeds a grid of emoji strings, with one text cell per array entry. A cell layout is inflated
 * only when no recycled view is passed in, and its TextView is kept in a holder stored as the
 * view's tag. One fixed position is drawn differently from the rest.
 */
package com.melmetix.app.hk_app.Message.Emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melmetix.app.hk_app.R;

/**
 * 表情
 */

public class EmojiGvAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mEmojis;

    public EmojiGvAdapter(Context context, String[] emojis) {
        mContext = context;
        mEmojis = emojis;
    }

    @Override
    public int getCount() {
        // A null array yields an empty grid rather than a failure.
        return mEmojis == null ? 0 : mEmojis.length;
    }

    @Override
    public String getItem(int position) {
        // Returns an empty string for a null array; a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return mEmojis == null ? "" : mEmojis[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates with a null parent; the holder set as the tag lets later calls skip
            // findViewById.
            convertView = View.inflate(mContext, R.layout.item_emoji, null);
            holder.emojiTv = (TextView) convertView.findViewById(R.id.tv_emoji);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell at position 27, the 28th cell, shows the delete drawable as its background and
        // no emoji. A reused cell gets the text, background and margin of its own position.
        final int maxPosition = 27;
        if (position == maxPosition) {
            holder.emojiTv.setText("");
            holder.emojiTv.setBackgroundResource(R.drawable.ic_emojis_delete);
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) holder.emojiTv.getLayoutParams();
            // getDimension returns the dp12 size converted to pixels as a float, which the cast
            // truncates.
            flp.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dp12);
        } else {
            holder.emojiTv.setBackgroundResource(0);
            ((FrameLayout.LayoutParams) holder.emojiTv.getLayoutParams()).bottomMargin = 0;
            holder.emojiTv.setText(getItem(position));
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView emojiTv;
    }

}
