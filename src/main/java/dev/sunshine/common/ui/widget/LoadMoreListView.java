/*
 * Adds a footer row to the scroll-tracking list that triggers paged loading. The list registers
 * itself as its own scroll listener and keeps any listener the caller sets in a separate field,
 * forwarding every callback to it. When loading is enabled and the list comes to rest at its end,
 * or the footer is tapped, it sets mIsLoadingMore, shows the progress footer and posts
 * OnLoadMoreListener.onLoadMore. No further load starts until the caller reports completion with
 * setLoadMoreComplete.
 */
package dev.sunshine.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dev.sunshine.common.R;

public class LoadMoreListView extends ScrollListView implements AbsListView.OnScrollListener {

    private OnScrollListener mOnScrollListener;

    /**
     * Footer view
     */
    private LinearLayout mFooterView;

    /**
     * Show progress bar
     */
    private ProgressBar mProgressBarLoadMore;

    /**
     * Show label
     */
    private TextView mLabLoadMore;

    /**
     * The same object the footer holds, so height changes edit it and then reassign it to the
     * footer.
     */
    private LayoutParams mFooterParams;

    /**
     * Current if is loading more
     */
    private boolean mIsLoadingMore = false;

    /**
     * If can load more
     */
    private boolean mIsLoadEnable = false;


    /**
     * Recomputed on every onScroll and read in onScrollStateChanged, so a load starts only when
     * scrolling stops at the end.
     */
    private boolean mCanLoadMore = true;


    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Init data
     *
     * @param context
     */
    private void init(Context context) {
        // In the layout editor the footer is never built, and the footer fields stay null.
        if (isInEditMode()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against this list without attaching, so the list supplies the layout params
        // read below; the fallback covers a layout that yields none.
        mFooterView = (LinearLayout) inflater.inflate(R.layout.vw_load_more, this, false);

        mProgressBarLoadMore = (ProgressBar) mFooterView.findViewById(R.id.load_more_progress);
        mLabLoadMore = (TextView) mFooterView.findViewById(R.id.load_more_text);

        mFooterParams = (LayoutParams) mFooterView.getLayoutParams();
        if (mFooterParams == null) {
            mFooterParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        mFooterView.setLayoutParams(mFooterParams);

        // Loading starts disabled, so this collapses the footer to 1 pixel and hides it until
        // setLoadMoreEnable(true).
        updateFooterLayout();
        mFooterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mIsLoadingMore) {
                    mIsLoadingMore = true;
                    updateFooterView(true);
                    onLoadMore();
                }
            }
        });

        updateFooterView(false);
        // Add load more view
        addFooterView(mFooterView);
        // Calls super because the override below only stores the caller's listener; this keeps the
        // list's own load detection attached.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mIsLoadEnable && mOnLoadMoreListener != null) {
            boolean loadMore =
                    firstVisibleItem + visibleItemCount >= totalItemCount;

            // True once the last visible index reaches the end, e.g. first 10 plus 5 visible
            // against 15 items gives 15 >= 15. Requiring firstVisibleItem above 0 rules out a list
            // that has not scrolled down.
            mCanLoadMore = loadMore && firstVisibleItem > 0;
        } else {
            mCanLoadMore = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
        if (mCanLoadMore && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Stops a second load from starting while one is running; only setLoadMoreComplete
            // clears the flag.
            if (!mIsLoadingMore) {
                mIsLoadingMore = true;
                updateFooterView(true);
                onLoadMore();
            }

        }
    }

    private void updateFooterView(boolean showLoading) {
        if (showLoading) {
            mProgressBarLoadMore.setVisibility(View.VISIBLE);
            mLabLoadMore.setText(R.string.loading_more);
        } else {
            mProgressBarLoadMore.setVisibility(View.GONE);
            mLabLoadMore.setText(R.string.load_more);
        }

    }

    private void updateFooterLayout() {
        if (mIsLoadEnable) {
            mFooterParams.height = (int) getResources().getDimension(R.dimen.load_more_height);
            mFooterView.setLayoutParams(mFooterParams);
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterParams.height = 1;
            mFooterView.setLayoutParams(mFooterParams);
            mFooterView.setVisibility(View.GONE);
        }
    }

    private void onLoadMore() {
        // The callback is skipped while the footer is hidden, yet mIsLoadingMore stays set until
        // setLoadMoreComplete. Posting runs the listener after the current scroll or click event
        // returns.
        if (mFooterView.getVisibility() == View.VISIBLE) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Complete loading
     */
    public void setLoadMoreComplete() {
        // Must be called after each load, successful or not; until then neither scrolling nor
        // footer taps start another load.
        mIsLoadingMore = false;
        updateFooterView(false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreEnable(boolean enable) {
        if (mIsLoadEnable != enable) {
            this.mIsLoadEnable = enable;
            updateFooterLayout();
        }

    }

    /**
     * 只修改加载更多开关，不更新底部布局
     *
     * @param enable
     */
    public void setLoadMoreEnableWithoutDismiss(boolean enable) {
        // Changes only the flag: the footer keeps its height and visibility, and onLoadMore still
        // needs it visible to fire.
        if (mIsLoadEnable != enable) {
            this.mIsLoadEnable = enable;
        }
    }

    public void setLoadMoreText(String text) {
        mLabLoadMore.setText(text);
    }

    public void setLoadMoreText(int text) {
        mLabLoadMore.setText(text);
    }

    /**
     * Shows the footer at the given height whether or not loading is enabled.
     */
    public void setFooterHeight(int height) {
        mFooterParams.height = height;
        mFooterView.setLayoutParams(mFooterParams);
        mFooterView.setVisibility(View.VISIBLE);
    }

    public void resetFooterHeight() {
        mFooterParams.height = (int) getResources().getDimension(R.dimen.load_more_height);
        mFooterView.setLayoutParams(mFooterParams);
    }

    public void setFooterBackground(int background) {
        mFooterView.setBackgroundResource(background);
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

}
