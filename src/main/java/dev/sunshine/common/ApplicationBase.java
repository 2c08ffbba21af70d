/*
 * Keeps the application instance reachable through gApp and sets up preferences and image loading
 * at start. It also tracks open activities in a list so callers can finish them in batches.
 * Activities must call addActivity and removeActivity themselves. Every navigation method reads
 * that list and treats the last entry as the one in front.
 */
package dev.sunshine.common;

import android.app.Activity;
import android.app.Application;

import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplicationBase extends Application {
  public static ApplicationBase gApp;
  public static final Boolean isTestDebug = false;

  private List<Activity> mActivities = new ArrayList<>();

  private boolean isshowout = false;

  @Override
  public void onCreate() {
    super.onCreate();
    gApp = this;
    PreferenceUtil.init(this);
    MyImageLoader.init(this);

  }

  public void showout(boolean isshowout) {
    this.isshowout = isshowout;
  }

  public boolean isshowout() {
    return isshowout;
  }

  /**
   * @param activity 要添加的activity
   */
  public void addActivity(Activity activity) {
    mActivities.add(activity);
  }

  /**
   * @param activity 要移除的activity
   */
  public void removeActivity(Activity activity) {
    mActivities.remove(activity);
  }

  /**
   * @return 返回当前的activity
   */
  public Activity getCurrentActivity() {

    // Returns the most recently added activity, or null when the list is empty.
    return !mActivities.isEmpty() ? mActivities.get(mActivities.size() - 1) : null;
  }

  /**
   * @param num 关闭多少个activity
   */
  public void finishActivityNum(int num) {
    // Each pass takes the newest activity, drops it from the list and finishes it, so num 2 closes
    // the top two.
    for (int i = 0; i < num; i++) {
      Activity activity = getCurrentActivity();
      removeActivity(activity);
      activity.finish();
    }
  }

  public void backActivityName(String backActivity) {
    // Walks from the oldest activity upward and finishes each one until the first whose local
    // class name contains backActivity; the finished ones stay in the list.
    for (Activity activity : mActivities) {
      if (activity.getLocalClassName().contains(backActivity)) {
        break;
      } else {
        activity.finish();
      }
    }
  }

  public void backToActivityName(String backActivity) {
    // Walks down from the newest activity and finishes each one until a name matches; the loop
    // stops before index 0, so the oldest activity is never finished here.
    for (int post = mActivities.size() - 1; post > 0; post--) {
      if (!mActivities.get(post).getLocalClassName().contains(backActivity)) {
        mActivities.get(post).finish();
      } else {
        break;
      }
    }
  }

  public void finishActivityName(final String backActivity) {
    for (Activity activity : mActivities) {
      try {
        // Takes the text after the last dot, so "ui.LoginActivity" gives "LoginActivity" and only
        // an exact simple-name match is finished.
        String[] nameCh = activity.getLocalClassName().split("\\.");
        if (backActivity.equals(nameCh[nameCh.length - 1])) {
          activity.finish();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void systemExit() {
    if (!mActivities.isEmpty()) {
      // Starting at size minus 2 removes and finishes every activity except the newest.
      for (int i = mActivities.size() - 2; i >= 0; i--) {
        Activity activity = mActivities.remove(i);
        activity.finish();
      }
    }
  }

  /**
   * 退出
   */
  public void exit() {
    while (mActivities.size() > 0) {
      Activity activity = mActivities.remove(mActivities.size() - 1);
      activity.finish();
    }
  }
}
