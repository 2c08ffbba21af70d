/*
 * Binds the views of a SeachResult screen to the screen's fields, and attaches the one click
 * handler it declares. inject looks up each view by id through the finder, casts it to the field's
 * type and stores it on the target. The install radio button also gets a debounced listener that
 * calls target.onClick(). reset later sets every field that inject filled back to null, so the
 * target stops holding views once the binding is dropped.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;

/**
 * ButterKnife finds this injector for SeachResult and its subclasses, then calls inject when
 * binding and reset when unbinding.
 */
public class SeachResult$$ViewInjector<T extends SeachResult> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source. The quoted description only feeds
    // that error message, naming the field that could not be bound.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.order_list_order_list, "field 'mOrderLv'");
    // castView checks that the found view really is of the field's type, so a layout that uses
    // another widget class for this id fails here rather than at first use.
    target.mOrderLv = (LoadMoreListView) finder.castView(view, R.id.order_list_order_list, "field 'mOrderLv'");
    view = (View) finder.findRequiredView(source, R.id.order_list_status_list, "field 'mStatusLv'");
    target.mStatusLv = (ListView) finder.castView(view, R.id.order_list_status_list, "field 'mStatusLv'");
    view = (View) finder.findRequiredView(source, R.id.order_list_status_bg, "field 'mStatusBgV'");
    // The status background field is a plain View, so no cast is needed.
    target.mStatusBgV = view;
    view = (View) finder.findRequiredView(source, R.id.order_ll_nodata, "field 'llNodata'");
    target.llNodata = (LinearLayout) finder.castView(view, R.id.order_ll_nodata, "field 'llNodata'");
    view = (View) finder.findRequiredView(source, R.id.order_tv_data, "field 'tvData'");
    target.tvData = (TextView) finder.castView(view, R.id.order_tv_data, "field 'tvData'");
    view = (View) finder.findRequiredView(source, R.id.order_rb_all, "field 'rbAll'");
    target.rbAll = (RadioButton) finder.castView(view, R.id.order_rb_all, "field 'rbAll'");
    view = (View) finder.findRequiredView(source, R.id.order_rb_peek_goods, "field 'rbPeekGoods'");
    target.rbPeekGoods = (RadioButton) finder.castView(view, R.id.order_rb_peek_goods, "field 'rbPeekGoods'");
    view = (View) finder.findRequiredView(source, R.id.order_rb_send_goods, "field 'rbSendGoods'");
    target.rbSendGoods = (RadioButton) finder.castView(view, R.id.order_rb_send_goods, "field 'rbSendGoods'");
    // This description names both the field and the method because the one looked-up view serves
    // both bindings.
    view = (View) finder.findRequiredView(source, R.id.order_rb_install, "field 'rbInstall' and method 'onClick'");
    target.rbInstall = (RadioButton) finder.castView(view, R.id.order_rb_install, "field 'rbInstall'");
    // The debouncing listener drops rapid repeat clicks, so onClick on the target is not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is declared final in the signature so that this anonymous listener can capture
        // it.
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.order_rb_confirm, "field 'rbConfirm'");
    target.rbConfirm = (RadioButton) finder.castView(view, R.id.order_rb_confirm, "field 'rbConfirm'");
    view = (View) finder.findRequiredView(source, R.id.order_rb_finished, "field 'rbFinished'");
    target.rbFinished = (RadioButton) finder.castView(view, R.id.order_rb_finished, "field 'rbFinished'");
    view = (View) finder.findRequiredView(source, R.id.order_radio_group, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.order_radio_group, "field 'radioGroup'");
  }

  /**
   * Only fields are cleared here. The click listener set in inject stays attached to the view.
   */
  @Override public void reset(T target) {
    target.mTitleBar = null;
    target.mOrderLv = null;
    target.mStatusLv = null;
    target.mStatusBgV = null;
    target.llNodata = null;
    target.tvData = null;
    target.rbAll = null;
    target.rbPeekGoods = null;
    target.rbSendGoods = null;
    target.rbInstall = null;
    target.rbConfirm = null;
    target.rbFinished = null;
    target.radioGroup = null;
  }
}
