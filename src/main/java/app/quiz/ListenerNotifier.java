package app.quiz;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Delivers one change to one group: type 0 to pending listeners, type 1 to observers, and any
 * other value to pending tasks.
 */
public final class ListenerNotifier implements Runnable {
    public final int type;
    public final QuizRepository repository;
    public final String tag;
    public final boolean success;

    public ListenerNotifier(QuizRepository repository, String str, boolean z, int i) {
        this.type = i;
        this.repository = repository;
        this.tag = str;
        this.success = z;
    }

    @Override
    public final void run() {
        int i;
        switch (this.type) {
            case 0:
                // Each group is walked under its own lock, so code taking the same lock to add or
                // remove entries waits until the whole delivery ends.
                ReentrantLock reentrantLock = this.repository.questionLock;
                try {
                    reentrantLock.lock();
                    if (this.repository.questionListeners.size() != 0) {
                        for (i = 0; i < this.repository.questionListeners.size(); i++) {
                            ((QuestionChangeListener) this.repository.questionListeners.get(i)).onImageResult(this.tag, this.success);
                        }
                    }
                    return;
                } finally {
                    reentrantLock.unlock();
                }
            case 1:
                ReentrantLock reentrantLock2 = this.repository.studentLock;
                try {
                    reentrantLock2.lock();
                    if (this.repository.studentListeners.size() != 0) {
                        for (i = 0; i < this.repository.studentListeners.size(); i++) {
                            SubmissionListFragment fragment = (SubmissionListFragment) (SubmissionChangeListener) this.repository.studentListeners.get(i);
                            try {
                                // The 400 ms pause is taken for every observer while studentLock
                                // is held. With 3 observers the lock is held for at least 1.2 s,
                                // so this must run off the UI thread.
                                Thread.sleep(400L);
                            } catch (Exception e) {
                                // an interrupted pause still refreshes the observer
                            }
                            // Observers whose activity is gone or finishing are skipped. The
                            // refresh is posted to the UI thread because views can't be touched
                            // from here.
                            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                fragment.getActivity().runOnUiThread(new ListUpdateRunnable(fragment, 0));
                            }
                        }
                    }
                    return;
                } finally {
                    reentrantLock2.unlock();
                }
            default:
                ReentrantLock reentrantLock3 = this.repository.answerLock;
                try {
                    reentrantLock3.lock();
                    if (this.repository.answerListeners.size() != 0) {
                        for (i = 0; i < this.repository.answerListeners.size(); i++) {
                            ((AnswerChangeListener) this.repository.answerListeners.get(i)).onFileSelected(this.tag, this.success);
                        }
                    }
                    return;
                } finally {
                    reentrantLock3.unlock();
                }
        }
    }
}
