package app.quiz;

/**
 * Pairs the fragment with an action code: 0 for name edits and 1 for duration edits.
 */
public final class DialogActionCallback implements DialogActionInterface {
    public final EditQuizFragment fragment;
    public final int action;

    public DialogActionCallback(EditQuizFragment editQuizFragment, int i2) {
        this.action = i2;
        this.fragment = editQuizFragment;
    }
}
