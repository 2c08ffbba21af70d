/*
 * Fills the three view fields of ActivityAccountHistory from its layout and clears them again.
 * inject looks up each view by id through the finder, which fails when the view is absent, and
 * then casts it to the field's type. reset sets the same fields back to null.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;

/**
 * Field binding for {@link ActivityAccountHistory}.
 */
public class ActivityAccountHistory$$ViewInjector<T extends ActivityAccountHistory> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.list, "field 'mListV'");
        target.mListV = (LoadMoreListView) finder.castView(view, R.id.list, "field 'mListV'");
        view = (View) finder.findRequiredView(source, R.id.account_ll_nodata, "field 'llNodata'");
        target.llNodata = (LinearLayout) finder.castView(view, R.id.account_ll_nodata, "field 'llNodata'");
    }

    /**
     * Nulls exactly the fields that inject assigned, so the activity holds no views after a reset.
     */
    @Override
    public void reset(T target) {
        target.mTitleBar = null;
        target.mListV = null;
        target.llNodata = null;
    }
}
