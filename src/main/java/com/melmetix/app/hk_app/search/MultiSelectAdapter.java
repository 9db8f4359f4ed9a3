/*
 * Binds each country name to a row with a checkbox and keeps the ticks in a position-to-Boolean
 * map shared with the caller. Clicking a row's checkbox flips both the box and that position's
 * entry, so the caller can read the current selection from its own map.
 */
package com.melmetix.app.hk_app.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melmetix.app.hk_app.R;

import java.util.List;
import java.util.Map;

public class MultiSelectAdapter extends BaseAdapter {

    private List<String>      list;
    private Context           context;
    /**
     * Must hold an entry for every position below getCount(). getView unboxes the value, so a
     * missing key throws.
     */
    public  Map<Integer, Boolean> isCheck;

    public MultiSelectAdapter(List<String> list, Map<Integer, Boolean> isCheck, Context context) {
        this.list = list;
        this.context = context;
        this.isCheck = isCheck;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are recycled: a view is inflated only when none is passed in, and its holder is
        // stored in the tag for later binds.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_myteamplayer, null);
            viewHolder.mCheckBox = (CheckBox) view.findViewById(R.id.item_checkbox);
            viewHolder.mText = (TextView) view.findViewById(R.id.item_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mText.setText(list.get(i));
        // The listener is set again on every bind because a recycled row may now stand for a
        // different position.
        viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck.get(i)) {
                    viewHolder.mCheckBox.setChecked(false);
                    isCheck.put(i, false);
                } else {
                    viewHolder.mCheckBox.setChecked(true);
                    isCheck.put(i, true);
                }
            }
        });
        // Applying the map state last makes a recycled row show its new position's tick rather
        // than the old one's. setChecked does not fire the click listener.
        viewHolder.mCheckBox.setChecked(isCheck.get(i));
        return view;
    }

    static class ViewHolder {
        CheckBox mCheckBox;
        TextView mText;
    }
}
