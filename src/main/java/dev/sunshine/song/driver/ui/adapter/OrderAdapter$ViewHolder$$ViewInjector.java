/*
 * Binds each view field of an OrderAdapter.ViewHolder to the child view with the matching id
 * inside the given source, and clears those fields again on reset. inject looks each id up through
 * the ButterKnife finder and casts the result to the field's declared type, and reset nulls the
 * same fields so the holder drops its view references. ButterKnife.inject in the holder's
 * constructor dispatches here, so the layout inflated for each row must contain every id named in
 * this class.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class OrderAdapter$ViewHolder$$ViewInjector<T extends OrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup reuses the single view local. findRequiredView and castView both receive the
   * quoted field description, so a missing view or one of the wrong type is reported by the field
   * it was meant for.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The fields are assigned one after another and do not depend on each other, so the order of
    // these pairs does not matter. A failure on any id stops injection, leaving later fields
    // unset.
    view = finder.findRequiredView(source, R.id.order_item_id, "field 'mIdTv'");
    target.mIdTv = (TextView) finder.castView(view, R.id.order_item_id, "field 'mIdTv'");
    view = finder.findRequiredView(source, R.id.order_item_time, "field 'mTimeTv'");
    target.mTimeTv = (TextView) finder.castView(view, R.id.order_item_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.order_item_address_icon, "field 'mAddressIconV'");
    target.mAddressIconV = (ImageView) finder.castView(view, R.id.order_item_address_icon, "field 'mAddressIconV'");
    view = finder.findRequiredView(source, R.id.order_item_start, "field 'mStartTv'");
    target.mStartTv = (TextView) finder.castView(view, R.id.order_item_start, "field 'mStartTv'");
    view = finder.findRequiredView(source, R.id.order_item_end, "field 'mEndTv'");
    target.mEndTv = (TextView) finder.castView(view, R.id.order_item_end, "field 'mEndTv'");
    view = finder.findRequiredView(source, R.id.order_item_type, "field 'mTypeTv'");
    target.mTypeTv = (TextView) finder.castView(view, R.id.order_item_type, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.order_item_fee, "field 'mFeeTv'");
    target.mFeeTv = (TextView) finder.castView(view, R.id.order_item_fee, "field 'mFeeTv'");
    view = finder.findRequiredView(source, R.id.order_item_status, "field 'mStatusTv'");
    target.mStatusTv = (TextView) finder.castView(view, R.id.order_item_status, "field 'mStatusTv'");
    // mActionLayout is declared as a plain View, so it is assigned without castView and any view
    // type under order_action_layout is accepted.
    view = finder.findRequiredView(source, R.id.order_action_layout, "field 'mActionLayout'");
    target.mActionLayout = view;
    view = finder.findRequiredView(source, R.id.order_action, "field 'mActionTv'");
    target.mActionTv = (TextView) finder.castView(view, R.id.order_action, "field 'mActionTv'");
    view = finder.findRequiredView(source, R.id.order_item_prefee, "field 'prefeetv'");
    target.prefeetv = (TextView) finder.castView(view, R.id.order_item_prefee, "field 'prefeetv'");
    view = finder.findRequiredView(source, R.id.order_item_service_time, "field 'serviceTimeTv'");
    target.serviceTimeTv = (TextView) finder.castView(view, R.id.order_item_service_time, "field 'serviceTimeTv'");
    // proInformLayout and proInstallLayout are declared as LinearLayout, so the views with these
    // ids must be LinearLayouts or subclasses for the cast to succeed.
    view = finder.findRequiredView(source, R.id.order_item_pro_inform, "field 'proInformLayout'");
    target.proInformLayout = (LinearLayout) finder.castView(view, R.id.order_item_pro_inform, "field 'proInformLayout'");
    view = finder.findRequiredView(source, R.id.order_item_tv_pro_inform, "field 'proInformTv'");
    target.proInformTv = (TextView) finder.castView(view, R.id.order_item_tv_pro_inform, "field 'proInformTv'");
    view = finder.findRequiredView(source, R.id.order_item_order_my_distan, "field 'myDistanceTv'");
    target.myDistanceTv = (TextView) finder.castView(view, R.id.order_item_order_my_distan, "field 'myDistanceTv'");
    view = finder.findRequiredView(source, R.id.order_ll_type_pro_install, "field 'proInstallLayout'");
    target.proInstallLayout = (LinearLayout) finder.castView(view, R.id.order_ll_type_pro_install, "field 'proInstallLayout'");
    view = finder.findRequiredView(source, R.id.order_item_floor_inform, "field 'floorTv'");
    target.floorTv = (TextView) finder.castView(view, R.id.order_item_floor_inform, "field 'floorTv'");
    view = finder.findRequiredView(source, R.id.order_item_install_pro, "field 'installProTv'");
    target.installProTv = (TextView) finder.castView(view, R.id.order_item_install_pro, "field 'installProTv'");
    view = finder.findRequiredView(source, R.id.order_map, "field 'navMapTv'");
    target.navMapTv = (TextView) finder.castView(view, R.id.order_map, "field 'navMapTv'");
    view = finder.findRequiredView(source, R.id.order_car_type_iv, "field 'carTypeIv'");
    target.carTypeIv = (ImageView) finder.castView(view, R.id.order_car_type_iv, "field 'carTypeIv'");
    view = finder.findRequiredView(source, R.id.order_detail_cancel, "field 'mCancelTv'");
    target.mCancelTv = (TextView) finder.castView(view, R.id.order_detail_cancel, "field 'mCancelTv'");
  }

  /**
   * Nulls every field that inject sets, so the holder no longer references the row's views. Any
   * use of these fields after reset and before another inject sees null.
   */
  @Override public void reset(T target) {
    target.mIdTv = null;
    target.mTimeTv = null;
    target.mAddressIconV = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mTypeTv = null;
    target.mFeeTv = null;
    target.mStatusTv = null;
    target.mActionLayout = null;
    target.mActionTv = null;
    target.prefeetv = null;
    target.serviceTimeTv = null;
    target.proInformLayout = null;
    target.proInformTv = null;
    target.myDistanceTv = null;
    target.proInstallLayout = null;
    target.floorTv = null;
    target.installProTv = null;
    target.navMapTv = null;
    target.carTypeIv = null;
    target.mCancelTv = null;
  }
}
