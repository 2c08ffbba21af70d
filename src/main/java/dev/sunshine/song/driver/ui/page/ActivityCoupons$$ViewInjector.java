/*
 * Binds the coupon screen's list and its no-data panel to their fields by resource id, and reset
 * sets both back to null.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.driver.R;

public class ActivityCoupons$$ViewInjector<T extends ActivityCoupons> implements ButterKnife.Injector<T> {
    /**
     * Each lookup fails if the id is missing or the view has another type, and the error names the
     * quoted field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.couponsr_listview, "field 'lv'");
        target.lv = (LoadMoreListView) finder.castView(view, R.id.couponsr_listview, "field 'lv'");
        view = (View) finder.findRequiredView(source, R.id.coupons_ll_nodata, "field 'llNodata'");
        target.llNodata = (LinearLayout) finder.castView(view, R.id.coupons_ll_nodata, "field 'llNodata'");
    }

    @Override public void reset(T target) {
        target.lv = null;
        target.llNodata = null;
    }
}
