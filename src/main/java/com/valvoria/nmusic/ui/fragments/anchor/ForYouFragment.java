/*
 * Builds the recommendations screen as a track-set details fragment that has no single music
 * object and uses ForYouSummary as its summary type. createHeader makes a ForYouFragmentHeader,
 * and createPage passes the inherited header and its first view to a ForYouFragmentPage, which it
 * keeps in fragmentPage. The fragment listens to PlayQueueAPI for data refreshes between
 * onCreateFragment and onDestroyFragment. On each refresh it saves the page state and then
 * restores the page from an emptied bundle.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.DataRefreshListener;
import com.valvoria.common.services.music.ForYouSummary;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.anchor.for_you.ForYouFragmentHeader;
import com.valvoria.nmusic.ui.fragments.anchor.for_you.ForYouFragmentPage;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsFragment;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA;
import com.valvoria.nmusic.ui.fragments.anchor.for_you.ForYouFragmentHeader$Header;

public class ForYouFragment extends TrackSetDetailsFragment<MusicObject,ForYouFragmentHeader$Header> implements DataRefreshListener {


    /**
     * Set only by createPage. If a refresh arrives before the page exists, the dereference in
     * onDataRefreshed throws inside its try block and the refresh is dropped.
     */
    ForYouFragmentPage fragmentPage = null;

    public static final ForYouFragment newInstance() {
        return new ForYouFragment();
    }

    @Override
    protected final MusicObject createMusicObject(Bundle arguments) { return null; }

    @Override
    protected final TrackSetDetailsHeader<MusicObject, ForYouFragmentHeader$Header> createHeader(Context context, Bundle arguments) {
        return new ForYouFragmentHeader(context, getDisplayWidth(), new ForYouTrackListener(this));
    }

    @Override
    protected final TrackSetDetailsPageA<MusicObject, ForYouFragmentHeader$Header> createPage(Context context) {
        // The cast lets a null header through, and in that case the first view passed to the page
        // is null as well.
        fragmentPage = new ForYouFragmentPage(context, getClass().getSimpleName(), (ForYouFragmentHeader) header, (header != null ? header.getFirstView() : null), new ForYouPageDelegate(this), offline);
        return fragmentPage;
    }

    @Override
    public final String getTitle(Resources res) {
        return res.getString(R.string.lbl_drawer_item_recommendations);
    }

    @Override
    public final String getSubtitle(Resources res) {
        return null;
    }

    @Override
    protected final Class<? extends com.valvoria.common.services.music.SummaryObject> getSummaryClass() { return ForYouSummary.class; }

    @Override
    public final void onCreateFragment(Bundle arguments) {
        // Registers the listener before the base setup runs. onDestroyFragment removes it, so
        // refresh callbacks are expected only between the two calls.
        PlayQueueAPI.addStatusListener(this);
        super.onCreateFragment(arguments);
    }

    @Override
    public final void onDestroyFragment() {
        PlayQueueAPI.removeStatusListener(this);
        super.onDestroyFragment();
    }

    @Override
    protected final String getScreenName(Analytics.Tag tag) {
        String result = null;
        switch (tag) {
            case SCREEN_NAME:
                result = "ForYou";
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public final void onDataRefreshed() {
        try {
            Bundle state = new Bundle();
            fragmentPage.saveState(state);
            // Clearing the bundle means restoreState receives an empty bundle rather than the
            // values just saved. Any Error or Exception raised by either call is caught and
            // ignored.
            state.clear();
            fragmentPage.restoreState(state);
        } catch (Error | Exception ex) {
        }
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        return null;
    }
}
