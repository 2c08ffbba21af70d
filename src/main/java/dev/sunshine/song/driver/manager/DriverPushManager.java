/*
 * Picks and registers push channels by device manufacturer, and binds the logged-in user's alias
 * to them. Xiaomi devices in the main process use MiPush, Huawei devices request a Huawei push
 * token, and all other cases use JPush. XG registration runs in every case. setPushAlias repeats
 * the same manufacturer choice when it binds the alias, so call it after registerPush and only
 * once a user is logged in.
 */
package dev.sunshine.song.driver.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import dev.sunshine.common.ApplicationBase;

import java.util.List;

public class DriverPushManager {

    private String phoneSystem = "";
    private Context mContext;
    private Activity mActivity;
    public static final String TAG = "dev.sunshine.song.driver";
    /**
     * 小米push注册的APP_ID 和 APP_KEY
     */
    public final static String APP_ID = "YOUR_MIPUSH_APP_ID";
    public final static String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    /**
     * Holds the alias built by the last setPushAlias call that ran while logged in.
     */
    public static String alias =
            "";

    public DriverPushManager(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
        // Read once here; the checks below compare it to exact strings, so case must match.
        phoneSystem = android.os.Build.MANUFACTURER;
    }

    public void registerPush() {
        // A Xiaomi device outside the main process fails this test and falls through to the JPush
        // branch.
        if (phoneSystem.equals("Xiaomi") && shouldInit()) {
            MiPushClient.registerPush(mContext, APP_ID, APP_KEY);
        } else if (phoneSystem.equals("HUAWEI")) {
            HwPushManager.getToken(mContext);
        } else {
            if (ApplicationBase.isTestDebug) {
                JPushInterface.setDebugMode(true);
            }
            JPushInterface.init(mContext);
        }
        // Runs after whichever branch above was taken, so XG registration happens on every device.
        XGManager.registXinGe(mActivity, mContext);
        xiaomiLog();
    }

    /**
     * Does nothing unless a user is logged in. The alias is "testemp" or "emp" followed by the
     * user's phone, depending on the debug flag.
     */
    public void setPushAlias() {
        if (LoginManager.getInst().isLogin()) {
            if (ApplicationBase.isTestDebug) {
                alias = "testemp" + LoginManager.getInst().getUser().getPhone();
            } else {
                alias = "emp" + LoginManager.getInst().getUser().getPhone();
            }
            if (phoneSystem.equals("Xiaomi") && shouldInit()) {
                MiPushClient.setAlias(mContext, alias, null);
            } else if (!phoneSystem.equals("HUAWEI")) {
                JPushManager.setAlias(alias);
            }
        }
    }


    /**
     * Installs a logger whose methods do nothing, which silences MiPush log output.
     */
    private void xiaomiLog() {
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
            }

            @Override
            public void log(String content) {
            }
        };
        Logger.setLogger(mContext, newLogger);
    }

    /**
     * Returns true only when some running process has this pid and a name equal to the package
     * name, meaning the default main process.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = mContext.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
