/*
 * Shows each string of a fixed array as one row, putting it into the name TextView of the
 * home_c_list layout and reusing a recycled row when one is offered.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melmetix.app.hk_app.R;

class ListAdapterd extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private String[] shuju;
    private Context context;
    public ListAdapterd( Context context,String[] shuju)
    {
        this.shuju=shuju;
        this.context=context;
        layoutInflater=LayoutInflater.from(context);//创建视图容器并设置上下文
    }
    @Override
    public int getCount() {
        return shuju.length;
    }

    @Override
    public Object getItem(int i) {
        return shuju[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if(convertView==null) {
            convertView = layoutInflater.inflate(R.layout.home_c_list, null);
        }
        // No holder is cached, so the view is looked up on every bind; the text is always reset so
        // a recycled row shows the current entry.
        TextView textshu=convertView.findViewById(R.id.name);
        textshu.setText(shuju[i]);
        return convertView;
    }
}
