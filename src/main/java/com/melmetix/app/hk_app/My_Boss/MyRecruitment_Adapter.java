/*
 * Backs the recruitment ListView with a JSONArray of objects, one row per element, and is fed by
 * MyRecruitmentActivity through New_list. Each row shows the entry's comment, creation time,
 * word_code and an avatar loaded from head_add, plus a green or red publish label chosen from
 * status. Rows reuse inflated views through a ViewHolder kept in the view's tag, so the child
 * lookups run once per inflated row.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Context;
import android.graphics.Color;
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

public class MyRecruitment_Adapter extends BaseAdapter {

    /**
     * Must hold JSON objects; getCount, getItem, getItemId and getView all index into it directly.
     */
    private JSONArray json_data;
    //上下文
    private Context context;
    private LayoutInflater layoutInflater;

    MyRecruitment_Adapter(Context context, JSONArray json_data){
        this.json_data=json_data;
        this.context=context;
        this.layoutInflater= LayoutInflater.from(context);
    }


    /**
     * Keeps a reference to the given array rather than a copy, then redraws; later changes to that
     * array show up in the list.
     */
    public void New_list(JSONArray json_data) throws JSONException {
        this.json_data=json_data;
        notifyDataSetChanged();
    }
    /**
     * Appends each element of the given array to the current one; an element that is not an object
     * throws JSONException partway, with the earlier elements already added.
     */
    public void Add_list(JSONArray json_data) throws JSONException {

        for (int i=0;i<json_data.length();i++){
            this.json_data.put(json_data.getJSONObject(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return json_data.length();
    }

    /**
     * Returns null rather than throwing when the position holds no JSONObject.
     */
    @Override
    public JSONObject getItem(int position) {
        try {
            return json_data.getJSONObject(position);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The entry's "id" becomes the row id; 0 is returned when it is missing or not numeric.
     */
    @Override
    public long getItemId(int position) {
        try {
            return json_data.getJSONObject(position).getLong("id");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;// 声明ViewHolder对象
        // A null convertView means a fresh row: inflate it and cache its child views in a
        // ViewHolder; otherwise reuse the holder stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();// 创建ViewHolder对象
            convertView = layoutInflater.inflate(R.layout.fragment_my_recruitment_list, null);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.mian_img = (ZQImageViewRoundOval) convertView.findViewById(R.id.mian_img);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.send = (TextView) convertView.findViewById(R.id.send);
            holder.time = (TextView) convertView.findViewById(R.id.time);

            convertView.setTag(holder);
        } else {
            // 与ViewHolder绑定，如果已经绑定过，则取出holder对象
            holder = (ViewHolder) convertView.getTag();
        }

        try {

            JSONObject jsonObject_z = json_data.getJSONObject(position);
            // get(...).toString() throws JSONException for a missing key, which skips the rest of
            // the binding for this row.
            String content_z=jsonObject_z.get("comment").toString();
            String head_add=jsonObject_z.get("head_add").toString();
            String word_code=jsonObject_z.get("word_code").toString();
            String created_at=jsonObject_z.get("created_at").toString();
            int status=jsonObject_z.getInt("status");

            holder.time.setText(created_at);//发布时间
            holder.content.setText(content_z);//内容
            holder.name.setText(word_code);
            // An empty head_add is passed as null, so Picasso gets no path instead of an empty
            // one.
            Picasso.with(context).load(head_add.isEmpty() ? null : head_add).into(holder.mian_img);

            // status 1 shows the published text in green; any other value, including 0, shows the
            // unpublished text in red.
            if(status==1){
                holder.send.setText(context.getString(R.string.Published3));
                holder.send.setTextColor(Color.GREEN);
            }else{
                holder.send.setText(context.getString(R.string.Unpublished));
                holder.send.setTextColor(Color.RED);
            }

        } catch (JSONException | NullPointerException e) {

        }

        return convertView;
    }

    /**
     * 相当于固定id工具类
     */
    public final static class ViewHolder {
        TextView name;
        TextView content;
        TextView send;
        TextView time;
        ZQImageViewRoundOval mian_img;
    }

}
