/*
 * Groups the external link objects with the Last.fm and analytics settings holders. It creates all
 * five in its constructor, so everything they load is read before the constructor returns.
 */
package com.valvoria.common.services.external;

import com.valvoria.common.services.external.apilinks.mib.ApiLinks;
import com.valvoria.common.services.external.ga.GaSettingsHolder;
import com.valvoria.common.services.external.lastfm.LastfmSettingsHolder;
import com.valvoria.common.services.external.links.mib.ExternalLinks;
import com.valvoria.common.services.core.ServiceLinks;

public final class ExternalServices {
    public ExternalLinks links;
    public ServiceLinks serviceLinks;
    public ApiLinks apiLinks;
    public LastfmSettingsHolder lastfm;
    public GaSettingsHolder analytics;
    public ExternalServices() {
        super();
        this.links = new ExternalLinks();
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.external.mib"});
        // The Last.fm and analytics holders read their strings from the shared persistence buffers
        // inside these calls. A failed or mismatched load is caught inside them, so this
        // constructor still completes, with their string fields left null.
        this.lastfm = new LastfmSettingsHolder();
        this.serviceLinks = new ServiceLinks();
        this.apiLinks = new ApiLinks();
        this.analytics = new GaSettingsHolder();
    }

    long attributeId = 0L;
}
