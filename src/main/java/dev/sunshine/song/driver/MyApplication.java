/*
 * Keeps application-wide services going for the process. It sets up the map SDK, loads two clips
 * into a shared sound pool, and schedules a timer that once a minute hands off to a main-thread
 * handler that calls onlinelog. onlinelog rebuilds the push alias from the logged-in user's phone,
 * sends the Huawei token to the server only when needed, registers the alias with a push client
 * picked by phoneSystem, and reports online status. The location manager is bound lazily, after
 * LocationService broadcasts that it has started. exit undoes the timer, the binding and the
 * service.
 */
package dev.sunshine.song.driver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.xiaomi.mipush.sdk.MiPushClient;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.driver.data.event.BindLocationServiceEvent;
import dev.sunshine.song.driver.location.LocationService;
import dev.sunshine.song.driver.location.MyLocationManager;
import dev.sunshine.song.driver.manager.HwPushManager;
import dev.sunshine.song.driver.manager.JPushManager;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @brief This class extend ApplicationBase.
 */
public class MyApplication extends ApplicationBase {


    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    public static final String TAG = "dev.sunshine.song.driver";
    /**
     * Null until mConnection connects, and null again after a disconnect or exit. It is static so
     * that getLocateManager can serve callers without an instance.
     */
    private static MyLocationManager sLocateManager;
    /**
     * Compared against fixed names in onlinelog to choose a push client. With its initial ""
     * neither name matches, so the last branch runs.
     */
    private static String phoneSystem = "";
    /**
     * Gives the static onlinelog and sendHwToken paths a Context for toasts and push calls.
     */
    private static Context mContext = null;
    private Timer timer = new Timer();
    /**
     * Runs on the Timer's own thread, so it only posts message 1. The handler then runs onlinelog
     * on the main thread.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * Non-null only while waiting for the service's started broadcast. This is what lets repeated
     * bind requests share one registration.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Plays up to three clips at once on the music stream. soundId1 and soundId2 are the ids that
     * load returns, and they are needed to play the clips later.
     */
    public static SoundPool sound;
    public static int soundId1;
    public static int soundId2;
    public static String alias = "";
    /**
     * Once true it stays true for the process, so token checks stop after the first send the
     * server accepts.
     */
    public static Boolean okHwToken = false;//发送华为Token是否成功
    /**
     * The first online report fires 60 000 ms after start and then every 60 000 ms (1000 * 60).
     */
    @Override
    public void onCreate() {
        super.onCreate();


        mContext = this;
        // 初始化百度地图
        SDKInitializer.initialize(this);

        // 初始化音效文件
        sound = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads asynchronously, so a play call made right after onCreate may find the
        // clip not ready yet.
        soundId1 = sound.load(getApplicationContext(), R.raw.knock, 1);
        soundId2 = sound.load(getApplicationContext(), R.raw.loginsound, 1);

        // 每分钟上报一次在线状态
        timer.schedule(task, 1000 * 60, 1000 * 60);
    }

    /**
     * 绑定定位服务*
     */
    public static MyLocationManager getLocateManager() {
        // Binding is asynchronous, so the first call only starts it and returns null. Callers wait
        // for BindLocationServiceEvent and then call again.
        if (sLocateManager == null) {
            ((MyApplication) gApp).bindLocationService();
        }
        return sLocateManager;
    }

    private void bindLocationService() {
        // 调用startService方法启动服务开始定位
        Intent startIntent = new Intent(this, LocationService.class);
        // The service is started as well as bound, so it outlives the binding. That is why exit
        // both unbinds and stops it.
        startService(startIntent);
        // 注册 定位服务启动后的广播
        registerLocationServiceStartedReceiver();
    }

    /**
     * 注册 定位服务启动后的广播
     */
    private void registerLocationServiceStartedReceiver() {
        // Binding waits for the service's started broadcast instead of binding straight after
        // startService. A receiver still waiting for it serves a second call as well.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MyApplication.this.bindService(new Intent(
                                gApp, LocationService.class), mConnection,
                        Context.BIND_AUTO_CREATE);
                // One-shot: unregistering and clearing the field lets a later bind request
                // register afresh.
                unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        };
        // This action string must match the one LocationService broadcasts once it has started.
        IntentFilter filter = new IntentFilter(
                "action_service_started");
        registerReceiver(mReceiver, filter);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        // The cast requires the service's binder to be a MyLocationManager; anything else throws
        // ClassCastException.
        public void onServiceConnected(ComponentName className, IBinder service) {
            // 获取Service对象
            sLocateManager = (MyLocationManager) service;
            // Connect and disconnect post the same event class. Subscribers tell them apart by
            // whether the location manager is now null.
            EventBusManager.post(new BindLocationServiceEvent());
            LogUtil.e("onServiceConnected");
        }

        // Called when the service's process goes away. With BIND_AUTO_CREATE the binding remains,
        // so onServiceConnected may fire again later.
        public void onServiceDisconnected(ComponentName className) {
            sLocateManager = null;
            EventBusManager.post(new BindLocationServiceEvent());
            LogUtil.e("onServiceDisconnected");
        }
    };

    /*上报在线时长*/
    public static void onlinelog() {
        HwPushManager.getInst();
        HwPushManager.getPushInfo().getHwToken();
        /*绑定别名,用来给服务器处理推送*/
        //标记为测试环境
        if (isTestDebug){
            // For example, phone "123" gives "testemp123" here and "emp123" in the other branch.
            alias = "testemp" + LoginManager.getInst().getUser().getPhone();
        }else{
            //标记为生产环境
            alias = "emp" + LoginManager.getInst().getUser().getPhone();
        }
        /*本地华为推送Token与上次发送给服务器的Token比较，看是否需要更新服务器*/
        String hwToken = PreferenceUtil.getString("HW_TOKEN");
        // The default "" keeps the equals call below from failing when no token was ever saved.
        // hwToken has no default, hence its null check.
        String lastHwToken = PreferenceUtil.getString("HWPUSH_TOKEN","");
        //尚未成功向服务器发送华为Token
        if(!okHwToken) {
            //先判断本地token是否已经获取
            if (hwToken != null && hwToken.length() >= 10){
                //通过对比Token来决定是否向服务器发送Token
                if (!lastHwToken.equals(hwToken)){
                    // A token shorter than 10 chars counts as not yet obtained and triggers
                    // getToken instead. A token equal to the saved one is not resent, but
                    // okHwToken stays false, so this comparison repeats every minute.
                    sendHwToken(hwToken);
                }
            }else{
                //如果没有，则重新尝试获取
                HwPushManager.getToken(mContext);
            }
        }
        /*已登录时设置推送别名*/
        if (LoginManager.getInst().isLogin()) {
            // 小米设置
            if (phoneSystem.equals("Xiaomi")) {
                // While logged in on this branch, this toast appears on every timer tick.
                UIHelper.shortToast(mContext, "begin set alias");
                MiPushClient.setAlias(mContext, alias, null);
            } else if (phoneSystem.equals("HUAWEI")) {
                // The HUAWEI branch sets the Huawei tag and also sets the JPush alias.
                HwPushManager.setTag(mContext);
                JPushManager.setAlias(alias);
            } else {
                JPushManager.setAlias(alias);
            }
        }
        // Sent on every tick, whether logged in or not. Failures are ignored, and the next tick
        // simply reports again.
        ServiceUserImp.onlinelog(new Callback<ResponseT<String>>() {
            @Override
            public void success(ResponseT<String> Info, Response response) {

                Log.i("msg", "======================" + Info.getData());
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
    /*向服务器发送现有Token*/
    private static void sendHwToken(final String hwToken){
        // Only a response that passes isSucceed sets okHwToken and saves the token under
        // "HWPUSH_TOKEN", the key onlinelog compares against. A rejection or network error leaves
        // both unchanged, so a later tick can retry.
        if (!TextUtils.isEmpty(hwToken)) {
            ServiceUserImp.bindToken(hwToken, new Callback<ResponseBase>() {
                @Override
                public void success(ResponseBase info, Response response) {
                    if (info.isSucceed()) {
                        String infoReturn = info.getInfo();
                        okHwToken = true;
                        //绑定成功，将最新的Token进行保存
                        PreferenceUtil.saveString("HWPUSH_TOKEN",hwToken);
                    } else {
                        String infoReturn = info.getInfo();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    String errMsg = error.toString();
                }
            });
        }
    }

    /**
     * Cancelling the timer first stops further onlinelog calls, and a cancelled Timer cannot be
     * scheduled again. unbindService runs only when sLocateManager is set, so a connection that
     * was never made is not unbound.
     */
    @Override
    public void exit() {
        super.exit();
        timer.cancel();
        if (sLocateManager != null) {
            sLocateManager = null;
            unbindService(mConnection);
        }
        // stop service
        Intent stopIntent = new Intent(this, LocationService.class);
        stopService(stopIntent);
    }

    /**
     * @return
     * @brief 判断当前进程是否是主进程
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am
                .getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true or false
     * @brief 判断当前进程是否是主进程
     */
    @SuppressWarnings("deprecation")
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am
                .getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created while the application object is built on the main thread, with no Looper given, so
     * it handles messages there. Every message runs onlinelog, whatever its what value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onlinelog();
        }
    };
}
