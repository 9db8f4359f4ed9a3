/*
 * Adapts a String array to a list, one home_c_list row per element showing the string in its name
 * TextView.
 */
package com.melmetix.app.hk_app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class ListAdapterd extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private String[] shuju;
    private Context context;

    public ListAdapterd(Context context,String[] shuju) {
        this.context=context;
        this.shuju=shuju;
        this.layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // The array must be non-null; its length is the row count.
        return shuju.length;
    }

    @Override
    public Object getItem(int position) {
        return shuju[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call, with convertView not reused.
        View row = layoutInflater.inflate(R.layout.home_c_list,null);
        TextView name=(TextView)row.findViewById(R.id.name);
        name.setText(shuju[position]);
        return row;
    }
}
