/*
 * Binds the feedback screen's views into ActivityFeedback when ButterKnife.inject runs, and clears
 * them again on reset. Each field is looked up by its layout id, and the quoted field name only
 * labels the error ButterKnife raises when a required view is absent or has the wrong type.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityFeedback$$ViewInjector<T extends ActivityFeedback>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view = (View) finder.findRequiredView(source, R.id.feedback_content,
				"field 'mContentV'");
		target.mContentV = (EditText) finder.castView(view,
				R.id.feedback_content, "field 'mContentV'");

		// The submit button is kept as a plain View, so it needs no castView type check.
		target.mSubmitV = ((View) finder.findRequiredView(source,
				R.id.feedback_submit, "field 'mSubmitV'"));

		View view2 = (View) finder.findRequiredView(source, R.id.contact_phone,
				"field 'mPhoneTv'");
		target.mPhoneTv = (TextView) finder.castView(view2,
				R.id.contact_phone, "field 'mPhoneTv'");

		View view3 = (View) finder.findRequiredView(source, R.id.text_aboutus,
				"field 'tvAboutus'");
		target.tvAboutus = (TextView) finder.castView(view3,
				R.id.text_aboutus, "field 'tvAboutus'");
	}

	@Override
	public void reset(T target) {
		target.mContentV = null;
		target.mSubmitV = null;
		target.mPhoneTv = null;
		target.tvAboutus = null;
	}
}
