// Stand-in for a Play services internal (not the real SDK): the result of an asynchronous call, set
// once.
package tasks;

public final class Task {
    public volatile boolean complete;
    public volatile Object result;

    public synchronized void setResult(Object result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.complete = true;
    }
}
