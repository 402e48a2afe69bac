/*
 * Lets the user type a city, searches matching airports in a background task on each edit, and
 * returns a name to the caller as the "name" extra. Every text change bumps searchIndex. Each
 * getAirportsListTask captures that value when it is created and applies its result only if no
 * newer search has started, so late results cannot overwrite newer ones. The list stays hidden
 * until a search returns at least one airport. Done returns the typed text, and selectAirport
 * returns the name of the airport at a list position.
 */
package seat.tracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import seat.tracker.adapters.AirportsAdapter;
import seat.tracker.db.DBHelper;
import seat.tracker.entities.Airport;
import seat.tracker.globals.Globals;

public class SelectCity extends Activity implements View.OnClickListener {

	AirportsAdapter adapter;
	EditText searchField;
	public ArrayList<Airport> airports = new ArrayList<Airport>();
	int searchIndex = 0;
	ListView airportsList;
	ProgressDialog pd;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_selection);
        
        TextView text = (TextView)findViewById(R.id.text);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
    		text.setText(extras.getString("text"));
        }
        
        // Sets the shared helper that the search tasks read from Globals, before any search can
        // start.
        Globals.dbHelper = DBHelper.getInstance(getApplicationContext());
        
        airportsList = (ListView)findViewById(R.id.airportsList);
        adapter = new AirportsAdapter(SelectCity.this);
        airportsList.setAdapter(adapter);
        airportsList.setVisibility(View.GONE);
    	
    	searchField = (EditText)findViewById(R.id.city);
    	searchField.requestFocus();
    	searchField.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				updateList(searchField.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
    	});
    	
    	Button done = (Button)findViewById(R.id.done);
    	done.setOnClickListener(this);
    }
	
	/**
	 * Returns the raw field text, which need not match any airport in the list.
	 */
	public void onClick(View v) {
    	switch(v.getId()) {
    		case R.id.done:
    			Intent resultData = new Intent();
    			resultData.putExtra("name", searchField.getText().toString());
				setResult(Activity.RESULT_OK, resultData);
				finish();
    			break;
    	}
    }
	
	public void updateList(String searchString) {
		if (searchString.length() == 0) {
			// Bumping the counter drops a search still running for the text just cleared.
			searchIndex++;
			airports.clear();
			adapter.notifyDataSetChanged();
		} else {
			searchIndex++;
			// A new task is created per search because an AsyncTask instance can be executed only
			// once.
			new getAirportsListTask().execute(searchString);
		}
	}
	
	/**
	 * id is a position in airports, the list last accepted from a search.
	 */
	public void selectAirport(int id) {
		Intent resultData = new Intent();
		resultData.putExtra("name", airports.get(id).name);
		setResult(Activity.RESULT_OK, resultData);
		finish();
	}
	
	private class getAirportsListTask extends AsyncTask<String, Void, ArrayList<Airport>> { 
		// Records the counter as it stands when the search is started; a later search changes
		// searchIndex and makes this result stale.
		int id = searchIndex;
		// Each task keeps the dialog it shows, so it dismisses its own.
		ProgressDialog pd;
		
		public ArrayList<Airport> doInBackground(String... query) {
			// Leading and trailing spaces are trimmed from the query before the database lookup.
			return Globals.dbHelper.getAirports(query[0].trim()); 
		}
		
		public void onPreExecute() {
			// The dialog is cancelable.
			pd = ProgressDialog.show(SelectCity.this, "Please Wait..", "Fetching list ...", true, true);
		}
		
        public void onPostExecute(ArrayList<Airport> result) {
        	// The dialog is dismissed before the staleness check, so stale tasks also remove their
        	// own dialog.
        	pd.dismiss();
        	
        	// Only the newest search updates the list
        	if (id == searchIndex) {
        		// If the user types "Lo" and then "Lon", the first task holds 1 and the second
        		// holds 2. If the first one finishes last, 1 differs from searchIndex 2, so its
        		// list is dropped.
        		airports = result;
        		adapter.notifyDataSetChanged();
        		
        		if (airports.size() > 0) airportsList.setVisibility(View.VISIBLE);
        		else airportsList.setVisibility(View.GONE);
        	}
        }
	}
}
