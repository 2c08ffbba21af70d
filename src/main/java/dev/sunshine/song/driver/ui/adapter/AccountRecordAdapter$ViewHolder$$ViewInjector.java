/*
 * Fills an AccountRecordAdapter row holder with the time, money and remark TextViews, found by id
 * in the row view, and clears them again in reset.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class AccountRecordAdapter$ViewHolder$$ViewInjector<T extends AccountRecordAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id and names the field in the message, so a
    // changed item layout fails when the row is bound.
    view = (View) finder.findRequiredView(source, R.id.income_time, "field 'mTimeTv'");
    target.mTimeTv = (TextView) finder.castView(view, R.id.income_time, "field 'mTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.income_money, "field 'mMoneyTv'");
    target.mMoneyTv = (TextView) finder.castView(view, R.id.income_money, "field 'mMoneyTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'mremark'");
    target.mremark = (TextView) finder.castView(view, R.id.tv_remark, "field 'mremark'");
  }

  @Override public void reset(T target) {
    target.mTimeTv = null;
    target.mMoneyTv = null;
    target.mremark = null;
  }
}
