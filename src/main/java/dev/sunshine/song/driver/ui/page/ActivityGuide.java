/*
 * Guide screen that pages two images in a Gallery and then sends the user to the main tabs or to
 * login, either after a short countdown or on a tap of either text button. initview starts a Timer
 * whose task posts message 1 every second, and handler answers each message with settimer, which
 * updates the skip label and routes once the count drops below zero. Both routes use one rule:
 * main tabs for a logged-in user whose stored versionCode equals the current one, login otherwise.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.util.AppUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 引导页面，画廊展示2张图片，倒计时结束后自动进入
 */

public class ActivityGuide extends AActivityBase  implements View.OnClickListener{

    /**
     * This is set in initview before the adapter is attached, because GallyAdapter.getView
     * inflates its items from it.
     */
    Context context;
    /**
     * 图片id
     */
    private int[] images = new int[]{
             R.drawable.guide2_driver,
            R.drawable.guide1_driver
    };

    @InjectView(R.id.guideview)
    Gallery               guideview;
    @InjectView(R.id.group_point)
    RadioGroup points;

    @InjectView(R.id.text_goin)
    TextView goin;
    @InjectView(R.id.text_jump)
    TextView text_jump;
    /**
     * Each tick shows the value and then decrements it. Ticks at 1, 2, 3 and 4 seconds show 3, 2,
     * 1 and 0, and the fourth tick takes count to -1 and routes in the same call.
     */
    private int                      count = 3;//倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidelayout);
        initview();
        MyApplication.gApp.addActivity(this);



    }

    public void initview() {
        ButterKnife.inject(this);
        context = this;
        goin.setVisibility(View.GONE);
        text_jump.setVisibility(View.GONE);
        goin.setOnClickListener(this);
        text_jump.setOnClickListener(this);
        guideview.setAdapter(new GallyAdapter());
        guideview.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //设置点显示问题
                points.check(position + 1);
                // The enter button appears only on the last image (position images.length - 1,
                // that is 1) and hides again when the user pages back.
                if (position != images.length - 1) {
                    goin.setVisibility(View.GONE);
                } else
                {
                    goin.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //倒计时 1秒后开始，每秒一次
        timer.schedule(task,1000,1000);
    }
    /**
     * timer, task and handler are field initializers, so they exist before onCreate calls
     * initview.
     */
    private Timer timer=new Timer();
    private TimerTask task=new TimerTask() {
        @Override
        public void run() {
            // The task runs on the Timer's own thread, so it only posts a message and leaves view
            // updates to handler.
            handler.sendEmptyMessage(1);
        }
    };
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //减少次数
            settimer();
        }
    };
    private void settimer() {
        text_jump.setVisibility(View.VISIBLE);

        text_jump.setText("跳过("+count+")");

        count -- ;
        if (count < 0) { //结束并且跳入首页
            String oldVersionCode="";
            String newVersionCode="";
            text_jump.setVisibility(View.GONE);
            // If either read throws, the error is only printed and routing still goes ahead.
            try {
                oldVersionCode = PreferenceUtil.getString("versionCode");
                newVersionCode = AppUtil.getVersonCode(this);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The timer is cancelled before the next screen starts, so no later tick repeats this
            // routing.
            timer.cancel();
            if (LoginManager.getInst().isLogin()&&oldVersionCode.equals(newVersionCode)) {//登录过并且是这个版本登录的
                startActivity(new Intent(this, MainActivityTab.class));
                finish();
            } else {//没有登录或者不是此版本登录
                startActivity(new Intent(this, ActivityLogin.class));
                finish();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left during the countdown (back, rotation) neither ticks nor routes any more.
        timer.cancel();
        // This drops any tick already queued on handler, which cancelling the timer cannot recall.
        handler.removeMessages(1);
    }

    @Override
    public void onClick(View v) {
        /**
         * 点击直接进入
         */
        String oldVersionCode="";
        String newVersionCode="";
        try {
            oldVersionCode = PreferenceUtil.getString("versionCode");
            newVersionCode = AppUtil.getVersonCode(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The rule is the same as in settimer, and a click reaches here from either goin or
        // text_jump.
        if (LoginManager.getInst().isLogin()&&oldVersionCode.equals(newVersionCode)) {//登录过并且是这个版本登录的
            startActivity(new Intent(this, MainActivityTab.class));
            finish();
            try {
                if (timer !=null) {
                    timer.cancel();
                }
            }catch (Exception e){

            }
        } else {//没有登录或者不是此版本登录
            startActivity(new Intent(this, ActivityLogin.class));
            finish();
            try {
                if (timer !=null) {
                    timer.cancel();
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * 画廊adapter
     */
    class GallyAdapter extends BaseAdapter {
        // 图片数量
        public int getCount() {
            return images.length;
        }

        public Object getItem(int position) {
            return images[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // view组装
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_forguide, parent, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_guidepic1);
            imageView.setImageResource(images[position]);
            return view;
        }
    }
}
