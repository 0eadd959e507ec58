/*
 * Base full-screen dialog for connecting to or disconnecting from a social network, holding the
 * state its listeners share. The static show methods build the dialog for a network and show it,
 * and onCreate wires up the close button, the window and the listeners. Subclasses and listeners
 * set the succeeded and cancelled flags, and the dismiss listener reads them to send one of
 * onLoggedIn, onFailed or onCancelled to the callback.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.helpers.SocialAuthCallback;
import com.valvoria.nmusic.helpers.SocialHelper;
import com.valvoria.nmusic.helpers.SocialLoginListener;
import com.valvoria.nmusic.helpers.SocialLogoutListener;
import com.valvoria.ui.widgets.ImageView;

public abstract class
SocialNetworkLoginDialog
    extends Dialog
{
    /**
     * The view fields stay null until onCreate runs.
     */
    protected ImageView closeButton    = null;
    protected ProgressBar progressBar    = null;
    protected WebView     webView        = null;
    /**
     * The message handler sets succeeded on success. Back, the close button or a cancel event set
     * cancelled, which outranks succeeded on dismiss.
     */
    protected boolean    succeeded = false;
    protected boolean    cancelled = false;

    protected final SocialNetworkLoginDialog$Action action;
    protected final SocialHelper.Network   network;
    protected final SocialAuthCallback listener;

    public SocialNetworkLoginDialog(
        Context          context,
        SocialHelper.Network   network,
        SocialAuthCallback listener
    )
        throws
        IllegalAccessException
    {
        super(context);
        this.network = network;
        this.listener = listener;

        // A listener implementing both interfaces gets LOGIN, because that check comes first; any
        // other type throws IllegalAccessException naming its class.
        if (listener instanceof SocialLoginListener)
        {
            this.action = SocialNetworkLoginDialog$Action.LOGIN;
        }
        else if (listener instanceof SocialLogoutListener)
        {
            this.action = SocialNetworkLoginDialog$Action.LOGOUT;
        }
        else
        {
            throw new IllegalAccessException(
                String.format(
                    "Not ready for '%s'!",
                    listener.getClass().getSimpleName()
                )
            );
        }
    }

    public final static SocialNetworkLoginDialog
    showLoginDialog(
        Context            context,
        SocialHelper.Network   for_,
        SocialLoginListener callback
    )
    {
        SocialNetworkLoginDialog dialog = null;

        try
        {
            // Only TWITTER has a dialog. Any other network throws IllegalArgumentException, and a
            // null network makes the switch throw NullPointerException; both are caught below.
            switch(for_)
            {
                case TWITTER:
                {
                    dialog = new SocialNetworkTwitterLoginDialog(context, for_, callback);
                    break;
                }
                default:
                {
                    throw new IllegalArgumentException(
                        String.format(
                            "Not ready for '%s'",
                            for_.name()
                        )
                    );
                }
            }
            dialog.show();
        }
        catch(OutOfMemoryError error) { dialog = null; }
        catch(Exception        ex   ) { dialog = null; }

        // The caller gets null whenever construction or show failed, including when memory ran
        // out.
        return dialog;
    }

    /**
     * Same as showLoginDialog, but the logout callback makes the constructor pick LOGOUT.
     */
    public final static SocialNetworkLoginDialog
    showLogoutDialog(
        Context             context,
        SocialHelper.Network    for_,
        SocialLogoutListener callback
    )
    {
        SocialNetworkLoginDialog dialog = null;

        try
        {
            switch(for_)
            {
                case TWITTER:
                {
                    dialog = new SocialNetworkTwitterLoginDialog(context, for_, callback);
                    break;
                }
                default:
                {
                    throw new IllegalArgumentException(
                        String.format(
                            "Not ready for '%s'",
                            for_.name()
                        )
                    );
                }
            }
            dialog.show();
        }
        catch(OutOfMemoryError error) { dialog = null; }
        catch(Exception        ex   ) { dialog = null; }

        return dialog;
    }

    @Override
    public void
    onBackPressed()
    {
        // The flag must be set before dismiss, because the dismiss listener reads it.
        this.cancelled = true;
        this.dismiss();
    }

    @Override
    protected void
    onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView, or the window rejects it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.social_network_login_dialog);

        this.closeButton = (ImageView) this.findViewById(R.id.image_view_close);
        this.closeButton.setOnClickListener(new DialogCloseClickListener(this));

        this.progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
        this.progressBar.setVisibility(View.VISIBLE);

        this.webView = (WebView) this.findViewById(R.id.web_view);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Clearing FLAG_DIM_BEHIND keeps the content behind from being dimmed. The window then
        // fills the screen with the theme's tint_color, or 0 if the theme lacks it, and opens
        // without animation.
        layoutParams.flags = layoutParams.flags & (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(layoutParams);

        TypedArray tintColor = this.getContext().obtainStyledAttributes(
            new int[] {
                R.attr.tint_color
            }
        );
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(tintColor.getColor(0, 0)));
        this.getWindow().getAttributes().windowAnimations = 0;
        tintColor.recycle();


        // System cancel is off: back and the close button reach the flags through onBackPressed,
        // and outside touches do nothing.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        // The dismiss listener is the single place where the callback is notified.
        this.setOnCancelListener(new DialogCancelListener(this));
        this.setOnDismissListener(new DialogDismissListener(this));
    }

    @Override
    public boolean
    onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        boolean returnValue = true;

        // Only a back key event with ACTION_UP is consumed here and treated as a cancel; other
        // keys and actions go to the base Dialog.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
        {
            this.onBackPressed();
        }
        else
        {
            returnValue = super.onKeyDown(keyCode, keyEvent);
        }
        return returnValue;
    }
}
