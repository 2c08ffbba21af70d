/*
 * Binds the three picture slots and their captions into ActivityGoodspic on inject, and nulls them
 * on reset. Every view here is required, so a missing id or a view of the wrong type makes
 * ButterKnife throw with the quoted field name.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityGoodspic$$ViewInjector<T extends ActivityGoodspic>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// Image slots are matched by position: testimag fills testimg, testimag2 fills testimg2
		// and testimag3 fills testimg3. This is the order ActivityGoodspic.initview uses for list
		// indexes 0 to 2.
		View view = (View) finder.findRequiredView(source, R.id.testimag, "field 'testimg'");
		target.testimg = (ImageView) finder
				.castView(view, R.id.testimag, "field 'testimg'");

		View view1 = (View) finder.findRequiredView(source, R.id.testimag2, "field 'testimg2'");
		target.testimg2 = (ImageView) finder
				.castView(view1, R.id.testimag2, "field 'testimg2'");

		View view2 = (View) finder.findRequiredView(source, R.id.testimag3, "field 'testimg3'");
		target.testimg3 = (ImageView) finder
				.castView(view2, R.id.testimag3, "field 'testimg3'");

		View view3 = (View) finder.findRequiredView(source, R.id.pictitle1, "field 'title1'");
		target.title1 = (TextView) finder
				.castView(view3, R.id.pictitle1, "field 'title1'");

		View view4 = (View) finder.findRequiredView(source, R.id.pictitle2, "field 'title2'");
		target.title2 = (TextView) finder
				.castView(view4, R.id.pictitle2, "field 'title2'");

		View view5 = (View) finder.findRequiredView(source, R.id.pictitle3, "field 'title3'");
		target.title3 = (TextView) finder
				.castView(view5, R.id.pictitle3, "field 'title3'");
	}

	@Override
	public void reset(T target) {
        target.testimg = null;
        target.testimg2 = null;
		target.testimg3 = null;

		// Captions are cleared along with the images, so no field of the target keeps a view after
		// reset.
		target.title1 = null;
		target.title2 = null;
		target.title3 = null;
	}
}
