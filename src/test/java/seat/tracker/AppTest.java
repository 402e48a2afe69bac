/*
 * Base class for the Robolectric tests. Before each test it makes the app's databases folder and
 * resets DBHelper.dbHelper and Globals.backFromEmailClient, static state that would otherwise
 * carry over from earlier tests in the same JVM. The helpers launch the activity the manifest
 * marks as launcher, tap Start to reach the form, and build whichever activity a screen started
 * last from the exact intent it sent.
 */
package seat.tracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import seat.tracker.db.DBHelper;
import seat.tracker.globals.Globals;

/** Starts the app as its manifest does and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void setUpHost() {
		// The host's part: on a device Android makes the app's databases folder, where DBHelper
		// copies the packaged database.
		new File("/data/data/seat.tracker/databases").mkdirs();
		// With the static helper cleared, each test begins with no DBHelper left behind by an
		// earlier test.
		DBHelper.dbHelper = null;
		Globals.backFromEmailClient = false;
	}

	static void idle() {
		// Robolectric's paused looper runs nothing on its own, so this runs every task queued on
		// the main thread, such as results posted back from background work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Builds the activity that the given one started last, checking that it is of type. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// Each call takes the oldest started intent off the queue, so repeated calls move through
		// the screens in the order they were started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and becoming visible, so its
		// views are laid out and ready for clicks.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Runs the activity that the manifest marks as launcher. */
	@SuppressWarnings("unchecked")
	static Activity launch() throws ClassNotFoundException {
		// The launch intent is resolved from the merged manifest, so the test follows whatever
		// activity the manifest marks as launcher rather than naming one.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("seat.tracker");
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
				intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The flight-details form, as the splash's Start opens it. */
	static ActivityController<InputAirlineDetails> openForm() throws ClassNotFoundException {
		Activity splash = launch();
		splash.findViewById(R.id.start).performClick();
		return next(splash, InputAirlineDetails.class);
	}
}
