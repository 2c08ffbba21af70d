/*
 * Receives Xiaomi push callbacks and keeps the latest outcome of each in instance fields. Arrival,
 * pass-through and click callbacks record the message text and its topic or alias. An arrived
 * "新订单" description plays the shared sound, and a click routes to the order tab, the order detail
 * page or ActivityWelcome. onCommandResult also acts on results: after a successful register it
 * sets an alias built from the logged-in user's phone, on a failed register it registers again,
 * and on a failed set-alias or unset-alias it sends that command again.
 */
package dev.sunshine.song.driver.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivityWelcome;
import dev.sunshine.song.driver.ui.page.MainActivityTab;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 接收小米推送的透传消息、通知消息和命令结果。
 */
public class XMpushReceiver extends PushMessageReceiver {
	/**
	 * These are plain instance fields, so their values last only as long as this receiver object.
	 */
	private String mRegId;
	/**
	 * -1 means no command result has been recorded yet.
	 */
	private long mResultCode = -1;
	private String mReason;
	private String mCommand;
	private String mMessage;
	private String mTopic;
	private String mAlias;
	private String mAccount;
	private String mStartTime;
	private String mEndTime;

	private static int successNum = 0;

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		mMessage = context.getString(R.string.recv_passthrough_message, message.getContent());
		// When a message has both a topic and an alias, only mTopic is updated.
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		mMessage = context.getString(R.string.click_notification_message, message.getContent());
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}
		// The content must be JSON with "orderid" and "desc"; if either key is missing, getString
		// throws, the catch swallows it, and the tap opens nothing.
		String newMsg = message.getContent().toString();
		try {
			JSONObject json = new JSONObject(newMsg);
			String orderId = json.getString("orderid");
			String description = json.getString("desc");

			if(!TextUtils.isEmpty(orderId)){
				Activity activity = MyApplication.gApp.getCurrentActivity();
				if(activity != null) { // App在前台

					// Routing follows the desc text: "新订单" calls MainActivityTab.launch with 2,
					// and any other desc opens ActivityOrderDetail with true.
					if (description.contains("新订单")) {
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
					intentAc.putExtra("desc", description);
					context.startActivity(intentAc);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		mMessage = context.getString(R.string.arrive_notification_message, message.getContent());
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			// The sound check sits inside the alias branch, so a message that carries a topic
			// never plays the sound, whatever its description says.
			mAlias = message.getAlias();
			try {
				if(message.getDescription().contains("新订单")){
					// 播放声音
					MyApplication.sound.play(MyApplication.soundId1, 1, 1, 1, 0, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// Each argument is null when the list is null or too short; a one-element list gives
		// cmdArg2 null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		// alias starts as MyApplication.alias and is replaced only in the register and set-alias
		// branches, so unset-alias resends the stored value.
		String alias = MyApplication.alias;
		if ("register".equals(command)) {
			// A result code of 0 means success in every branch.
			if (message.getResultCode() == 0) {
				mRegId = cmdArg1;
				mMessage = context.getString(R.string.register_success);

				// The prefix depends on isTestDebug: phone 123 gives "testemp123" or "emp123".
				// This branch reads the user without checking isLogin.
				if (MyApplication.isTestDebug) {
					alias = "testemp" + LoginManager.getInst().getUser().getPhone();
				} else {
					alias = "emp" + LoginManager.getInst().getUser().getPhone();
				}
				MiPushClient.setAlias(context, alias, null);

			} else {
				mMessage = context.getString(R.string.register_fail);
				// Registering again brings a later register result back into this method.
				MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0) {
				mAlias = cmdArg1;
				mMessage = context.getString(R.string.set_alias_success, mAlias);
			} else {
				mMessage = context.getString(R.string.set_alias_fail, message.getReason());
				// A failed set-alias is resent only while a user is logged in; each further
				// failure returns here and resends again.
				if (LoginManager.getInst().isLogin()) {
					if (MyApplication.isTestDebug) {
						alias = "testemp" + LoginManager.getInst().getUser().getPhone();
					} else {
						alias = "emp" + LoginManager.getInst().getUser().getPhone();
					}
					MiPushClient.setAlias(context, alias, null);
				}
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0) {
				mAlias = cmdArg1;
				mMessage = context.getString(R.string.unset_alias_success, mAlias);
			} else {
				mMessage = context.getString(R.string.unset_alias_fail, message.getReason());
				MiPushClient.unsetAlias(context, alias, null);
			}
		} else if ("set-account".equals(command)) {
			if (message.getResultCode() == 0) {
				mAccount = cmdArg1;
				mMessage = context.getString(R.string.set_account_success, mAccount);
			} else {
				mMessage = context.getString(R.string.set_account_fail, message.getReason());
			}
		} else if ("unset-account".equals(command)) {
			if (message.getResultCode() == 0) {
				mAccount = cmdArg1;
				mMessage = context.getString(R.string.unset_account_success, mAccount);
			} else {
				mMessage = context.getString(R.string.unset_account_fail, message.getReason());
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0) {
				mTopic = cmdArg1;
				mMessage = context.getString(R.string.subscribe_topic_success, mTopic);
			} else {
				mMessage = context.getString(R.string.subscribe_topic_fail, message.getReason());
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0) {
				// The success text names the last stored mTopic, not the command's argument.
				mMessage = context.getString(R.string.unsubscribe_topic_success, mTopic);
			} else {
				mMessage = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0) {
				// accept-time reports its start and end times as the first and second arguments.
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
				mMessage = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
			} else {
				mMessage = context.getString(R.string.set_accept_time_fail, message.getReason());
			}
		} else {
			// command error
			mMessage = message.getReason();
		}
	}

	/**
	 * Records register results the same way as the register branch above, but neither sets an
	 * alias nor registers again.
	 */
	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		if ("register".equals(command)) {
			if (message.getResultCode() == 0) {
				mRegId = cmdArg1;
				mMessage = context.getString(R.string.register_success);
			} else {
				mMessage = context.getString(R.string.register_fail);
			}
		} else {
			mMessage = message.getReason();
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String getSimpleDate() {
		// hh is a 12-hour field with no AM/PM marker, so 15:04:05 prints as 03:04:05.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
		return format.format(new Date());
	}
}
