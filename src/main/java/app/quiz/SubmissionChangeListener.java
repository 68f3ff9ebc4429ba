package app.quiz;

/**
 * Marks an entry of QuizRepository.submissionListeners: a screen that ListenerNotifier refreshes when
 * the submissions change.
 */
public interface SubmissionChangeListener {
}
