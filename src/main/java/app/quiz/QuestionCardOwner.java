package app.quiz;

/** Marker for the screen that owns a CardAdapter's cards (the adapter's listener). */
public interface QuestionCardOwner {
}
