/*
 * Builds the highlights screen as a track-set details fragment with no backing music object, using
 * HotSummary as its summary type. createHeader returns a HotFragmentHeader unless the header is
 * hidden. createPage passes the header it finds, together with that header's first view or null,
 * to a HotFragmentPage named after the runtime class. The screen adds no menu options.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.HotSummary;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.SummaryObject;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.anchor.hot.HotFragmentHeader;
import com.valvoria.nmusic.ui.fragments.anchor.hot.HotFragmentPage;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsFragment;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA;

public class HotFragment extends TrackSetDetailsFragment<MusicObject,TrackSetDetailsHeaderViewHolder<MusicObject>> {

    @Override
    protected final MusicObject createMusicObject(Bundle arguments) { return null; }

    @Override
    protected final TrackSetDetailsHeader<MusicObject, TrackSetDetailsHeaderViewHolder<MusicObject>> createHeader(Context context, Bundle arguments) {
        // Returns null when isHeaderHidden is true. createPage then passes both a null header and
        // a null first view.
        return (!isHeaderHidden() ? new HotFragmentHeader(context, new HotHeaderDelegate(this), getDisplayWidth(), offline) : null);
    }

    @Override
    protected final TrackSetDetailsPageA<MusicObject, TrackSetDetailsHeaderViewHolder<MusicObject>> createPage(Context context) {
        // getSimpleName uses the runtime class, so a subclass's page carries the subclass name
        // rather than HotFragment.
        return new HotFragmentPage(context, getClass().getSimpleName(), header, (header != null ? header.getFirstView() : null), new HotPageDelegate(this), offline);
    }

    @Override
    public final String getTitle(Resources res) {
        return res.getString(R.string.lbl_drawer_item_highlights);
    }

    @Override
    public final String getSubtitle(Resources res) {
        return null;
    }

    @Override
    protected final Class<? extends SummaryObject> getSummaryClass() { return HotSummary.class; }

    @Override
    protected final String getScreenName(Tag tag) {
        String result = null;
        switch (tag) {
            case SCREEN_NAME:
                result = "Hot";
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        return null;
    }
}
