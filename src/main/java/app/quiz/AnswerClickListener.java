package app.quiz;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.gartavan.quimee.R;

import java.util.HashMap;

/**
 * Answer-row clicks: type 0 opens the edit dialog for the tapped answer, and any other value asks
 * to confirm its deletion.
 */
public final class AnswerClickListener implements View.OnClickListener {
    public final int type;
    public final EditAnswerViewHolder holder;

    public AnswerClickListener(EditAnswerViewHolder answerViewHolder, int i) {
        this.type = i;
        this.holder = answerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CardAdapter cardadapter = this.holder.adapter;
                AnswerCardOwner questionSaveListener = (AnswerCardOwner) cardadapter.listener;
                // The position is read at click time. It is RecyclerView.NO_POSITION (-1) while
                // the list is being updated, and the tap is then ignored.
                int position = this.holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                AnswerModel answerModel = (AnswerModel) cardadapter.mItems.get(position);
                EditQuestionFragment editQuestionFragment = (EditQuestionFragment) questionSaveListener;
                // Questions other than multiple choice get both set and unset buttons; multiple
                // choice gets only a set button.
                if (!editQuestionFragment.question.type.equals("multiple choice")) {
                    Dialog dialog = editQuestionFragment.msAnswerDialog;
                    // The msAnswerDialog field holds this edit dialog; while one is showing, further
                    // taps do nothing.
                    if (dialog == null || !dialog.isShowing()) {
                        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(editQuestionFragment.getActivity());
                        View dialog_layout = editQuestionFragment.getLayoutInflater().inflate(R.layout.edit_answer_ms_dialog, null);
                        EditText editText = dialog_layout.findViewById(R.id.editAnswer);
                        Button okBtn = dialog_layout.findViewById(R.id.ok);
                        Button cancelBtn = dialog_layout.findViewById(R.id.cancel);
                        Button setCorrectBtn = dialog_layout.findViewById(R.id.setCorrect);
                        Button unsetCorrectBtn = dialog_layout.findViewById(R.id.unsetCorrect);
                        materialAlertDialogBuilder.setView(dialog_layout);
                        // The same map is handed to the choice buttons and to the save listener.
                        // It starts from the answer's current correctness.
                        HashMap<String, Object> dataMap = new HashMap<String, Object>();
                        dataMap.put("questionText", "");
                        dataMap.put("isCorrect", answerModel.isCorrect);
                        okBtn.setOnClickListener(new AnswerSaveListener(editQuestionFragment, editText, dataMap, answerModel, 0));
                        cancelBtn.setOnClickListener(new QuestionEditorClickListener(editQuestionFragment, 1));
                        // The button for the state the answer already has is disabled and tinted,
                        // leaving only the opposite change.
                        if (answerModel.isCorrect) {
                            setCorrectBtn.setEnabled(false);
                            setCorrectBtn.getBackground().setTint(-7829368);
                        } else {
                            unsetCorrectBtn.setEnabled(false);
                            unsetCorrectBtn.getBackground().setTint(-7829368);
                        }
                        setCorrectBtn.setOnClickListener(new AnswerChoiceListener(dataMap, setCorrectBtn, unsetCorrectBtn, 0));
                        unsetCorrectBtn.setOnClickListener(new AnswerChoiceListener(dataMap, setCorrectBtn, unsetCorrectBtn, 1));
                        editText.setText(answerModel.text);
                        editQuestionFragment.msAnswerDialog = materialAlertDialogBuilder.create();
                        editQuestionFragment.msAnswerDialog.show();
                        return;
                    }
                    return;
                } else if (editQuestionFragment.mcAnswerDialogOpen) {
                    return;
                } else {
                    Dialog dialog = editQuestionFragment.mcAnswerDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        editQuestionFragment.mcAnswerDialogOpen = true;
                        AlertDialog.Builder materialAlertDialogBuilder2 = new AlertDialog.Builder(editQuestionFragment.getActivity());
                        View dialog_layout2 = editQuestionFragment.getLayoutInflater().inflate(R.layout.edit_answer_mc_dialog, null);
                        EditText editText2 = dialog_layout2.findViewById(R.id.editAnswer);
                        Button okBtn2 = dialog_layout2.findViewById(R.id.ok);
                        Button cancelBtn2 = dialog_layout2.findViewById(R.id.cancel);
                        Button setCorrectBtn2 = dialog_layout2.findViewById(R.id.setCorrect);
                        materialAlertDialogBuilder2.setView(dialog_layout2);
                        HashMap<String, Object> dataMap2 = new HashMap<String, Object>();
                        dataMap2.put("questionText", "");
                        dataMap2.put("isCorrect", answerModel.isCorrect);
                        okBtn2.setOnClickListener(new AnswerSaveListener(editQuestionFragment, editText2, dataMap2, answerModel, 1));
                        cancelBtn2.setOnClickListener(new QuestionEditorClickListener(editQuestionFragment, 2));
                        // An already-correct answer can't be marked again. There is no unset
                        // button here, so correctness moves only by marking a different answer.
                        if (answerModel.isCorrect) {
                            setCorrectBtn2.setEnabled(false);
                            setCorrectBtn2.getBackground().setTint(-7829368);
                        }
                        setCorrectBtn2.setOnClickListener(new QuizActionClickListener(4, dataMap2, setCorrectBtn2));
                        editText2.setText(answerModel.text);
                        editQuestionFragment.mcAnswerDialog = materialAlertDialogBuilder2.create();
                        // Back or an outside tap closes it too, so the open flag clears on any dismiss.
                        editQuestionFragment.mcAnswerDialog.setOnDismissListener(d -> editQuestionFragment.mcAnswerDialogOpen = false);
                        editQuestionFragment.mcAnswerDialog.show();
                        return;
                    }
                    return;
                }
            default:
                CardAdapter cardadapter2 = this.holder.adapter;
                AnswerCardOwner questionSaveListener2 = (AnswerCardOwner) cardadapter2.listener;
                int position2 = this.holder.getAdapterPosition();
                if (position2 == RecyclerView.NO_POSITION) {
                    return;
                }
                AnswerModel answerModel2 = (AnswerModel) cardadapter2.mItems.get(position2);
                EditQuestionFragment editQuestionFragment2 = (EditQuestionFragment) questionSaveListener2;
                // deleteAnswerDialogOpen is set before the confirmation opens, so repeated taps can't stack
                // dialogs.
                if (editQuestionFragment2.deleteAnswerDialogOpen) {
                    return;
                }
                editQuestionFragment2.deleteAnswerDialogOpen = true;
                editQuestionFragment2.deleteAnswerDialog = QuizUtils.confirmDialog(editQuestionFragment2.getActivity(), "Delete Answer", "Are you sure you want to delete this answer? If question is left without answer, it will still be counted (always wrong answer)", new DeleteItemConfirmListener(editQuestionFragment2, answerModel2, 0), new EditQuestionDismissListener(1, editQuestionFragment2));
                editQuestionFragment2.deleteAnswerDialog.show();
                return;
        }
    }
}
