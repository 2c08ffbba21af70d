/*
 * Binds the views of the order detail layout into the fields of an ActivityOrderDetail instance,
 * and clears them again. inject walks a fixed list of resource ids and looks each one up in the
 * given source through the ButterKnife Finder. It stores each view in the matching target field,
 * casting it first when the field is narrower than View. reset sets the same fields back to null.
 * The two methods share no state; their only link is that every field written in inject is also
 * cleared in reset, so a field added to one must be added to the other.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

/**
 * The type bound T lets inject and reset assign the package-private view fields of
 * ActivityOrderDetail, or of a subclass, directly.
 */
public class ActivityOrderDetail$$ViewInjector<T extends ActivityOrderDetail> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. It only carries the found view from
        // findRequiredView to the cast or assignment that follows.
        View view;
        // findRequiredView never hands back null: if the id is absent from the source's layout,
        // ButterKnife throws. Every id listed here therefore has to exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.order_detail_type, "field 'mTypeTv'");
        // castView returns the view typed to match mTypeTv, a TextView. A view of another class
        // under this id fails here, at binding time, rather than later inside the activity.
        target.mTypeTv = finder.castView(view, R.id.order_detail_type, "field 'mTypeTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_status, "field 'mStatusTv'");
        target.mStatusTv = finder.castView(view, R.id.order_detail_status, "field 'mStatusTv'");
        // mEndIconV must sit inside a LinearLayout, because the activity casts its layout params
        // to LinearLayout.LayoutParams when it swaps the end icon.
        view = (View) finder.findRequiredView(source, R.id.order_detail_end_icon, "field 'mEndIconV'");
        target.mEndIconV = finder.castView(view, R.id.order_detail_end_icon, "field 'mEndIconV'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_start_address, "field 'mStartTv'");
        target.mStartTv = finder.castView(view, R.id.order_detail_start_address, "field 'mStartTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_start_user, "field 'mStartUserTv'");
        target.mStartUserTv = finder.castView(view, R.id.order_detail_start_user, "field 'mStartUserTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_end_address, "field 'mEndTv'");
        target.mEndTv = finder.castView(view, R.id.order_detail_end_address, "field 'mEndTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_end_user, "field 'mEndUserTv'");
        target.mEndUserTv = finder.castView(view, R.id.order_detail_end_user, "field 'mEndUserTv'");
        // The divider, the two locate views, the two call views and a few later fields are
        // declared as plain View. The found view is therefore assigned as is, with no castView
        // step.
        view = (View) finder.findRequiredView(source, R.id.order_detail_address_divider, "field 'mAddressDividerV'");
        target.mAddressDividerV = view;
        view = (View) finder.findRequiredView(source, R.id.order_detail_start_locate, "field 'mStartLocateV'");
        target.mStartLocateV = view;
        view = (View) finder.findRequiredView(source, R.id.order_detail_start_call, "field 'mStartPhoneV'");
        target.mStartPhoneV = view;
        view = (View) finder.findRequiredView(source, R.id.order_detail_end_locate, "field 'mEndLocateV'");
        target.mEndLocateV = view;
        view = (View) finder.findRequiredView(source, R.id.order_detail_end_call, "field 'mEndPhoneV'");
        target.mEndPhoneV = view;
        // mPointsLv and mGoodsListV receive ListView instances and later get adapters attached, so
        // these ids must name ListView elements in the layout.
        view = (View) finder.findRequiredView(source, R.id.order_detail_points, "field 'mPointsLv'");
        target.mPointsLv = finder.castView(view, R.id.order_detail_points, "field 'mPointsLv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_remarks, "field 'mRemarksTv'");
        target.mRemarksTv = finder.castView(view, R.id.order_detail_remarks, "field 'mRemarksTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_distance, "field 'mDistanceTV'");
        target.mDistanceTV = finder.castView(view, R.id.order_detail_distance, "field 'mDistanceTV'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_car, "field 'mFeeCarTv'");
        target.mFeeCarTv = finder.castView(view, R.id.order_detail_fee_car, "field 'mFeeCarTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_install, "field 'mFeeInstallTv'");
        target.mFeeInstallTv = finder.castView(view, R.id.order_detail_fee_install, "field 'mFeeInstallTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_all, "field 'mFeeAllTv'");
        target.mFeeAllTv = finder.castView(view, R.id.order_detail_fee_all, "field 'mFeeAllTv'");
        // The layout fields in this run are typed LinearLayout, so their ids must name
        // LinearLayout elements or the cast throws. The activity only toggles their visibility.
        view = (View) finder.findRequiredView(source, R.id.order_detail_start_layout, "field 'mStartLayout'");
        target.mStartLayout = finder.castView(view, R.id.order_detail_start_layout, "field 'mStartLayout'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_distance_layout, "field 'mDistanceLayout'");
        target.mDistanceLayout = finder.castView(view, R.id.order_detail_distance_layout, "field 'mDistanceLayout'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_car_layout, "field 'mFeeCarLayout'");
        target.mFeeCarLayout = finder.castView(view, R.id.order_detail_fee_car_layout, "field 'mFeeCarLayout'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_install_layout, "field 'mFeeInstallLayout'");
        target.mFeeInstallLayout = finder.castView(view, R.id.order_detail_fee_install_layout, "field 'mFeeInstallLayout'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_goods_layout, "field 'mGoodsLayout'");
        target.mGoodsLayout = finder.castView(view, R.id.order_detail_goods_layout, "field 'mGoodsLayout'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_action, "field 'mActionTv'");
        target.mActionTv = finder.castView(view, R.id.order_detail_action, "field 'mActionTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_cancel, "field 'mCancelTv'");
        target.mCancelTv = finder.castView(view, R.id.order_detail_cancel, "field 'mCancelTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_goods_arrow, "field 'mGoodsArrowIv'");
        target.mGoodsArrowIv = finder.castView(view, R.id.order_detail_goods_arrow, "field 'mGoodsArrowIv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_goods_list, "field 'mGoodsListV'");
        target.mGoodsListV = finder.castView(view, R.id.order_detail_goods_list, "field 'mGoodsListV'");
        // mWoodmoney_fee is kept as a plain View because the activity only registers a click
        // listener on it and toggles its visibility. The TextView mtext_dwoodmoney is bound
        // separately in the next pair.
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_dwoodmoney_layout, "field 'mWoodmoney_fee'");
        target.mWoodmoney_fee = view;
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_dwoodmoney, "field 'mtext_dwoodmoney'");
        target.mtext_dwoodmoney = finder.castView(view, R.id.order_detail_fee_dwoodmoney, "field 'mtext_dwoodmoney'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_woodmoney, "field 'prewoodmoneytv'");
        target.prewoodmoneytv = finder.castView(view, R.id.order_detail_fee_woodmoney, "field 'prewoodmoneytv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_woodmoney_layout, "field 'prewoodmoneylayout'");
        target.prewoodmoneylayout = view;
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_all_prepay_tv, "field 'prefeealltv'");
        target.prefeealltv = finder.castView(view, R.id.order_detail_fee_all_prepay_tv, "field 'prefeealltv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_dvoucher, "field 'dvoucher'");
        target.dvoucher = finder.castView(view, R.id.order_detail_fee_dvoucher, "field 'dvoucher'");
        // tv_jumpname and the bespeak fields use ids without the order_detail_ prefix. They are
        // still looked up in the same source, so they must be part of the same inflated layout.
        view = (View) finder.findRequiredView(source, R.id.tv_jumpname, "field 'tv_jumpname'");
        target.tv_jumpname = finder.castView(view, R.id.tv_jumpname, "field 'tv_jumpname'");
        view = (View) finder.findRequiredView(source, R.id.bespeak_layout, "field 'bespeak_layout'");
        target.bespeak_layout = view;
        view = (View) finder.findRequiredView(source, R.id.bespeaktime_tv, "field 'bespeaktime_tv'");
        target.bespeaktime_tv = finder.castView(view, R.id.bespeaktime_tv, "field 'bespeaktime_tv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_tv_type, "field 'orderTypeTv'");
        target.orderTypeTv = finder.castView(view, R.id.order_detail_tv_type, "field 'orderTypeTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_tv_number, "field 'orderNumberTv'");
        target.orderNumberTv = finder.castView(view, R.id.order_detail_tv_number, "field 'orderNumberTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_tv_crate_time, "field 'orderCreateTimeTv'");
        target.orderCreateTimeTv = finder.castView(view, R.id.order_detail_tv_crate_time, "field 'orderCreateTimeTv'");
        // carLayout is a LinearLayout whose visibility the activity switches opposite to
        // mGoodsLayout, depending on the order type.
        view = (View) finder.findRequiredView(source, R.id.order_detail_car_layout, "field 'carLayout'");
        target.carLayout = finder.castView(view, R.id.order_detail_car_layout, "field 'carLayout'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_tv_car_detail, "field 'carDetailTv'");
        target.carDetailTv = finder.castView(view, R.id.order_detail_tv_car_detail, "field 'carDetailTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_tv_pro_num, "field 'proNumTv'");
        target.proNumTv = finder.castView(view, R.id.order_detail_tv_pro_num, "field 'proNumTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_tv_floor_inform, "field 'floorInformTv'");
        target.floorInformTv = finder.castView(view, R.id.order_detail_tv_floor_inform, "field 'floorInformTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_upload_layout, "field 'upLoadLaout'");
        target.upLoadLaout = finder.castView(view, R.id.order_detail_fee_upload_layout, "field 'upLoadLaout'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_unload, "field 'feeUnloadTv'");
        target.feeUnloadTv = finder.castView(view, R.id.order_detail_fee_unload, "field 'feeUnloadTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_carry_layout, "field 'carryLayout'");
        target.carryLayout = finder.castView(view, R.id.order_detail_fee_carry_layout, "field 'carryLayout'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_carry, "field 'feeCarryTv'");
        target.feeCarryTv = finder.castView(view, R.id.order_detail_fee_carry, "field 'feeCarryTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_add_price_layout, "field 'addPriceLayout'");
        target.addPriceLayout = finder.castView(view, R.id.order_detail_fee_add_price_layout, "field 'addPriceLayout'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_add_price, "field 'addPriceTv'");
        target.addPriceTv = finder.castView(view, R.id.order_detail_fee_add_price, "field 'addPriceTv'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_fee_rwoodmoney, "field 'rwoodmoney'");
        target.rwoodmoney = finder.castView(view, R.id.order_detail_fee_rwoodmoney, "field 'rwoodmoney'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_tv_crate_phone, "field 'createPhoneTv'");
        target.createPhoneTv = finder.castView(view, R.id.order_detail_tv_crate_phone, "field 'createPhoneTv'");
        // commentList is typed LinearLayout, but the activity only sets a click listener on it.
        // Any LinearLayout element with this id satisfies the binding.
        view = (View) finder.findRequiredView(source, R.id.order_comment_list, "field 'commentList'");
        target.commentList = finder.castView(view, R.id.order_comment_list, "field 'commentList'");
        // ibtnShare must be an ImageButton. Its click opens the share panel that the activity
        // configures when the order is drawn.
        view = (View) finder.findRequiredView(source, R.id.order_btn_share, "field 'ibtnShare'");
        target.ibtnShare = finder.castView(view, R.id.order_btn_share, "field 'ibtnShare'");
    }

    /**
     * reset nulls, in the same order, every field that inject wrote, dropping the target's
     * references to its views. It performs no lookups, so it cannot fail on missing ids.
     */
    @Override
    public void reset(T target) {
        // After reset the target's view fields are null. Any activity method that touches them
        // before another inject would throw NullPointerException.
        target.mTypeTv = null;
        target.mStatusTv = null;
        target.mEndIconV = null;
        target.mStartTv = null;
        target.mStartUserTv = null;
        target.mEndTv = null;
        target.mEndUserTv = null;
        target.mAddressDividerV = null;
        target.mStartLocateV = null;
        target.mStartPhoneV = null;
        target.mEndLocateV = null;
        target.mEndPhoneV = null;
        target.mPointsLv = null;
        target.mRemarksTv = null;
        target.mDistanceTV = null;
        target.mFeeCarTv = null;
        target.mFeeInstallTv = null;
        target.mFeeAllTv = null;
        target.mStartLayout = null;
        target.mDistanceLayout = null;
        target.mFeeCarLayout = null;
        target.mFeeInstallLayout = null;
        target.mGoodsLayout = null;
        target.mActionTv = null;
        target.mCancelTv = null;
        target.mGoodsArrowIv = null;
        target.mGoodsListV = null;
        target.mWoodmoney_fee = null;
        target.mtext_dwoodmoney = null;
        target.prewoodmoneytv = null;
        target.prewoodmoneylayout = null;
        target.prefeealltv = null;
        target.dvoucher = null;
        target.tv_jumpname = null;
        target.bespeak_layout = null;
        target.bespeaktime_tv = null;
        target.orderTypeTv = null;
        target.orderNumberTv = null;
        target.orderCreateTimeTv = null;
        target.carLayout = null;
        target.carDetailTv = null;
        target.proNumTv = null;
        target.floorInformTv = null;
        target.upLoadLaout = null;
        target.feeUnloadTv = null;
        target.carryLayout = null;
        target.feeCarryTv = null;
        target.addPriceLayout = null;
        target.addPriceTv = null;
        target.rwoodmoney = null;
        target.createPhoneTv = null;
        target.commentList = null;
        target.ibtnShare = null;
    }
}
