/*
 * Chains two platform dialogs over one Calendar. The date dialog opens at the calendar's current
 * date and writes the picked date into it. Only then does a 24-hour time dialog open at the
 * calendar's current time. Setting the time zeroes the seconds and passes the calendar's Date to
 * the listener. Cancelling either dialog calls nothing.
 */
package net.alvinor.base.widget.wheelview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 先选日期再选时间，选完回调 DatePickerListener.finish
 */
public class DateAndTimePickerView {
    private final Context context;
    private final DatePickerListener listener;
    private final Calendar calendar = Calendar.getInstance();

    public DateAndTimePickerView(Context context, DatePickerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies only the instant, so later picks never change the Calendar passed in.
     */
    public void setCurrentDate(Calendar current) {
        calendar.setTimeInMillis(current.getTimeInMillis());
    }

    public void show() {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The dialog's month is zero-based, as Calendar expects, so it is stored
                // unchanged.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picks stay in the shared calendar, so the next show() opens at the
                        // last chosen date and time.
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, 0);
                        listener.finish(calendar.getTime());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface DatePickerListener {
        void finish(Date date);
    }
}
