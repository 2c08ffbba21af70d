/*
 * Binds the time, amount and type text views of a detail row to DeatilsAdapter.ViewHolder. Lookup
 * fails with the field name when an id is absent, and reset nulls the same three fields.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class DeatilsAdapter$ViewHolder$$ViewInjector<T extends DeatilsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details_time, "field 'detailsTime'");
    target.detailsTime = finder.castView(view, R.id.details_time, "field 'detailsTime'");
    view = finder.findRequiredView(source, R.id.details_money, "field 'detailsMoney'");
    target.detailsMoney = finder.castView(view, R.id.details_money, "field 'detailsMoney'");
    view = finder.findRequiredView(source, R.id.details_type, "field 'detailsType'");
    target.detailsType = finder.castView(view, R.id.details_type, "field 'detailsType'");
  }

  /**
   * Must clear exactly the fields that inject fills, so a released holder keeps no views.
   */
  @Override public void reset(T target) {
    target.detailsTime = null;
    target.detailsMoney = null;
    target.detailsType = null;
  }
}
