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
                ReentrantLock reentrantLock = this.repository.pendingLock;
                try {
                    reentrantLock.lock();
                    if (this.repository.pendingListeners.size() != 0) {
                        for (i = 0; i < this.repository.pendingListeners.size(); i++) {
                            ((PendingListener) this.repository.pendingListeners.get(i)).onPendingResult(this.tag, this.success);
                        }
                    }
                    return;
                } finally {
                    reentrantLock.unlock();
                }
            case 1:
                ReentrantLock reentrantLock2 = this.repository.observersLock;
                try {
                    reentrantLock2.lock();
                    if (this.repository.observers.size() != 0) {
                        for (i = 0; i < this.repository.observers.size(); i++) {
                            ObserverFragment fragment = (ObserverFragment) (RepositoryObserver) this.repository.observers.get(i);
                            try {
                                // The 400 ms pause is taken for every observer while observersLock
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
                                fragment.getActivity().runOnUiThread(new ObserverUiTask(fragment, 0));
                            }
                        }
                    }
                    return;
                } finally {
                    reentrantLock2.unlock();
                }
            default:
                ReentrantLock reentrantLock3 = this.repository.tasksLock;
                try {
                    reentrantLock3.lock();
                    if (this.repository.pendingTasks.size() != 0) {
                        for (i = 0; i < this.repository.pendingTasks.size(); i++) {
                            ((TaskListener) this.repository.pendingTasks.get(i)).onTaskResult(this.tag, this.success);
                        }
                    }
                    return;
                } finally {
                    reentrantLock3.unlock();
                }
        }
    }
}
