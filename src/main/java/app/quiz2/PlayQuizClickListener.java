/*
 * Handles the play screen's button taps, and shares state through PlayQuizFragment's public
 * fields. Each instance holds the fragment and a fixed index. Taps change flags such as
 * quizNameDialogShowing, slideVisible, currentIndex, answersSubmitted and quizStarted, then call
 * showQuestion, submitAnswers or startQuiz. The name dialog built by index 1 uses an index-0
 * instance for its OK button and a PlayDialogDismissListener for its dismissal.
 */
package app.quiz2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.gartavan.quimee.R;

/**
 * One listener class serves every button. The index picks the action: 0 closes the quiz-name
 * dialog, 1 opens it, 2 toggles the slide panel, 3 and 4 step back and forward, 5 submits, and any
 * other value starts the quiz.
 */
public final class PlayQuizClickListener implements View.OnClickListener {
    public final PlayQuizFragment owner;
    public final int index;

    public PlayQuizClickListener(PlayQuizFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                // OK on the name dialog clears the flag itself, and PlayDialogDismissListener does
                // the same for other ways of closing.
                owner.quizNameDialogShowing = false;
                owner.quizNameDialog.dismiss();
                return;
            case 1:
                // The flag stops repeated taps from stacking name dialogs. Case 0 and the dismiss
                // listener both clear it.
                if (!owner.quizNameDialogShowing) {
                    owner.quizNameDialogShowing = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.requireActivity());
                    // The view is inflated with no parent because the AlertDialog will hold it, so
                    // layout params on its root element are ignored.
                    final View nameDialog = owner.getLayoutInflater().inflate(R.layout.quiz_name_dialog, null);
                    ((TextView) nameDialog.findViewById(R.id.quizName)).setText(owner.quizInfo.name);
                    Button okQuizName = nameDialog.findViewById(R.id.okQuizName);
                    okQuizName.setOnClickListener(new PlayQuizClickListener(owner, 0));
                    builder.setView(nameDialog);
                    // The dialog is stored before it is shown, so case 0 can dismiss it through
                    // owner.quizNameDialog.
                    owner.quizNameDialog = builder.create();
                    owner.quizNameDialog.setOnDismissListener(new PlayDialogDismissListener(owner, 0));
                    owner.quizNameDialog.show();
                }
                return;
            case 2:
                // The flag flips first, so the branch below animates toward the new state: true
                // runs the upward pair.
                owner.slideVisible = !owner.slideVisible;
                if (owner.slideVisible) {
                    // The student name stays locked while the panel is shown.
                    owner.studentNameInput.setEnabled(false);
                    owner.slideButton.startAnimation(owner.moveUpAnim);
                    owner.dragDownLayout.startAnimation(owner.slideUpAnim);
                    // The delay is the sum of both durations, so the follow-up task never runs
                    // before either animation ends. For example, 300 ms + 400 ms posts it at 700
                    // ms.
                    owner.dragDownLayout.postDelayed(new QuizUiTask(owner, 2), owner.moveUpAnim.getDuration() + owner.slideUpAnim.getDuration());
                } else {
                    // Hiding posts two tasks, one on each view, both at the combined moveDownAnim
                    // and slideDownAnim duration.
                    owner.slideButton.startAnimation(owner.moveDownAnim);
                    owner.slideButton.postDelayed(new QuizUiTask(owner, 3), owner.moveDownAnim.getDuration() + owner.slideDownAnim.getDuration());
                    owner.dragDownLayout.startAnimation(owner.slideDownAnim);
                    owner.dragDownLayout.postDelayed(new QuizUiTask(owner, 4), owner.moveDownAnim.getDuration() + owner.slideDownAnim.getDuration());
                }
                return;
            case 3:
                // Going back stops at the first question, so currentIndex never drops below 0.
                if (owner.currentIndex != 0) {
                    --owner.currentIndex;
                    owner.showQuestion();
                    return;
                }
                return;
            case 4:
                // Going forward stops at the last index of the questions list.
                if (owner.currentIndex != owner.quizRepository.getQuestions().size() - 1) {
                    ++owner.currentIndex;
                    owner.showQuestion();
                    return;
                }
                return;
            case 5:
                // A second submit only shows a toast. The answers are saved once.
                if (owner.answersSubmitted) {
                    Toast.makeText(owner.requireActivity(), "Answers already submitted", Toast.LENGTH_SHORT).show();
                } else {
                    owner.submitAnswers(false);
                }
                return;
            default:
                // Starting sets quizStarted, records it in the arguments, hides the start button
                // and loading cover, then calls startQuiz. The fragment must have arguments, or
                // getArguments() returns null and putBoolean throws.
                owner.quizStarted = true;
                // The started flag is also stored under "hasStarted" so that onCreate() restores it.
                owner.getArguments().putBoolean("hasStarted", true);
                owner.startButton.setVisibility(View.GONE);
                owner.loadingBackground.setVisibility(View.GONE);
                owner.startQuiz();
        }
    }
}
