/*
 * Applies one question to the fragment's views and is meant to run on the UI thread. showQuestion
 * builds it with the image decision already made, so it only sets the numbered question text and
 * either shows the image from imageHolder's path or clears and hides the image view.
 */
package app.quiz2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.quiz.ImageDetailsHolder;

import app.quiz.QuestionData;

public final class QuestionUpdater implements Runnable {
    public final PlayQuizFragment fragment;
    public final QuestionData question;
    public final boolean hasImage;
    public final ImageDetailsHolder imageHolder;

    public QuestionUpdater(PlayQuizFragment fragment, QuestionData question, boolean hasImage, ImageDetailsHolder imageHolder) {
        this.fragment = fragment;
        this.question = question;
        this.hasImage = hasImage;
        this.imageHolder = imageHolder;
    }

    @Override
    public final void run() {
        // The position is 1-based. currentIndex 2 with questionCount 10 shows "(3/10) ". The total
        // comes from quizInfo, not from the questions list.
        fragment.questionText.setText("(" + (fragment.currentIndex + 1) + "/" + fragment.quizInfo.questionCount + ") " + question.text);

        ImageView image = fragment.questionImage;
        if (hasImage) {
            // createFromPath returns null for an unreadable file, in which case the view is made
            // visible with no drawable.
            image.setImageDrawable(Drawable.createFromPath(imageHolder.imagePath));
            fragment.questionImage.setVisibility(View.VISIBLE);
        } else {
            // The drawable is cleared so the previous question's image does not stay behind the
            // hidden view.
            image.setImageDrawable(null);
            fragment.questionImage.setVisibility(View.GONE);
        }
    }
}
