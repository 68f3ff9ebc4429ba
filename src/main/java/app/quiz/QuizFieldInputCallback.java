/*
 * Turns text typed into an input dialog into a saved quiz name or duration for the editor's quiz,
 * and action chooses the field. Validation runs on the calling thread. A new thread then writes to
 * the database and reloads the quizzes.
 */
package app.quiz;

import android.widget.Toast;

/**
 * Pairs the fragment with an action code: 0 for name edits and 1 for duration edits.
 */
public final class QuizFieldInputCallback {
    public final EditQuizFragment fragment;
    public final int action;

    public QuizFieldInputCallback(EditQuizFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * OK of QuizUtils.inputDialog: action 0 saves text as the quiz name, any other action saves
     * it as the duration in minutes. Empty text, or a duration that is not a number, is refused
     * with a toast. The update runs off the UI thread, then the quizzes reload and the editor
     * refreshes through its quiz listener.
     */
    public final void onInput(String text) {
        EditQuizFragment fragment = this.fragment;
        int action = this.action;
        // Only nonzero actions parse the text. For example, " 15 " trims to 15, "-5" parses to -5,
        // and "15m" or a value beyond int range throws NumberFormatException and leaves null.
        Integer duration = null;
        if (action != 0) {
            try {
                duration = Integer.valueOf(text.trim());
            } catch (NumberFormatException e) {
                duration = null;
            }
        }
        if (text.trim().isEmpty() || (action != 0 && duration == null)) {
            Toast.makeText(fragment.requireContext(), action == 0 ? "Cannot save empty quiz name" : "Cannot save invalid duration", Toast.LENGTH_SHORT).show();
            return;
        }
        QuizRepository repository = fragment.quizRepository;
        Integer quizId = fragment.quizId;
        // The lambda needs effectively final locals, so duration is copied into minutes. The
        // repository and quizId are read now, on the calling thread.
        Integer minutes = duration;
        new Thread(() -> {
            if (action == 0) {
                repository.db.quizDao().updateName(quizId, text);
            } else {
                repository.db.quizDao().updateDuration(quizId, minutes);
            }
            repository.loadQuizzes();
        }).start();
    }
}
