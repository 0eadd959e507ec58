/*
 * A tabbed see-all screen of albums, built either for a data source or for a parent object plus a
 * data type. The factory methods store these as fragment arguments. The tab labels depend on the
 * data source, and the subtitle names the current tab. getScreenName derives an analytics name
 * from the source and type, or else from the parent's type. Cell taps open the album through the
 * delegate, aux buttons show an action sheet or toggle follow, and the tab contents come from
 * SeeAllAlbumsTabFactory.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

public class SeeAllAlbumsFragment extends AbstractListAndGridTabFragment<Album> implements AbstractGridAndListViewAdapter$OnCellItemClickListener {

    static final int[] hotTabLabels = {
        R.string.lbl_tab_all,
        R.string.lbl_tab_top,
        R.string.lbl_tab_new
    };

    static final int[] allTabLabels = {
        R.string.lbl_tab_all
    };

    /**
     * Stores only the source's name under "data_source"; aDataSource must be non-null because
     * name() is called on it.
     */
    public static final SeeAllAlbumsFragment newInstance(MusicObject$DataSource aDataSource) {
        return ((SeeAllAlbumsFragment) new SeeAllAlbumsFragment().withString("data_source", aDataSource.name()));
    }

    public static final SeeAllAlbumsFragment newInstanceForObject(MusicObject$DataType aDataType,
            MusicObject aMusicObject) {
        // The type is stored by name under "data_type" and the parent object under "data"; no data
        // source is set, which steers getScreenName to the object branch.
        return ((SeeAllAlbumsFragment) ((SeeAllAlbumsFragment) new SeeAllAlbumsFragment().withString("data_type",
                aDataType.name()))
                .withSerializable("data", aMusicObject));
    }

    public SeeAllAlbumsFragment() {
        // MORE_OPTIONS is the aux button type given to the base, and onAuxButtonClick answers it
        // with an action sheet.
        super(false, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, false);
    }

    /**
     * The HOT data source shows All/Top/New tabs, any other source only All.
     */
    static int[] getTabLabels(MusicObject$DataSource aDataSource) {
        return ((aDataSource == MusicObject$DataSource.HOT) ? hotTabLabels : allTabLabels);
    }

    @Override
    public final String getTitle(Resources iResources) {
        return (iResources.getString(R.string.lbl_tab_albums));
    }

    @Override
    public final String getSubtitle(Resources iResources) {
        // The label of the current tab; none while no tab is shown.
        final int iTab = getCurrentTab();
        final int[] iLabels = getTabLabels(dataSource);
        // The range check returns null instead of throwing for an index outside the label set,
        // e.g. tab 2 when the source is not HOT and only one label exists.
        return (((iTab >= 0) && (iTab < iLabels.length)) ? iResources.getString(iLabels[iTab]) : null);
    }

    @Override
    protected final String getScreenName(Analytics.Tag aTag) {
        switch (aTag) {
            case SCREEN_NAME:
                if (dataSource != null) {
                    // A HOT screen with no type is treated as ALL. The value is written back to
                    // dataType, so later calls see ALL too.
                    if ((dataSource == MusicObject$DataSource.HOT) && (dataType == null)) {
                        dataType = MusicObject$DataType.ALL;
                    }
                    // Joins the formatted source string, "SeeAllAlbums", and the formatted type
                    // string when a type is set; without a type, the name ends at "SeeAllAlbums".
                    return ((dataType != null) ? (CountFormatter.format(dataSource.toString()) + "SeeAllAlbums" + CountFormatter.format(dataType.toString())) : (CountFormatter.format(dataSource.toString()) + "SeeAllAlbums"));
                }
                // Without a data source, the parent object decides the name, so dataObject must be
                // non-null here or a NullPointerException follows.
                switch (dataObject.getMusicObjectType()) {
                    case ALBUM:
                        if (dataType == MusicObject$DataType.OTHER_RELEASES) {
                            return ("AlbumSeeAllOtherReleases");
                        }
                        // An album parent with any type other than OTHER_RELEASES falls through to
                        // null.
                        break;
                    case ARTIST:
                        if (dataType == MusicObject$DataType.DISCOGRAPHY) {
                            return ("ArtistSeeAllDiscography");
                        }
                        // An artist parent with any type other than DISCOGRAPHY gets this name.
                        return ("ArtistSeeAllAlbums");
                    case CHANNEL:
                        return ("ChannelSeeAllAlbums");
                    case GENRE:
                        return ("GenreSeeAllAlbums");
                    default:
                        break;
                }
                break;
        }
        // Tags other than SCREEN_NAME, and parents that match no case, give null.
        return (null);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valvoria.nmusic.ui.fragments.base.common.lists.
     * AbstractGridAndListViewAdapter$OnCellItemClickListener#onCellClick(com.
     * valvoria.common.services.music.MusicObject)
     */
    @Override
    public final void onCellClick(MusicObject aItem) {
        // Opens the tapped album, passing on the fragment's data source and readOnly flag; the
        // cast assumes every cell holds an Album.
        delegate.openMusicObject(
                dataSource,
                (Album) aItem,
                readOnly);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valvoria.nmusic.ui.fragments.base.common.lists.
     * AbstractGridAndListViewAdapter$OnCellItemClickListener#onAuxButtonClick(
     * com.valvoria.common.services.music.MusicObject,
     * com.valvoria.nmusic.ui.fragments
     * .base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType)
     */
    @Override
    public final boolean onAuxButtonClick(MusicObject aItem,
            AbstractGridAndListViewAdapter$EAuxButtonType aButtonType) {
        Album iAlbum = (Album) aItem;
        // Only MORE_OPTIONS and FOLLOW are handled; every other button type returns false.
        switch (aButtonType) {
            case MORE_OPTIONS:
                return (delegate.showActionSheet(iAlbum, null));
            case FOLLOW:
                return (delegate.toggleFollow(iAlbum));
        }
        return (false);
    }

    @Override
    protected final TabsBasedFragment$TabHostEntryFactory<Album> createTabFactory() {
        // The factory receives this fragment.
        return (new SeeAllAlbumsTabFactory(this));
    }

    public final String getEmptyMessage(Resources aResources) {
        // No empty-state message is given for any tab.
        return (null);
    }
}
