/*
 * Shows a list of profile rows from a JSONArray of objects, one row per array element. Callers can
 * replace the whole array or append objects from another array, and either call refreshes the
 * list. getView reuses rows through a ViewHolder. It fills text, an online icon, a flag drawable
 * found by country code, a Picasso-loaded main image and a row of skill icons. Any JSONException
 * while reading an element is printed, and the row is returned with whatever it already held.
 */
package com.melmetix.app.hk_app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_Boss_list_Adapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray json_data;
    private Context context;
    public Home_Boss_list_Adapter(Context context, JSONArray json_data) {
        this.json_data = json_data;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public int getCount() {
        return json_data.length();
    }
    /**
     * Returns null when position is out of range or the element is not an object, rather than
     * throwing.
     */
    public Object getItem(int position) {
        try {
            return json_data.getJSONObject(position);
        } catch (JSONException e) {
            return null;
        }
    }
    /**
     * Swaps in a new backing array by reference and redraws, so later Add_list calls append to
     * this new array.
     */
    public void New_list(JSONArray jsonArray) throws JSONException {
        json_data = jsonArray;
        this.notifyDataSetChanged();
    }
    /**
     * Appends every object from jsonArray to the current backing array, in place. An element that
     * is not an object throws JSONException partway, and the objects added before it stay.
     */
    public void Add_list(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            json_data.put(jsonArray.getJSONObject(i));
        }
        this.notifyDataSetChanged();
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated only when no recycled view is offered. Otherwise the holder
        // stored in the tag avoids repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.home_boss_list, null);
            viewHolder.Country = (ImageView) convertView.findViewById(R.id.Country);
            viewHolder.mian_img = (ZQImageViewRoundOval) convertView.findViewById(R.id.mian_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            // Image shape settings are applied once per inflated row, so recycled rows keep them.
            viewHolder.mian_img.setType(2);
            viewHolder.mian_img.setRoundRadius(100);
            viewHolder.Skill = (LinearLayout) convertView.findViewById(R.id.Skill);
            viewHolder.region = (TextView) convertView.findViewById(R.id.region);
            viewHolder.day_off = (TextView) convertView.findViewById(R.id.day_off);
            viewHolder.Share = (ImageView) convertView.findViewById(R.id.Share);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field read below can throw JSONException. The first missing key ends binding, so a
        // recycled row keeps the earlier row's values for all later fields.
        try {
            JSONObject jsonObject = json_data.getJSONObject(position);
            String img = jsonObject.getString("img");
            final String Country = jsonObject.getString("Country").toLowerCase();
            String my_bianma = jsonObject.getString("my_bianma");
            String Job_title = jsonObject.getString("Job_title");
            jsonObject.getJSONObject("Country_arr");
            // Read through toString, so both a number 1 and a string "1" pick the f_on icon.
            String online = jsonObject.get("online").toString();
            String region = jsonObject.getString("region");
            String day_off = jsonObject.getString("day_off");
            viewHolder.region.setText(region!=null?region:"");
            viewHolder.day_off.setText(day_off!=null?day_off:"");
            if(online.equals("1")){
                viewHolder.Share.setImageResource(R.drawable.f_on);
            }else{
                viewHolder.Share.setImageResource(R.drawable.n_on);
            }
            viewHolder.content.setText(Job_title);
            ApplicationInfo info = context.getApplicationInfo();
            //用getIdentifier去获取图片，发现没加后缀也能正常获取
            int resId = context.getResources().getIdentifier("flag_" + Country, "drawable", info.packageName);
            viewHolder.Country.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
            viewHolder.name.setText(my_bianma);
            Picasso.with(context).load(img).into(viewHolder.mian_img);
            JSONArray skill = (JSONArray) jsonObject.get("skill");
            int pic_size = context.getResources().getDimensionPixelSize(R.dimen.y50);
            // Clears the icons from the row's previous use before adding one image view per skill
            // URL.
            viewHolder.Skill.removeAllViews();
            for (int j = 0; j < skill.length(); j++) {
                ImageView images = new ImageView(context);
                // Each skill icon is a square pic_size pixels wide, taken from dimension y50.
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(pic_size, pic_size);
                images.setLayoutParams(mParams);
                Picasso.with(context).load(skill.getString(j)).into(images);
                viewHolder.Skill.addView(images);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
    public class ViewHolder {
        public ImageView Country, Share;
        public ZQImageViewRoundOval mian_img;
        public TextView content, name, region, day_off;
        public LinearLayout Skill;
    }
}
