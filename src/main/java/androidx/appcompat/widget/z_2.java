package androidx.appcompat.widget;

/**
 * The app's holder of a question's image details (R8 placed it under this library name):
 * k = the question's details JSONObject, l = the image path (String).
 */
public final class z_2 {
    public Object k;
    public Object l;

    public z_2(int kind) {
    }

    /** ADS role: the query-info callback of QuizHelper.loadBannerAd; keeps the error in l. */
    public void onFailure(String errorMessage) {
        this.l = errorMessage;
    }
}
