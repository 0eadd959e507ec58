/*
 * Fragment listing tracks for a data source, optionally tied to a music object, in tabs built by
 * TrackTabFactory. Its factory methods store the source name under data_source and the object
 * under data as fragment arguments. Cell clicks start playback through MusicService. Aux buttons
 * go to the delegate to toggle a favourite or open the action sheet. getScreenName builds an
 * analytics name from the source and data type.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

public class SeeAllTracksFragment extends
        AbstractListAndGridTabFragment<Track>
        implements AbstractGridAndListViewAdapter$OnCellItemClickListener {
    final static int []tabTitles = {R.string.lbl_tab_all, R.string.lbl_tab_top, R.string.lbl_tab_new};
    final static int []allTabTitles = {R.string.lbl_tab_all};

    public SeeAllTracksFragment() {
        super(false, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, true);
    }

    /**
     * The argument holds the enum constant's name, for example "HOT" for HOT.
     */
    public static final SeeAllTracksFragment newInstance(MusicObject$DataSource source) {
        SeeAllTracksFragment fragment = new SeeAllTracksFragment();
        return (SeeAllTracksFragment) fragment.withString("data_source", source.name());
    }

    public static final SeeAllTracksFragment newInstanceWithObject(MusicObject$DataSource source, MusicObject object) {
        SeeAllTracksFragment fragment = new SeeAllTracksFragment();
        fragment = (SeeAllTracksFragment) fragment.withString("data_source", source.name());
        // Adds the music object as the data argument on top of the source name.
        return (SeeAllTracksFragment) fragment.withSerializable("data", object);
    }

    // only the hot tracks listing offers the top and new tabs
    static int[] getTabTitles(MusicObject$DataSource source) {
        return source == MusicObject$DataSource.HOT ? tabTitles : allTabTitles;
    }

    @Override
    protected TabsBasedFragment$TabHostEntryFactory<Track> createTabFactory() {
        return new TrackTabFactory(this);
    }

    @Override
    protected String getScreenName(Analytics.Tag tag) {
        switch(tag) {
            case SCREEN_NAME:
                if (dataSource != null) {
                    MusicObject$DataSource ds = dataSource;
                    // For HOT with no data type, ALL is written into the dataType field itself, so
                    // the change remains after this call.
                    if ((ds == MusicObject$DataSource.HOT) && dataType == null) {
                        dataType = MusicObject$DataType.ALL;
                    }
                    if (dataType != null) {
                        // The result joins the formatted source, the literal SeeAllTracks and the
                        // formatted type; with no type the last part is left off.
                        return CountFormatter.format(ds.toString()) + "SeeAllTracks" + CountFormatter.format(dataType.toString());
                    }

                    return CountFormatter.format(ds.toString()) + "SeeAllTracks";
                }
                // A missing data source, or any tag other than SCREEN_NAME, gives null.
                return null;
        }
        return null;
    }

    @Override
    public void onCellClick(MusicObject musicObject) {
        Track t = ((Track)musicObject);
        // Plays t within the fragment's data object and source, with null as the third argument.
        MusicService.playTrack(dataObject, dataSource, null, t);
    }

    @Override
    public boolean onAuxButtonClick(MusicObject musicObject, AbstractGridAndListViewAdapter$EAuxButtonType type) {
        // Aux types other than FOLLOW and MORE_OPTIONS leave ret false.
        boolean ret = false;
        Track t = ((Track)musicObject);
        switch (type) {
            case FOLLOW:
                ret = delegate.toggleFavourite(t);
                break;
            case MORE_OPTIONS:
                ret = delegate.showActionSheet(dataObject, t);
                break;
        }
        return ret;
    }

    @Override
    public String getSubtitle(Resources res) {
        // Returns no subtitle; the title is always the tracks label.
        return null;
    }

    @Override
    public String getTitle(Resources res) {
        return res.getString(R.string.lbl_tab_tracks);
    }
}
