/*
 * Handles taps on an answer row in the question editor and picks its action from type. Type 0
 * opens an edit dialog for the tapped answer. Every question type except "multiple choice" gets a
 * layout with set and unset buttons; multiple choice gets a layout with only a set button. Any
 * other type opens a delete confirmation. Each path reads the row's answer from the adapter's list
 * at tap time. It records its dialog or an open flag on the owning EditQuestionFragment, so a
 * second tap cannot open a duplicate.
 */
package app.quiz;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.gartavan.quimee.R;

import java.util.HashMap;

public final class AnswerClickListener implements View.OnClickListener {
    public final int type;
    public final EditAnswerViewHolder holder;

    public AnswerClickListener(EditAnswerViewHolder answerViewHolder, int type) {
        this.type = type;
        this.holder = answerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Every path in case 0 ends in return, so it never runs into the default branch.
        switch (this.type) {
            case 0: {
                CardAdapter adapter = this.holder.adapter;
                EditQuestionFragment fragment = (EditQuestionFragment) adapter.owner;
                // The position is read at click time. It is RecyclerView.NO_POSITION (-1) while
                // the list is being updated, and the tap is then ignored.
                int position = this.holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The adapter position indexes mItems directly, so that list must match what the
                // RecyclerView shows.
                AnswerModel answerModel = (AnswerModel) adapter.mItems.get(position);
                if (!fragment.question.type.equals("multiple choice")) {
                    Dialog dialog = fragment.msAnswerDialog;
                    // The msAnswerDialog field holds this edit dialog; while one is showing, further
                    // taps do nothing.
                    if (dialog == null || !dialog.isShowing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        View dialogView = fragment.getLayoutInflater().inflate(R.layout.edit_answer_ms_dialog, null);
                        EditText answerInput = dialogView.findViewById(R.id.editAnswer);
                        Button okBtn = dialogView.findViewById(R.id.ok);
                        Button cancelBtn = dialogView.findViewById(R.id.cancel);
                        Button setCorrectBtn = dialogView.findViewById(R.id.setCorrect);
                        Button unsetCorrectBtn = dialogView.findViewById(R.id.unsetCorrect);
                        builder.setView(dialogView);
                        // One map instance goes to the save listener and to both choice listeners,
                        // so they work on the same values for this dialog; isCorrect starts from
                        // the answer's stored state.
                        HashMap<String, Object> answerData = new HashMap<String, Object>();
                        answerData.put("questionText", "");
                        answerData.put("isCorrect", answerModel.isCorrect);
                        // Save mode 0 pairs with the cancel listener of type 1; the
                        // multiple-choice dialog below uses save mode 1 and cancel type 2.
                        okBtn.setOnClickListener(new AnswerSaveListener(fragment, answerInput, answerData, answerModel, 0));
                        cancelBtn.setOnClickListener(new QuestionEditorClickListener(fragment, 1));
                        // Only the button that would change the current state stays enabled: a
                        // correct answer greys out set, and an incorrect one greys out unset.
                        if (answerModel.isCorrect) {
                            setCorrectBtn.setEnabled(false);
                            setCorrectBtn.getBackground().setTint(Color.GRAY);
                        } else {
                            unsetCorrectBtn.setEnabled(false);
                            unsetCorrectBtn.getBackground().setTint(Color.GRAY);
                        }
                        setCorrectBtn.setOnClickListener(new AnswerChoiceListener(answerData, setCorrectBtn, unsetCorrectBtn, 0));
                        unsetCorrectBtn.setOnClickListener(new AnswerChoiceListener(answerData, setCorrectBtn, unsetCorrectBtn, 1));
                        answerInput.setText(answerModel.text);
                        // Kept in the fragment so the isShowing check above finds it on the next
                        // tap.
                        fragment.msAnswerDialog = builder.create();
                        fragment.msAnswerDialog.show();
                        return;
                    }
                    return;
                } else if (fragment.mcAnswerDialogOpen) {
                    return;
                } else {
                    Dialog dialog = fragment.mcAnswerDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        fragment.mcAnswerDialogOpen = true;
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        View dialogView = fragment.getLayoutInflater().inflate(R.layout.edit_answer_mc_dialog, null);
                        EditText answerInput = dialogView.findViewById(R.id.editAnswer);
                        Button okBtn = dialogView.findViewById(R.id.ok);
                        Button cancelBtn = dialogView.findViewById(R.id.cancel);
                        Button setCorrectBtn = dialogView.findViewById(R.id.setCorrect);
                        builder.setView(dialogView);
                        HashMap<String, Object> answerData = new HashMap<String, Object>();
                        answerData.put("questionText", "");
                        answerData.put("isCorrect", answerModel.isCorrect);
                        okBtn.setOnClickListener(new AnswerSaveListener(fragment, answerInput, answerData, answerModel, 1));
                        cancelBtn.setOnClickListener(new QuestionEditorClickListener(fragment, 2));
                        // This layout has no unset button; for an answer that is already correct,
                        // the set button is disabled and greyed.
                        if (answerModel.isCorrect) {
                            setCorrectBtn.setEnabled(false);
                            setCorrectBtn.getBackground().setTint(Color.GRAY);
                        }
                        // Action 4 gets the shared map and the set button itself.
                        setCorrectBtn.setOnClickListener(new QuizActionClickListener(4, answerData, setCorrectBtn));
                        answerInput.setText(answerModel.text);
                        fragment.mcAnswerDialog = builder.create();
                        // Back or an outside tap closes it too, so the open flag clears on any dismiss.
                        fragment.mcAnswerDialog.setOnDismissListener(d -> fragment.mcAnswerDialogOpen = false);
                        fragment.mcAnswerDialog.show();
                        return;
                    }
                    return;
                }
            }
            // Any type other than 0 asks to delete the tapped answer.
            default:
                CardAdapter adapter = this.holder.adapter;
                EditQuestionFragment fragment = (EditQuestionFragment) adapter.owner;
                int position = this.holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                AnswerModel answer = (AnswerModel) adapter.mItems.get(position);
                // deleteAnswerDialogOpen is set before the confirmation opens, so repeated taps can't stack
                // dialogs.
                if (fragment.deleteAnswerDialogOpen) {
                    return;
                }
                fragment.deleteAnswerDialogOpen = true;
                // Nothing in this method clears deleteAnswerDialogOpen; the confirmation is built
                // with a delete listener for this answer and a dismiss listener of type 1.
                fragment.deleteAnswerDialog = QuizUtils.confirmDialog(fragment.getActivity(), "Delete Answer", "Are you sure you want to delete this answer? If question is left without answer, it will still be counted (always wrong answer)", new DeleteItemConfirmListener(fragment, answer, 0), new EditQuestionDismissListener(1, fragment));
                fragment.deleteAnswerDialog.show();
                return;
        }
    }
}
