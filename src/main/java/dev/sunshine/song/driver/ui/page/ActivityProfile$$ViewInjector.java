/*
 * Binds the profile screen's views into ActivityProfile's fields and clears them again. inject
 * looks up each id through the ButterKnife finder on the given source and assigns the view to the
 * matching field. Where the field is narrower than View, it casts through castView. reset nulls
 * the same ten fields. ActivityProfile triggers this with ButterKnife.inject(this) after
 * setContentView, so the layout has to be inflated first.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityProfile$$ViewInjector<T extends ActivityProfile> implements ButterKnife.Injector<T> {

    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Every binding uses findRequiredView, so none is optional; the quoted field description
        // is what the finder reports if the id is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatarV'");
        target.mAvatarV = view;
        view = (View) finder.findRequiredView(source, R.id.user_avatar_iv, "field 'mAvatarIv'");
        // castView receives the same id and description so that a view of the wrong type fails
        // with a message naming the field.
        target.mAvatarIv = (ImageView) finder.castView(view, R.id.user_avatar_iv, "field 'mAvatarIv'");
        view = (View) finder.findRequiredView(source, R.id.user_phone_layout, "field 'mPhoneLayout'");
        target.mPhoneLayout = view;
        view = (View) finder.findRequiredView(source, R.id.user_phone_tv, "field 'mPhoneTv'");
        target.mPhoneTv = (TextView) finder.castView(view, R.id.user_phone_tv, "field 'mPhoneTv'");
        view = (View) finder.findRequiredView(source, R.id.user_password, "field 'mPasswordV'");
        target.mPasswordV = view;
        view = (View) finder.findRequiredView(source, R.id.user_logout_btn, "field 'mLogoutV'");
        target.mLogoutV = view;
        view = (View) finder.findRequiredView(source, R.id.user_bindinviter, "field 'bindinviter'");
        target.bindinviter = view;
        view = (View) finder.findRequiredView(source, R.id.user_exchange_preferential, "field 'exchange'");
        target.exchange = view;
        view = (View) finder.findRequiredView(source, R.id.user_city_layout, "field 'llCity'");
        // llCity is typed as LinearLayout, so the layout element with user_city_layout has to be a
        // LinearLayout or a subclass of it.
        target.llCity = (LinearLayout) finder.castView(view, R.id.user_city_layout, "field 'llCity'");
        view = (View) finder.findRequiredView(source, R.id.user_city_tv, "field 'tvCity'");
        target.tvCity = (TextView) finder.castView(view, R.id.user_city_tv, "field 'tvCity'");
    }

    public void reset(T target) {

        // reset must clear exactly the set of fields that inject assigns, so that no stale view
        // reference outlives the layout.
        target.mAvatarV = null;
        target.mAvatarIv = null;
        target.mPhoneLayout = null;
        target.mPhoneTv = null;
        target.mPasswordV = null;
        target.mLogoutV = null;
        target.bindinviter = null;
        target.exchange = null;
        target.llCity = null;
        target.tvCity = null;
    }
}
