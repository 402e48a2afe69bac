/*
 * Loads the survey questions from the database into the shared Globals.questions list and shows
 * them through QuestionsAdapter. Done opens Thanks only when atleastOneQuestionAnswered is true.
 * That flag starts false and is not set in this class. The screen closes itself on resume once
 * Globals.backFromEmailClient is set, which clears it from the stack after the email app has been
 * opened from Thanks.
 */
package seat.tracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import seat.tracker.adapters.QuestionsAdapter;
import seat.tracker.db.DBHelper;
import seat.tracker.globals.Globals;

public class Survey extends Activity implements View.OnClickListener {

	QuestionsAdapter adapter;
	ListView questionsList;
	
	public boolean atleastOneQuestionAnswered = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey);
        if (Globals.questions != null) {
        	// Empties the previous list before it is replaced with a fresh query result.
        	Globals.questions.clear();
        }
    	System.gc();
    	
        Globals.dbHelper = DBHelper.getInstance(this);
        Globals.questions = Globals.dbHelper.getQuestions();
        
        questionsList = (ListView)findViewById(R.id.questionsList);
        adapter = new QuestionsAdapter(Survey.this);
        questionsList.setAdapter(adapter);
        
        Button done = (Button)findViewById(R.id.done);
        done.setOnClickListener(this);
        
        Button back = (Button)findViewById(R.id.back);
        back.setOnClickListener(this);
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// Set by Thanks after it launches the email app, so returning from that app skips back
		// past this screen.
		if (Globals.backFromEmailClient) finish();
	}
    
    public void onClick(View v) {
    	switch(v.getId()) {
    		case R.id.done:
    			if (atleastOneQuestionAnswered) {
    				Intent survey = new Intent(Survey.this, Thanks.class);
    				startActivity(survey);
    			} else
    				Toast.makeText(this, "Please answer atleast one question.", Toast.LENGTH_SHORT).show();
    			break;
    			
    		case R.id.back:
    			finish();
    			break;
    	}
    }
}
