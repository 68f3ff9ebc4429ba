package shared;

/** A target that QuizHelper(SharedTarget) holds; QuizHelper calls nothing on it. */
public class SharedTarget {
}
