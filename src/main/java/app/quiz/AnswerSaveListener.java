/*
 * Checks the text typed into an answer's EditText and, if it is not blank, saves it in the
 * background and puts the fragment into its loading state. A blank entry only shows a toast and
 * leaves the dialog open for editing. A non-blank entry is first written into answerData. It is
 * then passed, with the "isCorrect" flag and the fragment's repository and ids, to an
 * UpdateAnswerTask on a new thread. Finally the loading views are shown and the dialog is closed.
 */
package app.quiz;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Save handler for an answer. Mode 0 closes msAnswerDialog afterwards. Any other mode also clears
 * mcAnswerDialogOpen and closes mcAnswerDialog instead.
 */
public final class AnswerSaveListener implements View.OnClickListener {
    public final EditText answerInput;
    public final HashMap answerData;
    public final int mode;
    public final AnswerModel answer;
    public final EditQuestionFragment fragment;

    public AnswerSaveListener(EditQuestionFragment fragment, EditText answerInput, HashMap answerData, AnswerModel answer, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.answerInput = answerInput;
        this.answerData = answerData;
        this.answer = answer;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Whitespace-only input counts as empty, so "  \n " shows the toast and saves
                // nothing. Lowercasing does not change this test.
                if (answerInput.getText().toString().trim().toLowerCase().replaceAll("\\s+", "").equals("")) {
                    Toast.makeText(fragment.getActivity(), "Cannot save empty answer", Toast.LENGTH_SHORT).show();
                } else {
                    // The raw text is stored here, not the trimmed one, and it is read back for
                    // the task, so leading and trailing spaces are kept.
                    answerData.put("questionText", answerInput.getText().toString());
                    // answerData must already hold a Boolean under "isCorrect"; if the entry is
                    // missing, this unboxing throws NullPointerException.
                    Boolean isCorrect = ((Boolean) answerData.get("isCorrect")).booleanValue();
                    // The save runs on its own thread, so onClick returns without waiting for it.
                    new Thread(new UpdateAnswerTask(fragment.repository, fragment.questionId, isCorrect, answer.id, answerData.get("questionText").toString(), fragment.quizId)).start();
                    // The toolbar hides and the loading overlay shows.
                    fragment.toolbar.setVisibility(View.GONE);
                    fragment.loadingBackground.setVisibility(View.VISIBLE);
                    fragment.loadingIcon.setVisibility(View.VISIBLE);
                    fragment.msAnswerDialog.dismiss();
                    return;
                }
                // This is reached only after the toast, so the dialog stays open and the text can
                // be corrected.
                break;
            default:
                if (answerInput.getText().toString().trim().toLowerCase().replaceAll("\\s+", "").equals("")) {
                    Toast.makeText(fragment.getActivity(), "Cannot save empty answer", Toast.LENGTH_SHORT).show();
                } else {
                    answerData.put("questionText", answerInput.getText().toString());
                    Boolean isCorrect = ((Boolean) answerData.get("isCorrect")).booleanValue();
                    new Thread(new UpdateAnswerTask(fragment.repository, fragment.questionId, isCorrect, answer.id, answerData.get("questionText").toString(), fragment.quizId)).start();
                    // The flag is cleared before the dismiss, so it is already false by the time
                    // the dialog closes.
                    fragment.mcAnswerDialogOpen = false;
                    fragment.toolbar.setVisibility(View.GONE);
                    fragment.loadingBackground.setVisibility(View.VISIBLE);
                    fragment.loadingIcon.setVisibility(View.VISIBLE);
                    fragment.mcAnswerDialog.dismiss();
                    return;
                }
                break;
        }
    }
}
