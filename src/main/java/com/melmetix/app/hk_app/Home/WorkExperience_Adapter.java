/*
 * Adapter that turns a JSON array of work experiences into rows, one per element. A row is
 * inflated from relevant_working_experience_list when no recycled view is given. Each row shows
 * the element's start_time, end_time, Country and title strings. getItem returns the element
 * itself, which WorkExperienceActivity passes on as JSON text.
 */
package com.melmetix.app.hk_app.Home;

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

/**
 * 自定义适配器
 */
public class WorkExperience_Adapter extends BaseAdapter {


    private Context context;// 运行上下文
    private JSONArray json_data;

    private LayoutInflater listContainer;// 视图容器

    /**
     * 实例化Adapter
     *
     * @param context 运行上下文
     * @param data    数据源
     */
    WorkExperience_Adapter(Context context, JSONArray data) {
        this.json_data = data;
        this.context = context;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
    }

    public int getCount() {
        // A null array counts as empty, so the owning view shows no rows when the source JSON
        // could not be parsed.
        return this.json_data == null ? 0 : this.json_data.length();
    }

    /**
     * 获取数据
     */
    public Object getItem(int position) {
        try {
            // Returns null when the element at this position is not a JSON object, so callers must
            // check the result.
            return this.json_data.getJSONObject(position);
        } catch (JSONException e) {
            return null;
        }

    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图
        View row = convertView;
        // A recycled row is reused as is, and its text views are overwritten below.
        if (row == null) {
            row = listContainer.inflate(
                    R.layout.relevant_working_experience_list, null);
        }

        try {
            // Views are looked up on every bind because no holder is kept. A missing key stops the
            // remaining setters for this row.
            JSONObject data = this.json_data.getJSONObject(position);
            String start_time=data.getString("start_time");
            String end_time=data.getString("end_time");
            String work_place=data.getString("Country");
            String title=data.getString("title");
            TextView start_time_=row.findViewById(R.id.start_time);
            TextView end_time_=row.findViewById(R.id.end_time);
            TextView work_place_=row.findViewById(R.id.work_place);
            TextView title_=row.findViewById(R.id.title);

            start_time_.setText(start_time);
            end_time_.setText(end_time);
            work_place_.setText(work_place);
            title_.setText(title);
        }catch (JSONException|NullPointerException e){

        }

        return row;
    }

}
