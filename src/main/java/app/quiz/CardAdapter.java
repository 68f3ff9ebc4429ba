/*
 * One RecyclerView adapter serves four card lists, chosen once by cardType: 0 for answers, 1 for
 * questions, 2 for quizzes and any other value for submissions. The same value picks the layout
 * and view holder in onCreateViewHolder and the model class that onBindViewHolder casts each item
 * to. mItems must therefore hold objects of the matching class, or binding throws
 * ClassCastException. mItems must also be set, for example through setItems, before RecyclerView
 * asks for the count, because getItemCount calls size() without a null check.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavan.quimee.R;

import java.util.List;


public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final, so a given adapter always builds one kind of card.
     */
    public final int cardType;
    public Object owner;
    public List mItems;
    public final LayoutInflater mInflater;

    public CardAdapter(Context context, int cardType) {
        this.cardType = cardType;
        // The inflater is taken from the given context once and reused for every holder.
        this.mInflater = LayoutInflater.from(context);
        createFadeAnimation();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.mInflater;
        switch (this.cardType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the view itself; parent is
                // passed only so the layout params resolve against it.
                return new EditAnswerViewHolder(this, inflater.inflate(R.layout.answer_card, parent, false));
            case 1:
                return new QuestionViewHolder(this, inflater.inflate(R.layout.question_card, parent, false));
            case 2:
                return new QuizViewHolder(this, inflater.inflate(R.layout.quiz_card, parent, false));
            default:
                // Catches every cardType other than 0, 1 and 2, so an unexpected value shows
                // submission cards.
                return new SubmissionViewHolder(this, inflater.inflate(R.layout.submission_card, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.cardType) {
            case 0:
                EditAnswerViewHolder answerHolder = (EditAnswerViewHolder) viewHolder;
                AnswerModel answerModel = (AnswerModel) this.mItems.get(position);
                // Concatenating with "" turns a null text into the literal string "null" rather
                // than passing null to setText.
                answerHolder.answerTextView.setText(answerModel.text + "");
                // Unboxing the Boolean here throws NullPointerException if isCorrect is null.
                boolean isCorrect = answerModel.isCorrect;
                // Tints the card background with one of two colours depending on whether the
                // answer is marked correct.
                answerHolder.answerBackgroundView.getBackground().setTint(Color.parseColor(isCorrect ? "#91FFCC" : "#FFD391"));
                return;
            case 1:
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
                QuestionData questionData = (QuestionData) this.mItems.get(position);
                questionViewHolder.questionTextView.setText(questionData.text + "");
                // The type is shown with a trailing space appended.
                questionViewHolder.questionTypeView.setText(questionData.type + " ");
                // Position is zero-based, so the first card reads "#1" and the fifth "#5".
                questionViewHolder.questionNumberView.setText("#" + (position + 1));
                return;
            case 2:
                QuizViewHolder quizViewHolder = (QuizViewHolder) viewHolder;
                QuizModel quizModel = (QuizModel) this.mItems.get(position);
                quizViewHolder.quizNameText.setText(quizModel.name + "");
                // A questionCount of 5 shows as "5 questions", and a duration of 30 as "30
                // minutes".
                quizViewHolder.totalQuestionText.setText(quizModel.questionCount + " questions");
                quizViewHolder.quizDurationText.setText(quizModel.duration + " minutes");
                return;
            default:
                SubmissionViewHolder submissionHolder = (SubmissionViewHolder) viewHolder;
                SubmissionRecord submission = (SubmissionRecord) this.mItems.get(position);
                // The submission's details string is parsed again on every bind to get the student
                // name and score.
                SubmissionDetails details = SubmissionDetails.parse(submission.details);
                submissionHolder.studentNameText.setText(details.studentName);
                submissionHolder.scoreText.setText(details.score);
                submissionHolder.submittedDateText.setText(QuizUtils.formatDate(submission.createdAt));
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the same size, so the count never depends on cardType.
        switch (this.cardType) {
            case 0:
                return this.mItems.size();
            case 1:
                return this.mItems.size();
            case 2:
                return this.mItems.size();
            default:
                return this.mItems.size();
        }
    }

    // Fades in, then reverses back out once.
    public final Animation createFadeAnimation() {
        // Every branch builds the same animation. Repeat mode REVERSE means it waits 10 ms, fades
        // in over 200 ms, then out over 200 ms, about 410 ms in all.
        switch (this.cardType) {
            case 0: {
                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(200L);
                animation.setStartOffset(10L);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(1);
                return animation;
            }
            case 1: {
                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(200L);
                animation.setStartOffset(10L);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(1);
                return animation;
            }
            case 2: {
                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(200L);
                animation.setStartOffset(10L);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(1);
                return animation;
            }
            default: {
                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(200L);
                animation.setStartOffset(10L);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(1);
                return animation;
            }
        }
    }

    /**
     * Every branch stores the caller's list reference. Nothing here calls notifyDataSetChanged, so
     * a list already on screen only redraws when RecyclerView next binds.
     */
    public final void setItems(List items) {
        switch (this.cardType) {
            case 0:
                this.mItems = items;
                return;
            case 1:
                this.mItems = items;
                return;
            case 2:
                this.mItems = items;
                return;
            default:
                this.mItems = items;
                return;
        }
    }
}
