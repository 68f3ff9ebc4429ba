/*
 * Holds the views of one answer row in a RecyclerView list and wires its taps. The constructor
 * looks up the icon, background and text by id. It gives the icon and the background their own
 * PlayAnswerClickListener, built with this holder, so those listeners can reach the adapter and
 * the views through the holder's public fields.
 */
package app.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartavan.quimee.R;

/**
 * Row for one answer. The icon and the background get separate listeners (modes 0 and 1). Taps
 * elsewhere on the row go to onClick.
 */
public final class PlayAnswerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements
        View.OnClickListener{

    public final AnswerAdapter adapter;
    public final ImageView answerIcon;
    public final ConstraintLayout answerBackground;
    public final TextView answerText;

    public PlayAnswerViewHolder(AnswerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        answerIcon = itemView.findViewById(R.id.answerIcon);
        // findViewById returns null when the inflated layout lacks this id, so setOnClickListener
        // would then throw; the same holds for answerBackground.
        answerIcon.setOnClickListener(new PlayAnswerClickListener(this, 0));
        answerBackground = itemView.findViewById(R.id.answerBackground);
        answerBackground.setOnClickListener(new PlayAnswerClickListener(this, 1));
        answerText = itemView.findViewById(R.id.answerText);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
    }
}
