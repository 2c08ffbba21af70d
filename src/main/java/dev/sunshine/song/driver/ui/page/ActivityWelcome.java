/*
 * Runs the startup splash. On each start it refuses to run once the build is more than
 * BuildConfig.PROBATION days old, and otherwise asks the server for version data. The reply sets
 * the download URL, the guide images and the API host. The installed versionName, read as a float,
 * is then compared with the minimum and newest versions to pick a forced-update, error or
 * update-tip dialog, or to go on. Going on, goon either opens what the launch Intent's order
 * extras point to or, after a pause, one of two guide screens.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import dev.sunshine.common.http.DownLoadManager;
import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceVersionImp;
import dev.sunshine.common.model.Minversion;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.util.DateUtil;
import dev.sunshine.common.util.NetworkUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.BuildConfig;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityWelcome extends AActivityBase {


    /**
     * Static, and replaced by the download URL from the version reply. Both update dialogs open
     * whatever it holds when OK is tapped.
     */
    public static String UPDATE_URL = "http://openbox.mobilem.360.cn/index/d/sid/YOUR_APP_ID";
    /**
     * Type codes shared by showUpdataDialog and the handler's messages. minVersion and newVersion
     * are filled from the version reply.
     */
    private final int UPDATA_NONEED = 0;
    private final int UPDATA_CLIENT = 1;
    private final int GET_UNDATAINFO_ERROR = 2;
    private final int SDCARD_NOMOUNTED = 3;
    private final int DOWN_ERROR = 4;
    private float minVersion;
    private float newVersion;
    private final int UPDATA_TIP = 5;
    private String errorcode;
    private boolean isupdate = false;


    /**
     * Replaced by the image list from a successful version reply.
     */
    private ArrayList<String> guideList = new ArrayList<>();

    // 拦截返回键的首次按下
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true consumes the event. Repeats of a held key return false and pass
            // through.
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };


    @Override
    public Resources getResources() {
        // Each call resets the shared Resources to a default Configuration before returning it.
        // Settings such as the system font scale are therefore replaced by defaults wherever this
        // activity reads resources.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The day count since the fixed build timestamp decides whether this build may still run.
        // onStart repeats this check every time the activity becomes visible again.
        Date buildDate = DateUtil.parse("2016-08-26 18:21:48", "yyyy-MM-dd HH:mm:ss");
        Integer diff = DateUtil.diffDays(DateUtil.getNow(), buildDate);
        if (diff > BuildConfig.PROBATION) {
            // 不能使用过期的测试包
            new AlertDialog.Builder(ActivityWelcome.this)
                    .setTitle("出错了！")
                    .setMessage("测试包试用到期，\n请联系开发人员提供新的测试包！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The expiry dialog cannot be cancelled with back, so its single
                            // button is the only way out, and that button closes the activity.
                            dialog.cancel();
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();

        } else {
            // 以下两行代码为才日志上传
            MobclickAgent.openActivityDurationTrack(false);
            // Analytics setup turns off page-duration tracking and reports uncaught exceptions,
            // and then the version check starts.
            MobclickAgent.setCatchUncaughtExceptions(true);
            checkupdata();
        }
    }


    // 进入首页、引导页或订单页
    private void goon() {
        // Plays the sound preloaded by the application before routing.
        MyApplication.sound.play(MyApplication.soundId2, 1, 1, 1, 0, 1);
        // 刷新登录信息
        if (LoginManager.getInst().isLogin()) {
            LoginManager.getInst().refresh();
        }
        Intent intent = getIntent();
        // Extra "a" carries an order id. When desc is missing it defaults to 新订单, so a launch
        // without desc opens the main tab rather than the detail page.
        final String orderId = intent.getStringExtra("a");
        String desc = "";
        try {
            desc = intent.getStringExtra("desc");
        } catch (Exception e) {
            desc = "新订单";
            e.printStackTrace();
        }
        if (desc == null) {
            desc = "新订单";
        }
        if (orderId != null && !"".equals(orderId)) {
            if (!"".equals(orderId)) {
                final String finalDesc = desc;
                // The order route waits 100 ms and the guide route waits 2 seconds. Both finish
                // the splash after starting the next screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 新订单进入首页，否则进入订单详情
                        if (finalDesc.contains("新订单")) {
                            MainActivityTab.launch(ActivityWelcome.this, 2);
                        } else {
                            ActivityOrderDetail.launch(ActivityWelcome.this, orderId, true);
                        }
                        finish();
                    }
                }, 100);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A stored IS_FRIST of "0" leads to ActivityGuide, and any other value leads
                    // to FirstGuide.
                    if (PreferenceUtil.getString("IS_FRIST").equals("0")) {
                        Intent intent = new Intent(ActivityWelcome.this, ActivityGuide.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityWelcome.this, FirstGuide.class);
                        startActivity(intent);
                    }
                    finish();
                }
            }, 2000);
        }
    }

    /**
     * 检查服务器端数据
     */
    protected void checkupdata() {
        // Without a network this only shows a toast. The request is still sent, and if it fails,
        // the failure path shows the error dialog.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            shortToast("网络异常！");
        }
        ServiceVersionImp.checkupdate(getVersion() + "", new retrofit.Callback<ResponseT<Minversion>>() {
            @Override
            public void success(ResponseT<Minversion> floatResponseT, Response response) {

                Log.i("msg", "floatResponseT=================>>>>>>>" + floatResponseT.getCode());
                Log.i("msg", "floatResponseT=================>>>>>>>" + new Gson().toJson(floatResponseT));
                // A reply whose code is not success shows the server's info text and finishes this
                // activity.
                if (floatResponseT.isSucceed()) {
                    if (floatResponseT != null) {
                        minVersion = floatResponseT.getData().getMinversion();
                        newVersion = floatResponseT.getData().getNewVersion();
                        UPDATE_URL = floatResponseT.getData().getAppADownLoadUrl();
                        guideList = (ArrayList<String>) floatResponseT.getData().getImgs();

                        // 使用服务器返回的host
                        MyRestAdapter.HOST = floatResponseT.getData().getHost() + "api/";
                        // 刷新登录信息
                        if (LoginManager.getInst().isLogin()) {
                            LoginManager.getInst().refresh();
                        }
                    }
                    Log.i("msg", "minversion=================>>>>>>>" + minVersion);
                    Log.i("msg", "getversion=================>>>>>>>" + getVersion());
                    // Checks run in this order: a readable version below minVersion forces an
                    // update, an unreadable version (0) shows an error, a version below newVersion
                    // shows the tip, and otherwise goon runs. Installed 1.2 with min 1.0 and new
                    // 1.5 shows the tip; installed 0.9 forces the update.
                    if ((getVersion() != 0) && (getVersion() < minVersion)) {
                        // 强制更新，点击更新后关闭app
                        showUpdataDialog(UPDATA_CLIENT);
                    } else if (getVersion() == 0) {
                        showUpdataDialog(DOWN_ERROR);
                    } else if (getVersion() < newVersion) {
                        // The tip's buttons decide: update, or cancel to go on (goon).
                        showUpdataDialog(UPDATA_TIP);
                    } else {
                        goon();
                    }
                } else {
                    shortToast(floatResponseT.getInfo());
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Any failure of the call stores the error text in errorcode and shows a blocking
                // error dialog that finishes the activity.
                errorcode = error.toString();
                showUpdataDialog(GET_UNDATAINFO_ERROR);
            }
        });
    }

    /**
     * Reads versionName and parses it as a float, returning 0 when the package lookup or the parse
     * fails. For example, "2.5" gives 2.5 and "1.2.3" gives 0. "1.10" gives 1.1, which compares
     * below "1.9".
     */
    public float getVersion() {
        String version = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        float versioncode = 0;
        if (version != "") {
            try {
                versioncode = Float.parseFloat(version);
            } catch (Exception e) {

            }
        }
        return versioncode;
    }


    /**
     * Shows the dialog for the given type code; a type without a case shows nothing. Both update
     * dialogs open UPDATE_URL with ACTION_VIEW and finish this activity.
     */
    protected void showUpdataDialog(int type) {
        switch (type) {
            case UPDATA_CLIENT:
                final Dialog myDialog = new CommonDialog(this, R.style.MyDialog, "重要版本升级", "有新版本需要更新，不更新无法正常使用！");

                // Back cannot cancel the forced-update dialog, and both of its buttons finish the
                // activity, so neither leads on to goon.
                myDialog.setCancelable(false);
                //  设置监听事件
                myDialog.show();
                ((CommonDialog) myDialog).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
                    @Override
                    public void onOkListen() {
                        myDialog.dismiss();
                        Uri uri = Uri.parse(UPDATE_URL);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                        finish();
                    }

                    @Override
                    public void onCancelListen() {
                        finish();
                    }
                });

                break;
            case GET_UNDATAINFO_ERROR:
                final Dialog myDialog2 = new CommonDialog(this, R.style.MyDialog, "错误提示", "获取版本信息失败");
                // A blocking dialog for a failed version fetch; both of its buttons finish the
                // activity.
                myDialog2.setCancelable(false);
                myDialog2.show();
                ((CommonDialog) myDialog2).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
                    @Override
                    public void onOkListen() {
                        myDialog2.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancelListen() {
                        finish();
                    }
                });

                break;

            case DOWN_ERROR:
                final Dialog myDialog3 = new CommonDialog(this, R.style.MyDialog, "错误提示", "获取客户端版本信息失败");
                // Used when the installed version can't be read. It works like the fetch error,
                // but back can still dismiss it, which leaves the splash open.
                myDialog3.show();
                ((CommonDialog) myDialog3).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
                    @Override
                    public void onOkListen() {
                        myDialog3.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancelListen() {
                        finish();
                    }
                });
                break;
            case UPDATA_TIP:
                final Dialog myDialogTip = new CommonDialog(this, R.style.MyDialog, "版本更新提示", "有新版本了，赶快去更新吧");
                myDialogTip.show();
                // Back closes the tip as its cancel button does, and goes on.
                myDialogTip.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        goon();
                    }
                });
                ((CommonDialog) myDialogTip).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
                    @Override
                    public void onOkListen() {
                        myDialogTip.dismiss();
                        Uri uri = Uri.parse(UPDATE_URL);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                        finish();
                    }

                    @Override
                    public void onCancelListen() {
                        // dismiss() does not fire the OnCancelListener, so the cancel button runs
                        // goon exactly once.
                        myDialogTip.dismiss();
                        goon();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * 下载新版本的线程
     */
    protected void downLoadApk() {
        // Shows a horizontal progress dialog, then on a background thread downloads the file,
        // waits 3 seconds, starts the installer and dismisses the progress. Any exception posts
        // DOWN_ERROR to the handler, so the failure toast appears on the main thread.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    String url = "";
                    File file = DownLoadManager.getFileFromServer(url, pd);
                    sleep(3000);
                    installApk(file);
                    pd.dismiss();
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 处理更新相关的消息
     */
    Handler handler = new Handler() {
        // The handler is built during activity construction, so it handles messages on the main
        // thread. Background code posts here instead of touching views itself.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_NONEED:
                    Toast.makeText(getApplicationContext(), "不需要更新", Toast.LENGTH_SHORT).show();
                case UPDATA_CLIENT:
                    showUpdataDialog(UPDATA_CLIENT);
                    break;

                case GET_UNDATAINFO_ERROR:
                    Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_SHORT).show();
                    break;
                case DOWN_ERROR:
                    Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 安装APK内容
     */
    protected void installApk(File file) {
        // Hands the file to a viewer by the APK MIME type; on Android this opens the package
        // installer.
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

}
