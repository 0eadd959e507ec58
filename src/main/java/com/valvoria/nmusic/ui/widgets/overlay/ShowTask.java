/*
 * Posted by the queue's worker to the Handler, and passes its message to the PopupHost to show.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

final class ShowTask extends PopupTask
{
    final PopupQueue queue;

    ShowTask( PopupQueue q, PopupMessage msg )
    {
        super(q, msg);
        this.queue = q;
    }

    @Override
    final public void run()
    {
        this.queue.listener.showMessage( msg );
    }
}
