/*
 * Holds the table and column names that DBHelper.getAirlines uses in its query.
 */
package seat.tracker.db;

public class AirlinesTable {
	public static String TABLE_NAME = "airlines";
	public static String NAME = "name";
}
