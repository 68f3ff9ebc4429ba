/*
 * Handles clicks on a question row in the quiz editor list, chosen by kind: 0 opens the question
 * editor and any other value asks to delete the question. Both paths read the question from the
 * adapter's mItems at the holder's current binding position. Both treat the adapter's owner as an
 * EditQuizFragment.
 */
package app.quiz;

import android.os.Bundle;
import android.view.View;


public final class QuestionRowClickListener implements View.OnClickListener {

	public final int kind;
	public final QuestionViewHolder holder;

	public QuestionRowClickListener(QuestionViewHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		QuestionViewHolder holder = this.holder;
		switch(this.kind) {
			case 0:
				CardAdapter cardAdapter = holder.adapter;
				EditQuizFragment quizFragment = (EditQuizFragment) cardAdapter.owner;
				QuestionData question = (QuestionData) cardAdapter.mItems.get(holder.getBindingAdapterPosition());
				holder.getBindingAdapterPosition();
				Bundle args = new Bundle();
				// question.id is an Integer unboxed here, so it must be set on every listed
				// question.
				args.putInt("questionID", question.id);
				args.putInt("quizID", quizFragment.quizId);
				// The layout height and width are passed from the list fragment into the editor's
				// arguments.
				args.putInt("layoutHeight", quizFragment.layoutHeight);
				args.putInt("layoutWidth", quizFragment.layoutWidth);
				EditQuestionFragment newFragment = new EditQuestionFragment();
				newFragment.setArguments(args);
				androidx.fragment.app.FragmentManager fragmentManager = quizFragment.requireActivity().getSupportFragmentManager();
				androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(com.gartavan.quimee.R.id.fragment_container, newFragment, "EditQuestionFragment");
				// commitNow performs the replacement synchronously, so the editor is already in
				// fragment_container when onClick returns.
				transaction.commitNow();
				return;
		default:
			CardAdapter rowAdapter = holder.adapter;
			holder.getBindingAdapterPosition();
			EditQuizFragment fragment = (EditQuizFragment) rowAdapter.owner;
			QuestionData rowQuestion = (QuestionData) rowAdapter.mItems.get(holder.getBindingAdapterPosition());
			// The flag keeps repeated taps from stacking confirmation dialogs. Nothing here clears
			// it, so another dialog opens only after other code resets the flag.
			if (!fragment.deleteQuestionDialogOpen) {
				fragment.deleteQuestionDialogOpen = true;
				fragment.deleteQuestionDialog = QuizUtils.confirmDialog(
						fragment.requireActivity(),
						"Delete Question",
						"Are you sure you want to delete this question?",
						new DeleteItemConfirmListener(fragment, rowQuestion, 1),
						new EditQuizDismissListener(fragment, 1)
				);
				fragment.deleteQuestionDialog.show();
			}
		}
	}
}
