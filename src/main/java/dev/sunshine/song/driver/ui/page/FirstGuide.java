/*
 * Shows a swipeable gallery of six guide images, with a radio group as the page indicator and an
 * enter text that becomes visible only on the last image. onCreate stores "0" under the IS_FRIST
 * preference key and binds the views through ButterKnife. It then logs the user out if the stored
 * version code differs from the installed one. Tapping the enter text opens the main tab screen
 * when logged in, otherwise the login screen, and finishes this activity.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.util.AppUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;

public class FirstGuide extends AActivityBase implements View.OnClickListener {

	Context context;
	@InjectView(R.id.guideview)
	Gallery guideview;

	@InjectView(R.id.group_point)
	RadioGroup points;

	@InjectView(R.id.text_goin)
	TextView goin;


	/**
	 * Gives the gallery one page per entry of images; each getView call inflates a new item view
	 * and does not reuse convertView.
	 */
	class GallyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object getItem(int position) {
			return images[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_forguide, parent, false);

			ImageView imageView = (ImageView) view.findViewById(R.id.img_guidepic1);
			imageView.setImageResource(images[position]);

			return view;
		}
	}

	/**
	 * Array order is page order; its length sets the gallery count and decides which position
	 * counts as the last page.
	 */
	private int[] images = { R.drawable.abs1_driver, R.drawable.abs2_driver,
			R.drawable.abs3_driver, R.drawable.abs4_driver,
			R.drawable.abs5_driver, R.drawable.abs6_driver };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_guide);
		PreferenceUtil.saveString("IS_FRIST", "0");
		initview();

		isNewVersionCode();
	}

	/**
	 * 版本号变化后，强制注销
	 */
	private void isNewVersionCode() {
		// Both values start as empty strings, so a lookup that throws leaves an empty value rather
		// than aborting; the comparison below still runs.
		String oldVersionCode = "";
		String newVersionCode = "";
		try {
			oldVersionCode = PreferenceUtil.getString("versionCode");
			newVersionCode = AppUtil.getVersonCode(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any difference forces logout, for example a stored "5" against an installed "6", or an
		// empty value left by a failed lookup against a non-empty one.
		if (!oldVersionCode.equals(newVersionCode)) {
			LoginManager.getInst().logout();
		}
	}

	public void initview() {
		// Must run before goin, guideview and points are used below, since they stay null until
		// injection.
		ButterKnife.inject(this);
		// The adapter's getView inflates through this context, so it has to be set before the
		// gallery asks for pages.
		context = this;
		goin.setVisibility(View.GONE);
		goin.setOnClickListener(this);
		guideview.setAdapter(new GallyAdapter());
		guideview
				.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						points.clearCheck();
						// Checks the radio button whose view id is position + 1, so the indicator
						// buttons must carry ids 1 through 6; position 0 checks id 1.
						points.check(position + 1);
						// With six images only position 5 shows the enter text; swiping back hides
						// it again.
						if (position != images.length - 1) {
							goin.setVisibility(View.GONE);

						} else {
							goin.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_goin:
			if (LoginManager.getInst().isLogin()) {
				startActivity(new Intent(this, MainActivityTab.class));
			} else {
				startActivity(new Intent(this, ActivityLogin.class));
			}
			// Finishing removes the guide from the back stack, so Back from the next screen does
			// not return here.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		points.clearCheck();
		points = null;
	}
}
