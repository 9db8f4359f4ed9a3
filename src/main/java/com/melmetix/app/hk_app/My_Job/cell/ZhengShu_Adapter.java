/*
 * Adapts a JSONArray of certificate entries for a list, showing each entry's name, content and
 * time in one row. Rows are inflated once and reused through a ViewHolder on the view tag.
 * New_list swaps in a new array, and Add_list appends to the one already held. Both then tell the
 * list to redraw.
 */
package com.melmetix.app.hk_app.My_Job.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melmetix.app.hk_app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhengShu_Adapter extends BaseAdapter {

    /**
     * Held by reference, so Add_list changes the caller's array.
     */
    private JSONArray json_data;
    private LayoutInflater layoutInflater;
    private Context context;


    public ZhengShu_Adapter(Context context, JSONArray array) {
        json_data = array;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
            return json_data.length();
    }

    @Override
    public JSONObject getItem(int position) {
        try {
            return json_data.getJSONObject(position);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void New_list(JSONArray json) throws JSONException {
        json_data = json;
        notifyDataSetChanged();
    }

    /**
     * A non-object entry throws midway, leaving the objects before it appended with no refresh.
     */
    public void Add_list(JSONArray json) throws JSONException {
        for (int i = 0; i < json.length(); i++) {
        json_data.put(json.getJSONObject(i));
       }
        notifyDataSetChanged();
    }

    public final static class ViewHolder {
        TextView Year;
        TextView name;
        TextView content;
        TextView time;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the row layout's own layout parameters are not applied
            // from the list.
            convertView = layoutInflater.inflate(R.layout.zhengshu_a, null);
            viewHolder = new ViewHolder();

            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.Year = (TextView) convertView.findViewById(R.id.Year);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // "name", "content" and "time" must be present before any text is set. Otherwise a
            // recycled row keeps its old values.
            final JSONObject j = json_data.getJSONObject(position);

            final String name = j.getString("name");
            final String content = j.getString("content");
            final String time = j.getString("time");
            final String updated_at = j.optString("updated_at");

            viewHolder.name.setText(name);
            viewHolder.content.setText(content);
            // The "time" value goes into the view field named Year.
            viewHolder.Year.setText(time);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
