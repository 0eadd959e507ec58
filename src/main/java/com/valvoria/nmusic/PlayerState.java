/*
 * Holds two flags that start false. isHandled reports enabled, which package code may set, and
 * hasSubtitle reports initialized, which nothing here changes.
 */
package com.valvoria.nmusic;

public final class PlayerState
{
    boolean enabled;
    private boolean initialized;

    public final boolean isHandled ()
    {
        return enabled;
    }

    public final boolean hasSubtitle ()
    {
        return initialized;
    }

    public PlayerState ()
    {
        enabled = false;
        initialized = false;
    }
}
