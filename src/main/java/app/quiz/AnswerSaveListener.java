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
    public final AnswerModel question;
    public final EditQuestionFragment quizHost;

    public AnswerSaveListener(EditQuestionFragment quizHost, EditText answerInput, HashMap answerData, AnswerModel question, int mode) {
        this.mode = mode;
        this.quizHost = quizHost;
        this.answerInput = answerInput;
        this.answerData = answerData;
        this.question = question;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                int quizId = EditQuestionFragment.DEFAULT_INDEX;
                // Whitespace-only input counts as empty, so "  \n " shows the toast and saves
                // nothing. Lowercasing does not change this test. Toast duration 0 is
                // LENGTH_SHORT.
                if (answerInput.getText().toString().trim().toLowerCase().replaceAll("\\s+", "").equals("")) {
                    Toast.makeText(quizHost.getActivity(), "Cannot save empty answer", 0).show();
                } else {
                    // The raw input text is stored and saved, not the trimmed form used for the
                    // check.
                    answerData.put("questionText", answerInput.getText().toString());
                    QuizRepository repository = quizHost.repository;
                    Integer idx = quizHost.quizId;
                    Integer id = quizHost.questionId;
                    Integer id2 = question.id;
                    String questionText = answerData.get("questionText").toString();
                    // answerData must already hold a Boolean under "isCorrect", as
                    // AnswerChoiceListener puts it. A missing key throws NullPointerException on
                    // unboxing.
                    Boolean isCorrect = ((Boolean) answerData.get("isCorrect")).booleanValue();
                    // The update runs on a new thread. The loading views below appear immediately,
                    // without waiting for it.
                    new Thread(new UpdateAnswerTask(repository, id, isCorrect, id2, questionText, idx)).start();
                    // 8 is View.GONE and 0 is View.VISIBLE: the toolbar hides and the loading
                    // overlay shows.
                    quizHost.toolbar.setVisibility(8);
                    quizHost.loadingBackground.setVisibility(0);
                    quizHost.loadingIcon.setVisibility(0);
                    quizHost.msAnswerDialog.dismiss();
                    return;
                }
                break;
            default:
                int quizId2 = EditQuestionFragment.DEFAULT_INDEX;
                if (answerInput.getText().toString().trim().toLowerCase().replaceAll("\\s+", "").equals("")) {
                    Toast.makeText(quizHost.getActivity(), "Cannot save empty answer", 0).show();
                } else {
                    answerData.put("questionText", answerInput.getText().toString());
                    QuizRepository repository2 = quizHost.repository;
                    Integer idx2 = quizHost.quizId;
                    Integer id3 = quizHost.questionId;
                    Integer id4 = question.id;
                    String questionText2 = answerData.get("questionText").toString();
                    Boolean isCorrect2 = ((Boolean) answerData.get("isCorrect")).booleanValue();
                    new Thread(new UpdateAnswerTask(repository2, id3, isCorrect2, id4, questionText2, idx2)).start();
                    quizHost.mcAnswerDialogOpen = false;
                    quizHost.toolbar.setVisibility(8);
                    quizHost.loadingBackground.setVisibility(0);
                    quizHost.loadingIcon.setVisibility(0);
                    quizHost.mcAnswerDialog.dismiss();
                    return;
                }
                break;
        }
    }
}
