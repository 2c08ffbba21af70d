/*
 * Base class for the app's screens. onCreate adds each screen to the application-wide list held by
 * ApplicationBase.gApp and onDestroy removes it, so subclasses must call through to both. It also
 * offers short toasts and one reusable progress dialog, which showProgressDialog creates on first
 * use and dismissProgressDialog hides.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import dev.sunshine.common.ApplicationBase;

/**
 * 页面基类：提示、加载框，并把页面加入应用的页面栈。
 */
public abstract class AActivityBase extends FragmentActivity {

    protected Activity mActivity;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ApplicationBase.gApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // This pairs with addActivity in onCreate; a subclass that skips super.onDestroy leaves
        // this screen in the application's list.
        ApplicationBase.gApp.removeActivity(this);
        super.onDestroy();
    }

    public void shortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void shortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(int resId, boolean cancelable) {
        showProgressDialog(getString(resId), cancelable);
    }

    /**
     * 只建一个加载框，再次调用只换文字和可取消标志。
     */
    public void showProgressDialog(String message, boolean cancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Touching outside never closes the dialog; only the back key can, and only while
            // cancelable is true.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
