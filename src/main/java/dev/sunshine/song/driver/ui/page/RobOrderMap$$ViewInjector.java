/*
 * Binds the three views that RobOrderMap declares with @InjectView to their ids in the inflated
 * layout, and clears them again. inject finds each id with findRequiredView and casts it to the
 * field's type, while reset nulls the same three fields.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;

import dev.sunshine.song.driver.R;

public class RobOrderMap$$ViewInjector<T extends RobOrderMap> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name is the label ButterKnife puts in its error when the id is missing
        // from the source, so a renamed field or id should be updated here too.
        view = finder.findRequiredView(source, R.id.map_map, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.map_map, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.btn_mylocation, "field 'btn_location'");
        target.btn_location = finder.castView(view, R.id.btn_mylocation, "field 'btn_location'");
        view = finder.findRequiredView(source, R.id.showcar_check, "field 'showcar_check'");
        target.showcar_check = finder.castView(view, R.id.showcar_check, "field 'showcar_check'");
    }

    /**
     * Nulls only the injected view fields and leaves the map and other state to the activity.
     */
    @Override public void reset(T target) {
        target.mMapView = null;
        target.btn_location = null;
        target.showcar_check = null;
    }
}
