/*
 * Feeds a ListView from a JSONArray whose elements are coupon objects with title, start_at,
 * end_at, use_status and id fields. getView reuses row views through a ViewHolder kept in each
 * view's tag and fills them from getItem. The list-changing methods modify or replace the array
 * and then call notifyDataSetChanged so the ListView redraws.
 */
package com.melmetix.app.hk_app.Coupon;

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

public class Coupon_Adapter extends BaseAdapter {

    private JSONArray json_data;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Keeps the caller's array reference, so the activity and the adapter see the same rows until
     * New_list swaps it.
     */
    Coupon_Adapter(Context context , JSONArray jsonArray) {
        this.json_data = jsonArray;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Removes the element at index, which shifts later rows up by one, then redraws.
     */
    public void del_list_d(int index){
        this.json_data.remove(index);
        notifyDataSetChanged();
    }
    public void New_list(JSONArray jsonArray) throws JSONException {
        this.json_data = jsonArray;
        notifyDataSetChanged();
    }
    /**
     * Appends each object to the current array; with 3 rows and 2 new ones, getCount becomes 5. A
     * non-object element throws JSONException after the earlier ones were already appended, and
     * then no redraw happens.
     */
    public void Add_list(JSONArray jsonArray) throws JSONException {
        for(int i=0;i<jsonArray.length();i++){
            this.json_data.put(jsonArray.getJSONObject(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.json_data.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // Stays null when the position holds no JSON object.
        JSONObject item = null;
        try {
            item = this.json_data.getJSONObject(position);
        } catch (JSONException e) {

        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Uses the coupon's id field, or 0 when it is missing or not a number.
        long id = 0;
        try {
            id = this.json_data.getJSONObject(position).getInt("id");
        } catch (JSONException e) {

        }
        return id;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Inflates the row and looks up its three TextViews once per new view; recycled views take
        // the cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.couponlist,null);
            holder.title  = convertView.findViewById(R.id.title);
            holder.start_at = convertView.findViewById(R.id.start_at);
            holder.use_status = convertView.findViewById(R.id.use_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 给holder赋值
        try {
            JSONObject obj = this.getItem(position);

            // All four fields are read before any text is set. A missing field, or a null item,
            // therefore skips the whole fill, and a recycled row keeps its previous texts.
            String title  = obj.getString("title");
            String start_at = obj.getString("start_at");
            String end_at    = obj.getString("end_at");
            int use_status    = obj.getInt("use_status");
            // With start_at "a" and end_at "b", the row shows "a - b".
            String dateRange =start_at+" - "+end_at;
            holder.start_at.setText(dateRange);
            holder.title.setText(title);
            // Only 1, 2, 3 and -1 have labels; any other value leaves use_status with its previous
            // text.
            switch (use_status){
                case 1:
                    holder.use_status.setText(this.context.getString(R.string.not_used));
                    break;
                case 2:
                    holder.use_status.setText(this.context.getString(R.string.Already_used));
                    break;
                case 3:
                    holder.use_status.setText(this.context.getString(R.string.Expired));
                    break;
                case -1:
                    holder.use_status.setText(this.context.getString(R.string.Invalid));
                    break;
            }

        } catch (NullPointerException | JSONException nullExcep) {
        }


        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView start_at;
        TextView use_status;
    }
}
