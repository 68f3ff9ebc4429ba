/*
 * Binds the answers of one question into card rows for a RecyclerView. onCreateViewHolder inflates
 * the full-text answer card and wraps it in a PlayAnswerViewHolder that holds this adapter.
 * onBindViewHolder reads the AnswerModel at the row's position, sets its text, and picks a
 * background tint and an icon from two inputs: the answer's selected flag and the question's type.
 * The type "multiple choice" gets radio-button drawables, and any other type gets check-box
 * drawables.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavan.quimee.R;

import events.AnswerTapHandler;

import java.util.List;

/**
 * Shows the answers of one question. items and question must be set before binding, since
 * getItemCount() and onBindViewHolder() read them directly.
 */
public final class AnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public List items;
    public AnswerTapHandler answerTapHandler;
    public QuestionData question;

    public AnswerAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;
        Animation flashAnimation = new AlphaAnimation(0, 1);
        flashAnimation.setDuration(200);
        flashAnimation.setStartOffset(10);
        flashAnimation.setRepeatMode(Animation.REVERSE);
        flashAnimation.setRepeatCount(1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same card layout, and viewType is ignored. attachToRoot is false
        // because RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.answer_full_text_card, parent,
                /*attachToRoot*/ false);
        PlayAnswerViewHolder holder = new PlayAnswerViewHolder(this, itemView);
        return holder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {
        PlayAnswerViewHolder answerRow = (PlayAnswerViewHolder) holder;
        // items is a raw List, so each entry is cast. An entry that is not an AnswerModel throws
        // ClassCastException here.
        final AnswerModel model = (AnswerModel) items.get(listPosition);

        final String answerText = model.text;
        answerRow.answerText.setText(answerText);

        View answerBackground = answerRow.answerBackground;
        // Selected answers get one tint and a checked icon. All others get another tint and an
        // unchecked icon.
        boolean selected = model.selected;
        Drawable answerIcon;
        if(selected){
            // Both branches set a tint, so a recycled row never keeps the tint from the answer it
            // showed before.
            answerBackground.getBackground().setTint(Color.parseColor("#6191E9FF"));
            String type = question.type;
            // Only the exact string "multiple choice" selects the radio icons. For example,
            // "Multiple Choice" or "checkbox" both fall through to check boxes. A null type throws
            // here.
            int resource = (type.equals("multiple choice"))
                    ? R.drawable.radio_button_checked
                    : R.drawable.check_box_checked;
            answerIcon = context.getDrawable(resource);
        } else{
            answerBackground.getBackground().setTint(Color.parseColor("#61FFD391"));
            String type = question.type;
            int resource = (type.equals("multiple choice"))
                    ? R.drawable.radio_button_unchecked
                    : R.drawable.check_box_unchecked;
            answerIcon = context.getDrawable(resource);
        }

        answerRow.answerIcon.setImageDrawable(answerIcon);
    }

    @Override
    public final int getItemCount() {
        // This throws NullPointerException if items has not been assigned yet.
        return items.size();
    }
}
