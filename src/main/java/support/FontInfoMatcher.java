/*
 * Adapts the font info type of the downloadable fonts contract to the shared style reader, so
 * matching code can compare its italic flag and weight.
 */
package support;

import androidx.core.provider.FontsContractCompat;

import graphics.FontStyleMatcher;

/** Reads the style of a FontsContractCompat.FontInfo for QuizHelper.findBestFont. */
public class FontInfoMatcher implements FontStyleMatcher {
    public FontInfoMatcher(Object target) {
    }

    @Override
    public boolean isItalic(Object font) {
        return ((FontsContractCompat.FontInfo) font).isItalic();
    }

    @Override
    public int getWeight(Object font) {
        return ((FontsContractCompat.FontInfo) font).getWeight();
    }
}
