/*
 * Follows a filled form into the survey, the thanks screen and the email draft. Before each test
 * the form is filled and Next is tapped. A row's negative, neutral or positive button stores "1",
 * "2" or "3" in Globals.questions and swaps the button backgrounds, and Done needs at least one
 * answer before it opens Thanks. Thanks starts a mailto draft whose body carries the answers and
 * the flight as JSON. Coming back from the email app unwinds Thanks, the survey and the form to
 * StartOver through Globals.backFromEmailClient.
 */
package seat.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import seat.tracker.globals.Globals;

public class SurveyTest extends AppTest {
	/**
	 * The three arrays share an index, so answer i means BUTTONS[i], drawn with ANSWERED[i] when
	 * picked and PLAIN[i] when not.
	 */
	static final int[] BUTTONS = { R.id.negative, R.id.neutral, R.id.positive };
	static final int[] ANSWERED = { R.drawable.negative, R.drawable.neutral, R.drawable.positive };
	static final int[] PLAIN = { R.drawable.negativenoanswer, R.drawable.neutralnoanswer,
			R.drawable.positivenoanswer };

	ActivityController<InputAirlineDetails> form;
	ActivityController<Survey> survey;

	@Before
	public void openFromTheFilledForm() throws Exception {
		form = openForm();
		InputAirlineDetailsTest.fill(form.get()).findViewById(R.id.next).performClick();
		survey = next(form.get(), Survey.class);
	}

	View row(int position) {
		ListView list = (ListView) survey.get().findViewById(R.id.questionsList);
		// A row built fresh on each call, so it shows the answers as they are now.
		return list.getAdapter().getView(position, null, list);
	}

	ActivityController<Thanks> answerAndGoOn() {
		row(0).findViewById(R.id.positive).performClick();
		survey.get().findViewById(R.id.done).performClick();
		return next(survey.get(), Thanks.class);
	}

	@Test
	public void questionsFromTheDatabaseAndTheHighlightFollowsTheAnswer() {
		ListAdapter adapter = ((ListView) survey.get().findViewById(R.id.questionsList)).getAdapter();
		assertEquals(Globals.dbHelper.getQuestions().size(), adapter.getCount());
		assertEquals(Globals.dbHelper.getQuestions().get(1).question, text(row(1), R.id.question));
		// Only the first row shows the banner.
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.bannerLayout).getVisibility());
		assertEquals(View.GONE, row(1).findViewById(R.id.bannerLayout).getVisibility());

		// Answer -1 stands for no tap yet, which stores "0" and shows all three plain drawables;
		// answers 0 to 2 store "1" to "3" and highlight only that button.
		for (int answer = -1; answer < 3; answer++) {
			if (answer >= 0)
				row(1).findViewById(BUTTONS[answer]).performClick();
			assertEquals(String.valueOf(answer + 1), Globals.questions.get(1).answer);
			View row = row(1);
			for (int b = 0; b < 3; b++)
				assertEquals(b == answer ? ANSWERED[b] : PLAIN[b],
						shadowOf(row.findViewById(BUTTONS[b]).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void doneNeedsAnAnswerAndBackCloses() {
		survey.get().findViewById(R.id.done).performClick();
		// No answer yet, so Done shows this toast and starts nothing.
		assertEquals("Please answer atleast one question.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(survey.get()).getNextStartedActivity());
		answerAndGoOn();

		// Back finishes the survey.
		survey.get().findViewById(R.id.back).performClick();
		assertTrue(survey.get().isFinishing());
	}

	@Test
	public void nextOpensAnEmailDraftWithTheAnswersAndFlight() throws Exception {
		Thanks thanks = answerAndGoOn().get();
		assertTrue(text(thanks, R.id.thanksText).startsWith("Thanks for your input."));
		thanks.findViewById(R.id.next).performClick();

		Intent email = shadowOf(thanks).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:survey@feedback.example", email.getDataString());
		assertEquals("My Flight Summary", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = email.getStringExtra(Intent.EXTRA_TEXT);
		// The body wraps the JSON in other text, so the object is cut out from the first '{' to
		// the last '}'.
		JSONObject json = new JSONObject(body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1));
		// Question keys start at 1, so the positive answer to row 0 appears as "3" under "1", and
		// the unanswered second question appears as "0".
		assertEquals("3", json.getJSONObject("Questions").getString("1"));
		assertEquals("0", json.getJSONObject("Questions").getString("2"));
		assertEquals("KL1001", json.getString("FlightNumber"));
		assertEquals("12C", json.getString("Seat"));
		assertEquals("Dublin", json.getString("OriginCity"));
		// The flag is set once the draft is started, so the next resume knows to unwind.
		assertTrue(Globals.backFromEmailClient);
	}

	@Test
	public void withNoEmailAppThanksSaysSoAndStays() {
		Thanks thanks = answerAndGoOn().get();
		// With checkActivities on, startActivity throws when no activity can handle the intent,
		// which is how a device without an email app is simulated.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		thanks.findViewById(R.id.next).performClick();
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
		assertFalse(Globals.backFromEmailClient);
		// The thanks screen stays open and the flag stays false, so a later resume unwinds
		// nothing.
		assertFalse(thanks.isFinishing());
	}

	@Test
	public void backFromTheEmailAppUnwindsToStartOver() {
		ActivityController<Thanks> thanks = answerAndGoOn();
		thanks.get().findViewById(R.id.next).performClick();
		// Takes the email intent off the queue of started activities, so StartOver is the next one
		// found below.
		shadowOf(thanks.get()).getNextStartedActivity();

		// Pausing and resuming each screen stands for returning from the email app; while the flag
		// is set, each screen finishes as it resumes, and by the time the form resumes the flag is
		// cleared again.
		thanks.pause().resume();
		assertTrue(thanks.get().isFinishing());
		survey.pause().resume();
		assertTrue(survey.get().isFinishing());
		form.pause().resume();
		assertTrue(form.get().isFinishing());
		assertFalse(Globals.backFromEmailClient);

		StartOver startOver = next(form.get(), StartOver.class).get();
		startOver.findViewById(R.id.startOver).performClick();
		assertTrue(startOver.isFinishing());
		InputAirlineDetails fresh = next(startOver, InputAirlineDetails.class).get();
		// The new form starts with every field empty.
		for (int id : InputAirlineDetailsTest.FIELDS)
			assertEquals("", text(fresh, id));
	}
}
