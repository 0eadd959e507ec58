/*
 * Wraps a queued task so that its SerialExecutor schedules the next task once this one ends.
 * Because the call sits in finally, this happens even if the task throws, so queued tasks run one
 * at a time.
 */
package com.valvoria.ui.bitmap;

/* Serial-runnable for invoking next*/
final class SerialRunnable implements Runnable {

    SerialRunnable(SerialExecutor serialExecutor, Runnable runnable) {
        this.serialExecutor = serialExecutor;
        this.task = runnable;
    }

    @Override
    public final void run() {
        try {
            task.run();
            return;
        } finally {
            serialExecutor.scheduleNext();
        }
    }

    final SerialExecutor serialExecutor;
    final Runnable task;
}
