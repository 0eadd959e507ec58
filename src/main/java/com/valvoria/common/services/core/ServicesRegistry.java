/*
 * Builds the top-level set of service settings by creating the music catalog, the external
 * services and the social accounts in its constructor. Each of these starts its own settings loads
 * while it is being constructed.
 */
package com.valvoria.common.services.core;

import com.valvoria.common.services.external.ExternalServices;
import com.valvoria.common.services.music.config.MusicCatalog;
import com.valvoria.common.services.social2.SocialAccounts;

public final class ServicesRegistry {
    public MusicCatalog music;
    public ExternalServices external;
    public SocialAccounts social;
    public ServicesRegistry() {
        super();
        this.music = new MusicCatalog();
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.mib"});
        this.external = new ExternalServices();
        this.social = new SocialAccounts();
    }

    long attributeId = 0L;
}
