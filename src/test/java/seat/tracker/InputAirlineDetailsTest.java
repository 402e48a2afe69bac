/*
 * Drives the flight-details form through each of its inputs. These are the airline wheel, with an
 * Other choice that asks for a typed name, the seat row and letter wheels, the date panel, and the
 * city search for origin and destination. The tests also cover the delete confirmation, and Next,
 * which refuses a form with any empty field but stores a full one in Globals and opens the survey.
 * Every test opens its own form from the splash, and fill() writes values straight into the
 * TextViews to skip the pickers.
 */
package seat.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import seat.tracker.globals.Globals;

public class InputAirlineDetailsTest extends AppTest {

	@Test
	public void airlineFromTheWheelOrTypedForOther() throws Exception {
		InputAirlineDetails form = openForm().get();
		WheelView wheel = (WheelView) form.findViewById(R.id.airlineWheel);
		List<String> shown = Arrays.asList(wheel.getDisplayedValues());
		// The wheel lists the database airlines in their stored order, so indexOf on the shown
		// values gives a name's wheel position.
		assertEquals(Globals.dbHelper.getAirlines(), shown);

		form.findViewById(R.id.airline).performClick();
		assertEquals(View.VISIBLE, form.findViewById(R.id.selectAirlineLayout).getVisibility());
		// Done copies the wheel's current item into airlineText and hides the panel.
		wheel.setValue(shown.indexOf("KLM"));
		form.findViewById(R.id.doneAirlineSelection).performClick();
		assertEquals("KLM", text(form, R.id.airlineText));
		assertEquals(View.GONE, form.findViewById(R.id.selectAirlineLayout).getVisibility());

		// Moving the wheel and then pressing Cancel keeps KLM, so only Done writes the text.
		wheel.setValue(0);
		form.findViewById(R.id.airline).performClick();
		form.findViewById(R.id.cancelAirlineSelection).performClick();
		assertEquals("KLM", text(form, R.id.airlineText));

		// Choosing Other opens a dialog that asks for a name instead of writing "Other", and
		// cancelling that dialog leaves the field as it was.
		wheel.setValue(shown.indexOf("Other"));
		form.findViewById(R.id.doneAirlineSelection).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.airline)).setText("Aer Arann");
		dialog.findViewById(R.id.cancel).performClick();
		assertEquals("KLM", text(form, R.id.airlineText));

		// The wheel still points at Other, so Done opens the dialog again, and this time its Done
		// writes the typed name and closes the dialog.
		form.findViewById(R.id.doneAirlineSelection).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.airline)).setText("Aer Arann");
		dialog.findViewById(R.id.done).performClick();
		assertEquals("Aer Arann", text(form, R.id.airlineText));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void seatFromTheRowAndLetterWheels() throws Exception {
		InputAirlineDetails form = openForm().get();
		WheelView row = (WheelView) form.findViewById(R.id.seatDigitWheel);
		WheelView letter = (WheelView) form.findViewById(R.id.seatCharacterWheel);
		// The last row is 50 and the last letter is Z.
		assertEquals("50", row.getDisplayedValues()[row.getMaxValue()]);
		assertEquals("Z", letter.getDisplayedValues()[letter.getMaxValue()]);

		form.findViewById(R.id.seat).performClick();
		// Wheel values are zero-based indexes, so 11 shows row 12 and 2 shows C, which together
		// make 12C.
		row.setValue(11);
		letter.setValue(2);
		form.findViewById(R.id.doneSeatSelection).performClick();
		assertEquals("12C", text(form, R.id.seatText));
	}

	@Test
	public void dateAndTimeWithAPmHour() throws Exception {
		InputAirlineDetails form = openForm().get();
		form.findViewById(R.id.date).performClick();
		((DatePicker) form.findViewById(R.id.DatePicker)).updateDate(2026, 11, 24);
		TimePicker time = (TimePicker) form.findViewById(R.id.TimePicker);
		time.setHour(15);
		time.setMinute(5);
		form.findViewById(R.id.doneDateSelection).performClick();
		// Hour 15 shows as 3 PM, and the minute is padded to two digits.
		assertEquals("24-Dec-2026 3:05 PM", text(form, R.id.dateText));
		assertEquals(View.GONE, form.findViewById(R.id.selectDateLayout).getVisibility());
	}

	@Test
	public void originAndDestinationComeBackFromTheCitySearch() throws Exception {
		InputAirlineDetails form = openForm().get();
		form.findViewById(R.id.origin).performClick();
		// This call keeps the request code with the intent, and receiveResult needs that code to
		// route the reply to onActivityResult.
		Intent search = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals("Please enter your origin city.", search.getStringExtra("text"));
		// The search screen is built from the form's own intent, so it shows the prompt passed in
		// the text extra.
		SelectCity screen = Robolectric.buildActivity(SelectCity.class, search).setup().get();
		((EditText) screen.findViewById(R.id.city)).setText("Dublin");
		screen.findViewById(R.id.done).performClick();
		// The screen's real result code and intent are sent back, so the form fills originText
		// from the name extra.
		shadowOf(form).receiveResult(search, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		assertEquals("Dublin", text(form, R.id.originText));

		form.findViewById(R.id.destination).performClick();
		search = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals("Please enter your destination city.", search.getStringExtra("text"));
		// An OK result followed by a cancelled one with no data leaves Dubai in place, so only
		// RESULT_OK writes the field, and the destination result never touches origin.
		shadowOf(form).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("name", "Dubai"));
		shadowOf(form).receiveResult(search, Activity.RESULT_CANCELED, null);
		assertEquals("Dubai", text(form, R.id.destinationText));
		assertEquals("Dublin", text(form, R.id.originText));
	}

	@Test
	public void deleteThenClearOrCancel() throws Exception {
		InputAirlineDetails form = fill(openForm().get());
		form.findViewById(R.id.delete).performClick();
		assertEquals(View.VISIBLE, form.findViewById(R.id.clearLayout).getVisibility());
		// Cancel hides the confirmation and keeps every value.
		form.findViewById(R.id.cancelClear).performClick();
		assertEquals(View.GONE, form.findViewById(R.id.clearLayout).getVisibility());
		assertEquals("KL1001", text(form, R.id.flightNumber));

		form.findViewById(R.id.delete).performClick();
		// Clear empties all six fields that FIELDS lists.
		form.findViewById(R.id.clear).performClick();
		for (int id : FIELDS)
			assertEquals("", text(form, id));
	}

	@Test
	public void nextNeedsEveryField() throws Exception {
		InputAirlineDetails form = fill(openForm().get());
		((TextView) form.findViewById(R.id.seatText)).setText("");
		form.findViewById(R.id.next).performClick();
		assertEquals("Please fill in all the fields.", ShadowToast.getTextOfLatestToast());
		// Null means no activity was started.
		assertNull(shadowOf(form).getNextStartedActivity());

		((TextView) form.findViewById(R.id.seatText)).setText("12C");
		form.findViewById(R.id.next).performClick();
		next(form, Survey.class);
		assertEquals("KL1001", Globals.flight);
		assertEquals("12C", Globals.seat);
		assertEquals("Amsterdam Schiphol", Globals.destination);
	}

	/**
	 * The six text fields in the same order as the values in fill.
	 */
	static final int[] FIELDS = { R.id.airlineText, R.id.flightNumber, R.id.seatText,
			R.id.dateText, R.id.originText, R.id.destinationText };

	/** Fills every field of the form, as its panels and the city search would. */
	static InputAirlineDetails fill(InputAirlineDetails form) {
		// The date follows the form's own display format, as the date test shows.
		String[] values = { "KLM", "KL1001", "12C", "24-Dec-2026 3:05 PM", "Dublin",
				"Amsterdam Schiphol" };
		for (int i = 0; i < FIELDS.length; i++)
			((TextView) form.findViewById(FIELDS[i])).setText(values[i]);
		return form;
	}
}
