/*
 * Walks one listener list under that list's own ReentrantLock, releasing the lock in finally on
 * every path. Question and answer listeners are called directly on the thread running this task,
 * with the event name and success flag. Submission listeners are SubmissionListFragment instances.
 * Each one is refreshed by posting a ListUpdateRunnable to its activity's UI thread; the event and
 * success flag are not passed to them.
 */
package app.quiz;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Delivers one change to one group: type 0 to the question listeners, type 1 to the submission
 * listeners, and any other value to the answer listeners.
 */
public final class ListenerNotifier implements Runnable {
    public final int type;
    public final QuizRepository repository;
    public final String event;
    public final boolean success;

    public ListenerNotifier(QuizRepository repository, String event, boolean success, int type) {
        this.type = type;
        this.repository = repository;
        this.event = event;
        this.success = success;
    }

    @Override
    public final void run() {
        int i;
        switch (this.type) {
            case 0:
                ReentrantLock questionLock = this.repository.questionLock;
                try {
                    questionLock.lock();
                    if (this.repository.questionListeners.size() != 0) {
                        // The size is read on every pass while the lock is held. The lock is
                        // reentrant, so a listener running on this thread can still take it.
                        for (i = 0; i < this.repository.questionListeners.size(); i++) {
                            ((QuestionChangeListener) this.repository.questionListeners.get(i)).onQuestionsChanged(this.event, this.success);
                        }
                    }
                    return;
                } finally {
                    questionLock.unlock();
                }
            case 1:
                ReentrantLock submissionLock = this.repository.submissionLock;
                try {
                    submissionLock.lock();
                    if (this.repository.submissionListeners.size() != 0) {
                        for (i = 0; i < this.repository.submissionListeners.size(); i++) {
                            SubmissionListFragment fragment = (SubmissionListFragment) this.repository.submissionListeners.get(i);
                            try {
                                // The 400 ms pause is taken for every observer while submissionLock
                                // is held. With 3 observers the lock is held for at least 1.2 s,
                                // so this must run off the UI thread.
                                Thread.sleep(400L);
                            } catch (Exception e) {
                                // an interrupted pause still refreshes the observer
                            }
                            // A fragment that is detached (no activity) or whose activity is
                            // finishing is skipped, but its pause has already been taken.
                            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                // The refresh is only queued here, so it may run after this loop
                                // has released submissionLock.
                                fragment.getActivity().runOnUiThread(new ListUpdateRunnable(fragment, 0));
                            }
                        }
                    }
                    return;
                } finally {
                    submissionLock.unlock();
                }
            default:
                ReentrantLock answerLock = this.repository.answerLock;
                try {
                    answerLock.lock();
                    if (this.repository.answerListeners.size() != 0) {
                        for (i = 0; i < this.repository.answerListeners.size(); i++) {
                            ((AnswerChangeListener) this.repository.answerListeners.get(i)).onAnswersChanged(this.event, this.success);
                        }
                    }
                    // Returning inside try still runs the finally block, so the lock is released.
                    return;
                } finally {
                    answerLock.unlock();
                }
        }
    }
}
