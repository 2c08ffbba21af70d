/*
 * Connects PointNavMap's view fields to the views of its layout for ButterKnife. inject looks up
 * each of the seven resource ids in the source, casts each view to its field's type and stores it
 * on the target; reset sets the same seven fields back to null.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class PointNavMap$$ViewInjector<T extends PointNavMap> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in the source; the quoted field name only
    // feeds that error message, so a renamed field needs its text changed too.
    view = finder.findRequiredView(source, R.id.driver_map_info_layout, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.driver_map_info_layout, "field 'infoLayout'");

    view = finder.findRequiredView(source, R.id.map_info_address, "field 'infoAddressTv'");
    target.infoAddressTv = finder.castView(view, R.id.map_info_address, "field 'infoAddressTv'");

    view = finder.findRequiredView(source, R.id.map_info_name, "field 'infoNameTv'");
    target.infoNameTv = finder.castView(view, R.id.map_info_name, "field 'infoNameTv'");

    view = finder.findRequiredView(source, R.id.map_info_phone, "field 'infoPhoneTv'");
    target.infoPhoneTv = finder.castView(view, R.id.map_info_phone, "field 'infoPhoneTv'");

    view = finder.findRequiredView(source, R.id.map_info_go, "field 'infoGoTv'");
    target.infoGoTv = finder.castView(view, R.id.map_info_go, "field 'infoGoTv'");

    view = finder.findRequiredView(source, R.id.point_ll_start, "field 'llStart'");
    target.llStart = finder.castView(view, R.id.point_ll_start, "field 'llStart'");

    view = finder.findRequiredView(source, R.id.point_ll_end, "field 'llEnd'");
    target.llEnd = finder.castView(view, R.id.point_ll_end, "field 'llEnd'");

  }

  /**
   * Clears exactly the fields inject assigned, so the activity drops its view references.
   */
  @Override public void reset(T target) {
    target.infoLayout = null;
    target.infoAddressTv = null;
    target.infoNameTv = null;
    target.infoPhoneTv = null;
    target.infoGoTv = null;
    target.llStart = null;
    target.llEnd = null;
  }
}
