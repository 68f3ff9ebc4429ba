/*
 * Holds the three TextViews of one quiz row. They are looked up once in the constructor, so the
 * adapter can fill them without repeated lookups. Taps on the row's inner layout go to a
 * CardClickListener in mode 0, which keeps a reference to this holder.
 */
package app.quiz;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavan.quimee.R;

public final class QuizViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {
    public final CardAdapter adapter;
    public final TextView quizDurationText;
    public final TextView quizNameText;
    public final TextView totalQuestionText;

    public QuizViewHolder(CardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.quizNameText = itemView.findViewById(R.id.quizName);
        this.totalQuestionText = itemView.findViewById(R.id.totalQuestion);
        this.quizDurationText = itemView.findViewById(R.id.quizDuration);
        ((RelativeLayout) itemView.findViewById(R.id.relativeLayout)).setOnClickListener(new CardClickListener(0, this));
        // Taps on the inner relativeLayout go to CardClickListener mode 0. Taps elsewhere on the
        // row reach onClick below.
        itemView.setOnClickListener(this);
    }

    /**
     * The body is empty, so taps on the row outside relativeLayout do nothing.
     */
    @Override
    public void onClick(View view) {
    }
}
