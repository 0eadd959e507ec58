/*
 * Wraps a single GaSettings, whose constructor loads the stored string as soon as this holder is
 * built.
 */
package com.valvoria.common.services.external.ga;

public final class GaSettingsHolder {
    public GaSettings settings;
    public GaSettingsHolder() {
        super();
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.external.ga.mib"});
        this.settings = new GaSettings();
    }

    long attributeId = 0L;
}
