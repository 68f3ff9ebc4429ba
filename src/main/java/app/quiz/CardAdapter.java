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


/**
 * Shows one kind of card chosen by cardType: 0 answers, 1 questions, 2 quizzes, anything else
 * submissions. The same value picks the layout, the holder class and the item class, so all three
 * must change together.
 */
public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int cardType;
    public Object listener;
    public List mItems;
    public final LayoutInflater mInflater;

    /**
     * cardType is fixed here; mItems stays null until setItems is called.
     */
    public CardAdapter(Context context, int i) {
        this.cardType = i;
        this.mInflater = LayoutInflater.from(context);
        createFadeAnimation();
    }

    /**
     * The holder class made here is the one onBindViewHolder casts to, so the two switches must
     * keep the same cases.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        int i = this.cardType;
        LayoutInflater inflater = this.mInflater;
        switch (i) {
            case 0:
                return new EditAnswerViewHolder(this, inflater.inflate(R.layout.answer_card, recyclerView, false));
            case 1:
                return new QuestionViewHolder(this, inflater.inflate(R.layout.question_card, recyclerView, false));
            case 2:
                return new QuizViewHolder(this, inflater.inflate(R.layout.quiz_card, recyclerView, false));
            default:
                return new SubmissionViewHolder(this, inflater.inflate(R.layout.submission_card, recyclerView, false));
        }
    }

    /**
     * Items in mItems must be the model class for this cardType, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final int i2 = this.cardType;
        switch (i2) {
            case 0:
                EditAnswerViewHolder answerViewHolder2 = (EditAnswerViewHolder) viewHolder;
                AnswerModel answerModel = (AnswerModel) this.mItems.get(i);
                answerViewHolder2.answerTextView.setText(answerModel.text + "");
                boolean isCorrect = answerModel.isCorrect;
                // isCorrect is unboxed, so a null flag throws here. Correct answers get one tint
                // and all others the second.
                answerViewHolder2.answerBackgroundView.getBackground().setTint(Color.parseColor(isCorrect ? "#91FFCC" : "#FFD391"));
                return;
            case 1:
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
                QuestionData questionData = (QuestionData) this.mItems.get(i);
                questionViewHolder.questionTextView.setText(questionData.text + "");
                questionViewHolder.questionTypeView.setText(questionData.type + " ");
                // Numbering is 1-based: position 0 shows "#1".
                questionViewHolder.questionNumberView.setText("#" + (i + 1));
                return;
            case 2:
                QuizViewHolder quizViewHolder = (QuizViewHolder) viewHolder;
                QuizModel quizModel = (QuizModel) this.mItems.get(i);
                quizViewHolder.quizNameText.setText(quizModel.name + "");
                // The counts are shown as stored, with no singular form, so 1 shows "1 questions".
                quizViewHolder.totalQuestionText.setText(quizModel.questionCount + " questions");
                quizViewHolder.quizDurationText.setText(quizModel.duration + " minutes");
                return;
            default:
                SubmissionViewHolder studentViewHolder = (SubmissionViewHolder) viewHolder;
                SubmissionRecord quizRecord = (SubmissionRecord) this.mItems.get(i);
                SubmissionDetails details = SubmissionDetails.parse(quizRecord.details);
                studentViewHolder.studentNameText.setText(details.studentName);
                studentViewHolder.scoreText.setText(details.score);
                studentViewHolder.submittedDateText.setText(QuizUtils.formatDate(quizRecord.createdAt));
                return;
        }
    }

    /**
     * mItems must already be set, or this throws NullPointerException.
     */
    @Override
    public final int getItemCount() {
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
        // Every branch builds the same animation. Repeat mode 2 reverses, so it waits 10 ms, fades
        // in over 200 ms, then out over 200 ms, about 410 ms in all.
        switch (this.cardType) {
            case 0: {
                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(200L);
                animation.setStartOffset(10L);
                animation.setRepeatMode(2);
                animation.setRepeatCount(1);
                return animation;
            }
            case 1: {
                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(200L);
                animation.setStartOffset(10L);
                animation.setRepeatMode(2);
                animation.setRepeatCount(1);
                return animation;
            }
            case 2: {
                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(200L);
                animation.setStartOffset(10L);
                animation.setRepeatMode(2);
                animation.setRepeatCount(1);
                return animation;
            }
            default: {
                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(200L);
                animation.setStartOffset(10L);
                animation.setRepeatMode(2);
                animation.setRepeatCount(1);
                return animation;
            }
        }
    }

    /**
     * The list is kept as passed, with no copy, and is read on every bind and count.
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
