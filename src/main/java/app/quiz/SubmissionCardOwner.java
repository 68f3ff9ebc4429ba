package app.quiz;

/**
 * Marks the owner of a submission card list (the adapter's listener), which opens a submission's
 * details.
 */
public interface SubmissionCardOwner {
}
