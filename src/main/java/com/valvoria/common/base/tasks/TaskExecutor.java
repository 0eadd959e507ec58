/*
 * Callback contract that BaseAsyncTask reports to: notifyDelegate as a task starts and
 * completeTask as it ends or is cancelled, each with the task's id.
 */
package com.valvoria.common.base.tasks;

import com.valvoria.common.base.async.BaseAsyncTask;

/**
 * Receives the progress and the completion of the tasks it runs.
 */
public interface TaskExecutor {
    void notifyDelegate(BaseAsyncTask<?, ?, ?> task, int requestType);

    void completeTask(BaseAsyncTask<?, ?, ?> task, int requestCode);
}
