/*
 * Applies a repository event to an edit screen, chosen by type. Type 0 reloads the question in
 * EditQuestionFragment and hides the loading views. Type 1 handles answer events in that fragment,
 * and any other value handles question events in EditQuizFragment. Type 1 and the default case
 * build their CardAdapter on the first successful event, then queue a second runnable on the
 * activity's UI thread to refresh the list.
 */
package app.quiz;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

public final class QuizUiRunnable implements Runnable {
   public final int type;
   public final Fragment fragment;
   public final String event;
   public final boolean success;

   public QuizUiRunnable(Fragment fragment, String event, boolean success, int type) {
      this.type = type;
      this.fragment = fragment;
      this.event = event;
      this.success = success;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0: {
            EditQuestionFragment editQuestion = (EditQuestionFragment) this.fragment;
            try {
               // If loadQuestion throws, the visibility lines after it are skipped, so the loading
               // views stay shown.
               editQuestion.loadQuestion();
               // The content is shown and the progress views are hidden.
               editQuestion.toolbar.setVisibility(View.VISIBLE);
               editQuestion.loadingBackground.setVisibility(View.GONE);
               editQuestion.loadingIcon.setVisibility(View.GONE);
            } catch (Exception e) {
               // failures while updating the views are ignored
            }
            return;
         }
         case 1: {
            EditQuestionFragment editQuestion = (EditQuestionFragment) this.fragment;
            // "create-answer" with success false means the answer limit was reached. Only a short
            // toast appears, and the views are left as they are.
            if (this.event.equals("create-answer") && !this.success) {
               Toast.makeText(editQuestion.getActivity(), "Already reached max answer", Toast.LENGTH_SHORT).show();
            } else {
               editQuestion.loadQuestion();
               // The adapter and layout manager are created and attached only on the first
               // successful event; later events reuse them.
               if (editQuestion.adapter == null) {
                  Context context = editQuestion.requireContext();
                  CardAdapter adapter = new CardAdapter(context, 0);
                  editQuestion.adapter = adapter;
                  adapter.owner = editQuestion;
                  editQuestion.recyclerView.setAdapter(adapter);
                  editQuestion.recyclerView.setLayoutManager(new LinearLayoutManager(editQuestion.requireContext()));
               }

               editQuestion.toolbar.setVisibility(View.VISIBLE);
               editQuestion.loadingBackground.setVisibility(View.GONE);
               editQuestion.loadingIcon.setVisibility(View.GONE);
               editQuestion.recyclerView.invalidate();
               // The refresh is queued only while the activity exists and is not finishing;
               // RefreshRunnable type 1 reads the adapter set above, so the adapter must exist
               // first.
               if (editQuestion.getActivity() != null && !editQuestion.getActivity().isFinishing()) {
                  editQuestion.getActivity().runOnUiThread(new RefreshRunnable(editQuestion, 1));
               }
            }
            return;
         }
         default: {
            // Any type other than 0 and 1 lands here and casts to EditQuizFragment, which throws
            // ClassCastException for an EditQuestionFragment.
            EditQuizFragment editQuiz = (EditQuizFragment) this.fragment;
            // "create-question" with success false means the question limit was reached, and only
            // a toast is shown.
            if (this.event.equals("create-question") && !this.success) {
               Toast.makeText(editQuiz.getActivity(), "Already reached max question", Toast.LENGTH_SHORT).show();
            } else {
               editQuiz.populateQuiz();
               if (editQuiz.listAdapter == null) {
                  Context context = editQuiz.requireContext();
                  // Mode 1 is used here, while the answer list uses mode 0.
                  CardAdapter adapter = new CardAdapter(context, 1);
                  editQuiz.listAdapter = adapter;
                  adapter.owner = editQuiz;
                  editQuiz.recyclerView.setAdapter(adapter);
                  editQuiz.recyclerView.setLayoutManager(new LinearLayoutManager(editQuiz.requireContext()));
               }

               editQuiz.toolbar.setVisibility(View.VISIBLE);
               editQuiz.loadingBackground.setVisibility(View.GONE);
               editQuiz.loadingIcon.setVisibility(View.GONE);
               editQuiz.recyclerView.invalidate();
               if (editQuiz.getActivity() != null && !editQuiz.getActivity().isFinishing()) {
                  // Same guard as in the answer case before queuing UiActionRunnable code 0.
                  editQuiz.getActivity().runOnUiThread(new UiActionRunnable(editQuiz, 0));
               }
            }
            return;
         }
      }
   }
}
