/*
 * Runs on the queue's Handler after the delay set by restartAfterDelay. It drops pending messages,
 * stops the old worker and starts a new one.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

final class PopupQueueReset implements Runnable
{
    final PopupQueue queue;

    PopupQueueReset( PopupQueue q )
    {
        this.queue = q;
    }

    @Override
    final public void run()
    {
        synchronized(queue.pending)
        {
            queue.pending.clear();
        }

        this.queue.stop();
        this.queue.restart();
    }
}
