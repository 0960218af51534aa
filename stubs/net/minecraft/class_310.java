// Stand-in for the game client: the one instance and its queue of tasks for the next frame.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Queues the task for the next frame; it never runs at once. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the tasks queued before this call; those they queue wait for the next frame. */
    public void runTasks() {
        for (int n = tasks.size(); n > 0; n--) {
            tasks.remove().run();
        }
    }
}
