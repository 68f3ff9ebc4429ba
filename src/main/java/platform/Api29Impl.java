package platform;

/** The implementation QuizHelper kind 4 picks on API 29. */
public class Api29Impl extends BaseImpl {
}
