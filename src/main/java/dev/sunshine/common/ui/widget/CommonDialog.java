/*
 * Shows a modal confirm dialog whose title, message and two button labels come from the
 * constructor or fall back to built-in defaults. The values are kept in fields and only applied to
 * the dialog_common views in onCreate, which runs on the first show, so they must be set before
 * showing. Clicks go to an optional IOnCommonDialog listener: OK only notifies it, while cancel
 * notifies it and then dismisses.
 */
package dev.sunshine.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dev.sunshine.common.R;

public class CommonDialog extends Dialog {

    private IOnCommonDialog mListener = null;
    private Context mContext = null;
    /**
     * Default title and button labels for constructors that don't pass their own; contentStr
     * defaults to empty, so those constructors show a blank message.
     */
    private String titleStr = "提示信息";
    private String okStr = "确定";
    private String cancelStr = "取消";
    private String contentStr = "";

    public CommonDialog(Context context) {

        super(context);
        this.mContext = context;
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    /**
     * Sets only the title and message; OK and cancel keep the default labels.
     */
    public CommonDialog(Context context, int themeResId, String title, String contentStr) {

        super(context, themeResId);
        this.mContext = context;
        this.titleStr = title;
        this.contentStr = contentStr;

    }

    public CommonDialog(Context context, int themeResId, String title, String contentStr, String okStr, String cancelStr) {
        super(context, themeResId);
        this.mContext = context;
        this.contentStr = contentStr;
        this.titleStr = title;
        this.okStr = okStr;
        this.cancelStr = cancelStr;

    }


    protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        TextView tvtitle = (TextView) findViewById(R.id.dialog_common_tv_title);
        TextView tvContent1 = (TextView) findViewById(R.id.dialog_common_tv_content1);
        TextView tvContent2 = (TextView) findViewById(R.id.dialog_common_tv_content2);
        Button btn_cancel = (Button) findViewById(R.id.dialog_button_cancel);
        Button btn_ok = (Button) findViewById(R.id.dialog_button_ok);

        tvtitle.setText(titleStr);
        tvContent1.setText(contentStr);

        btn_ok.setText(okStr);
        btn_cancel.setText(cancelStr);

        // OK never dismisses the dialog, so the listener decides whether to close it.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOkListen();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it can be attached or replaced
                // after the dialog is shown; dismiss runs even when no listener is set.
                if (mListener != null) {
                    mListener.onCancelListen();
                }
                dismiss();
            }
        });
    }

    public void setOnCommonDialog(IOnCommonDialog listen) {

        this.mListener = listen;
    }

    public interface IOnCommonDialog {
        void onOkListen();

        void onCancelListen();
    }


}
