/*
 * Binds ProfileCard's four navigation text views from the source by id, casting each to TextView
 * and storing it in its field. Every lookup is required, so a layout missing any of the ids fails
 * with that field's name in the message.
 */
package dev.sunshine.song.driver.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ProfileCard$$ViewInjector<T extends dev.sunshine.song.driver.ui.view.ProfileCard>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_money, "field 'mMoneyTv'");
    target.mMoneyTv = finder.<TextView>castView(view, R.id.nav_money, "field 'mMoneyTv'");
    view = finder.findRequiredView(source, R.id.nav_verify, "field 'mVerifyTv'");
    target.mVerifyTv = finder.<TextView>castView(view, R.id.nav_verify, "field 'mVerifyTv'");
    view = finder.findRequiredView(source, R.id.nav_bill, "field 'mBillTv'");
    target.mBillTv = finder.<TextView>castView(view, R.id.nav_bill, "field 'mBillTv'");
    view = finder.findRequiredView(source, R.id.nav_setting, "field 'mSettingTv'");
    target.mSettingTv = finder.<TextView>castView(view, R.id.nav_setting, "field 'mSettingTv'");
  }

  /**
   * Nulls the same four fields that inject set, so the target drops its view references after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.mMoneyTv = null;
    target.mVerifyTv = null;
    target.mBillTv = null;
    target.mSettingTv = null;
  }
}
