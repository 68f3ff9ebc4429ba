/*
 * Plain holder with two public fields filled in by callers; onFailure overwrites imagePath with
 * the message it is given.
 */
package app.quiz;

import org.json.JSONObject;

/**
 * The app's holder of a question's image details: the question's details and the image path.
 */
public final class ImageDetailsHolder {
    public JSONObject details;
    public String imagePath;

    /** Also the query-info callback of QuizHelper.loadBannerAd; keeps the error in imagePath. */
    public void onFailure(String errorMessage) {
        this.imagePath = errorMessage;
    }
}
