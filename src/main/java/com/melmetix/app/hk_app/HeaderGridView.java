/*
 * Wraps any adapter set on the grid in a private HeaderAdapter that puts header rows in front of
 * the items. addHeaderView keeps each header in a FullWidthLayout holder in mHeaders, which
 * HeaderAdapter reads for its count and its views; each FillerView takes its height from its row's
 * header. The column count drives every position mapping, so onMeasure hands the settled count to
 * the adapter, and a change renumbers every cell. Headers may be added before or after setAdapter.
 */
package com.melmetix.app.hk_app;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView whose header views each take a whole row above the items. A header fills the row's
 * first cell and is drawn across the grid's width; the other cells of that row are empty fillers
 * of the same height. So with 2 columns and one header, the first item is at position 2.
 */
public class HeaderGridView extends GridView {

    /**
     * Header holders in row order; holder i becomes row i of the grid.
     */
    private final List<FrameLayout> mHeaders = new ArrayList<>();
    private HeaderAdapter mHeaderAdapter;
    /**
     * Last count passed to setNumColumns, kept as a fallback for columns().
     */
    private int mRequestedColumns;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View v) {
        FrameLayout holder = new FullWidthLayout(getContext());
        holder.addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeaders.add(holder);
        // With an adapter already set, the count must grow now; headers added earlier are picked
        // up when setAdapter builds the wrapper.
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The grid only ever sees the wrapper; null clears both.
        mHeaderAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(mHeaderAdapter);
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Called from GridView's constructor for the XML value too.
        super.setNumColumns(numColumns);
        mRequestedColumns = numColumns;
    }

    /**
     * Never returns less than 1, since getView divides by it: the count GridView resolved while it
     * is positive, else the requested one, else 1 (as for AUTO_FIT, which is negative).
     */
    private int columns() {
        int n = getNumColumns();
        if (n <= 0) {
            n = mRequestedColumns;
        }
        return n > 0 ? n : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Checked after super, which settles the column count; a change moves every item, e.g.
        // with one header, going from 2 to 3 columns moves the first item from position 2 to 3.
        if (mHeaderAdapter != null && mHeaderAdapter.mColumns != columns()) {
            mHeaderAdapter.mColumns = columns();
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    /** Holds a header and measures it at the grid's inner width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the cell width GridView offers; e.g. a grid 1080 wide with 20 padding on
            // each side measures the header at exactly 1040.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Empty cell beside a header, as tall as that header so the next row starts below it. */
    private static class FillerView extends View {
        private final View mHeader;

        FillerView(Context context, View header) {
            super(context);
            mHeader = header;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width is the cell's; height copies the header's last measured height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeader.getMeasuredHeight());
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;
        /**
         * Package-visible so the grid's onMeasure can update it.
         */
        int mColumns = columns();

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Forwards the wrapped adapter's changes so the grid recounts.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // E.g. 2 headers in 3 columns take 6 cells.
            return mHeaders.size() * mColumns;
        }

        @Override
        public int getCount() {
            return headerCells() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Header cells give a negative p and yield null here and -1 as id.
            int p = position - headerCells();
            return p < 0 ? null : mAdapter.getItem(p);
        }

        @Override
        public long getItemId(int position) {
            int p = position - headerCells();
            return p < 0 ? -1 : mAdapter.getItemId(p);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Any header makes this false, since isEnabled turns header cells off.
            return mHeaders.isEmpty() && mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            int p = position - headerCells();
            return p >= 0 && mAdapter.isEnabled(p);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int p = position - headerCells();
            // Header cells are never recycled.
            return p < 0 ? IGNORE_ITEM_VIEW_TYPE : mAdapter.getItemViewType(p);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = position - headerCells();
            if (p >= 0) {
                return mAdapter.getView(p, convertView, parent);
            }
            // The header row is position / mColumns; e.g. with 3 columns, position 3 is header 1
            // itself and positions 4 and 5 are its fillers.
            FrameLayout header = mHeaders.get(position / mColumns);
            if (position % mColumns == 0) {
                // A View can have only one parent, so the holder is detached from any other grid
                // before it is returned.
                if (header.getParent() != null && header.getParent() != parent) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return header;
            }
            // A new filler on each call; INVISIBLE keeps its space but draws nothing.
            View filler = new FillerView(parent.getContext(), header);
            filler.setVisibility(INVISIBLE);
            return filler;
        }
    }
}
