/*
 * Binds the five login-screen widgets from a view hierarchy onto the activity's package-private
 * fields, and clears them again. inject looks up each id through the Finder as a required view,
 * then casts it to the field's widget type. The description string names the field in the error
 * the Finder reports if the view is absent or of the wrong type. reset nulls the same five fields
 * so the target stops holding the views.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityLogin$$ViewInjector<T extends dev.sunshine.song.driver.ui.page.ActivityLogin>
    implements ButterKnife.Injector<T> {

  /**
   * source is what the Finder searches, such as the activity itself. The single view local is
   * reused for each lookup before its cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.login_phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = (EditText) finder.castView(view, R.id.login_phone_edt, "field 'mPhoneEdt'");
    view =
        (View) finder.findRequiredView(source, R.id.login_password_edt, "field 'mPasswordEdt'");
    target.mPasswordEdt =
        (EditText) finder.castView(view, R.id.login_password_edt, "field 'mPasswordEdt'");
    view = (View) finder.findRequiredView(source, R.id.login_submit, "field 'mSubmit'");
    target.mSubmit = (Button) finder.castView(view, R.id.login_submit, "field 'mSubmit'");
    view = (View) finder.findRequiredView(source, R.id.login_register, "field 'mRegister'");
    target.mRegister = (TextView) finder.castView(view, R.id.login_register, "field 'mRegister'");
    view =
        (View) finder.findRequiredView(source, R.id.login_set_password, "field 'mGetPassword'");
    target.mGetPassword = (TextView) finder.castView(view, R.id.login_set_password, "field 'mGetPassword'");
  }

  /**
   * Must null exactly the fields inject assigns, so no view stays referenced after reset.
   */
  @Override public void reset(T target) {
    target.mPhoneEdt = null;
    target.mPasswordEdt = null;
    target.mSubmit = null;
    target.mRegister = null;
    target.mGetPassword = null;
  }
}
