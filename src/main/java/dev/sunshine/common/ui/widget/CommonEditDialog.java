/*
 * Shows a modal dialog with a title, a text field prefilled from contentStr, and OK and cancel
 * buttons whose labels default to built-in strings. The strings are applied in onCreate on the
 * first show, and the package-visible view fields are null until then. OK passes the field's
 * current text to ICommonEditDialogListen without closing, and cancel notifies the listener and
 * then dismisses.
 */
package dev.sunshine.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import dev.sunshine.common.R;

public class CommonEditDialog extends Dialog {

    private Context mContext = null;
    TextView titleTv;
    EditText content1Tv;
    Button cancelBtn;
    Button okBtn;
    private String titleStr = "提示信息";
    private String okStr = "确定";
    private String cancelStr = "取消";
    private String contentStr = "";
    private ICommonEditDialogListen editListen = null;

    public CommonEditDialog(Context context) {

        super(context);
        mContext = context;
    }

    public CommonEditDialog(Context context, int themeResId) {

        super(context, themeResId);

    }

    /**
     * Only the title is customized; the field starts empty and the buttons use the default labels.
     */
    public CommonEditDialog(Context context, int themeResId, String title) {

        super(context, themeResId);
        this.mContext = context;
        this.titleStr = title;

    }

    public CommonEditDialog(Context context, int themeResId, String title, String contentStr, String okStr, String cancelStr) {
        super(context, themeResId);
        this.mContext = context;
        this.contentStr = contentStr;
        this.titleStr = title;
        this.okStr = okStr;
        this.cancelStr = cancelStr;

    }


    protected CommonEditDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);

        titleTv = (TextView) findViewById(R.id.dialog_common_tv_title);
        content1Tv = (EditText) findViewById(R.id.dialog_common_tv_content);
        okBtn = (Button) findViewById(R.id.dialog_button_ok);
        cancelBtn = (Button) findViewById(R.id.dialog_button_cancel);

        titleTv.setText(titleStr);
        content1Tv.setText(contentStr);

        okBtn.setText(okStr);
        cancelBtn.setText(cancelStr);

        // The dialog stays open on OK, so the listener can reject the input and must call dismiss
        // itself to close.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListen != null) {
                    // The text is read at click time, so it holds the user's edits rather than the
                    // prefilled contentStr, and may be empty.
                    editListen.onOkListen(content1Tv.getText().toString());
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the typed text: the listener gets no content, and dismiss runs
                // whether or not a listener is set.
                if (editListen != null) {
                    editListen.onCancelListen();
                }
                dismiss();
            }
        });
    }

    public void setEditLIsten(ICommonEditDialogListen listen) {

        this.editListen = listen;
    }

    public interface ICommonEditDialogListen {
        void onOkListen(String content);

        void onCancelListen();
    }


}
