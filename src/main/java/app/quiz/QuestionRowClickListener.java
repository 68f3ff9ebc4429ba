package app.quiz;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.vn1;

/**
 * Kind 0 opens the question for editing. Any other kind asks for confirmation before deleting.
 */
public final class QuestionRowClickListener implements View.OnClickListener {

	public final int kind;
	public final QuestionViewHolder adapter;

	public QuestionRowClickListener(QuestionViewHolder adapter, int kind) {
		this.kind = kind;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		QuestionViewHolder holder = this.adapter;
		switch(kind) {
			case 0:
				CardAdapter cardAdapter = holder.adapter;
				QuestionItemListener listener = (QuestionItemListener) cardAdapter.owner;
				QuestionData question = (QuestionData) cardAdapter.items.get(holder.f());
				holder.f();
				EditQuizFragment quizFragment = (EditQuizFragment) listener;
				// The editor receives the question id, the quiz id and the quiz fragment's layout
				// size.
				Bundle args = new Bundle();
				args.putInt("questionID", question.id);
				args.putInt("quizID", quizFragment.quizId);
				args.putInt("layoutHeight", quizFragment.layoutHeight);
				args.putInt("layoutWidth", quizFragment.layoutWidth);
				EditQuestionFragment newFragment = new EditQuestionFragment();
				newFragment.Q(args);
				androidx.fragment.app.o0_2 fragmentManager = quizFragment.k().j();
				androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(fragmentManager);
				transaction2.j(newFragment, "EditQuestionFragment");
				transaction2.e();
				return;
		default:
			CardAdapter rowAdapter = holder.adapter;
			holder.f();
			QuestionItemListener rowListener = (QuestionItemListener) rowAdapter.owner;
			QuestionData rowQuestion = (QuestionData) rowAdapter.items.get(holder.f());
			EditQuizFragment fragment = (EditQuizFragment) rowListener;
			// The flag is set before the dialog is shown, so repeated taps open only one
			// confirmation. It stays set until something clears it.
			if (!fragment.destroyed) {
				fragment.destroyed = true;
				fragment.secondDialog = vn1.h(
						fragment.k(),
						"Delete Question",
						"Are you sure you want to delete this question?",
						new DialogActionListener(fragment, rowQuestion, 1),
						new DismissFlagListener(fragment, 1)
				);
				fragment.secondDialog.show();
			}
		}
	}
}
