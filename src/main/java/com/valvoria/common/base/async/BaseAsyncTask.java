/*
 * Adapts AsyncTask so subclasses only implement runInBackground, while the base reports the task's
 * lifecycle to a TaskExecutor. notifyDelegate is called before the background work starts.
 * completeTask is called once the task finishes or is cancelled. Both calls carry the id given at
 * construction, and a null executor turns both reports off.
 */
package com.valvoria.common.base.async;

import android.os.AsyncTask;

import com.valvoria.common.base.tasks.TaskExecutor;

/**
 * An AsyncTask with an id that tells its executor when it starts and when it ends.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private final TaskExecutor listener;
    private final int taskId;

    public BaseAsyncTask(final TaskExecutor listener, final int id) {
        this.listener = listener;
        this.taskId = id;
    }

    public final int getTaskId() {
        return taskId;
    }

    protected abstract Result runInBackground(Params[] params);

    /**
     * Final, so subclasses cannot bypass the runInBackground hook or the reports made around it.
     */
    @Override
    protected final Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.notifyDelegate(this, taskId);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (listener != null) {
            listener.completeTask(this, taskId);
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask skips onPostExecute for a cancelled task, so completion is reported here as
        // well and the executor still hears that the task ended.
        if (listener != null) {
            listener.completeTask(this, taskId);
        }
    }
}
