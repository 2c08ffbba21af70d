/*
 * Shows the invite_dialog layout for entering a phone number and reports it through IListenInvite.
 * Submitting trims the input and passes it on without closing the dialog, while the cancel icon
 * only dismisses and never notifies the listener.
 */
package dev.sunshine.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dev.sunshine.common.R;

public class InviteDialog extends Dialog {

    // 监听接口
    private IListenInvite iListen;
    // 上下文对象
    private Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_dialog);

        EditText etPhone = (EditText) findViewById(R.id.invite_et_phone);
        ImageView ivCancel = (ImageView) findViewById(R.id.invite_cancel);
        TextView tvSubmit = (TextView) findViewById(R.id.invite_tv_submit);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is trimmed, so input of only spaces arrives as an empty
                // string; the format is not checked here.
                String phone = etPhone.getText().toString().trim();
                // The listener is called without a null check, so setInviteListen must be called
                // before the user can submit.
                iListen.onclickInvite(phone);
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public InviteDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public InviteDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected InviteDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Replaces any earlier listener; the field is read on each submit click.
     */
    public void setInviteListen(IListenInvite listen) {
        this.iListen = listen;
    }

    public interface IListenInvite {
        void onclickInvite(String phone);
    }
}
