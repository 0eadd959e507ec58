/*
 * Pairs a button label with the listener that the Dialogs builders attach to that button.
 */
package com.valvoria.nmusic;

public final class DialogButton
{
    public final String title;
    final ButtonClickListener listener;

    public DialogButton(final String title, final ButtonClickListener listener)
    {
        this.title = title;
        this.listener = listener;
    }
}
