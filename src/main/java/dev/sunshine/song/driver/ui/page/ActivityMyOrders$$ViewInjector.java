/*
 * Binds every view of the order-list screen to a field of the target and clears those fields
 * again. inject looks each view up by resource id in the given source, casts it to its field's
 * type, and stores it on the target. ActivityMyOrders reaches inject through
 * ButterKnife.inject(this) with itself as the source. The install radio button is the one view
 * that also gets a click handler, which forwards taps to target.onClick. reset nulls the same
 * fields so the views are no longer held through the target.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dev.sunshine.song.driver.R;

/**
 * T is bounded by ActivityMyOrders, so this class can write that type's package-private fields
 * directly and also works for its subclasses.
 */
public class ActivityMyOrders$$ViewInjector<T extends dev.sunshine.song.driver.ui.page.ActivityMyOrders> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails when its id is missing from the source, and its description
   * string names the field in that error. Every binding therefore runs in layout order until the
   * first missing view. The local view variable is reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.order_list_order_list, "field 'mOrderLv'");
    target.mOrderLv = finder.castView(view, R.id.order_list_order_list, "field 'mOrderLv'");
    view = finder.findRequiredView(source, R.id.order_list_status_list, "field 'mStatusLv'");
    target.mStatusLv = finder.castView(view, R.id.order_list_status_list, "field 'mStatusLv'");
    // The field is a plain View, so the looked-up view is stored as it is, with no cast.
    view = finder.findRequiredView(source, R.id.order_list_status_bg, "field 'mStatusBgV'");
    target.mStatusBgV = view;
    view = finder.findRequiredView(source, R.id.order_ll_nodata, "field 'llNodata'");
    target.llNodata = finder.castView(view, R.id.order_ll_nodata, "field 'llNodata'");
    view = finder.findRequiredView(source, R.id.order_rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.order_rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.order_rb_peek_goods, "field 'rbPeekGoods'");
    target.rbPeekGoods = finder.castView(view, R.id.order_rb_peek_goods, "field 'rbPeekGoods'");
    view = finder.findRequiredView(source, R.id.order_rb_send_goods, "field 'rbSendGoods'");
    target.rbSendGoods = finder.castView(view, R.id.order_rb_send_goods, "field 'rbSendGoods'");
    // The description names both the field and the method because this view is bound twice: once
    // to rbInstall and once as the click source for onClick.
    view = finder.findRequiredView(source, R.id.order_rb_install, "field 'rbInstall' and method 'onClick'");
    target.rbInstall = finder.castView(view, R.id.order_rb_install, "field 'rbInstall'");
    // The debouncing listener drops rapid repeat taps, so a quick burst of clicks reaches
    // target.onClick once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target, so the view keeps a reference to the activity
        // for as long as this listener stays attached.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.order_rb_confirm, "field 'rbConfirm'");
    target.rbConfirm = finder.castView(view, R.id.order_rb_confirm, "field 'rbConfirm'");
    view = finder.findRequiredView(source, R.id.order_rb_finished, "field 'rbFinished'");
    target.rbFinished = finder.castView(view, R.id.order_rb_finished, "field 'rbFinished'");
    view = finder.findRequiredView(source, R.id.order_radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.order_radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.order_type_tv_all, "field 'allTypeTv'");
    target.allTypeTv = finder.castView(view, R.id.order_type_tv_all, "field 'allTypeTv'");
    view = finder.findRequiredView(source, R.id.order_type_tv_no_pick, "field 'noPickTv'");
    target.noPickTv = finder.castView(view, R.id.order_type_tv_no_pick, "field 'noPickTv'");
    view = finder.findRequiredView(source, R.id.order_type_tv_send, "field 'sendGoodsTv'");
    target.sendGoodsTv = finder.castView(view, R.id.order_type_tv_send, "field 'sendGoodsTv'");
    view = finder.findRequiredView(source, R.id.order_type_tv_no_install, "field 'noInstallTv'");
    target.noInstallTv = finder.castView(view, R.id.order_type_tv_no_install, "field 'noInstallTv'");
    view = finder.findRequiredView(source, R.id.order_type_tv_no_sure, "field 'noSureTv'");
    target.noSureTv = finder.castView(view, R.id.order_type_tv_no_sure, "field 'noSureTv'");
    view = finder.findRequiredView(source, R.id.order_type_tv_complete, "field 'completeTv'");
    target.completeTv = finder.castView(view, R.id.order_type_tv_complete, "field 'completeTv'");
    view = finder.findRequiredView(source, R.id.order_type_count_all, "field 'allTypeCountTv'");
    target.allTypeCountTv = finder.castView(view, R.id.order_type_count_all, "field 'allTypeCountTv'");
    view = finder.findRequiredView(source, R.id.order_type_count_no_pick, "field 'noPickCountTv'");
    target.noPickCountTv = finder.castView(view, R.id.order_type_count_no_pick, "field 'noPickCountTv'");
    view = finder.findRequiredView(source, R.id.order_type_count_send, "field 'sendGoodsCountTv'");
    target.sendGoodsCountTv = finder.castView(view, R.id.order_type_count_send, "field 'sendGoodsCountTv'");
    view = finder.findRequiredView(source, R.id.order_type_count_no_install, "field 'noInstallCountTv'");
    target.noInstallCountTv = finder.castView(view, R.id.order_type_count_no_install, "field 'noInstallCountTv'");
    view = finder.findRequiredView(source, R.id.order_type_count_no_sure, "field 'noSureCountTv'");
    target.noSureCountTv = finder.castView(view, R.id.order_type_count_no_sure, "field 'noSureCountTv'");
    view = finder.findRequiredView(source, R.id.order_type_count_complete, "field 'completeCountTv'");
    target.completeCountTv = finder.castView(view, R.id.order_type_count_complete, "field 'completeCountTv'");
  }

  /**
   * Only the field references are cleared. The click listener set in inject stays on the install
   * button's view itself.
   */
  @Override public void reset(T target) {
    target.mTitleBar = null;
    target.mOrderLv = null;
    target.mStatusLv = null;
    target.mStatusBgV = null;
    target.llNodata = null;
    target.rbAll = null;
    target.rbPeekGoods = null;
    target.rbSendGoods = null;
    target.rbInstall = null;
    target.rbConfirm = null;
    target.rbFinished = null;
    target.radioGroup = null;
    target.allTypeTv = null;
    target.noPickTv = null;
    target.sendGoodsTv = null;
    target.noInstallTv = null;
    target.noSureTv = null;
    target.completeTv = null;
    target.allTypeCountTv = null;
    target.noPickCountTv = null;
    target.sendGoodsCountTv = null;
    target.noInstallCountTv = null;
    target.noSureCountTv = null;
    target.completeCountTv = null;
  }
}
