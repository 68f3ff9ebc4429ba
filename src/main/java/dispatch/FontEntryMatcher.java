/*
 * Lets the shared font-matching code read italic and weight from a font resource entry without
 * knowing its type.
 */
package dispatch;

import androidx.core.content.res.FontResourcesParserCompat;

import graphics.FontStyleMatcher;

/**
 * Mode 3 (the one QuizHelper.createTypeface uses): reads the style of a font file resource entry.
 */
public final class FontEntryMatcher implements FontStyleMatcher {
    public FontEntryMatcher(int mode, Object owner) {
    }

    @Override
    public boolean isItalic(Object font) {
        // Any other object passed here throws ClassCastException; the cast is the only type check.
        return ((FontResourcesParserCompat.FontFileResourceEntry) font).isItalic();
    }

    @Override
    public int getWeight(Object font) {
        return ((FontResourcesParserCompat.FontFileResourceEntry) font).getWeight();
    }
}
