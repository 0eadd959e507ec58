/*
 * Shows an artist's discography as a tab fragment of albums. newInstance stores the artist and the
 * artist data source as arguments, and the tab factory, subtitle and analytics name are then
 * derived from the fragment's state. Cell clicks open an album, and the aux button either opens
 * the action sheet or toggles follow, both through the fragment's delegate.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

/**
 * Fragment to show the discography of an artist.
 *
 */
public class SeeAllDiscographyFragment extends AbstractListAndGridTabFragment<Album> implements AbstractGridAndListViewAdapter$OnCellItemClickListener {
    /**
     * String ids of the three tab titles, indexed by tab number in getSubtitle.
     */
    static final int[] TAB_TITLES = new int[] { R.string.lbl_tab_all,
                                                R.string.lbl_tab_albums,
                                                R.string.lbl_tab_eps_and_singles
                                              };
    
    /**
     * Create a new instance of the fragment class.
     * 
     * @param artist
     *              artist for which discography is shown.
     * @return
     *              a new fragment instance.
     */
    public final static SeeAllDiscographyFragment newInstance(Artist artist) {
        // The artist is stored as a Serializable under the key "data" and the source as "data_source";
        // code that reads them back must use the same keys.
        SeeAllDiscographyFragment fragment = new SeeAllDiscographyFragment();
        fragment.withString("data_source", MusicObject$DataSource.ARTIST.name());
        return (SeeAllDiscographyFragment) fragment.withSerializable("data", artist);
    }

    /**
     * Constructor
     */
    public SeeAllDiscographyFragment() {
        // MORE_OPTIONS is the aux button type given to the base class.
        super(false, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, false);
    }

    @Override
    public final String getTitle(Resources resources) {
        return resources.getString(R.string.lbl_tab_discography);
    }
    
    @Override
    protected final String getScreenName(Analytics.Tag tag) {
        switch (tag) {
            case SCREEN_NAME:
                // For SCREEN_NAME, the data source's string is run through CountFormatter.format
                // and suffixed with "SeeAllDiscography"; a null dataSource throws
                // NullPointerException here.
                return CountFormatter.format(this.dataSource.toString()) + "SeeAllDiscography";
            default:
                return null;
        }
    }

    @Override
    public final void onCellClick(MusicObject album) {
    	
        // The album opens with the fragment's own data source and readOnly flag.
        delegate.openMusicObject(this.dataSource, (Album) album, this.readOnly);
    }

    @Override
    public final boolean onAuxButtonClick(MusicObject album, AbstractGridAndListViewAdapter$EAuxButtonType auxButton) {
        Album data = (Album) album;
        // The cast above requires an Album. MORE_OPTIONS and FOLLOW return the delegate's result,
        // and any other button returns false.
        switch (auxButton) {
            case MORE_OPTIONS:
                return delegate.showActionSheet(data, null);
            case FOLLOW:
                return delegate.toggleFollow(data);
            default:
                return false;
        }
    }
    
    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        return super.getMenuOptions();
    }
    
    @Override
    public final String getSubtitle(Resources res) {
        int tabNo = this.getCurrentTab();
        // The bounds check turns any tab number outside TAB_TITLES into null: -1 or 3 gives null,
        // and 1 gives the albums label.
        return tabNo >= 0 && tabNo < TAB_TITLES.length? res.getString(TAB_TITLES[tabNo]): null;
    }
    
    @Override
    protected final TabsBasedFragment$TabHostEntryFactory<Album> createTabFactory() {
        // A new DiscographyTabFactory is built around this fragment on each call.
        return new DiscographyTabFactory(this);
    }
}
