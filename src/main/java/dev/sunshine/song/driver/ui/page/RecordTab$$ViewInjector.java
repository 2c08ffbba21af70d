package dev.sunshine.song.driver.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

/**
 * Binds the title bar, the two radio buttons and their group. Each lookup is independent, so the
 * order of the bindings does not matter. A missing id or wrong type throws during inject.
 */
public class RecordTab$$ViewInjector<T extends RecordTab> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bill_tab_rb2, "field 'rbSpeeding'");
    target.rbSpeeding = finder.castView(view, R.id.bill_tab_rb2, "field 'rbSpeeding'");
    view = finder.findRequiredView(source, R.id.bill_tab_rb3, "field 'rbIncome'");
    target.rbIncome = finder.castView(view, R.id.bill_tab_rb3, "field 'rbIncome'");
    view = finder.findRequiredView(source, R.id.bill_radio_group, "field 'billRg'");
    target.billRg = finder.castView(view, R.id.bill_radio_group, "field 'billRg'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  /**
   * Clears every bound reference so the view tree can be released. A new field needs a line here
   * and in inject.
   */
  @Override public void reset(T target) {
    target.rbSpeeding = null;
    target.rbIncome = null;
    target.billRg = null;
    target.titleBar = null;
  }
}
