/*
 * Wraps a single LastfmSettings, whose constructor reads both stored strings while this holder is
 * being built.
 */
package com.valvoria.common.services.external.lastfm;

public final class LastfmSettingsHolder {
    public LastfmSettings settings;

    public LastfmSettingsHolder() {
        super();
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.external.lastfm.mib"});
        this.settings = new LastfmSettings();
    }

    long attributeId = 0L;
}
