package platform;

/** The implementation QuizHelper kind 4 picks on API 30 and later. */
public class Api30Impl extends Api29Impl {
}
