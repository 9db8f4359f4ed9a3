/*
 * Turns a JSON array of objects into list rows, one row per element, each showing an intro text, a
 * time, a name and a round avatar loaded with Picasso. New_list swaps in a different array and
 * Add_list appends to the current one; both then tell the list to redraw. getView reuses recycled
 * row views by keeping their subviews in a ViewHolder stored as the view's tag.
 */
package com.melmetix.app.hk_app.My_Boss;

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

public class Like_Job_Adapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray json_data;
    private Context context;
    /**
     * Keeps the caller's array itself rather than a copy, so later changes to it show up on the
     * next redraw.
     */
    public void New_list(JSONArray json_data) throws JSONException {
        this.json_data = json_data;
        notifyDataSetChanged();
    }
    /**
     * Each element is appended to the current backing array, which must already be set; if an
     * element is not a JSON object, the exception stops the loop with earlier elements already
     * added and no redraw.
     */
    public void Add_list(JSONArray json_data) throws JSONException {
        for (int i=0;i<json_data.length();i++){
            this.json_data.put( json_data.getJSONObject(i));
        }
        notifyDataSetChanged();
    }
    /**
     * getCount reads the length of this array, so it must not be null when the list first asks for
     * rows.
     */
    Like_Job_Adapter( Context context, JSONArray json_data)
    {
        this.json_data=json_data;
        this.context=context;
        layoutInflater=LayoutInflater.from(context);//创建视图容器并设置上下文
    }
    @Override
    public int getCount() {
        return json_data.length();
    }
    @Override
    public Object getItem(int i) {
        try {
            return json_data.getJSONObject(i);
        } catch (JSONException e) {
            return null;
        }
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated and its subviews looked up only when no recycled view is offered;
        // otherwise the holder saved in the tag is reused.
        Like_Job_Adapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new Like_Job_Adapter.ViewHolder();
            convertView = layoutInflater.inflate(R.layout.forum_job_like_list, null);
            holder.content = ( TextView) convertView.findViewById(R.id.content);
            holder.time = ( TextView) convertView.findViewById(R.id.time);
            holder.del = ( TextView) convertView.findViewById(R.id.del);
            holder.mian_img = ( ZQImageViewRoundOval) convertView.findViewById(R.id.mian_img);
            holder.name = ( TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // All four keys are read before any view is set, so one missing key leaves the
            // whole row as it was (layout defaults, or a recycled row's values).
            JSONObject data_obj = json_data.getJSONObject(i);
            String self_introduce = data_obj.get("self_introduce").toString();
            String star_time = data_obj.get("star_time").toString();
            String alias = data_obj.get("alias").toString();
            String head_add = data_obj.get("head_add").toString();
            holder.content.setText(self_introduce);
            holder.time.setText(star_time);
            holder.name.setText(alias);
            // An empty head_add becomes null, because Picasso rejects an empty path string but
            // accepts null.
            Picasso.with(context).load(head_add.isEmpty() ? null : head_add).into(holder.mian_img);
        } catch (JSONException e) {

        } catch (NullPointerException e) {

        }
        return convertView;
    }
    /**
     * Keeps the row's subviews so findViewById runs once per inflated row, not once per bind.
     */
    public static final class ViewHolder {
      TextView name;
      ZQImageViewRoundOval mian_img;
      TextView content;
      TextView time;
      TextView del;

    }
    public interface onItemDeleteistener {
        void onDeleteClick(int i);
    }
    private onItemDeleteistener mOnItemDeleteistener;
    /**
     * Replaces any listener set earlier; only one is kept.
     */
    public void setOnItemAllClickListener(onItemDeleteistener mOnItemDeleteistener) {
        this.mOnItemDeleteistener = mOnItemDeleteistener;
    }
}
