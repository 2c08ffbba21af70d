/*
 * Binds ActivityChooseLocation's map view, clickable info panel and address label from the layout
 * by id with ButterKnife, casting each to its field type, and reset clears the three fields. All
 * three are required, so inject must run after the layout is set, as onCreate does.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;

import dev.sunshine.song.driver.R;

public class ActivityChooseLocation$$ViewInjector<T extends ActivityChooseLocation> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.map_map, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.map_map, "field 'mMapView'");
    view = (View) finder.findRequiredView(source, R.id.map_info, "field 'mInfoLayout'");
    target.mInfoLayout = (LinearLayout) finder.castView(view, R.id.map_info, "field 'mInfoLayout'");
    view = (View) finder.findRequiredView(source, R.id.map_address, "field 'mAddressTv'");
    target.mAddressTv = (TextView) finder.castView(view, R.id.map_address, "field 'mAddressTv'");
  }

  @Override public void reset(T target) {
    target.mMapView = null;
    target.mInfoLayout = null;
    target.mAddressTv = null;
  }
}
