/*
 * Backs a list view with a JSON array of comment objects, one row per element. getView inflates a
 * row once and keeps its views in a ViewHolder stored as the row's tag. It then copies the
 * content, create_time, alias and head_add fields into that row and loads the avatar with Picasso.
 * New_list swaps in a new array and Add_list appends to the current one in place; both then call
 * notifyDataSetChanged so the list redraws. A tap on a row's alll image is reported by position to
 * the listener given through setOnItemAllClickListener.
 */
package com.melmetix.app.hk_app.Forum.pinglun_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAdapterPinglun extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private JSONArray jsonArray;
    /**
     * Receives the row position when a row's alll image is tapped; it is set through
     * setOnItemAllClickListener.
     */
    private ListAdapterPinglun.onItemAllListener mOnItemAllListener;
    public ListAdapterPinglun(Context context, JSONArray json_data){
        this.jsonArray=json_data;
        this.context=context;

        layoutInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return this.jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        try {
            // Returns null instead of throwing when the element at this position is not a JSON
            // object.
            return this.jsonArray.getJSONObject(position);
        } catch (JSONException e) {
            return null;
        }

    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    public void New_list(JSONArray json_data) throws JSONException {
        this.jsonArray=json_data;
        notifyDataSetChanged();
    }
    /**
     * Appends each object from json_data to the end of the current array, so the positions of
     * existing rows stay the same.
     */
    public void Add_list(JSONArray json_data) throws JSONException {
        for (int i=0;i<json_data.length();i++){
                JSONObject item = json_data.getJSONObject(i);
                // A non-object element throws JSONException here, before notifyDataSetChanged
                // runs.
                jsonArray.put(item);
        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListAdapterPinglun.ViewHolder viewHolder;

        // Only a fresh row is inflated and searched for its views, and only here is the avatar
        // shape set up; a recycled row reuses the holder and settings it already carries in its
        // tag.
        if(convertView==null){
            viewHolder=new ListAdapterPinglun.ViewHolder();
            convertView=layoutInflater.inflate(R.layout.forum_pinlun_list, null);
            viewHolder.alll=(ImageView) convertView.findViewById(R.id.alll);
            viewHolder.content=(TextView) convertView.findViewById(R.id.content);
            viewHolder.time=(TextView) convertView.findViewById(R.id.time);
            viewHolder.name=(TextView) convertView.findViewById(R.id.name);
            viewHolder.mian_img=(ZQImageViewRoundOval) convertView.findViewById(R.id.mian_img);
            viewHolder.mian_img.setType(2);
            viewHolder.mian_img.setRoundRadius(100);
            convertView.setTag(viewHolder);

        }else {

            viewHolder=(ListAdapterPinglun.ViewHolder) convertView.getTag();

        }

        try {
            JSONObject item = jsonArray.getJSONObject(position);
            // A missing key throws JSONException, and every setter after it is skipped for this
            // row.
            String content = item.get("content").toString();
            String create_time = item.get("create_time").toString();
            String alias = item.get("alias").toString();
            String head_add = item.get("head_add").toString();
            // An empty head_add falls back to a fixed default avatar address, so Picasso always
            // gets a URL to load.
            if(head_add.length()==0){
                head_add="https://lccdn.phphub.org/uploads/avatars/1_1530614766.png?imageView2/1/w/100/h/100";
            }
            viewHolder.content.setText(content);
            viewHolder.time.setText(create_time);
            viewHolder.name.setText(alias);


            Picasso.with(context).load(head_add).into(viewHolder.mian_img);

        }catch (JSONException| NullPointerException e){

        }

        // The listener is attached again on every bind, so a recycled row reports its current
        // position and not the one it was first built for.
        viewHolder.alll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemAllListener.onDeleteClick(position);
            }
        });
        return convertView;
    }

    /**
     * 监听接口
     */
    public interface onItemAllListener{

        void onDeleteClick(int i);
    }
    /**
     * 设置按钮的监听接口
     */
    public void setOnItemAllClickListener(ListAdapterPinglun.onItemAllListener listener){
        this.mOnItemAllListener=listener;
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row.
     */
    public static final class ViewHolder{
        ImageView alll;
        TextView content;
        TextView time;
        TextView name;
        ZQImageViewRoundOval mian_img;

    }
}
