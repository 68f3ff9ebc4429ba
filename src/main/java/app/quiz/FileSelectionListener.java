package app.quiz;

public interface FileSelectionListener {
    /**
     * Receives a chosen path and whether that path names a directory.
     */
    void onFileSelected(String path, boolean isDirectory);
}
