/*
 * Binds five views of the main screen into ActivityMain's package-visible fields, looking each one
 * up by id in the given source and casting it to the field's type. The lookups fail when an id is
 * absent from the layout. reset nulls the same five fields, so the target keeps no references to
 * the old views.
 */
package dev.sunshine.song.driver.ui.page;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityMain$$ViewInjector<T extends ActivityMain> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, R.id.pager, "field 'mPager'");
    view = (View) finder.findRequiredView(source, R.id.nav_user_layout, "field 'mUserLayout'");
    // No cast is needed here because the field's declared type is plain View.
    target.mUserLayout = view;
    view = (View) finder.findRequiredView(source, R.id.nav_user_img, "field 'mUserIv'");
    target.mUserIv = (ImageView) finder.castView(view, R.id.nav_user_img, "field 'mUserIv'");
    view = (View) finder.findRequiredView(source, R.id.nav_user_name, "field 'mUserNameV'");
    target.mUserNameV = (TextView) finder.castView(view, R.id.nav_user_name, "field 'mUserNameV'");
    view = (View) finder.findRequiredView(source, R.id.nav_user_phone, "field 'mUserPhoneV'");
    target.mUserPhoneV = (TextView) finder.castView(view, R.id.nav_user_phone, "field 'mUserPhoneV'");
  }

  /**
   * Clears exactly the fields that inject set.
   */
  @Override public void reset(T target) {
    target.mPager = null;
    target.mUserLayout = null;
    target.mUserIv = null;
    target.mUserNameV = null;
    target.mUserPhoneV = null;
  }
}
