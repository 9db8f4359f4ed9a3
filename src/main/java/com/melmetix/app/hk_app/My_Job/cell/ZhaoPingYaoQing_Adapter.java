/*
 * Adapts a JSONArray of invitation records for a list, one row per object with avatar, alias,
 * self-introduction, engage_time and a status of 0, 1 or 2. Rows with status 0 show a tick box and
 * two buttons: the pass button reports the row position and the box state to the
 * PassItemOnclickListener, and the jujue button reports the position to the
 * setOnJuJueItemOnClickListener. Both listeners must be set before a pending row's button is
 * tapped, since the clicks call them directly. New_list swaps in a new array and Add_list appends
 * to the current one, each then refreshing the list.
 */
package com.melmetix.app.hk_app.My_Job.cell;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.melmetix.app.hk_app.ZhaoPingPay.MianzheActivity;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoPingYaoQing_Adapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so Add_list writes into the array that was passed to the
     * constructor or to New_list.
     */
    private JSONArray json_data;
    private LayoutInflater layoutInflater;
    private Context context;
    private setOnJuJueItemOnClickListener mListener_jujue;
    private PassItemOnclickListener mListener_pass;


    public ZhaoPingYaoQing_Adapter(Context context, JSONArray array) {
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

    /**
     * Replaces the whole array; the list then redraws from position 0 of the new data.
     */
    public void New_list(JSONArray json) throws JSONException {
        json_data = json;
        notifyDataSetChanged();
    }

    /**
     * Appends each object in order, e.g. a current length of 10 plus 5 new gives positions 10 to
     * 14; a non-object entry throws midway and leaves the earlier ones added.
     */
    public void Add_list(JSONArray json) throws JSONException {
        for (int i = 0; i < json.length(); i++) {
        json_data.put(json.getJSONObject(i));
       }
        notifyDataSetChanged();
    }

    public final static class ViewHolder {
        LinearLayout linearLayout;
        Button Pay;
        Button jujue;
        TextView status;
        LinearLayout operationLayout1;
        LinearLayout operationLayout2;
        LinearLayout operationLayout3;
        ZQImageViewRoundOval mian_img;
        TextView self_introduce;
        TextView alias;
        TextView shengmmm;
        Button pass;
        TextView time;
        CheckBox selectCheckBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.zhaopingyaoqing, null);
            viewHolder = new ViewHolder();
            viewHolder.pass   = (Button) convertView.findViewById(R.id.pass);
            viewHolder.linearLayout   = (LinearLayout) convertView.findViewById(R.id.LinearLayout);
            viewHolder.operationLayout3   = (LinearLayout) convertView.findViewById(R.id.asdasdasdas);
            viewHolder.operationLayout1   = (LinearLayout) convertView.findViewById(R.id.caozuo1);
            viewHolder.shengmmm   = (TextView) convertView.findViewById(R.id.shengmmm);
            viewHolder.selectCheckBox   = (CheckBox) convertView.findViewById(R.id.xuannzzzz);
            viewHolder.jujue   = (Button) convertView.findViewById(R.id.jujue);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.self_introduce = (TextView) convertView.findViewById(R.id.self_introduce);
            viewHolder.alias = (TextView) convertView.findViewById(R.id.alias);
            viewHolder.mian_img = (ZQImageViewRoundOval) convertView.findViewById(R.id.mian_img);
            // Avatar shape and radius are set once per inflated view, so recycled rows keep them.
            viewHolder.mian_img.setType(2);
            viewHolder.mian_img.setRoundRadius(100);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A missing key throws and skips the rest of the binding, so that row keeps whatever the
        // recycled view last showed.
        try {
            final JSONObject j = json_data.getJSONObject(position);
            final String head_add = j.getString("head_add");
            final String alias = j.getString("alias");
            viewHolder.alias.setText(alias);
            final String self_introduce = j.getString("self_introduce");
            viewHolder.self_introduce.setText(self_introduce);
              context.getApplicationInfo();

            final String engage_time = j.getString("engage_time");
            viewHolder.time.setText(engage_time);
            Picasso.with( context ).load( head_add ).into( viewHolder.mian_img );
            // Status values other than 0, 1 and 2 leave the previous status text in place.
            int status = j.getInt("status");
            switch (status){
                case 1:
                    viewHolder.status.setText(context.getString(R.string.Accepted4));
                    break;
                case 0:
                    viewHolder.status.setText(context.getString(R.string.Waiting2));

                    break;
                case 2:
                    viewHolder.status.setText(context.getString(R.string.Rejected));
                    break;

            }
            // Only pending rows (status 0) show the tick box and Accept/Reject and get click handlers;
            // a recycled view shows them again when its new row is pending, its box not yet ticked.
            viewHolder.operationLayout1.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            viewHolder.operationLayout3.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            viewHolder.selectCheckBox.setChecked(false);
            if (status == 0) {
                viewHolder.shengmmm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens MianzheActivity with no extras.
                        Intent intent = new Intent(context, MianzheActivity.class);
                        context.startActivity(intent);
                    }
                });
                // The anonymous listener needs a final copy, and it reads the tick box when
                // clicked, not when bound.
                final ViewHolder finalViewHolder = viewHolder;
                viewHolder.pass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound, so the callback gets the
                        // index this view held at that time.
                        mListener_pass.itemClick(v, position, finalViewHolder.selectCheckBox.isChecked());

                    }
                });
                viewHolder.jujue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener_jujue.itemClick(v,position);

                    }
                });



            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    //接口定义
    public interface setOnJuJueItemOnClickListener {
        public void itemClick(View v, int position);
    }
    public void setOnJuJueItemOnClickListener(setOnJuJueItemOnClickListener listener) {
        this.mListener_jujue = listener;
    }


    //接口定义
    public interface PassItemOnclickListener {
        public void itemClick(View v, int position,Boolean b);
    }
    public void setOnPassItemOnClickListener(PassItemOnclickListener listener) {
        this.mListener_pass = listener;
    }
}
