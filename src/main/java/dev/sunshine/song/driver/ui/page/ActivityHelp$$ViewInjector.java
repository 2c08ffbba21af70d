/*
 * Binds the help screen's three menu rows and the contact number into ActivityHelp on inject, and
 * nulls them on reset. The rows are kept as plain Views for click handling, and only contact_phone
 * goes through castView to a TextView.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityHelp$$ViewInjector<T extends ActivityHelp>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		target.userhelp = ((View) finder.findRequiredView(source,
				R.id.user_carhelp, "field 'userhelp'"));

		target.feedback = ((View) finder.findRequiredView(source,
				R.id.user_feedback, "field 'feedback'"));

		target.aboutus = ((View) finder.findRequiredView(source,
				R.id.user_aboutus, "field 'aboutus'"));

		View view3 = (View) finder.findRequiredView(source, R.id.contact_phone,
				"field 'contact_phone'");
		target.contact_phone = (TextView) finder.castView(view3,
				R.id.contact_phone, "field 'contact_phone'");
	}

	@Override
	public void reset(T target) {
		target.userhelp = null;
		target.feedback = null;
		target.aboutus = null;
		target.contact_phone = null;
	}
}
