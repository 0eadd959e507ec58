/*
 * Callback that receives a progress value as a single int.
 */
package com.valvoria.nmusic;

public interface ProgressListener
{
    void onProgress(final int progress);
}
