/*
 * Binds the views of the verification screen into the fields of an ActivityVerify and clears them
 * again. inject looks up each view by its resource id in the given source through ButterKnife's
 * Finder, casts it to the type of the target field and assigns it; reset sets the same fields back
 * to null. The two methods must cover the same fields, so a view added to one belongs in the other
 * too. ActivityVerify's field names and types must match the ones used here.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;

/**
 * The type parameter lets one binder serve ActivityVerify and any subclass. It writes the fields
 * directly, so they must stay visible to this class from the same package, as the package-private
 * fields of ActivityVerify are.
 */
public class ActivityVerify$$ViewInjector<T extends ActivityVerify> implements ButterKnife.Injector<T> {

    /**
     * Every lookup goes through findRequiredView, so each of these ids must exist in the view tree
     * reached from source. A missing id stops binding with an error that quotes the field
     * description string. castView then checks that the found view has the field's type, for
     * example that the view under verify_car_name really is a TextView for mCarTv.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable carries each found view to its cast; nothing reads it after the
        // last assignment.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.verify_name_edt, "field 'mNameEdt'");
        target.mNameEdt = (EditText) finder.castView(view, R.id.verify_name_edt, "field 'mNameEdt'");
        view = (View) finder.findRequiredView(source, R.id.verify_identity_edt, "field 'mIdentityEdt'");
        target.mIdentityEdt = (EditText) finder.castView(view, R.id.verify_identity_edt, "field 'mIdentityEdt'");
        view = (View) finder.findRequiredView(source, R.id.verify_plate_no_edt, "field 'mPlateNo'");
        target.mPlateNo = (EditText) finder.castView(view, R.id.verify_plate_no_edt, "field 'mPlateNo'");
        view = (View) finder.findRequiredView(source, R.id.verify_type_driver, "field 'mDriverCb'");
        target.mDriverCb = (CheckBox) finder.castView(view, R.id.verify_type_driver, "field 'mDriverCb'");
        view = (View) finder.findRequiredView(source, R.id.verify_type_installer, "field 'mInstallCb'");
        target.mInstallCb = (CheckBox) finder.castView(view, R.id.verify_type_installer, "field 'mInstallCb'");
        // mCheck_intown is bound here even though ActivityVerify hides it right after binding, so
        // the id still has to be in the layout.
        view = (View) finder.findRequiredView(source, R.id.check_intown, "field 'mCheck_intown'");
        target.mCheck_intown = (CheckBox) finder.castView(view, R.id.check_intown, "field 'mCheck_intown'");
        view = (View) finder.findRequiredView(source, R.id.text_hinttext, "field 'hinttext'");
        target.hinttext = (TextView) finder.castView(view, R.id.text_hinttext, "field 'hinttext'");
        view = (View) finder.findRequiredView(source, R.id.verify_car_layout, "field 'mCarLayout'");
        target.mCarLayout = (LinearLayout) finder.castView(view, R.id.verify_car_layout, "field 'mCarLayout'");
        view = (View) finder.findRequiredView(source, R.id.verify_car_name, "field 'mCarTv'");
        target.mCarTv = (TextView) finder.castView(view, R.id.verify_car_name, "field 'mCarTv'");
        view = (View) finder.findRequiredView(source, R.id.verify_identity_face_iv, "field 'mIdentityFaceIv'");
        target.mIdentityFaceIv = (ImageView) finder.castView(view, R.id.verify_identity_face_iv, "field 'mIdentityFaceIv'");
        view = (View) finder.findRequiredView(source, R.id.verify_identity_face_iv_hint, "field 'mIdentityFaceIvhint'");
        target.mIdentityFaceIvhint = (TextView) finder.castView(view, R.id.verify_identity_face_iv_hint, "field 'mIdentityFaceIvhint'");
        view = (View) finder.findRequiredView(source, R.id.verify_identity_back_iv, "field 'mIdentityBackIv'");
        target.mIdentityBackIv = (ImageView) finder.castView(view, R.id.verify_identity_back_iv, "field 'mIdentityBackIv'");
        view = (View) finder.findRequiredView(source, R.id.verify_identity_back_iv_hint, "field 'mIdentityBackIvhint'");
        target.mIdentityBackIvhint = (TextView) finder.castView(view, R.id.verify_identity_back_iv_hint, "field 'mIdentityBackIvhint'");
        // mDriverLayout is declared as a plain View, so the found view is assigned without
        // castView and any view type with this id fits.
        view = (View) finder.findRequiredView(source, R.id.verify_driver_info_layout, "field 'mDriverLayout'");
        target.mDriverLayout = view;
        view = (View) finder.findRequiredView(source, R.id.verify_driver_license_iv, "field 'mDriverIv'");
        target.mDriverIv = (ImageView) finder.castView(view, R.id.verify_driver_license_iv, "field 'mDriverIv'");
        view = (View) finder.findRequiredView(source, R.id.verify_driver_license_iv_hint, "field 'mDriverIvhint'");
        target.mDriverIvhint = (TextView) finder.castView(view, R.id.verify_driver_license_iv_hint, "field 'mDriverIvhint'");
        view = (View) finder.findRequiredView(source, R.id.verify_driving_license_iv, "field 'mDrivingIv'");
        target.mDrivingIv = (ImageView) finder.castView(view, R.id.verify_driving_license_iv, "field 'mDrivingIv'");
        view = (View) finder.findRequiredView(source, R.id.verify_driving_license_iv_hint, "field 'mDrivingIvhint'");
        target.mDrivingIvhint = (TextView) finder.castView(view, R.id.verify_driving_license_iv_hint, "field 'mDrivingIvhint'");
        view = (View) finder.findRequiredView(source, R.id.verify_policy_iv, "field 'mPolicyIv'");
        target.mPolicyIv = (ImageView) finder.castView(view, R.id.verify_policy_iv, "field 'mPolicyIv'");
        view = (View) finder.findRequiredView(source, R.id.verify_policy_iv_hint, "field 'mPolicyIvhint'");
        target.mPolicyIvhint = (TextView) finder.castView(view, R.id.verify_policy_iv_hint, "field 'mPolicyIvhint'");
        view = (View) finder.findRequiredView(source, R.id.verify_opercert_iv, "field 'mOpercertIv'");
        target.mOpercertIv = (ImageView) finder.castView(view, R.id.verify_opercert_iv, "field 'mOpercertIv'");
        view = (View) finder.findRequiredView(source, R.id.verify_opercert_iv_hint, "field 'mOpercertIvhint'");
        target.mOpercertIvhint = (TextView) finder.castView(view, R.id.verify_opercert_iv_hint, "field 'mOpercertIvhint'");
        view = (View) finder.findRequiredView(source, R.id.verify_person_iv, "field 'mPerson_card'");
        target.mPerson_card = (ImageView) finder.castView(view, R.id.verify_person_iv, "field 'mPerson_card'");
        view = (View) finder.findRequiredView(source, R.id.verify_person_iv_hint, "field 'mPerson_cardhint'");
        target.mPerson_cardhint = (TextView) finder.castView(view, R.id.verify_person_iv_hint, "field 'mPerson_cardhint'");
        // handinpic, like mDriverLayout, takes the plain View with no type check.
        view = (View) finder.findRequiredView(source, R.id.verify_person_layout, "field 'handinpic'");
        target.handinpic = view;
    }

    /**
     * Drops every reference that inject set, in the same order, so the target holds no views once
     * unbound. A field left out here would keep its view alive.
     */
    @Override
    public void reset(T target) {
        target.mTitleBar = null;
        target.mNameEdt = null;
        target.mIdentityEdt = null;
        target.mPlateNo = null;
        target.mDriverCb = null;
        target.mInstallCb = null;
        target.mCheck_intown = null;
        target.hinttext = null;
        target.mCarLayout = null;
        target.mCarTv = null;
        target.mIdentityFaceIv = null;
        target.mIdentityFaceIvhint = null;
        target.mIdentityBackIv = null;
        target.mIdentityBackIvhint = null;
        target.mDriverLayout = null;
        target.mDriverIv = null;
        target.mDriverIvhint = null;
        target.mDrivingIv = null;
        target.mDrivingIvhint = null;
        target.mPolicyIv = null;
        target.mPolicyIvhint = null;
        target.mOpercertIv = null;
        target.mOpercertIvhint = null;
        target.mPerson_card = null;
        target.mPerson_cardhint = null;
        target.handinpic = null;
    }
}
