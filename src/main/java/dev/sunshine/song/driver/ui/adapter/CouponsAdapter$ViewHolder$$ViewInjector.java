/*
 * Binds the six views of one coupon row to the fields of CouponsAdapter.ViewHolder, and unbinds
 * them again. inject looks up each id under the given source and casts it to the field's type.
 * reset sets the same fields back to null, so both methods must list the same fields.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class CouponsAdapter$ViewHolder$$ViewInjector<T extends CouponsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If an id is missing from the inflated row, the finder fails with a
   * message naming the field instead of leaving that field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_coupon_tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.item_coupon_tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.item_coupon_tv_value, "field 'valueTv'");
    target.valueTv = finder.castView(view, R.id.item_coupon_tv_value, "field 'valueTv'");
    view = finder.findRequiredView(source, R.id.item_coupon_tv_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.item_coupon_tv_content, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.item_coupon_tv_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.item_coupon_tv_time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.item_coupon_tv_count, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.item_coupon_tv_count, "field 'countTv'");
    view = finder.findRequiredView(source, R.id.item_coupon_ll, "field 'parLL'");
    target.parLL = finder.castView(view, R.id.item_coupon_ll, "field 'parLL'");
  }

  /**
   * Drops the holder's references to the row's views, so a released holder keeps none of them.
   */
  @Override public void reset(T target) {
    target.nameTv = null;
    target.valueTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.countTv = null;
    target.parLL = null;
  }
}
