/*
 * Splits the code point range into fixed pages once, in the constructor; mPages then backs both
 * the page count and each page's grid. instantiateItem builds a new seven-column GridView per page
 * and routes taps through the page array to the listener, which is read at tap time and so may be
 * set after pages exist. setupWithPagerPoint adds a row of dots kept in step with the pager.
 */
package com.melmetix.app.hk_app.Message.Emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melmetix.app.hk_app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the emoji panel. Each page is a 7 x 4 grid (EmojiGvAdapter) of 27 emoji and, in the
 * last cell, the delete key, which reports "del" to the listener. The emoji are the Unicode
 * emoticons U+1F600 to U+1F64F.
 */
public class EmojiVpAdapter extends PagerAdapter {

    public interface OnEmojiClickListener {
        void onClick(String emojiText);
    }

    private static final int COLUMNS = 7;
    /**
     * Seven columns by four rows; one cell goes to the delete key, leaving 27 for emoji.
     */
    private static final int PAGE_CELLS = 28;
    private static final String DELETE = "del";

    private Context mContext;
    private List<String[]> mPages = new ArrayList<>();
    private OnEmojiClickListener mListener;

    public EmojiVpAdapter(Context context) {
        mContext = context;
        List<String> emojis = new ArrayList<>();
        // 80 code points, all above U+FFFF, so each string is a surrogate pair of two chars.
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            emojis.add(new String(Character.toChars(cp)));
        }
        int perPage = PAGE_CELLS - 1;
        // Starts 0, 27 and 54 give 3 pages; the last holds the 26 remaining emoji, and its cell 26
        // is padded with "".
        for (int start = 0; start < emojis.size(); start += perPage) {
            String[] page = new String[PAGE_CELLS];
            for (int i = 0; i < perPage; i++) {
                page[i] = start + i < emojis.size() ? emojis.get(start + i) : "";
            }
            page[PAGE_CELLS - 1] = DELETE;
            mPages.add(page);
        }
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page's grid is itself the key object that instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final String[] page = mPages.get(position);
        GridView grid = new GridView(mContext);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new EmojiGvAdapter(mContext, page));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes the page array directly; padded "" cells do nothing.
                if (mListener != null && !"".equals(page[pos])) {
                    mListener.onClick(page[pos]);
                }
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Fills pointLl with one dot per page and keeps the dot of the shown page selected.
     */
    public void setupWithPagerPoint(ViewPager viewPager, final LinearLayout pointLl) {
        // Cleared first so a repeat call does not add a second row of dots.
        pointLl.removeAllViews();
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp5);
        for (int i = 0; i < getCount(); i++) {
            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            pointLl.addView(dot, lp);
        }
        // The listener fires only on later changes, so the current page is marked now.
        selectPoint(pointLl, viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(pointLl, position);
            }
        });
    }

    /**
     * A position with no matching dot leaves every dot unselected.
     */
    private void selectPoint(LinearLayout pointLl, int position) {
        for (int i = 0; i < pointLl.getChildCount(); i++) {
            ((ImageView) pointLl.getChildAt(i)).setImageResource(i == position
                    ? R.drawable.shape_vp_dot_selected : R.drawable.shape_vp_dot_unselected);
        }
    }
}
