// Stand-in for a Google Mobile Ads internal (not the real SDK): launch options; newTask starts the
// target in a new task.
package overlay;

public final class LaunchOptions {
    public final boolean newTask;

    public LaunchOptions(boolean newTask) {
        this.newTask = newTask;
    }
}
