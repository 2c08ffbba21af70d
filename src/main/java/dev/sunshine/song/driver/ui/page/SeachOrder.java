/*
 * Search form where the driver picks a start date, an end date and a keyword, then opens
 * SeachResult with them and closes. Tapping either date field records which one in pictag and
 * opens a dialog with year, month and day pickers backed by one Calendar. Done writes that
 * Calendar as yyyy-MM-dd into the chosen field. Order refreshing in OrderManager is resumed in
 * onStart and paused in onStop.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.ui.widget.QNumberPicker;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.OrderManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SeachOrder extends AActivityBase implements View.OnClickListener {



    @InjectView(R.id.seach_btn)
    Button seachBtn;
    @InjectView(R.id.tv_starttime)
    TextView tv_starttime;
    @InjectView(R.id.tv_endtime)
    TextView tv_endtime;

    @InjectView(R.id.seach_et)
    EditText seachEt;

    /**
     * Values of pictag that tell the shared picker dialog which field Done should fill.
     */
    private static final int TAG_START = 100;
    private static final int TAG_END = 101;
    private int pictag;
    /**
     * Stay empty until a date is picked, and are sent as they are.
     */
    private String mstarttime = "";
    private String mendtime = "";


    private Calendar calendarstart = Calendar.getInstance();

    private Calendar calendarend = Calendar.getInstance();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seach_order);
        ButterKnife.inject(this);
        initview();

    }



    private void initview(){
        ButterKnife.inject(this);
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        seachBtn.setOnClickListener(this);
    }

    /**
     * Builds a new dialog and Calendar on each call. The year picker spans last year to this year,
     * the month picker 1 to 12, and the day picker starts at 1 to 31. All three pickers start at
     * their minimum values, and the Calendar is set to match: January 1 of last year.
     */
    private void showtimePicker() {
        final SimpleDateFormat sf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Calendar calendar = Calendar.getInstance();//获取系统当前时间
        final View view = LayoutInflater.from(this).inflate(R.layout.timepick_layout,null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view).create();
        final QNumberPicker year = (QNumberPicker) view.findViewById(R.id.tp_day);
        year.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//disable EditText of pickerView
        final QNumberPicker month = (QNumberPicker) view.findViewById(R.id.tp_hour);
        month.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker day = (QNumberPicker) view.findViewById(R.id.tp_min);
        day.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        Button pickdone = (Button)view.findViewById(R.id.btn_pickdone);
        Button pickcancle = (Button)view.findViewById(R.id.btn_pickcancle);
        final TextView year_tv =(TextView)view.findViewById(R.id.tv_day);
        final TextView month_tv =(TextView)view.findViewById(R.id.tv_showhour);

        final TextView day_tv =(TextView)view.findViewById(R.id.tv_shomin);
        year_tv.setText("年");
        month_tv.setText("月");
        day_tv.setText("日");
        /** Set min and max values*/
        year.setMinValue(calendar.get(Calendar.YEAR)-1);
        year.setMaxValue(calendar.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        day.setMaxValue(31);


        calendar.set(Calendar.YEAR, year.getMinValue());
        calendar.set(Calendar.MONTH, month.getMinValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day.getMinValue());
        // Each picker adds its change to the Calendar instead of setting a value, so the Calendar
        // follows the pickers. A month wrap from 12 to 1 gives a change of -11 and stays in the
        // same year. After a year or month change, the day limit is recomputed from the Calendar.
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, final int newVal) {
                switch (picker.getId()) {
                    case R.id.tp_day:
                        calendar.add(Calendar.YEAR, newVal - oldVal);
                        day.setMaxValue(MaxDayofMonth(calendar.get(calendar.YEAR), calendar.get(calendar.MONTH) + 1));
                        break;
                    case R.id.tp_hour:
                        calendar.add(Calendar.MONTH, newVal - oldVal);
                        day.setMaxValue(MaxDayofMonth(calendar.get(calendar.YEAR), calendar.get(calendar.MONTH) + 1));
                        break;
                    case R.id.tp_min:
                        calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
                        break;
                }
            }
        };


        View.OnClickListener clickListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           switch (v.getId()){
               case R.id.btn_pickdone:
                   // pictag, set in onClick before the dialog opened, decides which field gets the
                   // date.
                   switch (pictag){
                       case TAG_START:
                           mstarttime=sf.format(calendar.getTime());
                           if(!TextUtils.isEmpty(mstarttime)){
                               // Keeps only the part before the space, so the yyyy-MM-dd HH:mm:ss
                               // text becomes yyyy-MM-dd.
                               mstarttime=mstarttime.split(" ")[0];
                           }
                           tv_starttime.setText(mstarttime);

                         calendarstart=calendar;


                           break;
                       case TAG_END:
                           mendtime=sf.format(calendar.getTime());
                           if(!TextUtils.isEmpty(mendtime)){
                               mendtime=mendtime.split(" ")[0];
                           }
                           tv_endtime.setText(mendtime);
                       calendarend=calendar;
                           break;
                   }
                   dialog.cancel();


                   break;
               case R.id.btn_pickcancle:
                   dialog.cancel();
                   break;
           }
            }
        };

        pickdone.setOnClickListener(clickListener);
        pickcancle.setOnClickListener(clickListener);
        year.setOnValueChangedListener(listener);
        month.setOnValueChangedListener(listener);
        day.setOnValueChangedListener(listener);

        dialog.show();

    }

    /**
     * Months up to 7 give 31 when odd, 30 when even, and February as a leap-year case; months 8 to
     * 12 give 31 when even and 30 when odd. February gives 28 when the year is not divisible by 4,
     * or is a century not divisible by 400. So year 1900 gives 28 and year 2000 gives 29.
     */
    private  int MaxDayofMonth(int year, int month) {

        int days = 29;
        if (month <= 7) {
            if (month%2 == 1) {
                days = 31;
            }  else if (month == 2) {
                if (year%4 == 0) {
                    if (year % 100 == 0 && year % 400 != 0)
                        days = 28;
                } else {
                    days = 28;
                }
            } else days = 30;
        } else {
            if (month % 2 == 1) {
                days = 30;
            }
            else {
                days = 31;
            }
        }
        return days;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_starttime:
                pictag=TAG_START;
                showtimePicker();
                break;
            case R.id.tv_endtime:
                pictag=TAG_END;
                showtimePicker();
                break;
            case  R.id.seach_btn:
                // The keyword is trimmed and may be empty.
                String keyWord = seachEt.getText().toString().trim();
                /**检索按钮的点击事件*/
                Intent intent=new Intent(this,SeachResult.class);
                // The picked dates go as the yyyy-MM-dd strings SeachResult reads; unpicked ones are empty.
                intent.putExtra("start_time",mstarttime);
                intent.putExtra("end_time",mendtime);
                intent.putExtra("key_word",keyWord);
                startActivity(intent);
                // Finishing here means Back from the results screen skips this form.
                finish();

                break;

        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Refresh is resumed while this screen is visible and paused again in onStop.
        OrderManager.getInst().pauseRefresh(false);
    }
    @Override
    protected void onStop() {
        super.onStop();
     OrderManager.getInst().pauseRefresh(true);
    }


}
