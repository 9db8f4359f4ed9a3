/*
 * Adapts a JSON array of menu entries to a single-choice list. Each row shows the amount as "HKD
 * …", video_time in minutes and the name, and the radio button is checked only on the row at
 * selectedIndex. The activity reads the chosen entry through get_item_index and moves the choice
 * with setSelectedIndex, and each change redraws the list. New_list swaps in a new array, while
 * Add_list appends to the current one.
 */
package com.melmetix.app.hk_app.Pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melmetix.app.hk_app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Google_list extends BaseAdapter {
    private JSONArray json_data;
    private LayoutInflater layoutInflater;
    private Context context;
   private int temp =-6;
    /**
     * Index into json_data that is not reset when the array changes; get_item_index returns null
     * when it falls outside the array, for example 0 on an empty list.
     */
    int selectedIndex=0;      // 默认选中第一行
    public Google_list(Context context, JSONArray json_data) {
        this.json_data = json_data;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public int getCount() {
        return json_data.length();
    }

    public Object getItem(int i) {
        try {
            return json_data.getJSONObject(i);
        } catch (JSONException e) {
            return null;
        }
    }
    public long getItemId(int i) {
        return i;
    }

   /**
    * Stores a Choice flag inside the JSON objects themselves, true for entry i and false for every
    * other entry. getView reads selectedIndex, not this flag.
    */
   public void cheack_c( int i){
        try {
              JSONObject json = json_data.getJSONObject(i);
            for (int j=0;j<json_data.length();j++){
                json = json_data.getJSONObject(j);
                json.put("Choice",false);
                if(i==j){
                    json.put("Choice",true);
                }
            }
              notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps a reference to the given array, so later Add_list calls append to the caller's array.
     */
    public  void  New_list( JSONArray json_data) throws JSONException {
        this.json_data=json_data;
        notifyDataSetChanged();
    }
    /**
     * Appends each object in order; a non-object element throws JSONException, and appending stops
     * there without a redraw.
     */
    public  void  Add_list(JSONArray jsonArray) throws JSONException {
        int leng = jsonArray.length();
            for (int k = 0; k < leng; k++) {
                JSONObject json = jsonArray.getJSONObject(k);
                json_data.put(json);
            }
            notifyDataSetChanged();
    }
    //返回当前选中项的数据
    public JSONObject get_item_index(){
        try {
            // getJSONObject throws for an out-of-range index, which becomes null here; the Save
            // handler relies on that to do nothing when the list is empty.
            return json_data.getJSONObject(selectedIndex);
        } catch (JSONException e) {
            return null;
        }
    }
    public void setSelectedIndex(int ind)
    {
        selectedIndex = ind;
        notifyDataSetChanged();
    }
    //传值框架
    public class ViewHolder {
        public TextView amount;
        public TextView video_time;
        public TextView name;
        public RadioButton radio;

    }
    /**
     * A recycled row's ViewHolder comes back from its tag, so the radio state and all three texts
     * are set again on every call.
     */
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.fetchpaymenu, null);
            holder.amount = view.findViewById(R.id.amount);
            holder.video_time = view.findViewById(R.id.video_time);
            holder.name = view.findViewById(R.id.name);
            holder.radio = view.findViewById(R.id.radio);
            // Taps fall through to the ListView's item listener, so selection is driven by
            // selectedIndex rather than by the radio's own state.
            holder.radio.setClickable(false); // 设置为不可点击
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject  json = null;
        try {

            json = json_data.getJSONObject(i);
            if(selectedIndex==i){
                // 设置RadioButton选中
                holder.radio.setChecked(true);
            }else {
                // 设置RadioButton未选中
                holder.radio.setChecked(false);
            }
            String name = json.get("name").toString();
            String amount= json.get("amount").toString();
            // getInt throws if video_time is missing or not numeric; the catch only prints the
            // error, and any text not yet set keeps its old value. For example, 30 shows as
            // "30min".
            int video_time = json.getInt("video_time");
            holder.amount.setText("HKD "+amount);
            holder.video_time.setText(video_time +"min");
            holder.name.setText(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }
}
