/*
 * Connects the five fields of the bank-card binding screen to the views in its layout, and
 * disconnects them again. inject looks up each resource id in source with findRequiredView, then
 * castView converts the view to the field's declared type; the quoted field name labels the error
 * if a view is absent or has another type. reset sets the same five fields back to null, so the
 * activity stops referring to the views.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;

public class ActivityBindBankCard$$ViewInjector<T extends dev.sunshine.song.driver.ui.page.ActivityBindBankCard> implements
    ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.bank_name_edt, "field 'mBankNameV'");
    target.mBankNameV = (AutoCompleteTextView) finder.castView(view, R.id.bank_name_edt, "field 'mBankNameV'");
    view = (View) finder.findRequiredView(source, R.id.bank_child_edt, "field 'mChildName'");
    target.mChildName = (EditText) finder.castView(view, R.id.bank_child_edt, "field 'mChildName'");
    view = (View) finder.findRequiredView(source, R.id.bank_real_name_edt, "field 'etRealName'");
    target.etRealName = (EditText) finder.castView(view, R.id.bank_real_name_edt, "field 'etRealName'");
    view = (View) finder.findRequiredView(source, R.id.bank_num_edt, "field 'mBankNumV'");
    target.mBankNumV = (EditText) finder.castView(view, R.id.bank_num_edt, "field 'mBankNumV'");
  }

  /**
   * Clears exactly the fields that inject assigns, so a field added to inject needs a matching
   * line here.
   */
  @Override public void reset(T target) {
    target.mTitleBar = null;
    target.mBankNameV = null;
    target.mChildName = null;
    target.etRealName = null;
    target.mBankNumV = null;
  }
}
