package com.melmetix.app.hk_app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

//我们自定义的layout  继承LinearLayout 目的仅仅是为了流的排序
public class MyLinearLayout extends  LinearLayout{
    //使用map来存放各属性
    Hashtable map = new Hashtable();
    int mLeft,mTop, mRight,  mBottom;
    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, int defStyleAttr, int defStyleRes) {
        super(context);

    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // 重写onMeasure() 方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are placed left to right and wrap to a new row once the next one would pass the
        // right padding. Each child's rectangle is stored in map for onLayout to use.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int currentWidth = 0;
        int childCount = getChildCount();
        //先放出左右上下 存放到 Position 对象中。上下左右指的是layout 的 上下左右。我们最终的目的是在 onlayout 中放出这些 View 最好所在的坐标位置。
        mLeft = mRight =0;
        mTop = 5;
        mBottom = 0;
        int i =0;
        int startPos = 0;
        // The bottom of the lowest child so far.
        int height = 0;
        while(i<childCount){
            View child = getChildAt(i);
            // A 0 spec means UNSPECIFIED in both directions, so each child reports its preferred
            // size regardless of its layout params or the space left in the row.
            child.measure(0,0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            currentWidth+=childWidth;
            Position pos = new Position();
            // The left edge is the padding plus the widths of the earlier children in this row,
            // each followed by a 5-pixel gap.
            mLeft = getPosition(i - startPos, i);
            mRight = mLeft + child.getMeasuredWidth();
            //如果当前的总长度已经超过了单行的宽度，则换行处理
            if(mRight > widthSize - getPaddingRight()){
                startPos = i;
                // 放出到新一行的开头
                mLeft = getPaddingLeft();
                mRight = mLeft + child.getMeasuredWidth();
                // The new row starts 5 below the tallest child of the rows above.
                mTop = height + 5;
                currentWidth = childWidth;
            }
            // The lowest bottom becomes this layout's measured height. With no children it stays 0.
            mBottom = mTop + child.getMeasuredHeight();
            height = Math.max(height, mBottom);
            //封装为一个位置对象，存放到 map 中
            pos.left = mLeft;
            pos.top = mTop;
            pos.right = mRight;
            pos.bottom = mBottom;
            map.put(child, pos);
            //准备循环
            i++;
        }
        //重设置 本层的 measureS 信息
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 根据事先计算好的 map 中各自的坐标重新布局
        int count = getChildCount();
        int i= 0;
        while (i<count){
            View child = getChildAt(i);
            // Children with no stored entry are skipped and keep their previous bounds.
            Position pos = (Position) map.get(child);
            if(pos!=null){
                child.layout(pos.left, pos.top, pos.right, pos.bottom);
            }
            i++;
        }

    }

    //计算当前行的 真实的 横向的 坐标值。也就是当前行的前 n  个 view 的宽度总和 （包括padding 和间距）
    public  int getPosition(int child, int position) {

        // Example: with padding 10 and earlier widths 40 and 60, the result is 10 + (40+5) +
        // (60+5) = 120. The recursion depth equals the child's index within its row.
        if(child>0){
            return   getPosition(child - 1, position-1) + getChildAt(position-1).getMeasuredWidth() + 5;
        }
        return getPaddingLeft();
    }
    //用到一下自己写的  Position 对象来存放左右上下坐标对象
    private class Position{
        int left;
        int top;
        int right;
        int bottom;
    }
}
