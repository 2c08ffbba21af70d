/*
 * Connects the change-password screen's three text fields and submit button to their layout views.
 * inject finds each required view by id and casts it to the field's type, using the quoted field
 * name in the error for a missing or mistyped view, and reset nulls all four fields. The fields
 * named here must exist in ActivityChangePassword.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityChangePassword$$ViewInjector<T extends ActivityChangePassword> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.change_password_old_edt, "field 'mOldEdt'");
    target.mOldEdt = (EditText) finder.castView(view, R.id.change_password_old_edt, "field 'mOldEdt'");
    view = (View) finder.findRequiredView(source, R.id.change_password_new_edt, "field 'mNewEdt'");
    target.mNewEdt = (EditText) finder.castView(view, R.id.change_password_new_edt, "field 'mNewEdt'");
    view = (View) finder.findRequiredView(source, R.id.change_password_confirm_edt, "field 'mConfirmEdt'");
    target.mConfirmEdt = (EditText) finder.castView(view, R.id.change_password_confirm_edt, "field 'mConfirmEdt'");
    view = (View) finder.findRequiredView(source, R.id.change_password_submit, "field 'mSubmitBtn'");
    target.mSubmitBtn = (Button) finder.castView(view, R.id.change_password_submit, "field 'mSubmitBtn'");
  }

  @Override public void reset(T target) {
    target.mOldEdt = null;
    target.mNewEdt = null;
    target.mConfirmEdt = null;
    target.mSubmitBtn = null;
  }
}
