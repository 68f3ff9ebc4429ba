/*
 * Decides what the system back action does for each screen. Depending on mode it swaps in another
 * fragment, finishes the activity, or asks the play screen for its exit dialog. Only the
 * fragment-swap modes reach the transaction at the end.
 */
package app.quiz;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import app.quiz2.PlayQuizFragment;

import com.gartavan.quimee.R;

/**
 * The hardware-back handling. Mode 1: question editor
 * back to its quiz editor; 2 (quiz editor) and 4 (submissions): back to the quiz list; 3 (quiz
 * list): leave the app; any other mode (play screen): the exit dialog.
 */
public final class BackPressedHandler extends OnBackPressedCallback {
    public final Fragment fragment;
    public final int mode;

    public BackPressedHandler(Fragment fragment, boolean enabled, int mode) {
        super(enabled);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void handleOnBackPressed() {
        Fragment target;
        String tag;
        switch (this.mode) {
            case 1: {
                Bundle bundle = new Bundle();
                // The question editor's arguments must be present. The layout sizes are copied
                // from them so the quiz editor receives the same values.
                Bundle args = this.fragment.getArguments();
                bundle.putInt("quizID", ((EditQuestionFragment) this.fragment).quizId);
                bundle.putInt("layoutHeight", args.getInt("layoutHeight"));
                bundle.putInt("layoutWidth", args.getInt("layoutWidth"));
                target = new EditQuizFragment();
                target.setArguments(bundle);
                tag = "EditQuizFragment";
                break;
            }
            case 2:
            case 4:
                target = new QuizListFragment();
                tag = "QuizListFragment";
                break;
            case 3:
                this.fragment.requireActivity().finish();
                return;
            default:
                ((PlayQuizFragment) this.fragment).showExitDialog();
                return;
        }
        // commitNow applies the replacement before this method returns, so the old fragment is
        // gone when back handling ends.
        this.fragment.requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, target, tag).commitNow();
    }
}
