// Stand-in for a Play services internal (not the real SDK): completes its task.
package tasks;

public final class TaskSource {
    public final Task task = new Task();
}
