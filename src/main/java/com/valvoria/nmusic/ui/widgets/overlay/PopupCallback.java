/*
 * Notified when the popup window is dismissed and when its content is tapped.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

public abstract interface PopupCallback
{
    public abstract void onDismissed();

    public abstract void onClicked();
}
