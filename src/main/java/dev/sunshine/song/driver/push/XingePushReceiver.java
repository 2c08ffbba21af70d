/*
 * Handles Tencent Xinge push callbacks. When a notification is shown, its result is copied into an
 * XGNotification, an UPDATE_LISTVIEW broadcast goes out, and "新订单" content plays the shared sound.
 * A click routes by its custom JSON to the order tab, the order detail page or ActivityWelcome. A
 * pass-through message with order fields is reposted as a local notification aimed at
 * ActivityWelcome. The register, unregister and tag callbacks build a status text, log it under
 * LogTag and pass it to show.
 */
package dev.sunshine.song.driver.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivityWelcome;
import dev.sunshine.song.driver.ui.page.MainActivityTab;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class XingePushReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "TPushReceiver";

    /**
     * One intent per receiver object is reused for every shown-notification broadcast; it carries
     * only the action and no extras.
     */
    private Intent intent = new Intent(
            "com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    public final String NEW_MESSAGE_ACTION = "roster.newmessage";

    private void show(Context context, String text) {
    }

    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // A null context or result returns early, so neither the broadcast nor the sound happens.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        XGNotification notific = new XGNotification();
        notific.setMsg_id(notifiShowedRlt.getMsgId());
        notific.setTitle(notifiShowedRlt.getTitle());
        notific.setContent(notifiShowedRlt.getContent());
        notific.setNotificationActionType(notifiShowedRlt
                .getNotificationActionType());
        notific.setActivity(notifiShowedRlt.getActivity());
        // The update time uses a 24-hour HH clock and includes the year.
        notific.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Calendar.getInstance().getTime()));

        context.sendBroadcast(intent);

        if (notifiShowedRlt.getContent().contains("新订单")) {
            MyApplication.sound.play(MyApplication.soundId1, 1, 1, 1, 0, 1);
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // 0 means success; any other code is appended, so 3 gives "反注册失败3".
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        // The tag name is wrapped in quotes: tag vip with code 0 gives "\"vip\"设置成功", and a
        // failure appends the code after "失败,错误码：".
        String text = "\"" + tagName + "\"设置";
        if (errorCode == 0) {
            text += "成功";
        } else {
            text += "失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        // Builds the same text pattern as onSetTagResult, with "删除" in place of "设置".
        String text = "\"" + tagName + "\"删除";
        if (errorCode == 0) {
            text += "成功";
        } else {
            text += "失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    @Override
    // 通知点击回调 actionType=0为该消息被点击，actionType=2为该消息被清除
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Only action type 0 launches anything; 2 only builds a text, and any other value falls
        // through without effect.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;

            String newMsg = message.getCustomContent().toString();

            try {
                JSONObject json = new JSONObject(newMsg);
                String orderId = json.getString("orderid");
                // A missing "orderid" or "desc" throws here and is caught below, so the tap opens
                // nothing.
                String description = json.getString("desc");

                if (!TextUtils.isEmpty(orderId)) {
                    Activity activity = MyApplication.gApp.getCurrentActivity();
                    if (activity != null) { // App在前台

                        // Routing follows the desc text: "新订单" calls MainActivityTab.launch with
                        // 2, and any other desc opens ActivityOrderDetail with true.
                        if (description.contains("新订单")) {
                            MainActivityTab.launch(activity, 2);
                        } else {
                            ActivityOrderDetail.launch(activity, orderId, true);
                        }
                    } else { // App 关闭了
                        Intent intentAc = new Intent(context, ActivityWelcome.class);
                        intentAc.setAction(Intent.ACTION_MAIN);
                        intentAc.addCategory(Intent.CATEGORY_LAUNCHER);
                        // This context is not an activity, so the new task flag lets startActivity
                        // open ActivityWelcome.
                        intentAc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentAc.putExtra("a", orderId);
                        intentAc.putExtra("desc", description);
                        context.startActivity(intentAc);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // errorCode 0 means registration succeeded; either way the text embeds the result object's
        // string form.
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取自定义key-value
        String text = "收到消息:" + message.toString();
        String customContent = message.getCustomContent();
        // Null or empty custom content ends the method with no sound and no notification.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // The "key" entry is optional and only logged; the payload is then parsed again
                // for the order fields.
                if (!obj.isNull("key")) {

                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
                JSONObject json = new JSONObject(customContent);
                // All four keys are read before the sound, so a single missing key throws and
                // skips both the sound and the notification.
                String orderId = json.getString("orderid");
                String title = json.getString("title");
                final String desc = json.getString("desc");
                final String orderType = json.getString("type");
                if (orderType.equals("NEW")) {
                    // 播放声音
                    MyApplication.sound.play(MyApplication.soundId1, 1, 1, 1, 0, 1);
                }

                // This intent always targets ActivityWelcome, whether or not an activity is
                // current, and carries the order id under "a".
                Intent intent = new Intent(context, ActivityWelcome.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("a", orderId);
                intent.putExtra("desc", desc);

                showNotification(context, title, desc, intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts under the fixed id 110, the same id as HWpushReceiver, so each call replaces the last
     * notification. setAutoCancel clears it on tap. The intent must be non-null here, and
     * onTextMessage always supplies one.
     */
    private void showNotification(Context context, String title, String content, Intent i) {
        // FLAG_UPDATE_CURRENT puts this push's extras into an existing PendingIntent for an equal intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSound(Uri.parse("android.resource://dev.sunshine.song.driver/2131099649"))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon_logo);

        int Notification_ID_BASE = 110;
        mNotificationManager.notify(Notification_ID_BASE, mBuilder.build());

    }

}
