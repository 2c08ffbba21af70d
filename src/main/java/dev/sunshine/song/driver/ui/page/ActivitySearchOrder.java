/*
 * Lets the user pick a start date and an end date for an order search, then returns them to the
 * caller. Clicking either date field records in pictag which one is being set and opens a
 * year/month/day picker dialog. The dialog's done button writes the chosen date into the matching
 * text field, string and Calendar. The submit button puts both dates into the result Intent, with
 * the earlier one as start_time, and finishes the activity.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.ui.widget.QNumberPicker;
import dev.sunshine.song.driver.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivitySearchOrder extends AActivityBase implements View.OnClickListener {
    @InjectView(R.id.tv_starttime)
    TextView tv_starttime;
    @InjectView(R.id.tv_endtime)
    TextView tv_endtime;
    @InjectView(R.id.search_submit)
    Button btn_submit;
    /**
     * Date strings in yyyy-MM-dd form. They stay empty until a date is picked, and an unpicked one
     * is sent empty in the result.
     */
    private String mstarttime = "";
    private String mendtime = "";
    /**
     * Compared on submit to put the two dates in order. Until a date is picked, each holds the
     * time this activity was created; after picking, it is the picker dialog's own Calendar.
     */
    private Calendar calendarstart = Calendar.getInstance();
    private Calendar calendarend = Calendar.getInstance();
    /**
     * Set to TAG_START or TAG_END in onClick before the dialog opens, and read when done is
     * pressed to choose which date to fill.
     */
    private int pictag;
    private static final int TAG_START = 100;
    private static final int TAG_END = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchorder);
        initview();
    }

    private void initview() {
        // Injection has to run after setContentView, so that the views exist to be found.
        ButterKnife.inject(this);
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    /**
     * Builds and shows a fresh dialog with its own Calendar on each call. The pickers found by
     * tp_day, tp_hour and tp_min serve as year, month and day and are labeled 年, 月 and 日. The year
     * range runs from last year to this year.
     */
    private void showtimePicker() {
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Calendar calendar = Calendar.getInstance();
        View view = LayoutInflater.from(ActivitySearchOrder.this).inflate(R.layout.timepick_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(ActivitySearchOrder.this).setView(view).create();
        QNumberPicker year = (QNumberPicker) view.findViewById(R.id.tp_day);
        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values are chosen by scrolling rather than typing.
        year.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        QNumberPicker month = (QNumberPicker) view.findViewById(R.id.tp_hour);
        month.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker day = (QNumberPicker) view.findViewById(R.id.tp_min);
        day.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Button pickdone = (Button) view.findViewById(R.id.btn_pickdone);
        Button pickcancle = (Button) view.findViewById(R.id.btn_pickcancle);
        TextView year_tv = (TextView) view.findViewById(R.id.tv_day);
        TextView month_tv = (TextView) view.findViewById(R.id.tv_showhour);
        TextView day_tv = (TextView) view.findViewById(R.id.tv_shomin);

        year_tv.setText("年");
        month_tv.setText("月");
        day_tv.setText("日");

        year.setMinValue(calendar.get(Calendar.YEAR) - 1);
        year.setMaxValue(calendar.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        day.setMaxValue(31);

        // Starts the calendar at the pickers' minimums, which is January 1 of last year, while
        // keeping the current time of day. Each later picker change adds its delta, so the
        // calendar follows the picked values.
        calendar.set(Calendar.YEAR, year.getMinValue());
        calendar.set(Calendar.MONTH, month.getMinValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day.getMinValue());

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                switch (numberPicker.getId()) {
                    case R.id.tp_day:
                        // Year and month changes move the calendar by newVal - oldVal and then cap
                        // the day picker at that month's length. For example, moving to month 2 of
                        // a leap year sets the day maximum to 29.
                        calendar.add(Calendar.YEAR, newVal - oldVal);
                        day.setMaxValue(MaxDayofMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
                        break;
                    case R.id.tp_hour:
                        calendar.add(Calendar.MONTH, newVal - oldVal);
                        day.setMaxValue(MaxDayofMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
                        break;
                    case R.id.tp_min:
                        calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
                        break;
                    default:
                        break;
                }
            }
        };

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_pickdone:
                        switch (pictag) {
                            case TAG_START:
                                // Keeps only the part before the space, which is the yyyy-MM-dd
                                // date, and drops the HH:mm:ss time.
                                mstarttime = sf.format(calendar.getTime());
                                if (!TextUtils.isEmpty(mstarttime)) {
                                    mstarttime = mstarttime.split(" ")[0];
                                }
                                tv_starttime.setText(mstarttime);
                                // Stores the dialog's Calendar object itself for the comparison
                                // made on submit.
                                calendarstart = calendar;
                                break;
                            case TAG_END:
                                mendtime = sf.format(calendar.getTime());
                                if (!TextUtils.isEmpty(mendtime)) {
                                    mendtime = mendtime.split(" ")[0];
                                }
                                tv_endtime.setText(mendtime);
                                calendarend = calendar;
                                break;
                            default:
                                break;
                        }
                        dialog.cancel();
                        break;
                    case R.id.btn_pickcancle:
                        dialog.cancel();
                        break;
                    default:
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
     * Returns the day count of month 1–12 in the given year. Months up to 7 have 31 days when odd
     * and 30 when even, months 8–12 the reverse, and February has 29 days in Gregorian leap years.
     * For example, year 2000 gives 29 (divisible by 400), 1900 gives 28, and month 9 gives 30.
     */
    private int MaxDayofMonth(int year, int month) {

        int daycount = 0;

        if (month <= 7) {
            if (month % 2 == 1) {
                daycount = 31;
            } else {
                if (month == 2) {
                    if (year % 4 == 0) {
                        if (year % 100 == 0 && year % 400 != 0) {
                            daycount = 28;
                        } else {
                            daycount = 29;
                        }
                    } else {
                        daycount = 28;
                    }
                } else {
                    daycount = 30;
                }
            }
        } else {
            if (month % 2 == 1) {
                daycount = 30;
            } else {
                daycount = 31;
            }
        }

        return daycount;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_starttime:
                pictag = TAG_START;
                showtimePicker();
                break;
            case R.id.tv_endtime:
                pictag = TAG_END;
                showtimePicker();
                break;
            case R.id.search_submit:
                Intent intent = new Intent(this, ActivityMyOrders.class);
                // Sends the earlier date as start_time. If start is not strictly before end, equal
                // times included, the two strings are swapped; a start in May with an end in March
                // sends the March date as start_time.
                if(calendarstart.compareTo(calendarend)<0){
                    intent.putExtra("start_time", mstarttime);
                    intent.putExtra("end_time", mendtime);
                }else{
                    intent.putExtra("start_time", mendtime);
                    intent.putExtra("end_time", mstarttime);
                }

                // Hands the dates back to the caller with RESULT_OK and closes this screen.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

}
