/*
 * Checks that the launcher is Splash, that its five clouds are animating and that Start opens the
 * form and finishes the splash. It also checks that the blind, once measured, sits at its highest
 * padding and follows vertical drags, clamped between blindLayoutPaddingMin and that maximum.
 */
package seat.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

public class SplashTest extends AppTest {

	@Test
	public void launcherShowsSplashAndStartOpensTheForm() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof Splash);
		for (int id : new int[] { R.id.cloud1, R.id.cloud2, R.id.cloud3, R.id.cloud4, R.id.cloud5 })
			assertNotNull(splash.findViewById(id).getAnimation());

		splash.findViewById(R.id.start).performClick();
		assertNotNull(next(splash, InputAirlineDetails.class).get());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void blindShowsAfterMeasuringAndDragsWithinItsRange() throws Exception {
		// The host's clock has passed the 500 ms measurement once the splash is on screen.
		Splash splash = (Splash) launch();
		View blind = splash.findViewById(R.id.blind);
		View blindLayout = splash.findViewById(R.id.blindLayout);
		int sky = splash.findViewById(R.id.sky).getHeight();
		// A 20 dp status bar in pixels, rounded to the nearest pixel, so density 1 gives 20.
		int statusbar = (int) (20 * splash.getResources().getDisplayMetrics().density + 0.5f);
		// The maximum padding is half the height below the sky minus the status bar; for example,
		// a screen of 480 and a sky of 200 give 140 - 20 = 120.
		int max = (splash.findViewById(R.id.screen).getHeight() - sky) / 2 - statusbar;
		assertTrue(sky > 0);
		assertEquals(View.VISIBLE, blind.getVisibility());
		assertEquals(max, blindLayout.getPaddingTop());
		// The minimum lets the blind rise by the sky's height less 50, so with a maximum of 120
		// and a sky of 200 the minimum is -30.
		assertEquals(max - sky + 50, splash.blindLayoutPaddingMin);

		// The padding moves by the drag distance, so -30 lowers it from max to max - 30.
		drag(blind, -30);
		assertEquals(max - 30, blindLayout.getPaddingTop());
		// Drags far beyond the range stop at the minimum or the maximum.
		drag(blind, -100000);
		assertEquals(splash.blindLayoutPaddingMin, blindLayout.getPaddingTop());
		drag(blind, 100000);
		assertEquals(max, blindLayout.getPaddingTop());
	}

	private static void drag(View view, float dy) {
		// A press at y 100 and then a move to 100 + dy, so the view sees a vertical movement of
		// dy.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100 + dy, 0));
	}
}
