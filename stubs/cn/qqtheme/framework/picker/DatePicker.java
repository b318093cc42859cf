// Stand-in for AndroidPicker's DatePicker (not served here): a year-month-day dialog of three number wheels; only the members the app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;

    private final Activity activity;
    private int startYear, endYear;
    private int year, month, day;
    private String yearLabel = "", monthLabel = "", dayLabel = "";
    private OnDatePickListener listener;

    /** Only YEAR_MONTH_DAY is offered here. */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        startYear = year - 100;
        endYear = year;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        final NumberPicker years = wheel(row, startYear, endYear, Math.max(startYear, Math.min(endYear, year)), yearLabel);
        final NumberPicker months = wheel(row, 1, 12, Math.max(1, Math.min(12, month)), monthLabel);
        final NumberPicker days = wheel(row, 1, daysIn(years.getValue(), months.getValue()), 1, dayLabel);
        days.setValue(day);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                days.setMaxValue(daysIn(years.getValue(), months.getValue()));
            }
        };
        years.setOnValueChangedListener(fitDays);
        months.setOnValueChangedListener(fitDays);
        // AndroidPicker shows its wheels in a popup at the bottom of the screen; this stub shows
        // system NumberPickers in an AlertDialog with OK and Cancel buttons.
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        year = years.getValue();
                        month = months.getValue();
                        day = days.getValue();
                        // Only a year-month-day listener is called; the listener kinds
                        // AndroidPicker offers for its other modes get nothing here.
                        if (listener instanceof OnYearMonthDayPickListener) {
                            ((OnYearMonthDayPickListener) listener).onDatePicked(String.valueOf(year),
                                    String.format(Locale.US, "%02d", month), String.format(Locale.US, "%02d", day));
                        }
                    }
                })
                .show();
    }

    private NumberPicker wheel(LinearLayout row, int min, int max, int value, String label) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        row.addView(picker);
        TextView text = new TextView(activity);
        text.setText(label);
        row.addView(text);
        return picker;
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
