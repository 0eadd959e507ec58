/*
 * Creates the stored settings and then the stored session. Each one loads its values from the
 * shared persistence buffers during its own construction.
 */
package com.valvoria.common.services.social.facebook;

public final class FacebookSettingsHolder {
    public FacebookSettings settings;
    public FacebookSession session;

    public FacebookSettingsHolder() {
        super();
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.social.facebook.mib"});
        this.settings = new FacebookSettings();
        this.session = new FacebookSession();
    }

    long attributeId = 0L;
}
