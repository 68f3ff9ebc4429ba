package app.quiz;

import android.view.View;

import app.quiz2.PlayQuizFragment;

/**
 * Every kind only reads a constant into a local and returns, so clicks have no effect. Kinds above
 * 8 read PlayQuizFragment.DEFAULT_STATE.
 */
public final class NoOpClickListener implements View.OnClickListener {
		public final int kind;

		public NoOpClickListener(int kind) {
			this.kind = kind;
		}

		@Override
		public final void onClick(View view) {
			int value = this.kind;
		  switch(value) {
		    case 0:
		      value = EditQuestionFragment.DEFAULT_INDEX;
		      return;
		    case 1:
		      value = EditQuestionFragment.DEFAULT_INDEX;
		      return;
		    case 2:
		      value = EditQuizFragment.DEFAULT_CODE;
		      return;
		    case 3:
		      value = EditQuizFragment.DEFAULT_CODE;
		      return;
		    case 4:
		      value = QuizListFragment.INITIAL_PAGE;
		      return;
		    case 5:
		      value = QuizListFragment.INITIAL_PAGE;
		      return;
		    case 6:
		      value = SubmissionListFragment.LOADING_CODE;
		      return;
		    case 7:
		      value = SubmissionListFragment.LOADING_CODE;
		      return;
		    case 8:
		      value = PlayQuizFragment.DEFAULT_STATE;
		      return;
			}

			value = PlayQuizFragment.DEFAULT_STATE;
		}
}
