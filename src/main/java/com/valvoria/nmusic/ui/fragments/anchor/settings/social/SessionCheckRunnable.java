/*
 * Runs on a background thread and reports whether the session is ready: code 1 starts the login or
 * logout, and code 2 reports failure. Any exception from isSessionReady also gives code 2.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

final class
SessionCheckRunnable
    implements Runnable
{
    final LoginStartRunnable starter;

    SessionCheckRunnable(LoginStartRunnable starter)
    {
        this.starter = starter;
    }

    @Override
    public final void run()
    {
        try
        {
            if (this.starter.dialog.isSessionReady())
            {
                this.starter.dialog.messageHandler.sendEmptyMessage(1);
            }
            else
            {
                this.starter.dialog.messageHandler.sendEmptyMessage(2);
            }
        }
        catch(Exception ex)
        {
            this.starter.dialog.messageHandler.sendEmptyMessage(2);
        }
    }
}
