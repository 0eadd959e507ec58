/*
 * Posted from onCreate, it starts a new thread for the session check, so that work runs off the
 * posting thread; if starting the thread throws, code 2 reports failure.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

final class
LoginStartRunnable
    implements Runnable
{
    final SocialNetworkOAuth1LoginDialog dialog;

    LoginStartRunnable(SocialNetworkOAuth1LoginDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        try
        {
            new Thread(new SessionCheckRunnable(this)).start();
        }
        catch(Exception ex)
        {
            this.dialog.messageHandler.sendEmptyMessage(2);
        }
    }
}
