// Stand-in for the kcode AutoScrollViewPager library (not served by any registry): one image-and-title page per item, built in code.
package com.kcode.autoscrollviewpager.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    public interface OnAutoViewPagerItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final OnAutoViewPagerItemClickListener<T> listener;

    public BaseViewPagerAdapter(Context context, OnAutoViewPagerItemClickListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    public BaseViewPagerAdapter(Context context, List<T> items, OnAutoViewPagerItemClickListener<T> listener) {
        this(context, listener);
        this.items.addAll(items);
    }

    public abstract void loadImage(ImageView imageView, int position, T item);

    public abstract void setSubTitle(TextView textView, int position, T item);

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final T item = items.get(position);
        FrameLayout page = new FrameLayout(context);
        ImageView image = new ImageView(context);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        loadImage(image, position, item);
        setSubTitle(title, position, item);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
