/*
 * Renders one artist in the see-all grid: the title is the artist's name and the subtitle is a
 * follower count, shown only while the static followersEnabled flag is on.
 * SeeAllArtistsGridAdapter writes that flag in its constructor, so all cells follow the adapter
 * built last. Selection also depends on the flag through isFollowing.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.ui.views.CachedImageView;

public class SeeAllArtistsGridAdapter$ArtistGridCell extends AbstractListViewGridAdapter.GridCell {
    /**
     * Shared by every cell; cells read it when bound, so a change takes effect on the next bind.
     */
    static boolean followersEnabled = false;

    public SeeAllArtistsGridAdapter$ArtistGridCell(Context context, AbstractGridAndListViewAdapter$GridViewSpec viewSpec, AbstractGridAndListViewAdapter$OnCellItemClickListener<Artist> clickListener, SeeAllArtistsGridAdapter owner, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean readOnly) {

        super(context, viewSpec, LayoutSelector.getInstance().getLayout(30), CachedImageView.SAMPLE_SIZES, clickListener, owner, auxButtonType, readOnly);
    }

    @Override
    protected final int getLayoutResId() {
        // Returns the follow-icon attribute only when followers are shown, otherwise 0.
        return SeeAllArtistsGridAdapter$ArtistGridCell.followersEnabled ? R.attr.mg_selector_dbi_mobile_details_btn_follow_channel_icon : 0;
    }

    @Override
    public final void bindItem(Context context, MusicObject musicObject, boolean readOnly, boolean auxEnabled) {
        Artist artist = (Artist) musicObject;
        this.titleView.setText(artist.getName());
        if (SeeAllArtistsGridAdapter$ArtistGridCell.followersEnabled) {
            int count = artist.getNumberOfFollowers();
            // A followed artist with a reported count of 0 is shown with one follower, so the
            // label agrees with the follow state. For example, count 0 and followed gives 1 and
            // the single-follower label. Count 5 gives the plural label with "5". Count 0 and not
            // followed gives the no-followers text.
            if (count == 0 && SeeAllArtistsGridAdapter$ArtistGridCell.isFollowing(artist))
                count = 1;

            if (count > 0) {
                String formatter = (count != 1) ? context.getResources().getString(R.string.lbl_number_of_followers, String.valueOf(count)) : context.getResources().getString(R.string.lbl_number_of_followers_single);

                this.subtitleView.setText(formatter);
            } else
                this.subtitleView.setText(context.getString(R.string.lbl_no_followers));
        } else
            this.subtitleView.setText(null);
    }

    /**
     * Checks follow state while followersEnabled is on and favourite state otherwise; bindItem
     * only reaches it with the flag on.
     */
    private static boolean isFollowing(Artist artist) {
        return SeeAllArtistsGridAdapter$ArtistGridCell.followersEnabled ? MusicService.isFollowed(artist) : MusicService.isFavourite(artist);
    }

    @Override
    protected final boolean canSelectItem(MusicObject musicObject) {
        return SeeAllArtistsGridAdapter$ArtistGridCell.isFollowing((Artist) musicObject);
    }
}
