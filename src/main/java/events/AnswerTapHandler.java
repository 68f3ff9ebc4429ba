/*
 * Updates the selection of the play screen's answers when one is tapped, then redraws the list.
 * The switch has only a default branch, so every mode takes that path and the target must always
 * be a PlayQuizFragment.
 */
package events;

import app.quiz.AnswerAdapter;
import app.quiz.AnswerModel;
import app.quiz2.PlayQuizFragment;

import java.util.List;

/**
 * Receives a tapped answer. Mode 19 is the play screen: a multiple-choice question keeps only the
 * tapped answer selected (radio icons), any other type toggles the tapped answer (check boxes). The
 * answer list is then redrawn.
 */
public final class AnswerTapHandler {
    public final int mode;
    public final Object target;

    public AnswerTapHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public final void onAnswerTapped(AnswerModel answer) {
        switch (this.mode) {
            default:
                PlayQuizFragment fragment = (PlayQuizFragment) this.target;
                AnswerAdapter adapter = fragment.answerAdapter;
                List options = adapter.items;
                // A null question type throws NullPointerException here.
                if (adapter.question.type.equals("multiple choice")) {
                    for (int i = 0; i < options.size(); i++) {
                        AnswerModel option = (AnswerModel) options.get(i);
                        // Identity, not equality, picks the kept answer: tapping B in A, B, C with
                        // A selected leaves only B selected, and an answer not in the list clears
                        // all of them.
                        option.selected = option == answer;
                    }
                } else {
                    answer.selected = !answer.selected;
                }
                // Redraws every row, since a multiple-choice tap can change rows other than the
                // tapped one.
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
