/*
 * Binds RedEnvelope's five view fields to their layout ids and clears them again. inject looks up
 * each id, casts the view to the field's type and stores it. reset sets the same fields back to
 * null, so the views must not be used through them after that.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.view.XiuView;

public class RedEnvelope$$ViewInjector<T extends RedEnvelope> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls looks the id up as a required view, then casts it to the field's declared
    // type. The quoted text names the field in the error raised when the view is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.red_total, "field 'llTotalNumber'");
    target.llTotalNumber = finder.castView(view, R.id.red_total, "field 'llTotalNumber'");
    view = finder.findRequiredView(source, R.id.red_tv_istoday, "field 'tvIsToday'");
    target.tvIsToday = finder.castView(view, R.id.red_tv_istoday, "field 'tvIsToday'");
    view = finder.findRequiredView(source, R.id.red_ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.red_ll_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.red_tv_gameover, "field 'tvGameOver'");
    target.tvGameOver = finder.castView(view, R.id.red_tv_gameover, "field 'tvGameOver'");
    view = finder.findRequiredView(source, R.id.xiu_view, "field 'xiuView'");
    target.xiuView = finder.castView(view, R.id.xiu_view, "field 'xiuView'");
  }

  /**
   * Clears exactly the five fields that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.llTotalNumber = null;
    target.tvIsToday = null;
    target.llDate = null;
    target.tvGameOver = null;
    target.xiuView = null;
  }
}
