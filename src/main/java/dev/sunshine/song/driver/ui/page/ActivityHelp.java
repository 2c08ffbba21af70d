/*
 * Help menu whose single click listener routes each row by view id: it opens the usage
 * instructions, feedback or about screens, or places a call to the number the row displays.
 * initview binds views first and then wires listeners and fills in the number, so it must run
 * after setContentView.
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

public class ActivityHelp extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.user_carhelp)
    View userhelp;
    @InjectView(R.id.user_feedback)
    View feedback;
    @InjectView(R.id.user_aboutus)
    View aboutus;

    @InjectView(R.id.contact_phone)
    TextView   contact_phone;
    private static final String PHONE = "000-00000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        initview();

    }

    private void initview() {
        ButterKnife.inject(this);
        userhelp.setOnClickListener(this);
        feedback.setOnClickListener(this);
        aboutus.setOnClickListener(this);
        contact_phone.setText(PHONE);
        contact_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed in this switch fall through with no action.
        switch (v.getId()) {
            case R.id.contact_phone://联系我们
                // The same PHONE constant feeds both the displayed text and the tel: URI, so the
                // two always match.
                Intent phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + PHONE));
                startActivity(phone);
                break;
            case R.id.user_carhelp://如何使用
                startActivity(new Intent(this,ActivityInstrucktions.class));
                break;
            case R.id.user_feedback://用户反馈
                startActivity(new Intent(this,ActivityFeedback.class));
                break;
            case R.id.user_aboutus://关于我们
                startActivity(new Intent(this,ActivityAbout.class));
                break;


        }
    }

}
