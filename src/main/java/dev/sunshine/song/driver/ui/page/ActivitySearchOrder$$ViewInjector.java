/*
 * Binds the three views of ActivitySearchOrder: inject looks up each required view by id and casts
 * it into the target's field, and reset sets those same fields back to null.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivitySearchOrder$$ViewInjector<T extends dev.sunshine.song.driver.ui.page.ActivitySearchOrder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a field description that the finder uses when the view is missing or the
   * cast fails; for search_submit the text names the field btn_submit.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tv_starttime'");
    target.tv_starttime = (TextView) finder.castView(view, R.id.tv_starttime, "field 'tv_starttime'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime'");
    target.tv_endtime = (TextView) finder.castView(view, R.id.tv_endtime, "field 'tv_endtime'");
    view = finder.findRequiredView(source, R.id.search_submit, "field 'btn_submit'");
    target.btn_submit = (Button) finder.castView(view, R.id.search_submit, "field 'btn_submit'");
  }

  @Override public void reset(T target) {
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.btn_submit = null;
  }
}
