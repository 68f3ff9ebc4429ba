/*
 * Handles taps on quiz and submission cards. A quiz card opens an action dialog with play, edit,
 * delete and score-history buttons. A submission card opens a detail dialog whose OK button is
 * served by this same class with type 1. Each dialog is guarded by a flag on its fragment, which
 * is set here when the dialog opens, and the created dialog is stored on that fragment.
 */
package app.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.gartavan.quimee.R;

/**
 * Type 0 expects a QuizViewHolder, type 1 a SubmissionListFragment, and any other type a
 * SubmissionViewHolder.
 */
public final class CardClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public CardClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            QuizViewHolder holder = (QuizViewHolder) this.target;
            CardAdapter adapter = holder.adapter;
            // The adapter's owner must be the QuizListFragment; it is reached through the adapter,
            // not passed in.
            QuizCardOwner callback = (QuizCardOwner) adapter.owner;
            holder.getBindingAdapterPosition();
            // The item is looked up by the holder's binding position at tap time, so a card that
            // has moved since binding still opens its own quiz.
            QuizModel quiz = (QuizModel) adapter.mItems.get(holder.getBindingAdapterPosition());
            QuizListFragment fragment = (QuizListFragment) callback;
            // While the flag is true, taps open nothing. It must be cleared elsewhere before
            // another dialog can open.
            if (!fragment.actionDialogOpen) {
               fragment.actionDialogOpen = true;
               AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
               View dialogView = fragment.getLayoutInflater().inflate(R.layout.action_dialog, null);
               Button playButton = dialogView.findViewById(R.id.playQuiz);
               Button editButton = dialogView.findViewById(R.id.editQuiz);
               Button deleteButton = dialogView.findViewById(R.id.deleteQuiz);
               Button historyButton = dialogView.findViewById(R.id.scoreHistory);
               // a quiz without questions cannot be played
               if (quiz.questionCount.intValue() < 1) {
                  playButton.setEnabled(false);
                  playButton.getBackground().setTint(Color.GRAY);
               }

               // Listener codes: 0 play, 1 edit, 2 delete, 3 score history.
               playButton.setOnClickListener(new QuizActionClickListener(0, fragment, quiz));
               editButton.setOnClickListener(new QuizActionClickListener(1, fragment, quiz));
               deleteButton.setOnClickListener(new QuizActionClickListener(2, fragment, quiz));
               historyButton.setOnClickListener(new QuizActionClickListener(3, fragment, quiz));
               builder.setView(dialogView);
               // Stored on the fragment before it is shown, so the open dialog can be reached
               // through the fragment.
               fragment.actionDialog = builder.create();
               fragment.actionDialog.setOnDismissListener(new QuizListDismissListener(fragment, 1));
               fragment.actionDialog.show();
            }
            return;
         }
         case 1: {
            SubmissionListFragment fragment = (SubmissionListFragment) this.target;
            // The flag is cleared before the dialog is closed, so the next tap can open a new one.
            fragment.detailDialogOpen = false;
            fragment.secondDialog.dismiss();
            return;
         }
         default: {
            SubmissionViewHolder holder = (SubmissionViewHolder) this.target;
            CardAdapter adapter = holder.adapter;
            SubmissionCardOwner callback = (SubmissionCardOwner) adapter.owner;
            holder.getBindingAdapterPosition();
            // Same lookup as the quiz branch, but the item must be a SubmissionRecord and the
            // owner a SubmissionListFragment.
            SubmissionRecord record = (SubmissionRecord) adapter.mItems.get(holder.getBindingAdapterPosition());
            SubmissionListFragment fragment = (SubmissionListFragment) callback;
            if (!fragment.detailDialogOpen) {
               fragment.detailDialogOpen = true;
               AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
               View dialogView = fragment.getLayoutInflater().inflate(R.layout.submission_detail_dialog, null);
               TextView detailText = dialogView.findViewById(R.id.submissionDetail);
               SubmissionDetails submission = SubmissionDetails.parse(record.details);
               // The date comes from the record's createdAt, while every other line comes from the
               // parsed details. Each line is followed by two line separators.
               String submittedAt = QuizUtils.formatDate(record.createdAt);
               String text = "Quiz Name : " + submission.quizName + System.lineSeparator() + System.lineSeparator();
               text = text + "last Modified Quiz : " + submission.lastModifiedQuiz + System.lineSeparator()
                     + System.lineSeparator();
               text = text + "Total Question : " + submission.totalQuestion + System.lineSeparator()
                     + System.lineSeparator();
               text = text + "Examinee : " + submission.studentName + System.lineSeparator()
                     + System.lineSeparator();
               text = text + "Total Correct Answer : " + submission.totalCorrectAnswer + System.lineSeparator()
                     + System.lineSeparator();
               text = text + "Score : " + submission.score + System.lineSeparator() + System.lineSeparator();
               // The finished text holds seven labelled lines, ending with the submission date,
               // each followed by an empty line. For example, a quiz named Math starts with "Quiz
               // Name : Math" and then a blank line.
               detailText.setText(text + "Submission Date : " + submittedAt + System.lineSeparator() + System.lineSeparator());
               ((Button) dialogView.findViewById(R.id.okQuizName)).setOnClickListener(new CardClickListener(1, fragment));
               builder.setView(dialogView);
               fragment.secondDialog = builder.create();
               fragment.secondDialog.setOnDismissListener(new SubmissionListDismissListener(fragment, 1));
               fragment.secondDialog.show();
            }
            return;
         }
      }
   }
}
