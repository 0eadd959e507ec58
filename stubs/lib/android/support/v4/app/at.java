// Stand-in for support-v4's obfuscated TaskStackBuilder, handing on to android.support.v4.app.TaskStackBuilder.
package android.support.v4.app;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class at {
    private final TaskStackBuilder builder;

    private at(TaskStackBuilder builder) {
        this.builder = builder;
    }

    public static at a(Context context) {
        return new at(TaskStackBuilder.create(context));
    }

    /** Adds the parent chain of the given activity. */
    public at a(ComponentName activity) {
        builder.addParentStack(activity);
        return this;
    }

    public at a(Intent next) {
        builder.addNextIntent(next);
        return this;
    }

    public PendingIntent a() {
        return builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
