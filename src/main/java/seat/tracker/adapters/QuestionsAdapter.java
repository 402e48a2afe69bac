/*
 * Shows one list row for each entry in the shared Globals.questions list, with the question text
 * and three tappable images whose backgrounds reflect the stored answer code. Rows are inflated
 * through the Survey's layout inflater, and their child views are cached in a ViewHolder tag so
 * that recycled rows skip the view lookups. Tapping an image writes a code into that question,
 * sets the survey's atleastOneQuestionAnswered flag, and calls notifyDataSetChanged so the visible
 * rows redraw from the updated list. Globals.questions must be assigned before the list asks for
 * its count.
 */
package seat.tracker.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import seat.tracker.R;
import seat.tracker.Survey;
import seat.tracker.globals.Globals;

public class QuestionsAdapter extends BaseAdapter {
	Survey survey = null;
	
	public QuestionsAdapter(Survey survey) {
		this.survey = survey;
	}

	@Override
	public int getCount() {
		// The row count follows the shared list directly, so edits to Globals.questions show up
		// after the next notifyDataSetChanged.
		return Globals.questions.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = newView(position, parent);
			// instantiate the view holder
			holder = new ViewHolder();
			holder.question = (TextView) convertView.findViewById(R.id.question);
			holder.bannerLayout = (LinearLayout) convertView.findViewById(R.id.bannerLayout);
			holder.negative = (ImageView) convertView.findViewById(R.id.negative);
			holder.positive = (ImageView) convertView.findViewById(R.id.positive);
			holder.neutral = (ImageView) convertView.findViewById(R.id.neutral);

			// tag view holder in view
			convertView.setTag(holder);
		} 
		else {
			// view holder exists in tag of previously used view
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The banner appears only on the first row. It is set to GONE on every other row because a
		// recycled view that last showed row 0 would otherwise keep its banner visible.
		if(position == 0) {
			holder.bannerLayout.setVisibility(View.VISIBLE);
		}
		else {
			holder.bannerLayout.setVisibility(View.GONE);
		}
		
		holder.question.setText(Globals.questions.get(position).question);
		
		// Answer codes map to images: "0" shows no image selected, "1" the negative one, "2" the
		// neutral one and "3" the positive one. For example, with "3" only the positive image gets
		// its selected drawable.
		if(Globals.questions.get(position).answer.equals(String.valueOf(0))) {
			holder.negative.setBackgroundResource(R.drawable.negativenoanswer);
			holder.positive.setBackgroundResource(R.drawable.positivenoanswer);
			holder.neutral.setBackgroundResource(R.drawable.neutralnoanswer);
		}
		else if(Globals.questions.get(position).answer.equals(String.valueOf(1))) {
			holder.negative.setBackgroundResource(R.drawable.negative);
			holder.positive.setBackgroundResource(R.drawable.positivenoanswer);
			holder.neutral.setBackgroundResource(R.drawable.neutralnoanswer);
		}
		else if(Globals.questions.get(position).answer.equals(String.valueOf(2))) {
			holder.negative.setBackgroundResource(R.drawable.negativenoanswer);
			holder.positive.setBackgroundResource(R.drawable.positivenoanswer);
			holder.neutral.setBackgroundResource(R.drawable.neutral);
		}
		else if(Globals.questions.get(position).answer.equals(String.valueOf(3))) {
			holder.negative.setBackgroundResource(R.drawable.negativenoanswer);
			holder.positive.setBackgroundResource(R.drawable.positive);
			holder.neutral.setBackgroundResource(R.drawable.neutralnoanswer);
		}
		
		// Listeners are set again on every bind, so the captured position always matches the row
		// the recycled view currently shows.
		holder.negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Globals.questions.get(position).answer = String.valueOf(1);
				survey.atleastOneQuestionAnswered = true;
				
				// Redrawing the rows runs getView again, which swaps in the drawables for the new
				// answer code.
				notifyDataSetChanged();
			}
		});
		
		holder.neutral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Globals.questions.get(position).answer = String.valueOf(2);
				survey.atleastOneQuestionAnswered = true;
				
				notifyDataSetChanged();
			}
		});
		
		holder.positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Globals.questions.get(position).answer = String.valueOf(3);
				survey.atleastOneQuestionAnswered = true;
				
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

	/**
	 * Inflating with the parent but without attaching lets the row take the parent's layout params
	 * while the list view attaches it.
	 */
	private View newView(int position, ViewGroup parent) {
		return (survey.getLayoutInflater().inflate(R.layout.survey_question, parent, false));
	}
	
	/**
	 * Caches the row's child views so that findViewById runs only once for each inflated row.
	 */
	class ViewHolder {
		public TextView question;
		public ImageView negative;
		public ImageView neutral;
		public ImageView positive;
		public LinearLayout bannerLayout;
	}
}
