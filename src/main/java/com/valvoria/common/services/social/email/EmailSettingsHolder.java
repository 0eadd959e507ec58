/*
 * Wraps a single EmailSettings, whose constructor loads the stored string as soon as this holder
 * is created.
 */
package com.valvoria.common.services.social.email;

public final class EmailSettingsHolder {
    public EmailSettings settings;
    public EmailSettingsHolder() {
        super();
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.social.email.mib"});
        this.settings = new EmailSettings();
    }

    long attributeId = 0L;
}
