/*
 * Handles Huawei push agent callbacks for the driver app. A token of 5 or more characters is saved
 * and handed to HwPushManager, and a shorter one triggers a new request. A pass-through message is
 * decoded as UTF-8 JSON, can play the shared new-order sound, and is reposted through
 * showNotification with a target chosen by whether MyApplication reports a current activity.
 * onEvent cancels the agent's notification when it is opened or its button is clicked, then
 * delegates to the superclass.
 */
package dev.sunshine.song.driver.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.huawei.android.pushagent.api.PushManager;

import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.HwPushManager;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivityWelcome;
import dev.sunshine.song.driver.ui.page.MainActivityTab;

import org.json.JSONObject;

public class HWpushReceiver extends PushEventReceiver {

    /**
     * 获取token
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        String content = "获取token和belongId成功，belongId = " + belongId;
        System.out.println(">>>>>>>>>>" + content+"<<<<<<<<<<<");
        // A token shorter than 5 characters is treated as unusable, so "" or "abcd" leads to
        // requestToken and this callback can run again with the new token.
        if (token.length() < 5){
            PushManager.requestToken(context);
        } else {
            // Preferences keep the token under "HW_TOKEN" so it outlives the process, and
            // HwPushManager also gets it directly.
            PreferenceUtil.saveString("HW_TOKEN", token);
            HwPushManager.getInst();
            HwPushManager.setHwToken(token);
        }
    }

    /**
     * 接收透传消息
     */
    @Override
    public boolean onPushMsg(final Context context, byte[] msg, Bundle bundle) {

        // A bad payload or a missing "orderid", "title", "desc" or "type" key makes getString
        // throw, and the catch skips the notification entirely.
        try {
            String content = new String(msg, "UTF-8");
            JSONObject json = new JSONObject(content);
            String orderId = json.getString("orderid");

            final String title = json.getString("title");
            final String desc = json.getString("desc");
            final String orderType = json.getString("type");
            // Only an exact "NEW" plays the sound; "new" or "NEW_X" do not.
            if (orderType.equals("NEW")) {
                // 播放声音
                MyApplication.sound.play(MyApplication.soundId1, 1, 1, 1, 0, 1);
            }

            // There are three outcomes: foreground with "新订单" in desc gives a tab intent,
            // foreground otherwise opens the detail page at once with false, and background gives
            // a launcher intent.
            Intent intent = null;
            if(!TextUtils.isEmpty(orderId)){
                Activity activity = MyApplication.gApp.getCurrentActivity();
                if(activity != null) { // App在前台
                    // The choice reads the desc text, not the type field, so a "NEW" type whose
                    // desc lacks "新订单" still opens the order detail page.
                    if(desc.contains("新订单")){
                        intent = new Intent(activity, MainActivityTab.class);
                        intent.putExtra("GOWH_PAGE", 2);
                        intent.setAction("hwPushIntent");
                        // When the notification is tapped, FLAG_ACTIVITY_CLEAR_TOP finishes the
                        // activities above an existing MainActivityTab in the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        ActivityOrderDetail.launch(activity, orderId, false);
                    }
                } else { // App 关闭了
                    intent = new Intent(context, ActivityWelcome.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("a", orderId);
                    intent.putExtra("desc", desc);
                }
            }
            showNotification(context, title, desc, intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showNotification(Context context, String title, String content, Intent i) {
        // FLAG_UPDATE_CURRENT puts this push's extras into an existing PendingIntent for an equal intent.
        // A null intent (no order id, or the order already opened) posts a notification that opens nothing.
        PendingIntent pendingIntent = i == null ? null : PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSound(Uri.parse("android.resource://dev.sunshine.song.driver/2131099649"))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon_logo);

        // A fixed id means each push replaces the previous notification instead of stacking.
        // XingePushReceiver posts under the same id 110, so the two replace each other's
        // notifications.
        int Notification_ID_BASE = 110;
        mNotificationManager.notify(Notification_ID_BASE, mBuilder.build());

    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is the default when "pushNotifyId" is absent, and in that case nothing is
            // cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notifyId);
            }
            String content = "收到通知附加消息： "
                    + extras.getString("pushMsg");

        } else if (PushReceiver.Event.PLUGINRSP.equals(event)) {
            int type = extras.getInt("reportType", -1);
            boolean isSuccess = extras.getBoolean("isReportSuccess",
                    false);
        }
        super.onEvent(context, event, extras);
    }

}
