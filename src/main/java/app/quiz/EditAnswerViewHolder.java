/*
 * Binds one answer row of the question editor's list. It finds the text and background views once,
 * and wires the background and the delete icon to AnswerClickListener with codes 0 and 1.
 */
package app.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavan.quimee.R;

/**
 * Holder for one answer row. The background opens the edit dialog and the delete icon asks to
 * remove the answer; both read the adapter position at click time.
 */
public final class EditAnswerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Kept on the holder, which is what both AnswerClickListeners receive.
     */
    public final CardAdapter adapter;
    public final TextView answerTextView;
    public final ConstraintLayout answerBackgroundView;

    public EditAnswerViewHolder(CardAdapter cardAdapter, View view) {
        super(view);
        this.adapter = cardAdapter;
        this.answerTextView = view.findViewById(R.id.answerText);
        this.answerBackgroundView = view.findViewById(R.id.answerBackground);
        this.answerBackgroundView.setOnClickListener(new AnswerClickListener(this, 0));
        ((ImageView) view.findViewById(R.id.deleteAnswer)).setOnClickListener(new AnswerClickListener(this, 1));
        // The holder itself listens on the root view, so taps outside the background and the
        // delete icon reach the empty onClick below.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Clicks on the row view itself are received but change nothing.
    }
}
