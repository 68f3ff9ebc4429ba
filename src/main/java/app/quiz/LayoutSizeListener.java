/*
 * Keeps the quiz list fragment's layoutHeight and layoutWidth set to a scaled copy of the observed
 * layout's size, updated on each global layout pass.
 */
package app.quiz;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Runs on every layout pass of the observed layout, so the stored sizes follow later resizes too.
 */
public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ConstraintLayout layout;
    public final QuizListFragment owner;

    public LayoutSizeListener(QuizListFragment quizListFragment, ConstraintLayout constraintLayout) {
        this.owner = quizListFragment;
        this.layout = constraintLayout;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        QuizListFragment quizListFragment = this.owner;
        View constraintLayout = this.layout;
        // Stores 90% of height and width, truncated by the int cast. For example, 1000 x 601 px
        // gives 900 and 540.
        quizListFragment.layoutHeight = (int) (constraintLayout.getHeight() * 0.9d);
        // A layout of zero size stores 0 for both values.
        quizListFragment.layoutWidth = (int) (constraintLayout.getWidth() * 0.9d);
    }
}
