/*
 * Backs the city screen's ListView with SelectCity's airports list. The count and the row text are
 * read from selectCity.airports on every call and never copied, so each layout pass shows whatever
 * that field holds at that moment. Row views are inflated once and then recycled through a
 * ViewHolder kept in each view's tag.
 */
package seat.tracker.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import seat.tracker.R;
import seat.tracker.SelectCity;

/**
 * Lists the city screen's airports, one row per airport with its name and code. A tap on a row
 * hands its position to the screen.
 */
public class AirportsAdapter extends BaseAdapter {
	/**
	 * The owning screen supplies the airports list, the inflater and the selectAirport callback,
	 * so every call depends on it.
	 */
	SelectCity selectCity = null;

	public AirportsAdapter(SelectCity selectCity) {
		this.selectCity = selectCity;
	}

	@Override
	public int getCount() {
		return selectCity.airports.size();
	}

	@Override
	public Object getItem(int position) {
		// No caller looks rows up by item or id; a click passes its position straight to
		// selectAirport instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when the ListView has none to recycle, and its two TextViews are
		// cached in the tag so that later calls skip findViewById.
		if (convertView == null) {
			convertView = selectCity.getLayoutInflater().inflate(R.layout.airport, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.code = (TextView) convertView.findViewById(R.id.code);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.name.setText(selectCity.airports.get(position).name);
		holder.code.setText(selectCity.airports.get(position).code);

		// Recycled rows get the listener of the position they now show.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectCity.selectAirport(position);
			}
		});

		return convertView;
	}

	class ViewHolder {
		public TextView name;
		public TextView code;
	}
}
