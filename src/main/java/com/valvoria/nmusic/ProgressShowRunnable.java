/*
 * Posted by ProgressTask to its Handler, so the progress dialog appears only after the configured
 * delay.
 */
package com.valvoria.nmusic;

final class ProgressShowRunnable implements Runnable
{
    final ProgressTask progressTask;

    @Override
    public final void run()
    {
        progressTask.progressDialog.show();
    }

    ProgressShowRunnable(final ProgressTask progressTask)
    {
        this.progressTask = progressTask;
    }
}
