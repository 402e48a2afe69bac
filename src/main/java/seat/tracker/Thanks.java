/*
 * Shows a thank-you message. On Next, it builds an email body containing a JSON object of the
 * survey answers and flight details and hands it to an email app through ACTION_SENDTO. Questions
 * are keyed by position starting at 1. After the email app launches, Globals.backFromEmailClient
 * is set, so both this screen and Survey finish themselves when resumed.
 */
package seat.tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import seat.tracker.globals.Globals;

public class Thanks extends Activity implements View.OnClickListener {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thanks);
        
        String thanksText = "Thanks for your input.\n\nTo submit, press 'Next' below and 'Send' on the next screen.";
        TextView thanks = (TextView)findViewById(R.id.thanksText);
    	thanks.setText(thanksText);
    	
        Button next = (Button)findViewById(R.id.next);
        next.setOnClickListener(this);
        
        Button back = (Button)findViewById(R.id.back);
        back.setOnClickListener(this);
    }
	
	@Override
	public void onResume() {
		super.onResume();
		if (Globals.backFromEmailClient) finish();
	}
	
    public void onClick(View v) {
    	switch(v.getId()) {
    		case R.id.next:
    			email();
    			break;
    			
    		case R.id.back:
    			finish();
    			break;
    	}
    }
    
    public void email() {
    	String data = "Below is a computer readable representation of your responses.\n\nThank you for your input.";
    	data += "\n\n\n\n\n";
		try {
			// For three answers the object is {"1":a1,"2":a2,"3":a3}, read from the list that
			// Survey loaded.
			JSONObject questions = new JSONObject();
			for (int i = 0; i < Globals.questions.size(); i++)
	    		questions.put(String.valueOf(i+1), Globals.questions.get(i).answer);
			
			JSONObject j = new JSONObject();
		    j.put("Questions", questions);
		    j.put("DestinationCity", Globals.destination);
		    j.put("FlightNumber", Globals.flight);
		    j.put("OriginCity", Globals.origin);
		    j.put("DepartureDate", Globals.date);
		    j.put("Airline", Globals.airline);
		    j.put("Seat", Globals.seat);
		    
		    data += j.toString();
		    
		} catch (JSONException e) {
			// On a JSON error the email is still sent, but without the JSON part, because data is
			// appended only after the object is built.
			e.printStackTrace();
		}
		
		data += "\n\n Sent from my Android device.";
		
		Uri uri = Uri.parse("mailto:survey@feedback.example");
		// ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
		Intent emailActivity = new Intent(Intent.ACTION_SENDTO, uri);
		emailActivity.putExtra(Intent.EXTRA_SUBJECT, "My Flight Summary");
		emailActivity.putExtra(Intent.EXTRA_TEXT, data);
		
		try{
			startActivity(emailActivity);
			// Set only when the launch succeeds; if no email app is found, the flag stays
			// unchanged and the screen stays open.
			Globals.backFromEmailClient = true;
			
		} catch (ActivityNotFoundException noClient) {
			Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
    }
}
