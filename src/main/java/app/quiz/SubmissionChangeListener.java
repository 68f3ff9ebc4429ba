package app.quiz;

/**
 * Marks an entry of QuizRepository.studentListeners: a screen that ListenerNotifier refreshes when
 * the submissions change.
 */
public interface SubmissionChangeListener {
}
