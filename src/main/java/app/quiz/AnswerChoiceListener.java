/*
 * Handles a tap on one of a pair of answer buttons by writing the outcome into the shared answer
 * map under "isCorrect" and swapping which button is enabled. Mode 0 stores true, disables and
 * greys firstButton, and enables secondButton with its own tint. Any other mode does the mirror
 * image and stores false. Because both buttons are set on every click, the pair always ends with
 * exactly one button enabled.
 */
package app.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;

public final class AnswerChoiceListener implements View.OnClickListener {
    public final HashMap answers;
    public final Button firstButton;
    public final Button secondButton;
    public final int mode;

    public AnswerChoiceListener(HashMap answers, Button first, Button second, int mode) {
        this.mode = mode;
        this.answers = answers;
        this.firstButton = first;
        this.secondButton = second;
    }

    @Override
    public void onClick(View view) {
        HashMap answerBox = answers;
        View firstOption = firstButton;
        View secondOption = secondButton;
        switch (mode) {
            case 0:
                // This is the key that AnswerSaveListener unboxes when it saves.
                answerBox.put("isCorrect", Boolean.TRUE);
                firstOption.setEnabled(false);
                firstOption.getBackground().setTint(Color.GRAY);
                secondOption.setEnabled(true);
                secondOption.getBackground().setTint(Color.parseColor("#FFD391"));
                return;
            default:
                answerBox.put("isCorrect", Boolean.FALSE);
                firstOption.setEnabled(true);
                firstOption.getBackground().setTint(Color.parseColor("#91FFCC"));
                secondOption.setEnabled(false);
                secondOption.getBackground().setTint(Color.GRAY);
                return;
        }
    }
}
