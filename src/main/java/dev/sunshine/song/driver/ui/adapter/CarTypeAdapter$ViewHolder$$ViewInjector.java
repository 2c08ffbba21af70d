/*
 * Binds the five views of a CarTypeAdapter row holder by their ids in the row view: four TextViews
 * for name, capacity, starting fare and price, plus the car ImageView. reset sets all five to
 * null.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class CarTypeAdapter$ViewHolder$$ViewInjector<T extends CarTypeAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.car_name, "field 'mNameV'");
    target.mNameV = (TextView) finder.castView(view, R.id.car_name, "field 'mNameV'");
    view = (View) finder.findRequiredView(source, R.id.car_capacity, "field 'mCapacityV'");
    target.mCapacityV = (TextView) finder.castView(view, R.id.car_capacity, "field 'mCapacityV'");
    view = (View) finder.findRequiredView(source, R.id.car_flag_fall, "field 'mFlagFallV'");
    target.mFlagFallV = (TextView) finder.castView(view, R.id.car_flag_fall, "field 'mFlagFallV'");
    view = (View) finder.findRequiredView(source, R.id.car_price, "field 'mPriceV'");
    // castView converts each found View to its field's type; a view of another class fails here,
    // and the message names the field.
    target.mPriceV = (TextView) finder.castView(view, R.id.car_price, "field 'mPriceV'");
    view = (View) finder.findRequiredView(source, R.id.car_pic, "field 'mCarPic'");
    target.mCarPic = (ImageView) finder.castView(view, R.id.car_pic, "field 'mCarPic'");
  }

  @Override public void reset(T target) {
    target.mNameV = null;
    target.mCapacityV = null;
    target.mFlagFallV = null;
    target.mPriceV = null;
    target.mCarPic = null;
  }
}
