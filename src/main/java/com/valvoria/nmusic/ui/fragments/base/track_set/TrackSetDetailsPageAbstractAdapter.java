/*
 * Base class for track-set adapters. It passes the adapter name and the view type mask to
 * SectionedAdapter, with two null arguments.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.ui.SectionedAdapter;

public abstract class TrackSetDetailsPageAbstractAdapter extends SectionedAdapter {
    public TrackSetDetailsPageAbstractAdapter(String adapterName, int viewTypeMask) {
        super(adapterName, null, null, viewTypeMask);
    }
}
