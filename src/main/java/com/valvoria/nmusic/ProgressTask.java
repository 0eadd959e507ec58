/*
 * Runs a BackgroundTask on a worker thread while a progress dialog shows, then reports the boolean
 * result to a ResultCallback. onPreExecute shows the dialog at once or posts ProgressShowRunnable
 * after the delay. onPostExecute cancels that pending post, hides the dialog if it is visible and
 * then calls back.
 */
package com.valvoria.nmusic;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;

public final class ProgressTask extends AsyncTask
{
    private final BackgroundTask task;
    private final ResultCallback callback;
    final ProgressDialog progressDialog;
    private final long delayMillis;
    final Handler handler;
    final Runnable showRunnable;

    @Override
    protected final void onPostExecute(final Object res)
    {
        final Boolean ret = (Boolean)res;
        // Removing the pending show first means a task with a 500 ms delay that finishes in 200 ms
        // never displays the dialog.
        handler.removeCallbacks(showRunnable);
        if (progressDialog.isShowing())
            progressDialog.hide();
        callback.onResult(ret);
    }

    @Override
    protected final Object doInBackground(final Object[] params)
    {
        return task.execute();
    }

    @Override
    protected final void onPreExecute()
    {
        if (delayMillis > 0)
            handler.postDelayed(showRunnable, delayMillis);
        else
            progressDialog.show();
    }

    public ProgressTask(final BackgroundTask task, final ResultCallback callback, final ProgressDialog progressDialog, final long delayMillis)
    {
        // The no-argument Handler binds to the constructing thread's Looper, so the task must be
        // built on a thread that has one, normally the main thread.
        handler = new Handler();
        showRunnable = new ProgressShowRunnable(this);
        this.task = task;
        this.callback = callback;
        this.progressDialog = progressDialog;
        this.delayMillis = delayMillis;
    }
}
