/*
 * Holds one survey question's text and its answer code: "0" for unanswered, and "1" to "3" for
 * negative, neutral and positive.
 */
package seat.tracker.entities;

public class Question {
	public String question;
	public String answer;
}
