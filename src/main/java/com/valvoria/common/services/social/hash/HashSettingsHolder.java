/*
 * Wraps a single HashSettings, whose constructor loads the secret and salt when this holder is
 * created.
 */
package com.valvoria.common.services.social.hash;

public final class HashSettingsHolder {
    public HashSettings settings;
    public HashSettingsHolder() {
        super();
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.social.hash.mib"});
        this.settings = new HashSettings();
    }

    long attributeId = 0L;
}
