/*
 * Shows a list of profile rows from a JSONArray of objects, one element per row. The adapter keeps
 * the array as shared state that New_list replaces and Add_list extends, and each change redraws
 * the list. getView recycles rows through a ViewHolder. It fills region, age, a code-mapped type
 * label, name, an online icon, a flag drawable, a Picasso main image and skill icons. A
 * JSONException while reading an element is printed, and the row keeps whatever it last showed.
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

public class Home_list_Adapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray json_data;
    private Context context;
    public Home_list_Adapter(Context context,JSONArray json_data) {
        this.json_data = json_data;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public int getCount() {
        return json_data.length();
    }
    /**
     * Returns null instead of throwing when position is out of range or the element is not an
     * object.
     */
    public Object getItem(int position) {
        try {
            return json_data.getJSONObject(position);
        } catch (JSONException e) {
            return null;
        }
    }
    /**
     * Replaces the backing array by reference and redraws. Add_list then appends to this array,
     * which changes the caller's copy too.
     */
    public void New_list(JSONArray jsonArray) throws JSONException {
        json_data = jsonArray;
        this.notifyDataSetChanged();
    }
    /**
     * The source length is read once, and every object is appended in order. An element that is
     * not an object throws after the earlier ones have been added.
     */
    public void Add_list(JSONArray jsonArray) throws JSONException {
        int max = jsonArray.length();
        for (int i = 0; i < max; i++) {
            json_data.put(jsonArray.getJSONObject(i));
        }
        this.notifyDataSetChanged();
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and view lookups happen only for new rows. Recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.home_list, null);
            viewHolder.Country = (ImageView) convertView.findViewById(R.id.Country);
            viewHolder.Share = (ImageView) convertView.findViewById(R.id.Share);
            viewHolder.mian_img = (ZQImageViewRoundOval) convertView.findViewById(R.id.mian_img);
            viewHolder.region = (TextView) convertView.findViewById(R.id.region);
            viewHolder.age = (TextView) convertView.findViewById(R.id.age);
            viewHolder.name = (TextView) convertView.findViewById(R.id.my_bianma);
            viewHolder.hy_type = (TextView) convertView.findViewById(R.id.hy_type);
            // Shape settings are applied once when the row is inflated and stay on it when it is
            // reused.
            viewHolder.mian_img.setType(2);
            viewHolder.mian_img.setRoundRadius(100);
            viewHolder.Skill = (LinearLayout) convertView.findViewById(R.id.Skill);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reading stops at the first missing key. For a recycled row, the views not yet set still
        // show the previous element's data.
        try {
            JSONObject jsonObject = json_data.getJSONObject(position);
            // Every value is read with get().toString(), so numeric and string JSON values give
            // the same text; for example age 0 and "0" both become "0".
            JSONArray skill = (JSONArray) jsonObject.get("skill");
            String img = jsonObject.get("img").toString();
            final String Country = jsonObject.get("Country").toString().toLowerCase();
            String region = jsonObject.get("region").toString();
            String age = jsonObject.get("age").toString();
            // An age of "0" is shown as the Not_set_up string. Any other value is shown as is.
            if (age.equals("0")) {
                age = context.getString(R.string.Not_set_up);
            } else {
                age = jsonObject.get("age").toString();
            }
            String my_bianma = jsonObject.get("my_bianma").toString();
            String hy_type = jsonObject.get("working").toString();
            String online = jsonObject.get("online").toString();
            ApplicationInfo info = context.getApplicationInfo();
            if(online.equals("1")){
                viewHolder.Share.setImageResource(R.drawable.f_on);
            }else{
                viewHolder.Share.setImageResource(R.drawable.n_on);
            }
            // The type code comes from the "working" key; for example "3" is shown as hy_type_3. A
            // value outside "1" to "6" is shown as the raw text.
            switch (hy_type) {
                case "1":
                    hy_type = context.getString(R.string.hy_type_1);
                    break;
                case "2":
                    hy_type = context.getString(R.string.hy_type_2);
                    break;
                case "3":
                    hy_type = context.getString(R.string.hy_type_3);
                    break;
                case "4":
                    hy_type = context.getString(R.string.hy_type_4);
                    break;
                case "5":
                    hy_type = context.getString(R.string.hy_type_5);
                    break;
                case "6":
                    hy_type = context.getString(R.string.hy_type_6);
                    break;
            }
            viewHolder.hy_type.setText(hy_type);
            viewHolder.region.setText(region);
            viewHolder.age.setText(age);
            viewHolder.name.setText(my_bianma);
            //用getIdentifier去获取图片，发现没加后缀也能正常获取
            int resId = context.getResources().getIdentifier("flag_" + Country, "drawable", info.packageName);
            viewHolder.Country.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
            Picasso.with(context).load(img).into(viewHolder.mian_img);
                int pic_size = context.getResources().getDimensionPixelSize(R.dimen.y50);
                // Removes the previous row's skill icons, then adds one square image view of y50
                // pixels per URL and loads each with Picasso.
                viewHolder.Skill.removeAllViews();
                for (int j = 0; j < skill.length(); j++) {
                    ImageView images = new ImageView(context);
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
        public TextView hy_type, region, age, name;
        public LinearLayout Skill;
    }
}
