/*
 * Blocking work that ProgressTask runs on a background thread, reporting success as a boolean.
 */
package com.valvoria.nmusic;

public interface BackgroundTask
{
    boolean execute();
}
