/*
 * Holds the airports table name and the name and code columns that DBHelper.getAirports searches.
 */
package seat.tracker.db;

public class AirportsTable {
	public static String TABLE_NAME = "airports";
	public static String NAME = "name";
	public static String CODE = "code";
}
