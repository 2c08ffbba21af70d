/*
 * Registers the device with Tencent XG push under an account built from the logged-in user's
 * phone. The account is "testemp" or "emp" followed by the phone, depending on the debug flag. XG
 * debug output is turned off and the XG push service is started before registration, whose outcome
 * is only logged.
 */
package dev.sunshine.song.driver.manager;

import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.util.LogUtil;

public class XGManager {

    /**
     * The first context is used only to disable debug; the second starts the service and
     * registers.
     */
    public static void registXinGe(Context activity, Context context) {
        String account;
        if (ApplicationBase.isTestDebug) {
            account = "testemp" + LoginManager.getInst().getUser().getPhone();
        } else {
            account = "emp" + LoginManager.getInst().getUser().getPhone();
        }
        XGPushConfig.enableDebug(activity, false);
        Context context1 = context;
        // The XG service is started explicitly before registerPush runs.
        Intent intent = new Intent(context1, XGPushService.class);
        context1.startService(intent);
        // Registration is asynchronous; success logs the device token and failure logs the code
        // and message, with no retry.
        XGPushManager.registerPush(context, account, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogUtil.i("注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtil.e("注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }
}
