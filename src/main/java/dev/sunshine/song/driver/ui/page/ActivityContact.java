/*
 * Shows a fixed service phone number and starts a call to it when the number is tapped.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.driver.R;

/**
 * 联系我们页
 * 
 *
 */
public class ActivityContact extends AActivityBase {

	@InjectView(R.id.contact_phone)
	TextView mPhoneTv;
	
	private static final String PHONE = "000-55501234";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		ButterKnife.inject(this);
		mPhoneTv.setText(PHONE);
		mPhoneTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_CALL dials at once instead of opening the dialer, and Android allows it
				// only when the app holds the CALL_PHONE permission.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+PHONE)));
			}
		});

	}
}
