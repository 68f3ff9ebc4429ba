package app.quiz;

public interface AnswerChangeListener {
    /**
     * Receives a chosen path and whether that path names a directory.
     */
    void onFileSelected(String path, boolean isDirectory);
}
