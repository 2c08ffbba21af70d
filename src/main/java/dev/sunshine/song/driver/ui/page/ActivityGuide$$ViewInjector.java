/*
 * Binds the guide screen's gallery, page-dot group and two text buttons into ActivityGuide on
 * inject, and nulls all four on reset. ButterKnife throws with the quoted field name if any id is
 * missing from the layout or holds another view type.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.Gallery;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityGuide$$ViewInjector<T extends ActivityGuide>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view = (View) finder.findRequiredView(source, R.id.guideview, "field 'guideview'");
		target.guideview = (Gallery) finder
				.castView(view, R.id.guideview, "field 'guideview'");

		View view1 = (View) finder.findRequiredView(source, R.id.group_point, "field 'points'");
		// The dots are bound as a RadioGroup because ActivityGuide selects them with check by
		// child id.
		target.points = (RadioGroup) finder
				.castView(view1, R.id.group_point, "field 'points'");

		View view2 = (View) finder.findRequiredView(source, R.id.text_goin, "field 'goin'");
		target.goin = (TextView) finder
				.castView(view2, R.id.text_goin, "field 'goin'");

		View view3 = (View) finder.findRequiredView(source, R.id.text_jump, "field 'text_jump'");
		target.text_jump = (TextView) finder
				.castView(view3, R.id.text_jump, "field 'text_jump'");
	}

	@Override
	public void reset(T target) {
		target.guideview = null;
		target.points = null;
		target.goin = null;

		target.text_jump = null;
	}
}
