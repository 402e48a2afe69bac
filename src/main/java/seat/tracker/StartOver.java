/*
 * Waits for a tap on the startOver button, then opens InputAirlineDetails through a new intent and
 * finishes itself, so the new form starts with empty fields and Back cannot return here.
 */
package seat.tracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Shown once the email went out; Start Over begins a new entry with a fresh form.
 */
public class StartOver extends Activity implements View.OnClickListener {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_over);

        Button startOver = (Button)findViewById(R.id.startOver);
        startOver.setOnClickListener(this);
    }

    public void onClick(View v) {
    	// Only the startOver button has this listener, and any other id falls through without
    	// doing anything.
    	switch(v.getId()) {
    		case R.id.startOver:
    			Intent input = new Intent(this, InputAirlineDetails.class);
    			startActivity(input);
    			finish();
    			break;
    	}
    }
}
