package app.quiz;

public interface QuestionChangeListener {
    /**
     * Receives a chosen image path and whether that path names a directory.
     */
    void onImageResult(String path, boolean isDirectory);
}
