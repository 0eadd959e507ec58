package com.valvoria.ui.bitmap;

import android.annotation.TargetApi;
import android.os.Build.VERSION_CODES;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// ==============================================================
// Serial executor, runs queued tasks one at a time in the pool
// ==============================================================
@TargetApi(VERSION_CODES.HONEYCOMB)
final class SerialExecutor implements Executor {

    /**
     * Null means no task is running; guarded by this.
     */
    Runnable activeRunnable;
    final ArrayDeque<Runnable> tasks;

    SerialExecutor() {
        tasks = new ArrayDeque<Runnable>();
    }

    // ===================================
    // Mark next task for execution
    // ===================================
    protected final synchronized void scheduleNext() {
        // poll returns null when the queue is empty, which leaves activeRunnable null so the next
        // execute starts the chain again.
        if ((activeRunnable = tasks.poll()) != null) {
            // ================================
            // Initiate execution of next task
            // ================================
            AsyncTask.threadPoolExecutor.execute(activeRunnable);
        }
    }

    // ====================================================
    // Queue a runnable task, start it if none is active
    // ====================================================
    @Override
    public final synchronized void execute(final Runnable runnable) {
        // Wrapped so that finishing the task calls scheduleNext.
        tasks.offer(new SerialRunnable(this, runnable));
        // Starts only when idle; otherwise the running wrapper picks up this task when it
        // finishes.
        if (activeRunnable == null) { // no tasks mapped
            scheduleNext();
        }
    }

}
