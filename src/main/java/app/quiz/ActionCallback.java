package app.quiz;

public interface ActionCallback {
    /**
     * ResetTask calls this for each listener while the repository's listener lock is held.
     */
    void onAction();
}
