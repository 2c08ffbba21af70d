/*
 * Binds the seven annotated views of ActivityChangePhone: inject looks each one up by layout id in
 * the source through the ButterKnife finder, casts it to the field's widget type and stores it on
 * the target, and reset nulls the same seven fields again. The description string passed with each
 * lookup names the field in the error ButterKnife raises when a required view is absent or of
 * another type.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityChangePhone$$ViewInjector<T extends ActivityChangePhone> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required, so the activity's layout must already be set when this runs;
   * ActivityChangePhone reaches it from initView, after setContentView in onCreate.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.phone_old_tv, "field 'mOldPhoneTv'");
    target.mOldPhoneTv = (TextView) finder.castView(view, R.id.phone_old_tv, "field 'mOldPhoneTv'");
    view = (View) finder.findRequiredView(source, R.id.phone_captcha_old_edt, "field 'mOldCaptchaEdt'");
    target.mOldCaptchaEdt = (EditText) finder.castView(view, R.id.phone_captcha_old_edt, "field 'mOldCaptchaEdt'");
    view = (View) finder.findRequiredView(source, R.id.phone_captcha_old_get, "field 'mOldCaptGetTv'");
    target.mOldCaptGetTv = (TextView) finder.castView(view, R.id.phone_captcha_old_get, "field 'mOldCaptGetTv'");
    view = (View) finder.findRequiredView(source, R.id.phone_new_edt, "field 'mNewPhoneEdt'");
    target.mNewPhoneEdt = (EditText) finder.castView(view, R.id.phone_new_edt, "field 'mNewPhoneEdt'");
    view = (View) finder.findRequiredView(source, R.id.phone_captcha_new_edt, "field 'mNewCaptchaEdt'");
    target.mNewCaptchaEdt = (EditText) finder.castView(view, R.id.phone_captcha_new_edt, "field 'mNewCaptchaEdt'");
    view = (View) finder.findRequiredView(source, R.id.phone_captcha_new_get, "field 'mNewCaptGetTv'");
    target.mNewCaptGetTv = (TextView) finder.castView(view, R.id.phone_captcha_new_get, "field 'mNewCaptGetTv'");
    view = (View) finder.findRequiredView(source, R.id.phone_submit, "field 'mSubmitBtn'");
    target.mSubmitBtn = (Button) finder.castView(view, R.id.phone_submit, "field 'mSubmitBtn'");
  }

  /**
   * Clears exactly the fields inject filled, so the activity's widget references are all null
   * afterwards and nothing should read them.
   */
  @Override public void reset(T target) {
    target.mOldPhoneTv = null;
    target.mOldCaptchaEdt = null;
    target.mOldCaptGetTv = null;
    target.mNewPhoneEdt = null;
    target.mNewCaptchaEdt = null;
    target.mNewCaptGetTv = null;
    target.mSubmitBtn = null;
  }
}
