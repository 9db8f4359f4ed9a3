/*
 * Adapts a JSONArray of interview notices to a ListView. Each row shows the update time, the other
 * party's alias and avatar, and a label for the agreement status. New_list replaces the array and
 * Add_list appends to it, and both tell the ListView to redraw. getView reuses recycled rows
 * through a ViewHolder kept in each row's tag.
 */
package com.melmetix.app.hk_app.Message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewListAdapter extends BaseAdapter {
    /**
     * Held by reference: New_list swaps it out and Add_list appends to it in place.
     */
    private JSONArray jsonArray;
    private Context context;
    private LayoutInflater layoutInflater;

    public InterviewListAdapter(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
        this.layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return jsonArray.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // Returns null when the element at that position is not a JSON object. Callers then hit a
        // null when they read it.
        JSONObject data = null;
        try {
            data = jsonArray.getJSONObject(position);
        } catch (JSONException e) {
        }
        return data;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow the current order rather than the notice ids.
        return position;
    }



    /**
     * Replaces the whole array and redraws. The throws clause is declared but nothing inside
     * throws.
     */
    public void New_list(JSONArray jsonArray) throws JSONException {
        this.jsonArray = jsonArray;
        this.notifyDataSetChanged();
    }

    public void Add_list(JSONArray jsonArray) throws JSONException {
        // Appends each element in order. A non-object element throws JSONException, and the
        // elements before it stay appended.
        for (int i = 0; i <  jsonArray.length(); i++) {
            JSONObject son = jsonArray.getJSONObject(i);
            this.jsonArray.put(son);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // Inflates and looks up the child views only when there is no recycled row. A recycled row
        // supplies its holder from the tag instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.interviewlist, null);

            viewHolder.time = (TextView) convertView
                    .findViewById(R.id.time);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.name);
            viewHolder.shuoming = (TextView) convertView
                    .findViewById(R.id.shuoming);
            viewHolder.mian_img = (ZQImageViewRoundOval) convertView
                    .findViewById(R.id.mian_img);
            viewHolder.mian_img.setType(2);
            viewHolder.mian_img.setRoundRadius(100);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // A missing key throws, which stops filling this row at that point. The row is still
        // returned with whatever text it already held.
        try {
            JSONObject interviews = jsonArray.getJSONObject(position);

            String other_time = interviews.getString("other_time");
            // get(...).toString() also accepts non-string values such as numbers.
            String check_time_s = interviews.get("updated_at").toString();

            String name = interviews.get("for_alias").toString();
            String img_head = interviews.get("for_head_add").toString();

            other_time = interviews.get("other_time").toString();


            // fall back to a default avatar when none is set
            if(img_head.equals("")){
                img_head = "https://app.example/assets/img/user.png";
            }


            viewHolder.time.setText(check_time_s);
            // 0, 1 and 2 map to the waiting, accepted and rejected labels. These are the same
            // labels InterviewContentFindActivity uses.
            int agreement = interviews.getInt("agreement");

            switch (agreement){
                case 0: viewHolder.shuoming.setText(context.getString(R.string.Waiting2)); break;
                case 1: viewHolder.shuoming.setText(context.getString(R.string.Accepted2));break;
                case 2: viewHolder.shuoming.setText(context.getString(R.string.Rejected2));break;
            }

            viewHolder.name.setText(name);

            Picasso.with(this.context).
                    load(img_head).
                    into(viewHolder.mian_img);

        } catch (JSONException e) {
        } catch (NullPointerException e) {
        }

        return convertView;
    }


    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    public static final class ViewHolder {

        ZQImageViewRoundOval mian_img;
        TextView time;
        TextView name;
        TextView shuoming;

    }


}
