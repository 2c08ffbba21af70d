/*
 * Runs the red-envelope page: a repeating poll fetches the envelope counts, and a press on the
 * XiuView sends a grab request and shows the prize in a popup. getRed sends each request, and its
 * callback updates the date line, the digit row and the game-over text. The first callback also
 * starts the 10 s handler loop that keeps calling getRed(1). Three flags decide whether a press
 * may send a grab: isRequest, isDismiss and isPlayFinish. onDestroy releases the sound pool and
 * drops queued polls.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.RedInfo;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import dev.sunshine.song.driver.ui.view.XiuView;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RedEnvelope extends AActivityBase {
    @InjectView(R.id.red_total)
    LinearLayout llTotalNumber;

    @InjectView(R.id.red_tv_istoday)
    TextView tvIsToday;

    @InjectView(R.id.red_ll_date)
    LinearLayout llDate;

    @InjectView(R.id.red_tv_gameover)
    TextView tvGameOver;

    @InjectView(R.id.xiu_view)
    XiuView xiuView;

    /**
     * Sound id returned by SoundPool.load in initView and passed to play on each accepted press.
     */
    private int music;
    private SoundPool sp;

    /**
     * Polling starts with the first successful response. A failed first request starts it 10 s
     * later.
     */
    private boolean isFirst = true;
    /**
     * Gates grab requests. It is cleared while a grab is pending or its result popup is open, and
     * set again by a response, a network failure or by closing the popup.
     */
    private boolean isRequest = true;
    private static final int MSG_POLL = 1;
    /**
     * Built as a field while the activity is constructed, so it uses that thread's looper, and
     * handleMessage runs there too.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each MSG_POLL message queues the next one 10000 ms later and polls with type 1. The loop
            // therefore repeats every 10 s until onDestroy removes the queued messages.
            if (msg.what == MSG_POLL) {
                handler.sendEmptyMessageDelayed(MSG_POLL, 10000);
                getRed(1);
            }
        }
    };
    /**
     * Popup showing the last grab result. showResult closes an earlier one before replacing it,
     * and the popup's own buttons dismiss it through this field.
     */
    private PopupWindow reusultWindow = null;
    /**
     * Digit string of the total count; its length sets how many digit cells remaining draws.
     */
    private String totalNum = "";
    String[] redNumber = null;
    /**
     * Set to 1 when a result popup is shown. The next press sees it, sets isRequest back to true
     * and clears it, so a popup closed without its buttons does not block later grabs.
     */
    private int isDismiss = 0;
    /**
     * Cleared on each accepted press and set again by beginXiu 2 s later, so presses within that
     * window are ignored.
     */
    private Boolean isPlayFinish = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_envelope);
        // Views must be bound before initView and getRed touch them. The getRed(1) call here is
        // the request whose callback starts the poll loop through isFirst.
        ButterKnife.inject(this);
        initView();
        getRed(1);
    }


    /**
     * View初始化
     */
    private void initView() {
        // Allows up to 10 sounds at once on the system stream; the last argument is the
        // sample-rate quality.
        sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        music = sp.load(this, R.raw.whew, 1);

        xiuView.setOnBtnPressListener(new XiuView.OnBtnPressListener() {
            @Override
            public void btnClick() {
                if (isDismiss != 0) {
                    isRequest = true;
                    isDismiss = 0;
                }
                // A press sends a grab only when no grab is pending and the last sound window has
                // passed. It plays the sound, starts the 2 s timer and sends type 3, then blocks
                // further grabs until a response or failure arrives.
                if (isRequest && isPlayFinish) {
                    // Left and right volume 1, priority 0, no loop, normal playback rate.
                    sp.play(music, 1, 1, 0, 0, 1);
                    isPlayFinish = false;
                    beginXiu();
                    getRed(3);
                    isRequest = false;

                }
            }
        });

    }


    /**
     * @param type 获取红包
     */
    private void getRed(final int type) {
        // Calls in this class pass type 1 (poll) or 3 (grab). The type and the logged-in user's
        // employee id are both sent as strings.
        final HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        ServiceUserImp.redEnvelope(params, new Callback<ResponseT<RedInfo>>() {
            @Override
            public void success(ResponseT<RedInfo> redInfoResponseT, Response response) {
                // The first successful response starts the poll loop at once.
                if (isFirst) {
                    isFirst = false;
                    handler.sendEmptyMessage(MSG_POLL);
                }
                // Only code 2000 updates the page. Any other code shows the server's info text as
                // a toast and leaves isRequest as it was.
                if (redInfoResponseT.getCode() == 2000) {
                    final RedInfo info = redInfoResponseT.getData();
                    llDate.setVisibility(View.VISIBLE);
                    tvGameOver.setVisibility(View.GONE);
                    isRequest = true;
                    // For a grab (type 3), isRequest stays false until the popup is closed. For
                    // other types, MSG_POLL is posted at once only when no poll is queued, so the one
                    // 10 s loop goes on and no second loop starts.
                    if (info.getType() == 2000) {          //领取成功
                        if (type == 3) {
                            isRequest = false;
                            tvIsToday.setText(info.getNoteinfo());
                            remaining("" + info.getCurrentnum());
                            showResult(info.getRedtype(), info.getMoney());
                        } else if (!handler.hasMessages(MSG_POLL)) {
                            handler.sendEmptyMessage(MSG_POLL);
                        }
                    } else if (info.getType() == 2011) {     //未领取
                        // For a poll, the digit row is first rebuilt from totalnum and then
                        // redrawn by remaining with currentnum. The cells therefore show the
                        // remaining count padded with zeros to totalnum's width.
                        if (type == 1) {
                            totalNum = "" + info.getTotalnum();
                            if(llTotalNumber !=null){
                                llTotalNumber.removeAllViews();
                            }
                            redNumber = new String[totalNum.length()];
                            for (int i = 0; i < totalNum.length(); i++) {
                                redNumber[i] = totalNum.substring(i, i + 1);
                                View view = addViewChild(i, redNumber[i]);
                                llTotalNumber.addView(view);
                            }
                            tvIsToday.setText(info.getNoteinfo());
                            remaining("" + info.getCurrentnum());
                        } else if (type == 2) {
                            tvIsToday.setText(info.getNoteinfo());
                            remaining("" + info.getCurrentnum());
                            shortToast(info.getInfo());
                        }
                    } else if (info.getType() == 2013) {       //活动结束
                        llDate.setVisibility(View.GONE);
                        tvGameOver.setText(info.getNoteinfo());
                        tvGameOver.setVisibility(View.VISIBLE);
                    } else {
                        tvIsToday.setText(info.getNoteinfo());
                        totalNum = "" + info.getTotalnum();
                        llTotalNumber.removeAllViews();
                        redNumber = new String[totalNum.length()];
                        remaining("" + info.getCurrentnum());
                        for (int i = 0; i < totalNum.length(); i++) {
                            redNumber[i] = totalNum.substring(i, i + 1);
                            View view = addViewChild(i, redNumber[i]);
                            llTotalNumber.addView(view);
                        }
                        remaining("" + info.getCurrentnum());
                    }
                } else {
                    shortToast(redInfoResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure re-enables grabs, so a lost grab response does not leave
                // presses blocked.
                isRequest = true;
                if (isFirst) {
                    isFirst = false;
                    handler.sendEmptyMessageDelayed(MSG_POLL, 10000);
                }
            }
        });
    }

    /**
     * @param currentnum 剩余多少
     */
    private void remaining(String currentnum) {
        // Draws one cell per digit of totalNum, right-aligning currentnum and filling the front
        // with zeros. With totalNum "1000" and currentnum "25", len is 2 and the cells read 0, 0,
        // 2, 5. If currentnum is longer, len is negative and only its leading digits are drawn. An
        // empty totalNum draws nothing.
        int j = 0;
        int len = totalNum.length() - currentnum.length();
        llTotalNumber.removeAllViews();
        redNumber = new String[totalNum.length()];
        for (int i = 0; i < totalNum.length(); i++) {
            if (i < len) {
                redNumber[i] = "0";
            } else {
                redNumber[i] = currentnum.substring(j, j + 1);
                j++;
            }
            View view = addViewChild(i, redNumber[i]);
            llTotalNumber.addView(view);
        }

    }

    /**
     * @param position
     * @param value    添加动态布局
     * @return
     */
    private View addViewChild(int position, String value) {
        // Inflated without a parent; the caller is the one that adds the cell to llTotalNumber.
        View view = LayoutInflater.from(this).inflate(R.layout.item_number_length, null);
        TextView tvNumber = (TextView) view.findViewById(R.id.item_tv_number);
        tvNumber.setText(value);
        return view;
    }

    /**
     * @param type  1 代金券
     *              2 余额
     * @param moeny 显示获取的金额
     */
    private void showResult(final String type, String moeny) {
        isDismiss = 1;
        // Only one result popup is kept: an earlier one still open is closed before the new one
        // replaces the field.
        if (reusultWindow != null) {
            reusultWindow.dismiss();
        }
        LayoutInflater systemService = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = getLayoutInflater().inflate(R.layout.red_dialog, null);

        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.red_ll_content);
        TextView tvMoney = (TextView) view.findViewById(R.id.red_tv_money);
        TextView tvSend = (TextView) view.findViewById(R.id.red_tv_send);
        TextView tvRMB = (TextView) view.findViewById(R.id.red_tv_rmb);
        TextView tvUnit = (TextView) view.findViewById(R.id.red_tv_unit);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.red_iv_cancel);
        ImageView ivCheck = (ImageView) view.findViewById(R.id.red_iv_check);
        int yellow = getResources().getColor(R.color.yellow);
        int red = getResources().getColor(R.color.red);
        // Types "1" and "2" pick the background and the message. Any other type keeps the layout's
        // own look and texts, though both buttons still work.
        if (type.equals("1")) {     //代金券
            llContent.setBackgroundResource(R.drawable.red_dialog_voucher);
            tvMoney.setText("" + moeny);
            tvMoney.setTextColor(red);
            tvRMB.setTextColor(red);
            tvUnit.setTextColor(red);
            tvSend.setText("代金券已发到您的账户");
        } else if (type.equals("2")) {      //余额
            llContent.setBackgroundResource(R.drawable.red_dialog_money);
            tvMoney.setText("" + moeny);
            tvMoney.setTextColor(red);
            tvRMB.setTextColor(red);
            tvUnit.setTextColor(red);
            tvSend.setText("现金已发到您的账户");
        }
        // The check button re-enables grabs and opens the coupon list for "1" or the record tabs
        // for "2". It then closes the popup.
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRequest = true;
                if (type.equals("1")) {
                    startActivity(new Intent(RedEnvelope.this, ActivityCoupons.class));
                } else if (type.equals("2")) {
                    startActivity(new Intent(RedEnvelope.this, RecordTab.class));
                }
                reusultWindow.dismiss();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRequest = true;
                reusultWindow.dismiss();
            }
        });
        // Full-screen and focusable, so it takes input while shown. The background drawable lets
        // the popup respond to outside touches and the back key.
        reusultWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        reusultWindow.setBackgroundDrawable(new BitmapDrawable());
        // Centred over the page's root view, found by its id.
        reusultWindow.showAtLocation((View) findViewById(R.id.red_page), Gravity.CENTER, 0, 0);
    }

    /**
     * 延时2秒后标记音效播放完毕
     */
    private void beginXiu() {
        // The wait runs on its own thread so the UI thread is not blocked; an interrupt only ends
        // the wait early.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
                isPlayFinish = true;

            }
        }).start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sound pool is released first, then the queued polls are removed so the loop stops.
        sp.release();

        handler.removeMessages(MSG_POLL);
    }

}
