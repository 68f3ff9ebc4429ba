/*
 * Holds the quiz, question and answer lists in memory, filled from the Room database
 * "quimee_database", plus listener lists that each have their own ReentrantLock. The load methods
 * query the database on the caller's thread, replace a list and then start a new thread with
 * ListenerNotifier or ResetTask. The static factories build answer and question rows with "{}"
 * details and matching timestamps.
 */
package app.quiz;

import android.content.Context;

import androidx.room.Room;

import com.gartavan.quimee.QuimeeDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class QuizRepository {
   /**
    * Unlike the other lists, submissions starts null until something assigns it.
    */
   public ArrayList submissions;

   /**
    * Each listener list is paired with the lock declared after it; the question add and remove
    * methods hold questionLock while changing the list.
    */
   public final ArrayList quizListeners = new ArrayList<>();

   public final ReentrantLock quizLock = new ReentrantLock();

   public final ArrayList questionListeners = new ArrayList<>();

   public final ReentrantLock questionLock = new ReentrantLock();

   public final ArrayList answerListeners = new ArrayList<>();

   public final ReentrantLock answerLock = new ReentrantLock();

   public final ArrayList submissionListeners = new ArrayList<>();

   public final ReentrantLock submissionLock = new ReentrantLock();

   public ArrayList quizzes = new ArrayList<>();

   public ArrayList questions = new ArrayList<>();

   public ArrayList answers = new ArrayList<>();

   public final QuimeeDatabase db;

   public QuizRepository(Context context) {
      // Each repository builds its own database instance; no allowMainThreadQueries is set, so
      // Room rejects queries made on the main thread.
      this.db = (QuimeeDatabase) Room.databaseBuilder(context, QuimeeDatabase.class, "quimee_database").build();
   }

   /**
    * selected starts false and details starts as "{}". createdAt and updatedAt share the value of
    * one QuizUtils.nowSeconds() call.
    */
   public static AnswerModel newAnswer(Integer quizId, Integer questionId, String text, boolean correct) {
      AnswerModel answer = new AnswerModel();
      answer.quizId = quizId;
      answer.questionId = questionId;
      answer.text = text;
      answer.isCorrect = correct;
      answer.selected = Boolean.FALSE;
      answer.details = "{}";
      answer.updatedAt = answer.createdAt = QuizUtils.nowSeconds();
      return answer;
   }

   /**
    * Same defaults as newAnswer: details "{}" and createdAt equal to updatedAt from one clock
    * read.
    */
   public static QuestionData newQuestion(Integer quizId, String text, String type) {
      QuestionData question = new QuestionData();
      question.quizId = quizId;
      question.text = text;
      question.type = type;
      question.details = "{}";
      question.updatedAt = question.createdAt = QuizUtils.nowSeconds();
      return question;
   }

   public final void addQuestionListener(QuestionChangeListener listener) {
      ReentrantLock lock = this.questionLock;

      try {
         lock.lock();
         this.questionListeners.add(listener);
      } finally {
         lock.unlock();
      }
   }

   /**
    * The lock covers only the read of the field; the list object itself is returned, so a later
    * load swaps in a new list that the caller does not see.
    */
   public final List getQuestions() {
      ReentrantLock lock = this.questionLock;

      try {
         lock.lock();
         return this.questions;
      } finally {
         lock.unlock();
      }
   }

   /**
    * Scans in order and returns the first match or null. Ids are compared by int value, so id and
    * every stored id must be non-null, or intValue throws.
    */
   public final QuestionData findQuestion(Integer id) {
      ReentrantLock lock = this.questionLock;

      try {
         lock.lock();
         if (this.questions.size() > 0) {
            for (int i = 0; i < this.questions.size(); ++i) {
               if (((QuestionData) this.questions.get(i)).id.intValue() == id.intValue()) {
                  return (QuestionData) this.questions.get(i);
               }
            }
         }
         return null;
      } finally {
         lock.unlock();
      }
   }

   /**
    * Same scan over quizzes, done without taking any lock.
    */
   public final QuizModel findQuiz(Integer id) {
      if (this.quizzes.size() > 0) {
         for (int i = 0; i < this.quizzes.size(); ++i) {
            if (((QuizModel) this.quizzes.get(i)).id.intValue() == id.intValue()) {
               return (QuizModel) this.quizzes.get(i);
            }
         }
      }

      return null;
   }

   /**
    * Every post starts a new thread, so listeners are called off the caller's thread and two posts
    * may arrive in either order. Kind codes: 0 for questions, 1 for postSubmissionEvent, 2 for answers.
    */
   public final void postAnswerEvent(String event, boolean success) {
      (new Thread(new ListenerNotifier(this, event, success, 2))).start();
   }

   public final void postQuestionEvent(String event, boolean success) {
      (new Thread(new ListenerNotifier(this, event, success, 0))).start();
   }

   /**
    * Always posts with success true.
    */
   public final void postSubmissionEvent(String event) {
      (new Thread(new ListenerNotifier(this, event, true, 1))).start();
   }

   public final void loadQuestions(Integer quizId) {
      // The query runs on the caller's thread, so this must not be called from the main thread.
      this.questions = this.db.questionDao().loadQuestions(quizId);
      this.postQuestionEvent("refresh-question", true);
   }

   public final void loadQuizzes() {
      // Replaces the list, then hands off to ResetTask with code 0 on a new thread rather than
      // calling a post method.
      this.quizzes = this.db.quizDao().getQuizzes();
      (new Thread(new ResetTask(this, 0))).start();
   }

   public final void removeQuestionListener(QuestionChangeListener listener) {
      ReentrantLock lock = this.questionLock;

      try {
         lock.lock();
         // ArrayList.remove drops only the first equal entry, so a listener added twice needs two
         // removals.
         this.questionListeners.remove(listener);
      } finally {
         lock.unlock();
      }
   }
}
