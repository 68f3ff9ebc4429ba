/*
 * Forwards a tap on an answer in the play screen to the adapter's AnswerTapHandler. It passes the
 * AnswerModel found at the holder's current position, so the handler receives the model object
 * itself rather than an index.
 */
package app.quiz;

import android.view.View;

import events.AnswerTapHandler;

/**
 * Both kinds take the same path. Each looks up the item at getAdapterPosition() in the adapter's
 * list and passes it to the adapter's item listener.
 */
public final class PlayAnswerClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayAnswerViewHolder holder;

    public PlayAnswerClickListener(PlayAnswerViewHolder answerViewHolder, int kind) {
        this.kind = kind;
        this.holder = answerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PlayAnswerViewHolder answerViewHolder = this.holder;
        switch (this.kind) {
            case 0: {
                AnswerAdapter adapter = answerViewHolder.adapter;
                // The position is read at click time, not when the listener is created.
                AnswerModel item = (AnswerModel) adapter.items.get(answerViewHolder.getAdapterPosition());
                AnswerTapHandler answerTapHandler = adapter.answerTapHandler;
                answerViewHolder.getAdapterPosition();
                // The handler gets the item from the adapter's own list, so any change it makes to
                // the model is seen by the adapter.
                answerTapHandler.onAnswerTapped(item);
                return;
            }
            default: {
                AnswerAdapter adapter = answerViewHolder.adapter;
                AnswerModel item = (AnswerModel) adapter.items.get(answerViewHolder.getAdapterPosition());
                AnswerTapHandler answerTapHandler = adapter.answerTapHandler;
                answerViewHolder.getAdapterPosition();
                answerTapHandler.onAnswerTapped(item);
                return;
            }
        }
    }
}
