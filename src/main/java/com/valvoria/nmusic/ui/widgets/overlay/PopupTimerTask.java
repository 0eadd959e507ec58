/*
 * Holds a message and its queue in the same way as PopupTask. HideTask extends this class, while
 * ShowTask extends PopupTask.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

abstract class PopupTimerTask implements Runnable
{
    public final PopupMessage msg;
    final PopupQueue queue;

    public PopupTimerTask( PopupQueue q, PopupMessage msg )
    {
        this.queue = q;
        this.msg = msg;
    }
}
