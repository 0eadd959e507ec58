/*
 * Receives a BackgroundTask's boolean outcome from ProgressTask on the main thread.
 */
package com.valvoria.nmusic;

public interface ResultCallback
{
    void onResult(final boolean resttRet);
}
