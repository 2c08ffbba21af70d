/*
 * Binds the guide screen's gallery, page-indicator radio group and enter text to the target's
 * fields by resource id, through ButterKnife's Finder. findRequiredView fails with the quoted
 * field description when an id is absent from the source, and castView gives each view its field's
 * declared type.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.Gallery;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class FirstGuide$$ViewInjector<T extends FirstGuide> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guideview, "field 'guideview'");
    target.guideview = finder.castView(view, R.id.guideview, "field 'guideview'");
    view = finder.findRequiredView(source, R.id.group_point, "field 'points'");
    target.points = finder.castView(view, R.id.group_point, "field 'points'");
    view = finder.findRequiredView(source, R.id.text_goin, "field 'goin'");
    target.goin = finder.castView(view, R.id.text_goin, "field 'goin'");
  }

  /**
   * Sets every field that inject assigned back to null, so the target stops holding those views.
   */
  @Override public void reset(T target) {
    target.guideview = null;
    target.points = null;
    target.goin = null;
  }
}
