/*
 * Sends popup messages to a PopupHost one at a time from a background thread, with one queue per
 * Activity in a static map. The worker takes the next pending message and posts a ShowTask and a
 * delayed HideTask to the Handler. It then blocks on the ConditionVariable, and after a message
 * has been shown only release or stop wakes it for the next one. The pending list is the lock for
 * both the list and the busy flag. The Handler is made in the constructor, so attach must run on a
 * thread that has a Looper.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

import android.app.Activity;
import android.os.ConditionVariable;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

final public class PopupQueue implements Runnable
{
    /**
     * Plain HashMap keyed by Activity, accessed without any locking.
     */
    private static HashMap<Activity, PopupQueue> instances = new HashMap<Activity, PopupQueue>();
    final PopupHost listener;
    ArrayList<PopupMessage> pending;
    /**
     * True while the worker has a message out. It is read and written only while holding the
     * pending lock.
     */
    private boolean busy = false;
    private Thread worker = null;
    private Handler handler;
    private ConditionVariable signal;
    private AtomicBoolean stopped;

    private PopupQueue( PopupHost listener )
    {
        this.pending = new ArrayList<PopupMessage>();
        this.listener = listener;
        this.signal = new ConditionVariable();
        this.handler = new Handler();
        this.stopped = new AtomicBoolean ( false );

        this.worker = new Thread( this );
        this.worker.start();
    }

    final public static PopupQueue attach(Activity activity, PopupHost listener )
    {
        // The old queue for this Activity is stopped and its worker interrupted before the new
        // queue replaces it.
        if (instances.get ( activity) != null)
        {
            instances.get (activity).shutdown ();
        }
        instances.put( activity, new PopupQueue( listener ) );
        return instances.get( activity);
    }

    final public static void detach( Activity activity )
    {
        // remove returns null for an Activity that was never attached, which makes this throw
        // NullPointerException.
        instances.remove(activity).shutdown ();
    }

    final public static PopupQueue find(Activity activity )
    {
        return instances.get(activity );
    }

    private final void shutdown()
    {
        this.stop ();
        try
        {
            this.worker.interrupt ();
        }
        catch (Exception e)
        {}
    }

    public final void release()
    {
        // Wakes the worker so it moves on to the next pending message.
        signal.open();
    }

    public final void enqueue( PopupMessage message )
    {
        if (message != null)
        {
            synchronized (pending)
            {
                pending.add(message);
                // While busy, the worker is waiting after a shown message, so this message goes
                // out only after release.
                if (!busy)
                {
                    signal.open();
                }
            }
        }
    }

    public final void stop ()
    {
        synchronized ( this.pending )
        {
            pending.clear ();
        }
        // The flag is set before the signal opens, so the woken worker leaves its loop instead of
        // looking for another message.
        this.stopped.set ( true );
        this.signal.open();
    }

    /**
     * Stops at once, and PopupQueueReset starts a fresh worker 3000 ms later. Messages enqueued
     * during that gap are cleared by the reset.
     */
    public final void restartAfterDelay ()
    {
        stop ();

        synchronized (this.pending)
        {
            this.pending.clear ();
        }

        handler.postDelayed(new PopupQueueReset(this), 3000L);
    }

    /**
     * Interrupts the old worker, clears the stopped flag and starts a new thread. PopupQueueReset
     * calls stop just before this.
     */
    public final void restart ()
    {
        if (this.worker != null)
        {
            this.worker.interrupt();
        }
        this.stopped.set(false);

        this.worker = new Thread(this);
        this.worker.start();
    }

    @Override
    public final void run()
    {
        while ( !this.stopped.get ( ))
        {
            PopupMessage next = null;
            synchronized (pending)
            {
                if (pending.size() > 0)
                {
                    next = pending.remove(0);
                }
                // busy records whether a message was taken on this pass.
                busy = next != null;
            }

            if (next == null)
            {
                // With nothing pending, the worker sleeps until enqueue, release or stop opens the
                // signal. It then closes the signal so the next block waits again.
                signal.block();
                signal.close();
            } else
            {
                ShowTask show = new ShowTask ( this, next );
                // If the post fails, the message is dropped and the loop goes on without waiting.
                if ( handler.post( show ) )
                {
                    // Hide runs duration + 2000 ms after the show is posted, which is 4500 ms with
                    // the fixed 2500 ms duration.
                    handler.postDelayed(new HideTask(this, next ), next.duration + 2000);
                    signal.block();
                    signal.close();
                }
            }
        }
    }
}
