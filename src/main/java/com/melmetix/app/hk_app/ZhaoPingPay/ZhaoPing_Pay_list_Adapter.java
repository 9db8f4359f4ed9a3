/*
 * Adapts a JSONArray of fee items to list rows that show a name, an amount, a check box and a view
 * icon. Each item's integer "choice" field holds its selection state. The check box reads that
 * field when a row is bound, and set_ch flips it when the box is ticked. The array is therefore
 * the single record of what is selected, and callers read it back through get_data. New_list
 * replaces the array and Add_list appends to it, and both trigger a redraw.
 */
package com.melmetix.app.hk_app.ZhaoPingPay;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmetix.app.hk_app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoPing_Pay_list_Adapter extends BaseAdapter {
    /**
     * Held by reference: the array passed in, or later handed out by get_data, is the same object,
     * so edits here and by the caller are seen on both sides.
     */
    private JSONArray json_data;
    private LayoutInflater layoutInflater;
    public static class ViewHolder {
        public ImageView chakan;
        public CheckBox checkBox;
        public TextView name,amount;
    }

    private setOnCheckedChangeListener mListener_pay;
    public void setOnCheckedChangeListener(setOnCheckedChangeListener mListener_pay) {
        this.mListener_pay = mListener_pay;
    }

    public interface setOnCheckedChangeListener {
        void itemClick(CompoundButton buttonView, boolean isChecked, int position);
    }
    private  Context context;
    public ZhaoPing_Pay_list_Adapter(Context context, JSONArray json_data) { //这是构造函数用于获得外面的数据
        this.json_data = json_data;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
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

    public void New_list(JSONArray inputValue) throws JSONException {
        this.json_data  = inputValue;
        notifyDataSetChanged();
    }

    /**
     * Appends each object of inputValue in order. If an element is not an object, the
     * JSONException stops the loop after the earlier ones were added, and no redraw happens.
     */
    public void Add_list(JSONArray inputValue) throws JSONException {
        for (int i = 0; i < inputValue.length(); i++) {
            json_data.put(inputValue.getJSONObject(i));
        }
        notifyDataSetChanged();
    }

    public JSONArray get_data(){
        return json_data;
    }

    /**
     * Flips the row's "choice": 0 becomes 1, and any other value, e.g. 1 or 2, becomes 0. A
     * missing or non-numeric "choice" throws; the exception is logged, and the list stays
     * unchanged with no redraw.
     */
    public void set_ch(int postion){
        try {
            int Zt = json_data.getJSONObject(postion).getInt("choice");
            if(Zt==0){
                json_data.getJSONObject(postion).put("choice",1);
            }else{
                json_data.getJSONObject(postion).put("choice",0);
            }
            notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ZhaoPing_Pay_list_Adapter.ViewHolder holder=null;
        JSONObject obj = null;
        try {
            obj = json_data.getJSONObject(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Views are inflated only on first use. Recycled views reuse the holder stored in the tag,
        // and the tick and listeners below are bound to this row on every call.
        if(view==null){
            holder = new ZhaoPing_Pay_list_Adapter.ViewHolder();
            view = layoutInflater.inflate(R.layout.zhaopingpaylist, null);
            //实例化对象
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            holder.name = view.findViewById(R.id.name);
            holder.amount = view.findViewById(R.id.amount);
            holder.chakan = view.findViewById(R.id.chakan);
            //绑定对象
            view.setTag(holder);
        }else{
            holder=(ZhaoPing_Pay_list_Adapter.ViewHolder)view.getTag();
        }

        // The listener is cleared before setChecked because a recycled view still carries the
        // previous row's listener. Restoring the state would otherwise call set_ch for that old
        // row.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(obj.optInt("choice") == 1);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // set_ch redraws the list, so this row is bound again with the box matching the
                // flipped value.
                set_ch(i);
            }
        });
        // A copy is needed because obj is assigned inside the try, so it is not effectively final
        // and the click listener cannot capture it.
        JSONObject finalObj = obj;
        holder.chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String details = finalObj.getString("details");
                    Intent intent = new Intent(context, ChaKanActivity.class);
                    intent.putExtra("details", details);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // Both fields are read before either is shown. A row missing "name" therefore keeps
            // the amount and name text that the recycled view showed before.
            String amount = obj.getString("amount");
            String name = obj.getString("name");
            holder.amount.setText(amount);
            holder.name.setText(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }


}
