// Stand-in for the Facebook SDK 3.x Graph request: without an opened session every request answers with an error.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {
    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    /**
     * Nothing is sent here: each callback gets a null user and an error, unlike the SDK, which
     * calls the Graph API.
     */
    public static void executeBatchAsync(final Request... requests) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Request request : requests) {
                    if (request.callback != null) {
                        request.callback.onCompleted(null, new Response(new FacebookException(
                                request.session == null || !request.session.isOpened() ? "Session is not open" : "Facebook is not reachable")));
                    }
                }
            }
        });
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }
}
