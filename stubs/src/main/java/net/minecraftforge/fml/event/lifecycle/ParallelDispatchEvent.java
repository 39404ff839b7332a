// Stand-in for Forge's ParallelDispatchEvent, written for this project's host; not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/**
 * A setup event whose listeners may queue work for the main thread. The queued work is kept in
 * order and run by the host after the event, through runEnqueuedWork().
 */
public class ParallelDispatchEvent extends Event {

    private static final class Work {
        final Runnable task;
        final CompletableFuture<Void> future;

        Work(Runnable task, CompletableFuture<Void> future) {
            this.task = task;
            this.future = future;
        }
    }

    private final List<Work> queued = new ArrayList<>();

    public ParallelDispatchEvent() {
    }

    /** Queues the work; the future completes when the host runs it. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        synchronized (queued) {
            queued.add(new Work(work, future));
        }
        return future;
    }

    /**
     * Host operation: runs the queued work in the order it was queued, completing each future.
     * Work that throws completes its future exceptionally, and the first such failure is rethrown
     * once all the work has run.
     */
    public void runEnqueuedWork() {
        List<Work> toRun;
        synchronized (queued) {
            toRun = new ArrayList<>(queued);
            queued.clear();
        }
        RuntimeException failure = null;
        for (Work work : toRun) {
            try {
                work.task.run();
                work.future.complete(null);
            } catch (RuntimeException | Error e) {
                work.future.completeExceptionally(e);
                if (failure == null) {
                    failure = new IllegalStateException("Enqueued setup work failed", e);
                } else {
                    failure.addSuppressed(e);
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
    }
}
