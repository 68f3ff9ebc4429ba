package platform;

/** The implementation QuizHelper kind 4 picks below API 29. */
public class BaseImpl {
}
