/*
 * Collects one flight's details (airline, flight number, seat, departure date and time, origin and
 * destination) on a single form and hands them to the survey screen. Airline, seat and date are
 * picked in slide-in panels that start hidden; each field's click shows its panel and hides the
 * other two, and the panel's done button writes the choice into a text field. Origin and
 * destination come back from SelectCity through onActivityResult. On next, storeFields copies
 * every field into the shared Globals and only opens Survey when all six are non-empty.
 */
package seat.tracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import seat.tracker.db.DBHelper;
import seat.tracker.globals.Globals;
import seat.tracker.utils.DateTimePicker;

public class InputAirlineDetails extends Activity implements View.OnClickListener {

	/**
	 * Picker panels and the clear confirmation; onCreate hides all four, and onClick toggles their
	 * visibility.
	 */
	LinearLayout selectAirlineLayout;
	LinearLayout selectSeatLayout;
	LinearLayout selectDateLayout;
	LinearLayout clearLayout;

	/**
	 * Wheels read by their current index on done; the index maps straight into airlines, digits or
	 * characters.
	 */
	WheelView airlineWheel;
	WheelView seatAlphabetWheel;
	WheelView seatDigitWheel;

	TextView seatText;
	TextView dateText;
	TextView originText;
	TextView destText;
	/**
	 * Display fields that storeFields reads back, so whatever text they hold is what reaches
	 * Globals.
	 */
	TextView airLineText;

	EditText flight;

	/**
	 * Filled from the database in onCreate; an entry equal to "Other" opens a free-text dialog
	 * instead of being used directly.
	 */
	String[] airlines;
	/**
	 * Seat row labels "1" to "50", filled in onCreate so index i-1 holds the text of i.
	 */
	String[] digits = new String[50];
	String[] characters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };

	InputMethodManager imm;
	DateTimePicker mDateTimePicker;
	/**
	 * Formats the picked date as day, short month name, four-digit year and 12-hour time with an
	 * AM/PM marker.
	 */
	SimpleDateFormat formater = new SimpleDateFormat("dd-MMM-yyyy h:mm a");

	/**
	 * Request codes that onActivityResult uses to tell which text field a returned city belongs
	 * in.
	 */
	final int Get_ORIGIN = 123456;
	final int Get_DESTINATION = 654321;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Stores the database helper in Globals before getAirlines is called, so the wheel below
		// has its items.
		Globals.dbHelper = DBHelper.getInstance(this);
		airlines = Globals.dbHelper.getAirlines().toArray(new String[] {});

		selectAirlineLayout = (LinearLayout) findViewById(R.id.selectAirlineLayout);
		selectAirlineLayout.setVisibility(View.GONE);
		airLineText = (TextView) findViewById(R.id.airlineText);
		RelativeLayout airLine = (RelativeLayout) findViewById(R.id.airline);
		airLine.setOnClickListener(this);
		Button doneAirlineSelection = (Button) findViewById(R.id.doneAirlineSelection);
		doneAirlineSelection
				.setOnClickListener(InputAirlineDetails.this);
		Button cancelAirlineSelection = (Button) findViewById(R.id.cancelAirlineSelection);
		cancelAirlineSelection.setOnClickListener(InputAirlineDetails.this);
		airlineWheel = (WheelView) findViewById(R.id.airlineWheel);
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(this, airlines);
		adapter.setTextSize(18);
		airlineWheel.setViewAdapter(adapter);
		flight = (EditText) findViewById(R.id.flightNumber);

		// Builds the row labels before the digit wheel adapter below is given the array.
		for (int i = 1; i <= 50; i++) {
			digits[i - 1] = String.valueOf(i);
		}
		selectSeatLayout = (LinearLayout) findViewById(R.id.selectSeatLayout);
		selectSeatLayout.setVisibility(View.GONE);
		seatText = (TextView) findViewById(R.id.seatText);
		RelativeLayout seatLayout = (RelativeLayout) findViewById(R.id.seat);
		seatLayout.setOnClickListener(this);
		Button doneSeatSelection = (Button) findViewById(R.id.doneSeatSelection);
		doneSeatSelection.setOnClickListener(this);
		Button cancelSeatSelection = (Button) findViewById(R.id.cancelSeatSelection);
		cancelSeatSelection.setOnClickListener(this);

		seatDigitWheel = (WheelView) findViewById(R.id.seatDigitWheel);
		adapter = new ArrayWheelAdapter<String>(this, digits);
		adapter.setTextSize(18);
		seatDigitWheel.setViewAdapter(adapter);
		seatAlphabetWheel = (WheelView) findViewById(R.id.seatCharacterWheel);
		adapter = new ArrayWheelAdapter<String>(this, characters);
		adapter.setTextSize(18);
		seatAlphabetWheel.setViewAdapter(adapter);

		mDateTimePicker = (DateTimePicker) findViewById(R.id.DateTimePicker);

		selectDateLayout = (LinearLayout) findViewById(R.id.selectDateLayout);
		selectDateLayout.setVisibility(View.GONE);
		dateText = (TextView) findViewById(R.id.dateText);
		RelativeLayout date = (RelativeLayout) findViewById(R.id.date);
		date.setOnClickListener(this);
		Button doneDateSelection = (Button) findViewById(R.id.doneDateSelection);
		doneDateSelection.setOnClickListener(this);
		Button cancelDateSelection = (Button) findViewById(R.id.cancelDateSelection);
		cancelDateSelection.setOnClickListener(this);

		RelativeLayout origin = (RelativeLayout) findViewById(R.id.origin);
		origin.setOnClickListener(this);
		originText = (TextView) findViewById(R.id.originText);

		RelativeLayout dest = (RelativeLayout) findViewById(R.id.destination);
		dest.setOnClickListener(this);
		destText = (TextView) findViewById(R.id.destinationText);

		clearLayout = (LinearLayout) findViewById(R.id.clearLayout);
		clearLayout.setVisibility(View.GONE);
		Button clear = (Button) findViewById(R.id.clear);
		clear.setOnClickListener(this);
		Button cancelClear = (Button) findViewById(R.id.cancelClear);
		cancelClear.setOnClickListener(this);
		ImageButton delete = (ImageButton) findViewById(R.id.delete);
		delete.setOnClickListener(this);

		Button next = (Button) findViewById(R.id.next);
		next.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is reset before leaving so that later resumes of this activity do not jump to
		// StartOver again; finish() takes this form off the back stack.
		if (Globals.backFromEmailClient) {
			Globals.backFromEmailClient = false;
			Intent intent = new Intent(InputAirlineDetails.this,
					StartOver.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.airline:
			// Hides the keyboard the flight number field may have opened so it does not cover the
			// panel.
			imm.hideSoftInputFromWindow(flight.getApplicationWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
			// Only one picker panel is shown at a time; the other two are hidden.
			selectAirlineLayout.setVisibility(View.VISIBLE);
			selectSeatLayout.setVisibility(View.GONE);
			selectDateLayout.setVisibility(View.GONE);
			break;
		case R.id.seat:
			imm.hideSoftInputFromWindow(flight.getApplicationWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
			selectSeatLayout.setVisibility(View.VISIBLE);
			selectAirlineLayout.setVisibility(View.GONE);
			selectDateLayout.setVisibility(View.GONE);
			break;
		case R.id.date:
			imm.hideSoftInputFromWindow(flight.getApplicationWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
			selectDateLayout.setVisibility(View.VISIBLE);
			selectAirlineLayout.setVisibility(View.GONE);
			selectSeatLayout.setVisibility(View.GONE);
			break;
		case R.id.origin:
			// Any open panel is closed before SelectCity starts; the "text" extra is the prompt it
			// shows.
			selectAirlineLayout.setVisibility(View.GONE);
			selectSeatLayout.setVisibility(View.GONE);
			selectDateLayout.setVisibility(View.GONE);
			imm.hideSoftInputFromWindow(flight.getApplicationWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
			Intent ocity = new Intent(this, SelectCity.class);
			ocity.putExtra("text", "Please enter your origin city.");
			startActivityForResult(ocity, Get_ORIGIN);
			break;
		case R.id.destination:
			selectAirlineLayout.setVisibility(View.GONE);
			selectSeatLayout.setVisibility(View.GONE);
			selectDateLayout.setVisibility(View.GONE);
			imm.hideSoftInputFromWindow(flight.getApplicationWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
			Intent dcity = new Intent(this, SelectCity.class);
			dcity.putExtra("text", "Please enter your destination city.");
			startActivityForResult(dcity, Get_DESTINATION);
			break;
		case R.id.next:
			// storeFields writes Globals even when it returns false, so an incomplete form still
			// leaves its partial values there.
			boolean validFields = storeFields();
			if (validFields) {
				Intent survey = new Intent(this, Survey.class);
				startActivity(survey);
			} else {
				Toast.makeText(this, "Please fill in all the fields.",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.delete:
			// Only opens the confirmation panel; the fields are emptied later, by the clear
			// button.
			clearLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.doneAirlineSelection:
			selectAirlineLayout.setVisibility(View.GONE);
			// If the chosen entry is "Other", the airline text is set later from the dialog, not
			// here.
			if ("Other".equals(airlines[airlineWheel.getCurrentItem()])) {
				showAirlineDialog();
			} else {
				airLineText.setText(airlines[airlineWheel.getCurrentItem()]);
			}
			break;
		case R.id.cancelAirlineSelection:
			selectAirlineLayout.setVisibility(View.GONE);
			break;
		case R.id.doneSeatSelection:
			// Joins row and letter, e.g. digit index 11 and letter index 2 give "12C".
			seatText.setText(digits[seatDigitWheel.getCurrentItem()]
					+ characters[seatAlphabetWheel.getCurrentItem()]);
			selectSeatLayout.setVisibility(View.GONE);
			break;
		case R.id.cancelSeatSelection:
			selectSeatLayout.setVisibility(View.GONE);
			break;
		case R.id.doneDateSelection:
			// The date and time parts are read from the picker and rebuilt into a Calendar so the
			// formatter can print them.
			final int year = mDateTimePicker.get(Calendar.YEAR);
			final int month = mDateTimePicker.get(Calendar.MONTH);
			final int day = mDateTimePicker.get(Calendar.DAY_OF_MONTH);
			final int hour = mDateTimePicker.get(Calendar.HOUR);
			final int min = mDateTimePicker.get(Calendar.MINUTE);
			Calendar c = Calendar.getInstance();
			int amPm = mDateTimePicker.get(Calendar.AM_PM);
			int _hour = hour;
			// Turns the 12-hour value into the hour of day that the six-argument Calendar.set
			// expects, e.g. hour 3 with PM gives 15; with AM the hour is kept as is.
			if (amPm == Calendar.PM)
				_hour += 12;
			// Seconds are set to 0; the formatter does not print them.
			c.set(year, month, day, _hour, min, 0);
			Date d = c.getTime();
			dateText.setText(formater.format(d));
			selectDateLayout.setVisibility(View.GONE);
			break;
		case R.id.cancelDateSelection:
			selectDateLayout.setVisibility(View.GONE);
			break;
		case R.id.clear:
			// Hides the confirmation panel first, then empties all six fields.
			clearLayout.setVisibility(View.GONE);
			clearScreen();
			break;
		case R.id.cancelClear:
			clearLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Empties only the text fields; the wheels keep their positions and Globals keeps whatever
	 * storeFields last wrote.
	 */
	public void clearScreen() {
		airLineText.setText("");
		flight.setText("");
		seatText.setText("");
		dateText.setText("");
		originText.setText("");
		destText.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A city is taken only when SelectCity returns RESULT_OK; on any other result the field
		// keeps its old text. The city comes from the "name" extra.
		if (requestCode == Get_ORIGIN) {
			if (resultCode == RESULT_OK) {
				originText.setText(data.getStringExtra("name"));
			}
		} else if (requestCode == Get_DESTINATION) {
			if (resultCode == RESULT_OK) {
				destText.setText(data.getStringExtra("name"));
			}
		}
	}

	/**
	 * Copies all six fields into Globals, then returns true only when every one has at least one
	 * character; whitespace counts as content.
	 */
	public boolean storeFields() {
		Globals.airline = airLineText.getText().toString();
		Globals.flight = flight.getText().toString();
		Globals.seat = seatText.getText().toString();
		Globals.date = dateText.getText().toString();
		Globals.origin = originText.getText().toString();
		Globals.destination = destText.getText().toString();
		return Globals.airline.length() > 0 && Globals.flight.length() > 0
				&& Globals.seat.length() > 0 && Globals.date.length() > 0
				&& Globals.origin.length() > 0
				&& Globals.destination.length() > 0;
	}

	/**
	 * Opens a dialog where the user types an airline not in the list; only its done button changes
	 * airLineText.
	 */
	public void showAirlineDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.airline_dialog);
		dialog.setTitle("Enter Airline Title");
		final EditText airlineInput = (EditText) dialog.findViewById(R.id.airline);
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button done = (Button) dialog.findViewById(R.id.done);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies whatever was typed, even an empty string, which storeFields later
				// rejects.
				airLineText.setText(airlineInput
						.getText().toString());
				dialog.dismiss();
			}
		});
		// Not cancelable, so back or touches outside do not close it; the dialog closes only
		// through cancel or done.
		dialog.setCancelable(false);
		dialog.show();
	}

}
