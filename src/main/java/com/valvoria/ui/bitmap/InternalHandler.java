package com.valvoria.ui.bitmap;

import android.os.Handler;
import android.os.Message;

/*Internal*/
final class InternalHandler extends Handler {

    InternalHandler() {
    }

    /**
     * Handle task messages and update the task status
     * @param message message carrying a task result
     */
    @SuppressWarnings("rawtypes")
    @Override
    public final void handleMessage(Message message) {
        // Both message kinds must carry a TaskResult in obj; other what values are ignored.
        TaskResult taskResult = (TaskResult) message.obj;
        switch (message.what) {
            case 1: // MESSAGE_POST_RESULT
                AsyncTask task = taskResult.task;
                Object obj = taskResult.data;
                task.taskInvoked.get();
                // The status becomes FINISHED on the handler's thread when the result message
                // arrives.
                task.status = AsyncTask.Status.FINISHED;
                return;

            case 2: // MESSAGE_POST_PROGRESS
                task = taskResult.task;
                Object aobj[] = taskResult.data;
                // Progress is dispatched without passing the task's data.
                AsyncTask.dispatchProgress();
                return;
        }
    }
}
