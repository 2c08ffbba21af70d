/*
 * Binds the contact screen's phone text view to its field by resource id and clears it on reset;
 * inject fails if the view is missing or of another type.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityContact$$ViewInjector<T extends ActivityContact> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.contact_phone, "field 'mPhoneTv'");
        target.mPhoneTv = (TextView) finder.castView(view, R.id.contact_phone, "field 'mPhoneTv'");
    }

    @Override public void reset(T target) {
        target.mPhoneTv = null;
    }
}
