/*
 * Records which MusicService$Delegate owns each async task so that task events reach that
 * delegate, and lets a delegate cancel all of its tasks at once. executeTask stores the pairing
 * before starting the task, notifyDelegate reports a start, and completeTask removes the pairing
 * and reports success. Every access to the shared map is synchronized on this object, while
 * delegate callbacks run outside the lock.
 */
package com.valvoria.common.services.music;

import android.os.AsyncTask;

import com.valvoria.common.base.async.BaseAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class MusicTaskManager implements TaskDispatcher {
    private final HashMap<BaseAsyncTask<?, ?, ?>, MusicService$Delegate> taskDelegates;
    /**
     * Scratch list used only inside removeDelegate's lock; it is cleared before and after each
     * use.
     */
    private final ArrayList<BaseAsyncTask<?, ?, ?>> pendingRemovals;

    MusicTaskManager() {
        taskDelegates = new HashMap<BaseAsyncTask<?, ?, ?>, MusicService$Delegate>();
        pendingRemovals = new ArrayList<BaseAsyncTask<?, ?, ?>>();
    }

    @Override
    public final void notifyDelegate(BaseAsyncTask<?, ?, ?> task, int requestType) {
        MusicService$Delegate delegate = null;
        // The lookup holds the lock, but onStarted is called after the monitor is released, so the
        // delegate's code runs without it.
        synchronized (this) {
            delegate = taskDelegates.get(task);
        }

        if (delegate != null) {
            delegate.onStarted(requestType);
        }
    }

    @Override
    public final boolean removeDelegate(MusicService$Delegate delegate) {
        int requested = 0;
        int cancelled = 0;
        int remaining = 0;

        synchronized (this) {
            pendingRemovals.clear();

            // Get a list of tasks to remove (those that use the passed delegate)
            Iterator<BaseAsyncTask<?, ?, ?>> taskIterator = taskDelegates.keySet().iterator();
            if (taskIterator != null) {
                while (taskIterator.hasNext()) {
                    BaseAsyncTask<?, ?, ?> task = taskIterator.next();

                    AsyncTask.Status status = task.getStatus();

                    // Delegates are matched by identity, not by equals.
                    if (taskDelegates.get(task) == delegate) {

                        // Status messages are only formatted, never written anywhere
                        String.format("Task ( '%s' ) is '%s' ( delegate ='%s' )!", task.toString(), status.name(),
                                delegate.toString());

                        if (status == AsyncTask.Status.RUNNING) {
                            // cancel(true) may interrupt the running thread; a true return counts
                            // as cancelled and a false one only as requested.
                            if (task.isCancelled() == false) {
                                if (task.cancel(true))
                                    cancelled++;
                                else
                                    requested++;
                            }
                        } else if (status == AsyncTask.Status.PENDING) {
                            if (task.cancel(true))
                                cancelled++;
                            else
                                requested++;
                        } else if (status == AsyncTask.Status.FINISHED) {
                        }
                        // Every matching task leaves the map whatever its status, so later
                        // notifyDelegate or completeTask calls for it find no delegate and stay
                        // silent.
                        pendingRemovals.add(task);
                    } else {
                        if (status != AsyncTask.Status.FINISHED)
                            remaining++;
                    }
                }
            }
            // Remove the required tasks
            for (BaseAsyncTask<?, ?, ?> t : pendingRemovals) {
                taskDelegates.remove(t);
            }

            pendingRemovals.clear();
        }

        if (cancelled == 0 && requested == 0) {
            String.format("No tasks to cancel ( delegate ='%s' )!", delegate.toString());
        } else {
            String.format("Cancelled %d of %d task(s) ( delegate ='%s' )", cancelled, cancelled + requested,
                    delegate.toString());
        }

        String.format("#%d task(s) remaining", remaining);

        boolean success = false;

        // The result is false only when some tasks were cancelled and some cancel calls failed;
        // for example, 2 cancelled and 1 requested gives false, while 0 cancelled and 3 requested
        // gives true.
        if (cancelled == 0) {

            success = true;
        } else if (cancelled > 0 && requested == 0) {

            success = true;
        }

        return success;
    }

    @Override
    public final boolean executeTask(MusicService$Delegate delegate, HttpJSONTask task, HttpJSONTask.Params... params) {
        boolean success = false;

        synchronized (this) {
            // The task is registered before it starts, so one that reports at once already finds
            // its delegate.
            taskDelegates.put(task, delegate);
        }

        // From Honeycomb on, tasks run in parallel on the shared thread pool; older platforms use
        // plain execute.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            AsyncTask<?, ?, ?> returnedTask = task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            success = returnedTask == task;
        } else {
            AsyncTask<?, ?, ?> returnedTask = task.execute(params);
            success = returnedTask == task;
        }

        if (success == false) {
            synchronized (this) {
                taskDelegates.remove(task);
            }
        }

        return success;
    }

    @Override
    public final void completeTask(BaseAsyncTask<?, ?, ?> task, int requestCode) {
        MusicService$Delegate delegate = null;
        synchronized (this) {
            // Removing the entry rather than reading it means each registration produces at most
            // one onSucceeded.
            delegate = taskDelegates.remove(task);
        }

        if (delegate != null) {
            delegate.onSucceeded(requestCode);
        }
    }
}
