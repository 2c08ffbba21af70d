/*
 * Keeps trying to register the push token saved under "HW_TOKEN" with the server until the server
 * accepts it. Each start sends the token once right away, and a timer resends it every minute. A
 * reply marked as succeeded cancels the timer and stops the service. Failures and refused replies
 * leave the timer to try again.
 */
package dev.sunshine.song.driver.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BindHwToken extends Service {

    private static Boolean isGetToken = true;
    private static String hwToken = "";
    public Timer timer = new Timer();
    private Context mContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // The first timed send comes one minute after creation; the immediate send comes from
        // onStartCommand.
        timer.schedule(task, 1000 * 60, 1000 * 60);//每分钟调用一次
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sendHwToken();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // A service stopped before the server took the token stops retrying too.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void sendHwToken() {
        // The token is read again on every attempt, so a token stored after the service started is
        // used by the next retry.
        String hwToken = PreferenceUtil.getString("HW_TOKEN");
        ServiceUserImp.bindToken(hwToken, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                if (responseBase.isSucceed()) {
                    responseBase.getInfo();
                    isGetToken = false;
                    // Ends this instance's retries; a service created again later schedules on
                    // its own new timer.
                    timer.cancel();
                    stopSelf();
                } else {
                    responseBase.getInfo();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Nothing is done here; the next timer tick acts as the retry.
                retrofitError.toString();
            }

        });
    }

    /**
     * Runs on the Timer's own background thread, not on the main thread.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            sendHwToken();
        }
    };

}
