// Stand-in for the Facebook SDK 3.x session: sign-in answers as a user who cancelled, so no session ever opens.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class Session {
    private static Session active;

    private SessionState state = SessionState.CREATED;

    public static Session getActiveSession() {
        return active;
    }

    public static void setActiveSession(Session session) {
        active = session;
    }

    public final SessionState getState() {
        return state;
    }

    public final boolean isOpened() {
        return state.isOpened();
    }

    /** A session that never opened holds no token. */
    public final String getAccessToken() {
        return null;
    }

    public final List<String> getPermissions() {
        return Collections.emptyList();
    }

    /**
     * Only the state changes here; the SDK's close also notifies the session's status callbacks.
     */
    public final void close() {
        state = SessionState.CLOSED;
    }

    public final void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
    }

    /** The sign-in is cancelled: the callback gets CLOSED_LOGIN_FAILED with a cancel, on the main thread. */
    public final void openForRead(final OpenRequest request) {
        state = SessionState.CLOSED_LOGIN_FAILED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (request.callback != null) {
                    request.callback.call(Session.this, state, new FacebookOperationCanceledException("User canceled log in."));
                }
            }
        });
    }

    /** No sign-in activity is ever started, so no result belongs to this session. */
    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * The id is ignored here, unlike the SDK, whose built session uses it.
         */
        public Builder setApplicationId(String applicationId) {
            return this;
        }

        public Session build() {
            return new Session();
        }
    }

    public static final class OpenRequest {
        StatusCallback callback;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Permissions and login behaviour are ignored here; the SDK's open request keeps them for
         * the sign-in.
         */
        public OpenRequest setPermissions(String... permissions) {
            return this;
        }

        public OpenRequest setLoginBehavior(SessionLoginBehavior behavior) {
            return this;
        }
    }
}
