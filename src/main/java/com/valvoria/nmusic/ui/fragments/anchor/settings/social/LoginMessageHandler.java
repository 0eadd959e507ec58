/*
 * Runs the login dialog's steps on the handler's thread, driven by message codes: 1 starts the
 * flow, 2 reports failure, 3 success and 4 cancellation. Background work and the web view client
 * only send codes. This handler sets the succeeded and cancelled flags before dismissing, and the
 * dismiss listener then reads them.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.Dialogs;

final class
LoginMessageHandler
    extends Handler
{
    final SocialNetworkOAuth1LoginDialog dialog;
    final Context                        context;

    LoginMessageHandler(SocialNetworkOAuth1LoginDialog dialog, Context context)
    {
        // The no-argument Handler constructor binds to the Looper of the thread that creates it,
        // so codes sent from the background session check are handled on that thread.
        super();
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void
    handleMessage(Message message)
    {
        if (message.what == 1)
        {
            if (this.dialog.action == SocialNetworkLoginDialog$Action.LOGIN)
            {
                String authUrl = this.dialog.getAuthUrl();

                if (!authUrl.contains("https") && authUrl.contains("http"))
                {
                    authUrl = authUrl.replace("http", "https");
                }
                this.dialog.webView.loadUrl(authUrl);

                this.dialog.webView.getSettings().setJavaScriptEnabled(true);
                this.dialog.webView.getSettings().setSavePassword(false);
                this.dialog.webView.clearSslPreferences();
                this.dialog.webView.clearCache(true);

                // Devices at or below API level 8 use LoginWebViewClient, whose onPageStarted
                // watches for the callback address; newer devices use DialogWebViewClient.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)
                {
                    this.dialog.webView.setWebViewClient(new LoginWebViewClient(
                        this.dialog
                    ));
                }
                else
                {
                    this.dialog.webView.setWebViewClient(new DialogWebViewClient(this.dialog));
                }
            }
            else if (this.dialog.action == SocialNetworkLoginDialog$Action.LOGOUT)
            {
                LoginMessageHandler handler = this;
                // Logout clears the web view cookies and the stored session; success ends the
                // dialog through code 3, and anything else shows the failure dialog of code 2.
                if (handler.dialog.clearSessionCookies())
                {
                    this.dialog.messageHandler.sendEmptyMessage(3);
                }
                else
                {
                    this.dialog.messageHandler.sendEmptyMessage(2);
                }
            }
        }
        else if (message.what == 2)
        {
            // Shows a failure dialog. Its OK button dismisses this dialog, which reports onFailed
            // on dismiss.
            this.dialog.progressBar.setVisibility(View.GONE);
            this.dialog.succeeded = false;
            // If the failure dialog cannot be built or shown, dismissing directly still yields
            // onFailed, since succeeded is false, as long as cancelled is not set.
            try
            {
                Dialogs
                    .createSingleButtonDialog(
                        this.dialog.getContext(),
                        this.dialog.getFailureTitle(),
                        this.dialog.getFailureMessage(),
                        this.dialog.getContext().getResources().getString(R.string.lbl_btn_ok),
                        new RetryDialogClickListener(this)
                    )
                    .show();
            }
            catch(Exception ex)      { this.dialog.dismiss(); }
            catch(OutOfMemoryError e) { this.dialog.dismiss(); }
        }
        else if (message.what == 3)
        {
            // Success is recorded before dismiss, so the dismiss listener reports onLoggedIn
            // unless cancelled was already set.
            this.dialog.succeeded = true;
            this.dialog.dismiss();
        }
        else if (message.what == 4)
        {
            // The dismiss listener reports cancelled because cancelled is set.
            this.dialog.cancelled = true;
            this.dialog.dismiss();
        }
        super.handleMessage(message);
    }
}
