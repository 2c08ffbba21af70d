/*
 * Binds MainActivityTab's four tab radio buttons, its radio group, the TabHost and the order-count
 * badge to their layout ids, and nulls them again in reset. The TabHost is found under the
 * platform id android.R.id.tabhost, the id TabActivity looks for. findRequiredView fails with the
 * quoted field name when an id is missing, and castView converts each view to its field's type.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class MainActivityTab$$ViewInjector<T extends MainActivityTab> implements ButterKnife.Injector<T> {
  /**
   * Called from ButterKnife.inject(this) in MainActivityTab.onCreate, after setContentView has
   * inflated main_activity_tab.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab_rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.main_tab_rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.main_tab_rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.main_tab_rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.main_tab_rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.main_tab_rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.main_tab_rb4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.main_tab_rb4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'RG'");
    target.RG = finder.castView(view, R.id.radio_group, "field 'RG'");
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabHost'");
    target.tabHost = finder.castView(view, android.R.id.tabhost, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.order_type_count_no_pay, "field 'orderCountTv'");
    target.orderCountTv = finder.castView(view, R.id.order_type_count_no_pay, "field 'orderCountTv'");
  }

  @Override public void reset(T target) {
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.RG = null;
    target.tabHost = null;
    target.orderCountTv = null;
  }
}
