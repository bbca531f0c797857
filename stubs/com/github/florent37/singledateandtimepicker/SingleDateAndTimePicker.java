/*
 * Stand-in for com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker: not the real
 * library (it is not served here). A small working view written from what DatePickerHelper calls:
 * three platform NumberPicker wheels (day, hour, minute) in a row, so a user really picks a date
 * and time. The day wheel is labelled with the day formatter and bounded by the min/max dates, the
 * minute wheel moves in the step size, and with mustBeOnFuture a wheel turned into the past snaps
 * back to the next step after now. setCurved and setVisibleItemCount are accepted but change
 * nothing: platform wheels are flat and always show three rows.
 */
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    /** Days offered after the first one when no max date is set. */
    private static final int DEFAULT_DAYS = 365;

    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;
    /** Midnight of each day on the day wheel, in wheel order. */
    private final List<Date> days = new ArrayList<>();
    private SimpleDateFormat dayFormatter = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
    private Date minDate;
    private Date maxDate;
    private boolean mustBeOnFuture;
    private int stepSizeMinutes = 1;

    public SingleDateAndTimePicker(Context context) {
        super(context);
        init();
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dayWheel = addWheel(2f);
        hourWheel = addWheel(1f);
        minuteWheel = addWheel(1f);
        hourWheel.setMinValue(0);
        hourWheel.setMaxValue(23);
        hourWheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        rebuild(new Date());
    }

    private NumberPicker addWheel(float weight) {
        NumberPicker wheel = new NumberPicker(getContext());
        // Wheels are turned, not typed into.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    /**
     * Refills the day and minute wheels from the current bounds, formatter and step, then selects
     * the given date (clamped into the day range).
     */
    private void rebuild(Date selection) {
        Calendar day = midnight(new Date());
        if (minDate != null && (!mustBeOnFuture || minDate.after(day.getTime()))) {
            day = midnight(minDate);
        }
        Calendar last = midnight(day.getTime());
        last.add(Calendar.DAY_OF_MONTH, DEFAULT_DAYS);
        if (maxDate != null && !maxDate.before(day.getTime())) {
            last = midnight(maxDate);
        }
        days.clear();
        List<String> labels = new ArrayList<>();
        while (!day.after(last)) {
            days.add(day.getTime());
            labels.add(dayFormatter.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        fill(dayWheel, labels.toArray(new String[0]));

        String[] minutes = new String[(59 / stepSizeMinutes) + 1];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format(Locale.US, "%02d", i * stepSizeMinutes);
        }
        fill(minuteWheel, minutes);
        select(selection);
    }

    private static void fill(NumberPicker wheel, String[] labels) {
        // Displayed values must be cleared before the range shrinks below their count.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
    }

    private static Calendar midnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Turns the wheels to the first step at or after the date (seconds count), and a day outside
     * the range to its nearest end.
     */
    private void select(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (calendar.get(Calendar.SECOND) > 0 || calendar.get(Calendar.MILLISECOND) > 0) {
            calendar.add(Calendar.MINUTE, 1);
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int minute = calendar.get(Calendar.MINUTE);
        int step = (minute + stepSizeMinutes - 1) / stepSizeMinutes;
        if (step * stepSizeMinutes > 59) {
            // e.g. 10:58 with 15-minute steps: 11:00 is the next step.
            calendar.add(Calendar.MINUTE, 60 - minute);
            step = 0;
        }
        Date dayOf = midnight(calendar.getTime()).getTime();
        int index = 0;
        while (index < days.size() - 1 && days.get(index).before(dayOf)) {
            index++;
        }
        dayWheel.setValue(index);
        hourWheel.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setValue(step);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only a user's turn lands here; dates selected in code are left as they are.
        if (mustBeOnFuture && getDate().before(new Date())) {
            select(new Date());
        }
    }

    /** The date on the wheels, to the minute. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(days.get(dayWheel.getValue()));
        calendar.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
        calendar.set(Calendar.MINUTE, minuteWheel.getValue() * stepSizeMinutes);
        return calendar.getTime();
    }

    /** Selects the calendar's date. */
    public void selectDate(Calendar calendar) {
        select(calendar.getTime());
    }

    public void setDefaultDate(Date date) {
        select(date);
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        rebuild(getDate());
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        rebuild(getDate());
    }

    /** Starts the day wheel at today and keeps turned wheels from going before now. */
    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        this.mustBeOnFuture = mustBeOnFuture;
        rebuild(getDate());
    }

    public void setStepSizeMinutes(int stepSizeMinutes) {
        Date selected = getDate();
        this.stepSizeMinutes = Math.max(1, Math.min(60, stepSizeMinutes));
        rebuild(selected);
    }

    public void setDayFormatter(SimpleDateFormat dayFormatter) {
        this.dayFormatter = dayFormatter;
        rebuild(getDate());
    }

    /** Colours the wheels' text (from Android 10; older platforms keep their own colour). */
    public void setSelectedTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dayWheel.setTextColor(color);
            hourWheel.setTextColor(color);
            minuteWheel.setTextColor(color);
        }
    }

    public void setDisplayDays(boolean display) {
        dayWheel.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setDisplayHours(boolean display) {
        hourWheel.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setDisplayMinutes(boolean display) {
        minuteWheel.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    /** Platform wheels are always flat. */
    public void setCurved(boolean curved) {
    }

    /** Platform wheels always show three rows. */
    public void setVisibleItemCount(int count) {
    }
}
