/*
 * Adds scroll-position helpers to ListView: a listener for view scroll changes, an estimated
 * absolute vertical offset built from cached row heights, the pixel offset of a row below the
 * first visible one, and list scrolling that also works below API 19. getScroll fills mItemHeights
 * as it is called, so its result is only as complete as the rows it has seen at the top.
 */
package dev.sunshine.common.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.lang.reflect.Method;
import java.util.Dictionary;
import java.util.Hashtable;

public class ScrollListView extends ListView {


    public interface OnScrollChangedListener {
        public void onScrollChanged(ListView view, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener mOnScrollChangedListener;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public ScrollListView(Context context) {
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 默认样式
     */
    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Maps an adapter position to the height that row had when getScroll last saw it as the first
     * visible row; entries are never removed.
     */
    private Dictionary<Integer, Integer> mItemHeights = new Hashtable<Integer, Integer>();

    /**
     * 设置OnScrollChangedListener
     *
     * @param listener OnScrollChangedListener
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 获取本身的ScrollY位置
     *
     * @return Scroll积累值
     */
    public int getScroll() {
        int scrollY;
        View child = getChildAt(0);
        if (child == null) {
            return -1;
        } else {
            // Starts from how far the first row is cut off above the top, then adds cached heights
            // of all rows above it. With first visible position 3, its top at -20 and rows 0 to 2
            // cached at 100, the result is 320; uncached rows count as 0, and -1 means there are
            // no children.
            scrollY = -child.getTop();
            //caching view height
            mItemHeights.put(getFirstVisiblePosition(), child.getHeight());
            for (int i = 0; i < getFirstVisiblePosition(); i++) { //add all heights of the views that are gone
                if (mItemHeights.get(i) != null) {
                    scrollY += mItemHeights.get(i);
                }
            }
        }
        return scrollY;
    }

    /***
     * 处理条目相对于父窗口的y值
     *
     * @param itemView 要相对于父窗口的y值的item
     */
    public int getChildScrollY(View itemView) {
        int y = 0;
        int position = getPositionForView(itemView);
        // Sums the heights of visible rows from the first visible one up to the item, leaving out
        // the first row's partial offset and dividers. With first visible 5 and the item at 7,
        // rows of 80 and 60 give 140; a view not in the list gives an invalid position and 0.
        for (int i = getFirstVisiblePosition(); i < position; i++) {
            y += getChildAt(i - getFirstVisiblePosition()).getHeight();
        }
        return y;
    }

    /***
     * 处理取得条目相对于父窗口的y值
     *
     * @param itemView 要相对于父窗口的y值的item
     */
    public int getViewHeight(View itemView) {
        int y = 0;
        int position = getPositionForView(itemView);
        for (int i = getFirstVisiblePosition(); i < position; i++) {
            y += getChildAt(i - getFirstVisiblePosition()).getHeight();
        }
        return y;
    }

    /***
     * @param deltaY 竖向的滚动范围
     */
    @Override
    public void scrollListBy(int deltaY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.scrollListBy(deltaY);
        } else {
            // Older releases have no public scrollListBy, so the hidden AbsListView method is
            // called through reflection with the delta negated.
            trackMotionScroll(-deltaY, -deltaY);
        }
    }

    private void trackMotionScroll(int deltaY, int incrementalDeltaY) {
        try {
            //反射获取AbsListView隐藏的方法trackMotionScroll(int deltaY,int incrementalDeltaY)
            Method method = AbsListView.class.getDeclaredMethod("trackMotionScroll", int.class, int.class);
            method.setAccessible(true);//打开访问权限
            // Any reflection failure is swallowed, so on such devices the list can stay where it
            // is without any error.
            method.invoke(this, deltaY, incrementalDeltaY);//反射
        } catch (Exception e) {

        }
    }

}
