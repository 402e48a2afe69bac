/*
 * A compound view that inflates the datetimepicker layout into itself and merges both pickers into
 * a single Calendar on each get call, so any Calendar field can be read, such as HOUR or AM_PM.
 */
package seat.tracker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

import seat.tracker.R;

/**
 * A date picker above a time picker; get reads one field of the date and time they show.
 */
public class DateTimePicker extends LinearLayout {
	DatePicker datePicker;
	TimePicker timePicker;

	public DateTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.datetimepicker, this, true);
		datePicker = (DatePicker) findViewById(R.id.DatePicker);
		timePicker = (TimePicker) findViewById(R.id.TimePicker);
	}

	public int get(int field) {
		// DatePicker months are zero-based like Calendar's, so 11 means December; seconds are set
		// to 0, while milliseconds keep the value getInstance gave them. For example, 24 Dec 2026
		// at 15:05 gives 3 for HOUR and PM for AM_PM.
		Calendar c = Calendar.getInstance();
		c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getHour(), timePicker.getMinute(), 0);
		return c.get(field);
	}
}
