/*
 * Wraps one content view between a header and a footer and moves all three by changing only the
 * header's top margin. init adds the header at index 0, hidden by a negative margin equal to its
 * height. onFinishInflate takes the first XML child as the content and appends the footer after
 * it. Touches go to the content until a move past the slop is accepted by startPull; onTouchEvent
 * then drags the margin, and on release it either fixes it open and calls the listener or snaps it
 * back. mRefreshing blocks new pulls until the matching complete method is called.
 */
package com.melmetix.app.hk_app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

/**
 * Vertical LinearLayout around one content view (a list, grid or scroll view), with the
 * refresh_header above it and the refresh_footer below it, both hidden. Pulling down while the
 * content is at its top shows the header; released far enough, it stays open and
 * onHeaderRefresh is called. Pulling up at the content's bottom does the same with the footer and
 * onFooterRefresh. onHeaderRefreshComplete / onFooterRefreshComplete hide them again.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private View mHeader, mFooter, mContent;
    private ImageView mHeaderImage, mFooterImage;
    private ProgressBar mHeaderProgress, mFooterProgress;
    private TextView mHeaderText, mFooterText;
    /**
     * Heights returned by Constantss.getViewHeight and used as the header's margin limits; the
     * header margin ranges from 0 (header fully shown) to -mHeaderHeight - mFooterHeight (footer
     * fully shown).
     */
    private int mHeaderHeight, mFooterHeight;
    private int mTouchSlop;
    /**
     * Raw screen Y positions: the press point, and the point from which the next margin change is
     * measured.
     */
    private int mDownY, mLastY;
    /**
     * 0 means no pull is running; otherwise it is PULL_DOWN or PULL_UP.
     */
    private int mPullState;
    private boolean mRefreshing;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mHeader = inflater.inflate(R.layout.refresh_header, this, false);
        mHeaderImage = (ImageView) mHeader.findViewById(R.id.pull_to_refresh_image);
        mHeaderProgress = (ProgressBar) mHeader.findViewById(R.id.pull_to_refresh_progress);
        mHeaderText = (TextView) mHeader.findViewById(R.id.pull_to_refresh_text);
        mHeaderHeight = Constantss.getViewHeight(mHeader, true);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        // A negative top margin equal to its height puts the header just above the visible area.
        lp.topMargin = -mHeaderHeight;
        addView(mHeader, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header already holds index 0, so the first child from XML sits at index 1.
        mContent = getChildAt(1);
        mFooter = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
        mFooterImage = (ImageView) mFooter.findViewById(R.id.pull_to_load_image);
        mFooterProgress = (ProgressBar) mFooter.findViewById(R.id.pull_to_load_progress);
        mFooterText = (TextView) mFooter.findViewById(R.id.pull_to_load_text);
        mFooterHeight = Constantss.getViewHeight(mFooter, true);
        // Appended after the content, the footer shows only when the header margin goes below
        // -mHeaderHeight and pushes everything up.
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Raw coordinates are used because local Y would shift as this view's children move under
        // the finger.
        int y = (int) e.getRawY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = y;
            mLastY = y;
            mPullState = 0;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true takes over the rest of the gesture, so later moves reach onTouchEvent
            // instead of the content.
            return startPull(y);
        }
        return false;
    }

    /** Decides, once the finger has moved past the touch slop, whether this drag pulls. */
    private boolean startPull(int y) {
        int dy = y - mDownY;
        // Moves within the slop, or any move while refreshing, leave the touch to the content.
        if (mRefreshing || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        // A pull direction is only chosen when its listener is set, which is why headerRefreshing
        // and footerRefreshing can call their listener without a null check.
        if (dy > 0 && mOnHeaderRefreshListener != null && contentAtTop()) {
            mPullState = PULL_DOWN;
        } else if (dy < 0 && mOnFooterRefreshListener != null && contentAtBottom()) {
            mPullState = PULL_UP;
        } else {
            return false;
        }
        // Margin changes are then measured from this point, so the slop distance is not added to
        // the drag.
        mLastY = y;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mRefreshing) {
            return false;
        }
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mLastY = y;
                mPullState = 0;
                // Claims the gesture when no child consumed the press, so later moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullState == 0) {
                    startPull(y);
                    return true;
                }
                // The header moves half the finger's distance, truncated per event. For example,
                // with mHeaderHeight 100 and a 240 px pull down in one event, the margin is -100 +
                // 120 = 20, which shows the release label.
                int margin = headerMargin() + (int) ((y - mLastY) * 0.5f);
                mLastY = y;
                if (mPullState == PULL_DOWN) {
                    // Dragging back up past the start stops at the hidden position instead of
                    // moving the content.
                    margin = Math.max(margin, -mHeaderHeight);
                    setHeaderMargin(margin);
                    mHeaderText.setText(margin >= 0 ? R.string.pull_to_refresh_release_label
                            : R.string.pull_to_refresh_pull_label);
                    mHeaderImage.setRotation(margin >= 0 ? 180 : 0);
                } else if (mPullState == PULL_UP) {
                    // A pull up only moves the margin below the hidden position, which lifts the
                    // content and shows the footer.
                    margin = Math.min(margin, -mHeaderHeight);
                    setHeaderMargin(margin);
                    // With mFooterHeight 80, release is offered once the margin reaches -180, for
                    // example after a 160 px pull up from -100.
                    boolean release = margin <= -mHeaderHeight - mFooterHeight;
                    mFooterText.setText(release ? R.string.pull_to_refresh_footer_release_label
                            : R.string.pull_to_refresh_footer_pull_label);
                    mFooterImage.setRotation(release ? 180 : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int top = headerMargin();
                // On release the state is checked against the same thresholds shown in the labels,
                // and cancel is handled the same way as up.
                if (mPullState == PULL_DOWN && top >= 0) {
                    headerRefreshing();
                } else if (mPullState == PULL_UP && top <= -mHeaderHeight - mFooterHeight) {
                    footerRefreshing();
                } else {
                    // A pull that is too short, or a release with no pull running, returns to the
                    // hidden position.
                    setHeaderMargin(-mHeaderHeight);
                }
                mPullState = 0;
                return true;
        }
        return false;
    }

    private boolean contentAtTop() {
        if (mContent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) mContent;
            View first = list.getChildAt(0);
            // An empty list counts as at its top. Otherwise the first item must be visible and
            // must not start above the top padding.
            return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
        }
        if (mContent instanceof ScrollView) {
            // Any other content type counts as always at its top.
            return mContent.getScrollY() <= 0;
        }
        return true;
    }

    private boolean contentAtBottom() {
        if (mContent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) mContent;
            View last = list.getChildAt(list.getChildCount() - 1);
            // The last adapter item must be visible with its bottom inside the bottom padding.
            return last == null || (list.getLastVisiblePosition() == list.getCount() - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        if (mContent instanceof ScrollView) {
            View child = ((ScrollView) mContent).getChildAt(0);
            // For example, a child 1000 px tall with a view height of 400 px is at the bottom once
            // scrollY reaches 600.
            return child == null || child.getHeight() <= mContent.getScrollY() + mContent.getHeight();
        }
        return true;
    }

    private int headerMargin() {
        return ((LayoutParams) mHeader.getLayoutParams()).topMargin;
    }

    private void setHeaderMargin(int margin) {
        LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
        lp.topMargin = margin;
        // Setting the params again triggers a new layout, which moves the header, content and
        // footer together.
        mHeader.setLayoutParams(lp);
    }

    private void headerRefreshing() {
        // Set before calling the listener, so touches are ignored until onHeaderRefreshComplete is
        // called.
        mRefreshing = true;
        setHeaderMargin(0);
        mHeaderImage.setVisibility(GONE);
        mHeaderProgress.setVisibility(VISIBLE);
        mHeaderText.setText(R.string.pull_to_refresh_refreshing_label);
        mOnHeaderRefreshListener.onHeaderRefresh(this);
    }

    private void footerRefreshing() {
        mRefreshing = true;
        // Holds the footer fully in view while loading.
        setHeaderMargin(-mHeaderHeight - mFooterHeight);
        mFooterImage.setVisibility(GONE);
        mFooterProgress.setVisibility(VISIBLE);
        mFooterText.setText(R.string.pull_to_refresh_footer_refreshing_label);
        mOnFooterRefreshListener.onFooterRefresh(this);
    }

    public void onHeaderRefreshComplete() {
        mRefreshing = false;
        // Returns the header to its hidden position and resets the arrow, progress and text for
        // the next pull.
        setHeaderMargin(-mHeaderHeight);
        mHeaderImage.setRotation(0);
        mHeaderImage.setVisibility(VISIBLE);
        mHeaderProgress.setVisibility(GONE);
        mHeaderText.setText(R.string.pull_to_refresh_pull_label);
    }

    public void onFooterRefreshComplete() {
        mRefreshing = false;
        // The same margin reset hides the footer, because the footer is only shown by the header
        // margin going below -mHeaderHeight.
        setHeaderMargin(-mHeaderHeight);
        mFooterImage.setRotation(0);
        mFooterImage.setVisibility(VISIBLE);
        mFooterProgress.setVisibility(GONE);
        mFooterText.setText(R.string.pull_to_refresh_footer_pull_label);
    }
}
