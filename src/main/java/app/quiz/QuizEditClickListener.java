package app.quiz;

import android.text.InputType;
import android.view.View;


/**
 * Kind 0 opens the quiz name editor. Any other kind opens the duration editor.
 */
public final class QuizEditClickListener implements View.OnClickListener{
    public final int kind;
    public final EditQuizFragment fragment;

    public QuizEditClickListener(EditQuizFragment editQuizFragment, int i2) {
        this.kind = i2;
        this.fragment = editQuizFragment;
    }

    @Override
    public final void onClick(View v) {
        String str = "";
        int i = this.kind;
        EditQuizFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The flag and the showing check together block a second name dialog. The flag is
                // set before the dialog is built and is not cleared here.
                if (!fragment.nameDialogOpen && ((fragment.editNameDialog == null) || (!fragment.editNameDialog.isShowing()))) {
                    fragment.nameDialogOpen = true;
                    InputDialogSpec dialogBuilderParams = new InputDialogSpec();
                    // A null name shows as an empty field.
                    String quiz_name = fragment.quizInfo.name;
                    if (quiz_name != null) {
                        str = quiz_name;
                    }
                    dialogBuilderParams.text = str;
                    dialogBuilderParams.cancelable = true;
                    dialogBuilderParams.title = "Edit Quiz Name";
                    dialogBuilderParams.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    dialogBuilderParams.maxLines = 4;
                    // Action 0 marks this callback as belonging to the name dialog.
                    QuizFieldInputCallback dialogActionCallback = new QuizFieldInputCallback(fragment, 0);
                    fragment.getClass();
                    dialogBuilderParams.listeners.add(dialogActionCallback);
                    // The dialog is kept so that later clicks can check whether it is still
                    // showing.
                    fragment.editNameDialog = QuizUtils.inputDialog(fragment.requireActivity(), dialogBuilderParams);
                    fragment.editNameDialog.show();

                }
                return;
            default:
                // Uses durationDialogOpen as its guard, which is separate from the name dialog's
                // nameDialogOpen flag.
                if ((!fragment.durationDialogOpen) && ((fragment.durationDialog == null) || (!fragment.durationDialog.isShowing()))) {
                    fragment.durationDialogOpen = true;
                    InputDialogSpec dialogBuilderParams = new InputDialogSpec();
                    // A null duration shows as an empty field.
                    String duration = fragment.quizInfo.duration == null ? null : "" + fragment.quizInfo.duration;
                    String quiz_duration;
                    if (duration != null) {
                        quiz_duration = duration;
                    } else {
                        quiz_duration = "";
                    }
                    dialogBuilderParams.text = quiz_duration;
                    dialogBuilderParams.cancelable = true;
                    dialogBuilderParams.title = "Edit Quiz Duration";
                    dialogBuilderParams.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                    dialogBuilderParams.maxLines = 2;
                    dialogBuilderParams.maxLength = 3;
                    // Action 1 marks this callback as belonging to the duration dialog.
                    QuizFieldInputCallback dialogActionCallback = new QuizFieldInputCallback(fragment, 1);
                    fragment.getClass();
                    dialogBuilderParams.listeners.add(dialogActionCallback);
                    fragment.durationDialog = QuizUtils.inputDialog(fragment.requireActivity(), dialogBuilderParams);
                    fragment.durationDialog.show();
                }
                return;
        }
    }
}
