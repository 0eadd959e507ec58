/*
 * Posted by the queue a delay after each message is shown, and asks the PopupHost to hide it.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

final class HideTask extends PopupTimerTask
{
    final PopupQueue queue;

    HideTask( PopupQueue q, PopupMessage msg )
    {
        super(q, msg);
        this.queue = q;
    }

    @Override
    final public void run()
    {
        this.queue.listener.hide();
    }
}
