/*
 * Hides each font type behind one italic and weight reader for matching.
 */
package graphics;

/** Reads the style of one font candidate for QuizHelper.pickBestMatch. */
public interface FontStyleMatcher {
    boolean isItalic(Object font);

    int getWeight(Object font);
}
