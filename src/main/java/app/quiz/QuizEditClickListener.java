/*
 * Opens an input dialog on the owning EditQuizFragment to edit one quiz field. Kind 0 edits the
 * name, and any other kind edits the duration. Each branch opens a dialog only when its open flag
 * is clear and its dialog is not showing. It then sets the flag, builds an InputDialogSpec filled
 * in from fragment.quizInfo, adds a QuizFieldInputCallback of the matching kind, and stores and
 * shows the dialog on the fragment.
 */
package app.quiz;

import android.text.InputType;
import android.view.View;


public final class QuizEditClickListener implements View.OnClickListener{
    public final int kind;
    public final EditQuizFragment fragment;

    public QuizEditClickListener(EditQuizFragment editQuizFragment, int kind) {
        this.kind = kind;
        this.fragment = editQuizFragment;
    }

    @Override
    public final void onClick(View v) {
        // Default so that a null quiz name opens an empty field.
        String nameText = "";
        EditQuizFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The flag is set here and is not cleared in this class, so a second tap opens
                // nothing while it stays set.
                if (!fragment.nameDialogOpen && ((fragment.editNameDialog == null) || (!fragment.editNameDialog.isShowing()))) {
                    fragment.nameDialogOpen = true;
                    InputDialogSpec dialogSpec = new InputDialogSpec();
                    String quizName = fragment.quizInfo.name;
                    if (quizName != null) {
                        nameText = quizName;
                    }
                    dialogSpec.text = nameText;
                    dialogSpec.cancelable = true;
                    dialogSpec.title = "Edit Quiz Name";
                    // Free text that may wrap over lines, with at most 4 lines shown.
                    dialogSpec.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    dialogSpec.maxLines = 4;
                    // Callback kind 0 goes with this name branch, and kind 1 goes with the
                    // duration branch.
                    QuizFieldInputCallback inputCallback = new QuizFieldInputCallback(fragment, 0);
                    fragment.getClass();
                    dialogSpec.callbacks.add(inputCallback);
                    fragment.editNameDialog = QuizUtils.inputDialog(fragment.requireActivity(), dialogSpec);
                    fragment.editNameDialog.show();

                }
                return;
            default:
                // Uses durationDialogOpen as its guard, which is separate from the name dialog's
                // nameDialogOpen flag.
                if ((!fragment.durationDialogOpen) && ((fragment.durationDialog == null) || (!fragment.durationDialog.isShowing()))) {
                    fragment.durationDialogOpen = true;
                    InputDialogSpec dialogSpec = new InputDialogSpec();
                    // A null duration shows as an empty field.
                    String duration = fragment.quizInfo.duration == null ? null : "" + fragment.quizInfo.duration;
                    String durationText;
                    if (duration != null) {
                        durationText = duration;
                    } else {
                        durationText = "";
                    }
                    dialogSpec.text = durationText;
                    dialogSpec.cancelable = true;
                    dialogSpec.title = "Edit Quiz Duration";
                    // Numeric keyboard; the password variation hides the digits as they are typed.
                    dialogSpec.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                    dialogSpec.maxLines = 2;
                    // The text is capped at three characters, so the largest duration that can be
                    // entered is 999.
                    dialogSpec.maxLength = 3;
                    QuizFieldInputCallback inputCallback = new QuizFieldInputCallback(fragment, 1);
                    fragment.getClass();
                    dialogSpec.callbacks.add(inputCallback);
                    fragment.durationDialog = QuizUtils.inputDialog(fragment.requireActivity(), dialogSpec);
                    fragment.durationDialog.show();
                }
                return;
        }
    }
}
