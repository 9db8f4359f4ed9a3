/*
 * Binds a JSONArray of engagement records to list rows, each showing an avatar, name, time,
 * introduction and a status label chosen from the numeric status field. The array is held by
 * reference and edited in place by set_jujue, del_data and Add_list, while New_list swaps it out;
 * each of them calls notifyDataSetChanged so the ListView redraws. Rows with status 1 expose a Pay
 * button whose clicks go to the registered pay listener with the row position.
 */
package com.melmetix.app.hk_app.My_Boss.zhaopin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoPing_List_Adapter extends BaseAdapter {

    /**
     * Single source for count, items and rows; every position used in this class is an index into
     * it.
     */
    private JSONArray json_data;
    private LayoutInflater layoutInflater;
    private Context context;
    private setOnPayItemOnClickListener mListener_pay;
    private setOnJuJueItemOnClickListener mListener_jujue;
    public ZhaoPing_List_Adapter(Context context, JSONArray json_data) {
        this.json_data = json_data;
        this.context=context;
        this.layoutInflater = LayoutInflater.from(context);
    }
    /**
     * Sets status 4 on the stored object itself, so the next redraw shows the combined rejected
     * and pay label; an out-of-range position is only logged.
     */
    public void set_jujue(int position){
        try {
            JSONObject jsonObject=json_data.getJSONObject(position);
            jsonObject.put("status",4);
            notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * JSONArray.remove shifts later entries down, so positions held elsewhere for later rows
     * become one smaller.
     */
    public  void del_data(int position){

        json_data.remove(position);
        notifyDataSetChanged();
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
            return  null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when an earlier row is removed.
        return position;
    }
    //更新 list
    public void New_list(JSONArray json_data) throws JSONException {
        this.json_data=json_data;
        notifyDataSetChanged();

    }
    //添加 list
    public void Add_list(JSONArray json_data) throws JSONException {
        int count=json_data.length();
        for(int i=0;i<count;i++){
            this.json_data.put(json_data.getJSONObject(i));
        }

        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates views and caches them in a ViewHolder only for a new row; a recycled row reuses
        // the holder from its tag, so each visible field has to be set again below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.zhaoping_list, null);
            viewHolder = new ViewHolder();
            viewHolder.mian_img = (ZQImageViewRoundOval) convertView.findViewById(R.id.mian_img);
            viewHolder.self_introduce = (TextView) convertView.findViewById(R.id.self_introduce);
            viewHolder.alias = (TextView) convertView.findViewById(R.id.alias);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.caozuo2=(LinearLayout) convertView.findViewById(R.id.caozuo2);
            viewHolder.Pay=(Button) convertView.findViewById(R.id.Pay);
            viewHolder.mian_img.setType(2);
            viewHolder.mian_img.setRoundRadius(100);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            JSONObject jsonObject =json_data.getJSONObject(position);
            int status= jsonObject.getInt("status");
            // only an accepted offer (status 1) shows Pay, also in a recycled row
            viewHolder.caozuo2.setVisibility(status==1 ? View.VISIBLE : View.GONE);
            if(status==1){
                viewHolder.Pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per bind, so a recycled button reports the row it
                        // was last bound to.
                        mListener_pay.itemClick(v,position);
                    }
                });
            }
            String head_add=jsonObject.getString("head_add");
            String alias=jsonObject.getString("alias");
            String engage_time= jsonObject.getString("engage_time");
            String self_introduce=jsonObject.getString("self_introduce");

            viewHolder.self_introduce.setText(self_introduce);
            viewHolder.alias.setText(alias);
            viewHolder.time.setText(engage_time);
            // Status values map as 0 waiting, 1 accepted, 2 rejected, 3 the Pay2 label, 4 rejected
            // plus pay; any other value sets no text here.
            switch (status){
                case 0:
                    viewHolder.status.setText(context.getString(R.string.Waiting));
                    break;
                case 1:
                    viewHolder.status.setText(context.getString(R.string.Accepted1));
                    break;
                case 2:
                    viewHolder.status.setText(context.getString(R.string.Rejected));
                    break;
                case 3:
                    viewHolder.status.setText(context.getString(R.string.Pay2));
                    break;
                case 4:
                    viewHolder.status.setText(context.getString(R.string.Rejected)+context.getString(R.string.Pay));
                    break;


            }
            // An empty address is passed as null, because Picasso throws on an empty path string,
            // while a null path loads nothing into the view.
            Picasso.with(context).load(head_add.isEmpty() ? null : head_add).into(viewHolder.mian_img);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return convertView;
    }

    public void setOnPayItemOnClickListener(setOnPayItemOnClickListener mListener) {
        this.mListener_pay = mListener;
    }
    public void setOnJuJueItemOnClickListener(setOnJuJueItemOnClickListener jujue) {
        this.mListener_jujue = jujue;
    }
    public static final class ViewHolder {
        TextView self_introduce,alias,time,status;
        Button pass,jujue,Pay;
        ZQImageViewRoundOval mian_img;
        LinearLayout linearLayout,caozuo1,caozuo2;
    }
    public interface setOnPayItemOnClickListener {
        /**
         * 当点击某个 view的时候响应这个方法
         */
        void itemClick(View v, int position);
    }

    public interface  setOnJuJueItemOnClickListener{
        void itemClick(View v, int position);
    }

}
