package app.quiz;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Types 0 and 1 expect an EditQuestionFragment; any other type expects an EditQuizFragment.
 */
public final class QuizUiRunnable implements Runnable {
   public final int type;
   public final Fragment fragment;
   public final String action;
   public final boolean enabled;

   public QuizUiRunnable(Fragment fragment, String action, boolean enabled, int type) {
      this.type = type;
      this.fragment = fragment;
      this.action = action;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0: {
            EditQuestionFragment editQuestion = (EditQuestionFragment) this.fragment;
            int defaultIndex = EditQuestionFragment.DEFAULT_INDEX;
            try {
               com.gartavan.quimee.R();
               // 0 is VISIBLE and 8 is GONE: the content is shown and the progress views are
               // hidden.
               editQuestion.contentView.setVisibility(0);
               editQuestion.progressView.setVisibility(8);
               editQuestion.progressText.setVisibility(8);
            } catch (Exception e) {
               // failures while updating the views are ignored
            }
            return;
         }
         case 1: {
            EditQuestionFragment editQuestion = (EditQuestionFragment) this.fragment;
            int defaultIndex = EditQuestionFragment.DEFAULT_INDEX;
            // "create-answer" with enabled false means the answer limit was reached. Only a short
            // toast appears, and the views are left as they are.
            if (this.action.equals("create-answer") && !this.enabled) {
               Toast.makeText(editQuestion.k(), "Already reached max answer", 0).show();
            } else {
               com.gartavan.quimee.R();
               // The adapter and its layout manager are created once, on the first refresh, and
               // reused after that.
               if (editQuestion.answerAdapter == null) {
                  Context context = editQuestion.m();
                  CardAdapter adapter = new CardAdapter(context, 0);
                  editQuestion.answerAdapter = adapter;
                  adapter.callback = editQuestion;
                  editQuestion.answerList.setAdapter(adapter);
                  RecyclerView answerList = editQuestion.answerList;
                  answerList.setLayoutManager(new LinearLayoutManager(editQuestion.m()));
               }

               editQuestion.contentView.setVisibility(0);
               editQuestion.progressView.setVisibility(8);
               editQuestion.progressText.setVisibility(8);
               editQuestion.answerList.invalidate();
               // The list refresh is posted only while the host activity exists and is not
               // finishing.
               if (editQuestion.k() != null && !editQuestion.k().isFinishing()) {
                  editQuestion.k().runOnUiThread(new RefreshRunnable(editQuestion, 1));
               }
            }
            return;
         }
         default: {
            EditQuizFragment editQuiz = (EditQuizFragment) this.fragment;
            int defaultCode = EditQuizFragment.DEFAULT_CODE;
            // "create-question" with enabled false means the question limit was reached, and only
            // a toast is shown.
            if (this.action.equals("create-question") && !this.enabled) {
               Toast.makeText(editQuiz.k(), "Already reached max question", 0).show();
            } else {
               com.gartavan.quimee.R();
               if (editQuiz.questionAdapter == null) {
                  Context context = editQuiz.m();
                  CardAdapter adapter = new CardAdapter(context, 1);
                  editQuiz.questionAdapter = adapter;
                  adapter.callback = editQuiz;
                  editQuiz.questionList.setAdapter(adapter);
                  RecyclerView questionList = editQuiz.questionList;
                  questionList.setLayoutManager(new LinearLayoutManager(editQuiz.m()));
               }

               editQuiz.contentView.setVisibility(0);
               editQuiz.progressView.setVisibility(8);
               editQuiz.progressText.setVisibility(8);
               editQuiz.questionList.invalidate();
               if (editQuiz.k() != null && !editQuiz.k().isFinishing()) {
                  editQuiz.k().runOnUiThread(new UiActionRunnable(editQuiz, 0));
               }
            }
            return;
         }
      }
   }
}
