/*
 * Arranges the visible children in rows that wrap at the right padding. onMeasure measures each
 * child, then runs walk without placing anything to get the total height and the widest row;
 * onLayout runs the same walk again to place the children. walk leaves the widest row's right edge
 * in mUsedWidth, which onMeasure reads straight after the call. Every child must carry
 * MarginLayoutParams, and the layout-params overrides at the end of the class make sure of that.
 */
package com.melmetix.app.hk_app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melmetix.app.hk_app.R;

/**
 * Lays its children out left to right and starts a new row when the next child would pass the
 * right padding. Child margins are kept; horizontalSpace and vertivalSpace add gaps between
 * children of a row and between rows.
 */
public class AutoNewLineLayout extends ViewGroup {

    /**
     * Gap in pixels added before each child after the first in a row; it defaults to 0 when the
     * attribute is absent.
     */
    private int mHorizontalSpace;
    /**
     * Gap in pixels added between rows; it defaults to 0.
     */
    private int mVerticalSpace;
    /**
     * Right edge of the widest row from the last walk, measured from the view's left edge so it
     * includes left padding; it only holds a meaningful value right after walk returns.
     */
    private int mUsedWidth;

    public AutoNewLineLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoNewLineLayout);
        mHorizontalSpace = a.getDimensionPixelSize(R.styleable.AutoNewLineLayout_horizontalSpace, 0);
        mVerticalSpace = a.getDimensionPixelSize(R.styleable.AutoNewLineLayout_vertivalSpace, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Each child is measured against the whole width spec with nothing marked as used,
                // not against the space left in its row.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // With an UNSPECIFIED width the limit is Integer.MAX_VALUE, so every child fits on one
        // row. The returned bottom of the last row plus the bottom padding gives the content
        // height.
        int height = walk(widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight(), false)
                + getPaddingBottom();
        // Unless the width is exact, the width wraps the widest row plus right padding; for
        // example mUsedWidth 250 with paddingRight 10 under AT_MOST 200 gives min(260, 200) = 200.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : mUsedWidth + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is the final width, so rows break as they did in measure when the width was exact.
        walk(r - l - getPaddingRight(), true);
    }

    /**
     * Places the measured children in rows that end before maxRight, laying them out when place is set.
     * Returns the bottom of the last row and keeps the right edge of the widest row in mUsedWidth.
     */
    private int walk(int maxRight, boolean place) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        mUsedWidth = 0;
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row only wraps when it already holds a child, so a child wider than maxRight still
            // gets a row of its own. For example x 250, space 10, w 60, maxRight 300 gives 320 >
            // 300, so it wraps.
            if (!rowEmpty && x + mHorizontalSpace + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mVerticalSpace;
                rowHeight = 0;
                rowEmpty = true;
            }
            if (!rowEmpty) {
                x += mHorizontalSpace;
            }
            if (place) {
                int left = x + lp.leftMargin;
                int top = y + lp.topMargin;
                // Margins shift where the child sits, but its bounds use only its measured size.
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            mUsedWidth = Math.max(mUsedWidth, x);
            rowEmpty = false;
        }
        // With no visible children this returns the top padding.
        return y + rowHeight;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the MarginLayoutParams cast in walk valid for every child added.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Plain params keep only their width and height, with margins set to 0.
        return new MarginLayoutParams(p);
    }
}
