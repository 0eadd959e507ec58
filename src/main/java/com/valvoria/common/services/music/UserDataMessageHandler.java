/*
 * Dispatches UserDataAPI messages on the handler's thread. Message 1 polls
 * UserDataAPI.instance.pendingRequests. Each request gets onStarted once and receives its buffered
 * objects. It is then removed with OK when dirty and unfinished, or with CANCELLED when finished,
 * and the poll re-posts itself every 500 ms while requests remain. Messages 2 to 7 forward
 * operation results, sync completion, finished operations, the last session time, cache status and
 * state flags to static listeners of UserDataAPI.
 */
package com.valvoria.common.services.music;

import android.os.Handler;
import android.os.Message;

import com.valvoria.nmusic.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.Iterator;

final class UserDataMessageHandler extends Handler {
    /**
     * Keys collected during iteration and removed once the loop ends.
     */
    private final ArrayList<Integer> removedIds = new ArrayList<>();
    private final ArrayList<Integer> cancelledIds = new ArrayList<>();
    private final ArrayList<Integer> pendingIds = new ArrayList<>();

    final UserDataAPI userDataApi;

    UserDataMessageHandler(UserDataAPI userDataApi){
        super();
        this.userDataApi = userDataApi;
    }

    @Override
    public final void handleMessage(Message message) {
        // Polling message?
        if(message.what == 1) {
            int size;
            // Delivery and removal all happen under this lock, so listener callbacks run while it
            // is held.
            synchronized (UserDataAPI.instance.pendingRequests) {
                Iterator<Integer> requestsIterator = UserDataAPI.instance.pendingRequests.keySet().iterator();
                if(requestsIterator != null) {
                    while(requestsIterator.hasNext()) {
                        Integer key = requestsIterator.next();
                        PendingRequest req = UserDataAPI.instance.pendingRequests.get(key);

                        if(req != null) {
                            // This is true on the first poll after construction, so onStarted
                            // fires exactly once.
                            if(req.needsNotify) {
                                ((MusicServiceDefinitions$MultipleEntriesListener) req.listener).onStarted(req.requestId);
                                req.needsNotify = false;
                            }

                            // Objects are cleared after delivery, so each poll sends only what
                            // arrived since the previous one.
                            if(req.objects.size() > 0) {
                                ((MusicServiceDefinitions$MultipleEntriesListener) req.listener).onEntries(key, req.objects);
                                req.objects.clear();
                            }

                            // Done?
                            if(req.dirty && !req.finished) {
                                removedIds.add(key);
                            } else if(req.finished) {
                                cancelledIds.add(key);
                            }
                        }
                    }
                }

                // Removal is deferred until the key-set iteration is over.
                for(Integer removeKey: removedIds) {
                    PendingRequest req = UserDataAPI.instance.pendingRequests.remove(removeKey);
                    ((MusicServiceDefinitions$MultipleEntriesListener) req.listener)
                            .onCompleted(req.requestId, MusicServiceDefinitions$Status.OK);
                }

                removedIds.clear();

                for(Integer cancelKey: cancelledIds) {
                    PendingRequest req = UserDataAPI.instance.pendingRequests.remove(cancelKey);
                    ((MusicServiceDefinitions$MultipleEntriesListener) req.listener)
                            .onCompleted(req.requestId, MusicServiceDefinitions$Status.CANCELLED);
                }

                cancelledIds.clear();

                for(Integer pendingKey: pendingIds){
                    pendingIds.remove(pendingKey);
                }

                // Read under the lock, after removals, to decide whether to keep polling.
                size = UserDataAPI.instance.pendingRequests.size();
            }

            // removeMessages first keeps at most one poll message queued. When no requests are
            // left, polling stops until message 1 is sent again.
            if (size > 0) {
                userDataApi.handler.removeMessages(1);
                userDataApi.handler.sendEmptyMessageDelayed(1, 500);
            }
            // Operation result?
        } else if(message.what == 2) {
            // obj must be an OperationResult. The static delegate hears it first, then each
            // registered listener.
            if(message.obj != null) {
                if(UserDataAPI.operationResultDelegate != null)
                    UserDataAPI.operationResultDelegate.onOperationResult((UserDataAPI$OperationResult) message.obj);

                for(UserDataAPI$OperationResultListener resultListener: userDataApi.operationResultListeners)
                    resultListener.onResult((UserDataAPI$OperationResult) message.obj);
            }
        } else if(message.what == 3) {
            if(UserDataAPI.operationResultDelegate != null)
                UserDataAPI.operationResultDelegate.onApiNotice();
            if(UserDataAPI.syncListener != null)
                UserDataAPI.syncListener.onComplete();
        } else if(message.what == 4) {
            if(UserDataAPI.operationResultDelegate != null)
                UserDataAPI.operationResultDelegate.onOperationsFinished();
        } else if(message.what == 5) {
            // obj must be an Integer, stored as the last session time in preferences.
            if(message.obj != null)
                AppPreferences.shared.music.settings.setLastSessionTime(((Integer) message.obj).intValue());
        } else if(message.what == 6) {
            if(UserDataAPI.cacheStatusListener != null)
                UserDataAPI.cacheStatusListener.onDone();
        } else if(message.what == 7){
            if(UserDataAPI.playlistStatusListener != null) {
                // obj must be a FlagPair, unpacked into the callback's two arguments.
                FlagPair flags = (FlagPair) message.obj;
                UserDataAPI.playlistStatusListener.onStateChanged(flags.primary, flags.secondary);
            }
        }

        super.handleMessage(message);
    }
}
