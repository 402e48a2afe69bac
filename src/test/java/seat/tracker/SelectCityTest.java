/*
 * Tests the city search screen that the form's origin tap opens. Every edit of the city field
 * starts an AsyncTask search. The Before method swaps in an executor that only queues each task's
 * background part, so a test chooses when each search runs and in what order, and idle() then
 * delivers the results on the main looper.
 */
package seat.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class SelectCityTest extends AppTest {
	/**
	 * Background parts of the started searches, kept in start order until a test runs them.
	 */
	final List<Runnable> searches = new ArrayList<Runnable>();
	SelectCity screen;

	@Before
	public void openFromTheForm() throws Exception {
		// Searches wait here until the test runs them, so their order can be chosen.
		ShadowPausedAsyncTask.overrideExecutor(searches::add);
		InputAirlineDetails form = openForm().get();
		form.findViewById(R.id.origin).performClick();
		screen = next(form, SelectCity.class).get();
	}

	void type(String text) {
		((EditText) screen.findViewById(R.id.city)).setText(text);
	}

	void runSearches() {
		// Running every queued search and then idling delivers all results in the order the
		// searches started.
		for (Runnable search : searches)
			search.run();
		searches.clear();
		idle();
	}

	@Test
	public void promptShowsAboveTheField() {
		assertEquals("Please enter your origin city.", text(screen, R.id.text));
	}

	@Test
	public void typedTextListsMatchingAirportsAndTheNewestSearchWins() {
		ListView list = (ListView) screen.findViewById(R.id.airportsList);
		type("lon");
		// The background part of the lon search runs, but its result waits on the looper until JFK
		// has started a newer search.
		searches.remove(0).run();
		type("JFK");
		idle();
		// The older search came back after a newer one started: it is dropped.
		assertEquals(0, list.getAdapter().getCount());
		runSearches();
		assertEquals(1, list.getAdapter().getCount());
		// getView with no row to recycle inflates a new one, which shows the current list.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("New York John F. Kennedy", text(row, R.id.name));
		assertEquals("JFK", text(row, R.id.code));
		assertEquals(View.VISIBLE, list.getVisibility());

		type("zzz");
		runSearches();
		// A search with no matches hides the list instead of showing it empty.
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void tappingAnAirportReturnsItsName() {
		type("lon");
		runSearches();
		ListView list = (ListView) screen.findViewById(R.id.airportsList);
		// Row 1 of the lon results is London Gatwick; tapping it calls selectAirport(1), which
		// returns the name and finishes the screen.
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("London Gatwick", shadowOf(screen).getResultIntent().getStringExtra("name"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void doneReturnsTheTypedText() {
		type("Cork");
		// Done returns the typed text even when no airport was picked.
		screen.findViewById(R.id.done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("Cork", shadowOf(screen).getResultIntent().getStringExtra("name"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void emptyingTheFieldClearsTheList() {
		// Emptying the field starts no search: the list clears at once and nothing joins the
		// queue, both at the start and after a lon search.
		type("");
		type("lon");
		runSearches();
		type("");
		assertEquals(0, ((ListView) screen.findViewById(R.id.airportsList)).getAdapter().getCount());
		assertTrue(searches.isEmpty());
	}
}
