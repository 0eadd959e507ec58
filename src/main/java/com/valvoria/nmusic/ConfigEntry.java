/*
 * Holds a fixed key and value, plus package-writable URL, mode, timeout and retry fields that
 * start as null and zero.
 */
package com.valvoria.nmusic;

public final class ConfigEntry
{
    final String key;
    final String value;
    String primaryUrl;
    String fallbackUrl;
    int mode;
    int timeout;
    int retries;

    public ConfigEntry(final String key, final String value)
    {
        primaryUrl = null;
        fallbackUrl = null;
        mode = 0;
        timeout = 0;
        retries = 0;
        this.key = key;
        this.value = value;
    }
}
