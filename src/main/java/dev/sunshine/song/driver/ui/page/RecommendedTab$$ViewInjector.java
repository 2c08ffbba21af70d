package dev.sunshine.song.driver.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

/**
 * Binds the two radio buttons and their group. A missing id or wrong widget type throws during
 * inject.
 */
public class RecommendedTab$$ViewInjector<T extends RecommendedTab> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommend_tab_rb2, "field 'rbSpeeding'");
    target.rbSpeeding = finder.castView(view, R.id.recommend_tab_rb2, "field 'rbSpeeding'");
    view = finder.findRequiredView(source, R.id.recommend_tab_rb3, "field 'rbIncome'");
    target.rbIncome = finder.castView(view, R.id.recommend_tab_rb3, "field 'rbIncome'");
    view = finder.findRequiredView(source, R.id.recommend_radio_group, "field 'billRg'");
    target.billRg = finder.castView(view, R.id.recommend_radio_group, "field 'billRg'");
  }

  /**
   * Clears the references so the view tree can be released.
   */
  @Override public void reset(T target) {
    target.rbSpeeding = null;
    target.rbIncome = null;
    target.billRg = null;
  }
}
