/*
 * Reacts to JPush broadcasts. A received notification whose alert contains "新订单" plays the shared
 * sound. An opened notification has its JSON extras parsed and routes to the order tab, the order
 * detail page, or, when no activity is current, ActivityWelcome.
 */
package dev.sunshine.song.driver.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import dev.sunshine.common.util.LogUtil;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivityWelcome;
import dev.sunshine.song.driver.ui.page.MainActivityTab;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		LogUtil.e("JpushReceiver");
		if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			String alert = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
			if(alert.contains("新订单")) {
				// 播放声音
				MyApplication.sound.play(MyApplication.soundId1, 1, 1, 1, 0, 1);
			}
		}


		if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			String json = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
			try {
				JSONObject obj = new JSONObject(json);
				// optString yields "" for a missing order id, so such a tap does nothing, while a
				// missing "type" throws and is caught below.
				String orderId = obj.optString("orderid");
				String type = obj.getString("type");

				if (!TextUtils.isEmpty(orderId)) {
					Activity activity = MyApplication.gApp.getCurrentActivity();
					if (activity != null) { // App在前台
						// contains matches "NEW" anywhere in the type, but the closed-app path
						// below tests equals.
						if (type.contains("NEW")) {
							MainActivityTab.launch(activity, 2);
						} else {
							ActivityOrderDetail.launch(activity, orderId, true);
						}
					} else { // App 关闭了
						Intent intentAc = new Intent(context, ActivityWelcome.class);
						intentAc.setAction(Intent.ACTION_MAIN);
						intentAc.addCategory(Intent.CATEGORY_LAUNCHER);
						intentAc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intentAc.putExtra("a", orderId);
						// desc is rebuilt from type: "NEW" gives "新订单", and any other type gives
						// "请确认".
						intentAc.putExtra("desc", type.equals("NEW") ? "新订单" : "请确认");
						context.startActivity(intentAc);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
