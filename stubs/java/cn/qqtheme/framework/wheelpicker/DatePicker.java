// Stand-in for AndroidPicker 3.x (not served here): a bottom dialog with year, month and (in mode
// 0) day wheels limited to the range, starting at the default value (kept inside the range), with
// the labels after the numbers. Confirming reports the date to the listener set at that time; in
// year-month mode (1) the day is the default's day, kept inside the month and the range.
package cn.qqtheme.framework.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import cn.qqtheme.framework.wheelview.contract.OnDateSelectedListener;
import cn.qqtheme.framework.wheelview.entity.DateEntity;

public class DatePicker {

    private static final int MODE_YEAR_MONTH = 1;

    private final Activity activity;
    private final int mode;
    private String yearLabel = "";
    private String monthLabel = "";
    private String dayLabel = "";
    private DateEntity start;
    private DateEntity end;
    private DateEntity defaultValue;
    private OnDateSelectedListener onDateSelectedListener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    /** mode 0: year, month and day; mode 1: year and month. */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        start = new DateEntity(year - 10, 1, 1);
        end = new DateEntity(year + 10, 12, 31);
    }

    public void setDateLabel(String year, String month, String day) {
        yearLabel = year == null ? "" : year;
        monthLabel = month == null ? "" : month;
        dayLabel = day == null ? "" : day;
    }

    public void setRange(DateEntity start, DateEntity end) {
        if (start.compareTo(end) <= 0) {
            this.start = start;
            this.end = end;
        } else {
            this.start = end;
            this.end = start;
        }
    }

    public void setDefaultValue(DateEntity defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void showAtBottom() {
        DateEntity initial = defaultValue == null ? DateEntity.today() : defaultValue;
        if (initial.compareTo(start) < 0) {
            initial = start;
        } else if (initial.compareTo(end) > 0) {
            initial = end;
        }
        final int wantedDay = initial.getDay();
        yearWheel = wheel();
        monthWheel = wheel();
        dayWheel = wheel();
        fill(yearWheel, start.getYear(), end.getYear(), initial.getYear(), yearLabel);
        fillMonths(initial.getMonth());
        fillDays(wantedDay);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillMonths(monthWheel.getValue());
                fillDays(dayWheel.getValue());
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays(dayWheel.getValue());
            }
        });

        final Dialog dialog = new Dialog(activity);
        float dp = activity.getResources().getDisplayMetrics().density;
        TextView cancel = button("取消", dp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = button("确定", dp);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onItemSelected(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
                }
            }
        });
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mode != MODE_YEAR_MONTH) {
            wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** The months of the chosen year inside the range, keeping wanted if it is one of them. */
    private void fillMonths(int wanted) {
        int year = yearWheel.getValue();
        int first = year == start.getYear() ? start.getMonth() : 1;
        int last = year == end.getYear() ? end.getMonth() : 12;
        fill(monthWheel, first, last, wanted, monthLabel);
    }

    /** The days of the chosen month inside the range, keeping wanted if it is one of them. */
    private void fillDays(int wanted) {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        int first = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.getYear() && month == end.getMonth()) {
            last = Math.min(last, end.getDay());
        }
        fill(dayWheel, first, last, wanted, dayLabel);
    }

    private void fill(NumberPicker wheel, int first, int last, int wanted, String label) {
        last = Math.max(first, last);
        String[] names = new String[last - first + 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = (first + i) + label;
        }
        wheel.setDisplayedValues(null);
        if (first > wheel.getMaxValue()) {
            wheel.setMaxValue(last);
            wheel.setMinValue(first);
        } else {
            wheel.setMinValue(first);
            wheel.setMaxValue(last);
        }
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(first, Math.min(last, wanted)));
        wheel.setWrapSelectorWheel(false);
    }

    private NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    private TextView button(String text, float dp) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(Color.rgb(0x05, 0x7d, 0xff));
        button.setTextSize(16);
        button.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return button;
    }

}
