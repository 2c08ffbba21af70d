/*
 * Connects the car type screen's list field to the view with id list, failing with the field name
 * if it is missing or not a ListView, and clears it again in reset.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityCarType$$ViewInjector<T extends ActivityCarType> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mListV'");
    target.mListV = (ListView) finder.castView(view, R.id.list, "field 'mListV'");
  }

  @Override public void reset(T target) {
    target.mListV = null;
  }
}
