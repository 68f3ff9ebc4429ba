/*
 * Holds the text views of one question row and wires its click targets. The row layout opens the
 * question for editing with kind 0, and the delete icon asks for deletion with kind 1, both
 * through QuestionRowClickListener. The holder keeps its adapter so those listeners can reach the
 * item list and the owning fragment.
 */
package app.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavan.quimee.R;

public final class QuestionViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {
	public final CardAdapter adapter;
	public final TextView questionNumberView;
	public final TextView questionTextView;
	public final TextView questionTypeView;

	public QuestionViewHolder(CardAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.questionTextView = view.findViewById(R.id.questionText);
		this.questionTypeView = view.findViewById(R.id.questionType);
		this.questionNumberView = view.findViewById(R.id.questionNumber);
				((RelativeLayout) view.findViewById(R.id.questionGroupLayout)).
				setOnClickListener(new QuestionRowClickListener(this, 0));
				((ImageView) view.findViewById(R.id.questionDelete)).
				setOnClickListener(new QuestionRowClickListener(this, 1));
		view.setOnClickListener(this);
	}

	/**
	 * A click on the whole item view has no effect.
	 */
	@Override
	public final void onClick(View view) {
	}
}
