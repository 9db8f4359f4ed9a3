/*
 * A ListView adapter over a JSONArray of work-experience rows. Each row shows work_type, Country,
 * start_time and end_time. Callers can replace the array (New_list), append to it (Add_list) or
 * remove an index (del_list_d), and each of these then calls notifyDataSetChanged.
 */
package com.melmetix.app.hk_app.My_Job;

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

public class jingyan_list_Adapter extends BaseAdapter {

    private Context context; //运行上下文
    private LayoutInflater layoutInflater; //创建视图容器并设置上下文
    /**
     * The constructor and New_list keep the caller's array itself, so Add_list and del_list_d also
     * change that caller's array.
     */
    private JSONArray json_data;

    public jingyan_list_Adapter(Context context, JSONArray array) {
        this.json_data = array;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }
    public void del_list_d(int index){
        json_data.remove(index);
        notifyDataSetChanged();
    }
    public void New_list(JSONArray data) throws JSONException {
        json_data=data;
         notifyDataSetChanged();
    }
    public void Add_list(JSONArray data) throws JSONException {
        // Each entry must be a JSONObject. A non-object throws partway, leaving the earlier
        // entries added without a notify.
        for (int i=0;i<data.length();i++){
            json_data.put(data.getJSONObject(i));
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return this.json_data.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // Returns null when the position has no JSONObject.
        JSONObject item = null;
        try {
            item= this.json_data.getJSONObject(position);
        } catch (JSONException e) {
        }
        return item;
    }


    @Override
    public long getItemId(int position) {
        long id=0;
        try {
            // Uses the row's "id"; a missing or non-numeric id yields 0.
            id=this.json_data.getJSONObject(position).getInt("id");
        } catch (JSONException e) {
        }
        return id;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;

        // A view is inflated only when none is recycled; otherwise its tagged holder is reused.
        if (view == null) {
            holder =  new ViewHolder();
            view = layoutInflater.inflate(R.layout.jingyan_list, null);
            holder.work_name=(TextView)view.findViewById(R.id.work_name)  ;
            holder.didian=(TextView)view.findViewById(R.id.didian);
            holder.start_time =(TextView)view.findViewById(R.id.start_time)  ;
            holder.end_time=(TextView)view.findViewById(R.id.end_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            // All four values are read before any setText. One missing key therefore leaves the
            // whole row showing the recycled view's previous texts.
            JSONObject object =this.json_data.getJSONObject(position);
            String work_type=object.getString("work_type");
            String didian=object.getString("Country");
            // get().toString() accepts non-string values, so a numeric time is shown as its
            // digits.
            String start_time=object.get("start_time").toString();
            String end_time=object.get("end_time").toString();

            holder.work_name.setText(work_type);
            holder.didian.setText(didian);
            holder.start_time.setText(start_time);
            holder.end_time.setText(end_time);
            view.setTag(holder);
        } catch (JSONException e) {

        } catch(NullPointerException e){

        }


        return view;
    }

    /**
     * Caches the four TextViews so findViewById runs only once per inflated view.
     */
    public static final class ViewHolder {
        TextView work_name;
        TextView didian;
        TextView start_time;
        TextView end_time;
    }
}
