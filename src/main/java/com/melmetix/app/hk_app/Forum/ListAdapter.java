/*
 * Adapts a JSON array of post objects to rows of a ListView, and each position maps straight to an
 * index in the array. New_list swaps in another array, Add_list appends to the current one, and
 * both make the list redraw. getView reuses row views through ViewHolder and fills them from the
 * post object and its nested user object. The avatar is loaded with Picasso.
 */
package com.melmetix.app.hk_app.Forum;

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

public class ListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private JSONArray jsonArray;

    public ListAdapter(Context context, JSONArray jsonArray){
        this.context = context;
        this.jsonArray = jsonArray;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.jsonArray.length();
    }

    @Override
    public Object getItem(int i) {
        try {
            return this.jsonArray.getJSONObject(i);
        }catch (JSONException e){
            // Returns null for an index past the end or for an element that is not an object.
            return null;
        }
    }

    /**
     * Returns the post's id field, or 99 when the index is out of range or the id is missing or
     * cannot be read as an int.
     */
    public int getid(int i) {
        try {
            return this.jsonArray.getJSONObject(i).getInt("id");
        }catch (JSONException e){
            return 99;
        }
    }

    public void New_list(JSONArray jsonArray_n) throws JSONException
    {
        // Keeps the given array itself, so later Add_list calls put rows into that array.
        this.jsonArray = jsonArray_n;
        this.notifyDataSetChanged();
    }

    public void Add_list(JSONArray jsonArray_n) throws JSONException
    {
        // If an element is not an object, getJSONObject throws after earlier elements were already
        // added, and notifyDataSetChanged is skipped.
        for(int i=0;i<jsonArray_n.length();i++)
        {
            JSONObject jsonObject  = jsonArray_n.getJSONObject(i);
            this.jsonArray.put(jsonObject);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // This id is the position, not the post's id; getid returns that.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListAdapter.ViewHolder holder;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if(view == null){
            holder = new ListAdapter.ViewHolder();
            view = layoutInflater.inflate(R.layout.forum_list,null);
            holder.comment = view.findViewById(R.id.comment);
            holder.xinhuan = view.findViewById(R.id.xinhuan);
            holder.like = view.findViewById(R.id.like);
            holder.content = view.findViewById(R.id.content);
            holder.time = view.findViewById(R.id.time);
            holder.name = view.findViewById(R.id.name);
            holder.mian_img = view.findViewById(R.id.mian_img);
            holder.mian_img.setType(2);
            holder.mian_img.setRoundRadius(100);
            view.setTag(holder);
        }else{
            holder = (ListAdapter.ViewHolder) view.getTag();
        }

        // If any field is missing, the rest is skipped, so a recycled row keeps the texts and
        // image of the post it showed before.
        try{
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String comment = jsonObject.get("comments_count").toString();
            String like = jsonObject.get("zans_count").toString();
            String content = jsonObject.get("content").toString();
            String time = jsonObject.get("create_time").toString();
            String name = jsonObject.getJSONObject("user").get("alias").toString();
            String img = jsonObject.getJSONObject("user").get("head_add").toString();

            holder.comment.setText(comment);
            holder.like.setText(like);
            holder.content.setText(content);
            holder.time.setText(time);
            holder.name.setText(name);
            // Fall back to a default avatar when the user has none
            if(img.length() == 0)
                img = "https://lccdn.phphub.org/uploads/avatars/1_1530614766.png?imageView2/1/w/100/h/100";
            // Picasso loads asynchronously into the holder's image view, which may be a recycled
            // row's view.
            Picasso.with(context).load(img).into(holder.mian_img);

        }catch (JSONException e){}
        catch (NullPointerException e){

        }
        return view;
    }
    public class ViewHolder{
        public TextView comment,like,content,time,name;
        public ImageView xinhuan;
        public ZQImageViewRoundOval mian_img;
    }
}
