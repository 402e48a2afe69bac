/*
 * Holds one airport row's name and code, filled by DBHelper.getAirports.
 */
package seat.tracker.entities;

public class Airport {
	public String name;
	public String code;
}
