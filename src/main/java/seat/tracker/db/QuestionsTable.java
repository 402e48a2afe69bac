/*
 * Holds the questions table name and the question text column that DBHelper.getQuestions reads.
 */
package seat.tracker.db;

public class QuestionsTable {
	public static String TABLE_NAME = "questions";
	public static String QUESTION = "question";
}
