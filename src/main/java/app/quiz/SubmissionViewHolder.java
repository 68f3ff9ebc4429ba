/*
 * Caches the text views of one submission row so the adapter can fill in the name, score and date.
 * The constructor hands this holder to a CardClickListener on the inner relativeLayout, so that
 * listener can reach the adapter and views through the holder's public fields. findViewById
 * returns null for an id missing from the layout, and that null is stored as is.
 */
package app.quiz;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavan.quimee.R;

/**
 * Row holder for a student submission card. The layout must contain studentName, score,
 * submittedDate and relativeLayout. relativeLayout is cast, so a missing or different view throws.
 */
public final class SubmissionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CardAdapter adapter;
    public final TextView scoreText;
    public final TextView studentNameText;
    public final TextView submittedDateText;

    public SubmissionViewHolder(CardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.studentNameText = itemView.findViewById(R.id.studentName);
        ((RelativeLayout) itemView.findViewById(R.id.relativeLayout)).setOnClickListener(new CardClickListener(2, this));
        this.scoreText = itemView.findViewById(R.id.score);
        this.submittedDateText = itemView.findViewById(R.id.submittedDate);
        // Taps on the inner relativeLayout go to CardClickListener mode 2. Taps elsewhere on the
        // row reach onClick below.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }
}
