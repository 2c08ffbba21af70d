/*
 * Binds RobOrder's five view fields (the list, the mode icon, two radio buttons and their group)
 * to their layout ids, and clears them again. inject looks up each id, casts the view and stores
 * it. reset sets the same fields back to null.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class RobOrder$$ViewInjector<T extends RobOrder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls looks the id up as a required view, then casts it to the field's declared
    // type. The quoted text names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.list_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.main_title_mode_iv, "field 'mModeIv'");
    target.mModeIv = finder.castView(view, R.id.main_title_mode_iv, "field 'mModeIv'");
    view = finder.findRequiredView(source, R.id.order_rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.order_rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.order_rb_ping, "field 'rbPing'");
    target.rbPing = finder.castView(view, R.id.order_rb_ping, "field 'rbPing'");
    view = finder.findRequiredView(source, R.id.order_radio_group, "field 'rgRobOrder'");
    target.rgRobOrder = finder.castView(view, R.id.order_radio_group, "field 'rgRobOrder'");
  }

  /**
   * Clears exactly the five fields that inject set.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mModeIv = null;
    target.rbAll = null;
    target.rbPing = null;
    target.rgRobOrder = null;
  }
}
