/*
 * Fills the form fields of an AActivitySetPassword subclass from the layout. For each field it
 * looks up the view id in the source, casts the view to the field's type and assigns it; reset
 * sets all ten fields back to null. A missing id makes findRequiredView fail, with the quoted text
 * naming the field. The generic bound lets a single injector serve every subclass.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class AActivitySetPassword$$ViewInjector<T extends AActivitySetPassword> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.register_phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = finder.castView(view, R.id.register_phone_edt, "field 'mPhoneEdt'");
    view = finder.findRequiredView(source, R.id.register_captcha_edt, "field 'mCaptchaEdt'");
    target.mCaptchaEdt = finder.castView(view, R.id.register_captcha_edt, "field 'mCaptchaEdt'");
    view = finder.findRequiredView(source, R.id.register_password_edt, "field 'mPasswordEdt'");
    target.mPasswordEdt = finder.castView(view, R.id.register_password_edt, "field 'mPasswordEdt'");
    view = finder.findRequiredView(source, R.id.register_confirm_password_edt, "field 'mPasswordEdt2'");
    target.mPasswordEdt2 = finder.castView(view, R.id.register_confirm_password_edt, "field 'mPasswordEdt2'");
    view = finder.findRequiredView(source, R.id.register_captcha_get, "field 'mGetCaptTv'");
    target.mGetCaptTv = finder.castView(view, R.id.register_captcha_get, "field 'mGetCaptTv'");
    view = finder.findRequiredView(source, R.id.register_protocol_layout, "field 'mProtocolLayout'");
    // The field is declared as a plain View, so the view found is assigned without a cast. The
    // same holds for mProtocolTv below.
    target.mProtocolLayout = view;
    view = finder.findRequiredView(source, R.id.register_protocol_radio, "field 'mProtocolRb'");
    target.mProtocolRb = finder.castView(view, R.id.register_protocol_radio, "field 'mProtocolRb'");
    view = finder.findRequiredView(source, R.id.register_protocol_txt, "field 'mProtocolTv'");
    target.mProtocolTv = view;
    view = finder.findRequiredView(source, R.id.register_submit, "field 'mSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.register_submit, "field 'mSubmitBtn'");
  }

  /**
   * After this runs, any code that uses these fields before injecting again gets null.
   */
  @Override public void reset(T target) {
    target.mTitleBar = null;
    target.mPhoneEdt = null;
    target.mCaptchaEdt = null;
    target.mPasswordEdt = null;
    target.mPasswordEdt2 = null;
    target.mGetCaptTv = null;
    target.mProtocolLayout = null;
    target.mProtocolRb = null;
    target.mProtocolTv = null;
    target.mSubmitBtn = null;
  }
}
