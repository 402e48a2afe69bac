/*
 * Keeps static state shared across the app: the database helper, the trip details (airline,
 * flight, origin, destination, date and seat), the survey questions, and a flag for returning from
 * an email client.
 */
package seat.tracker.globals;

import java.util.ArrayList;

import seat.tracker.db.DBHelper;
import seat.tracker.entities.Question;

public class Globals {
	// DB Helper
	public static DBHelper dbHelper = null;
	public static String airline;
	public static String flight;
	public static String origin;
	public static String destination;
	public static String date;
	public static String seat;
	/**
	 * QuestionsAdapter reads and changes this list and calls size on it, so it must be assigned,
	 * for example from DBHelper.getQuestions, before the survey list is shown.
	 */
	public static ArrayList<Question> questions;

	// Back from email client
	public static boolean backFromEmailClient = false;
}
