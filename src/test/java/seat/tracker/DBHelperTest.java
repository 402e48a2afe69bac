/*
 * Checks DBHelper against the database file at PATH. The first open copies the packaged database
 * and sets the copied flag. A set flag blocks the copy even when the file has no tables. Airport
 * search matches on the code or on part of the name.
 */
package seat.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import seat.tracker.db.DBHelper;
import seat.tracker.entities.Airport;

public class DBHelperTest extends AppTest {
	/**
	 * The same folder that setUpHost makes before each test.
	 */
	static final String PATH = "/data/data/seat.tracker/databases/seat_tracker.sqlite";

	@Test
	public void firstStartCopiesThePackagedDatabase() {
		Context context = RuntimeEnvironment.getApplication();
		// Deleting the file makes the copy run even when an earlier test left a database behind.
		new File(PATH).delete();
		DBHelper db = DBHelper.getInstance(context);
		List<String> airlines = db.getAirlines();
		assertTrue(airlines.size() > 1);
		// Other comes last; the form uses it to ask for an airline name typed by hand.
		assertEquals("Other", airlines.get(airlines.size() - 1));
		assertEquals(5, db.getQuestions().size());
		// An unanswered question holds "0".
		assertEquals("0", db.getQuestions().get(0).answer);
		assertTrue(db.getDBAlreadyCopiedToDeviceOnceFlag(context));
	}

	@Test
	public void copiedFlagStopsASecondCopy() {
		Context context = RuntimeEnvironment.getApplication();
		new File(PATH).delete();
		// An empty database file with no tables, which stands where the packaged copy would be.
		SQLiteDatabase.openOrCreateDatabase(PATH, null).close();
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("isDBAlreadyCopiedToDeviceOnce", true).commit();
		// The empty file stays: without the packaged tables the query fails.
		assertNull(DBHelper.getInstance(context).getAirlines());
	}

	@Test
	public void airportsMatchByNameOrCode() {
		// No file is deleted here, so this test reads whatever the first open copied or left.
		DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
		ArrayList<Airport> byCode = db.getAirports("JFK");
		assertEquals(1, byCode.size());
		assertEquals("New York John F. Kennedy", byCode.get(0).name);
		ArrayList<Airport> byName = db.getAirports("lon");
		// "lon" matches two airport names, and LHR comes first.
		assertEquals(2, byName.size());
		assertEquals("LHR", byName.get(0).code);
		assertTrue(db.getAirports("zzz").isEmpty());
	}
}
