/*
 * Binds one genre into a grid cell, with its name as the title and a follower count as the
 * subtitle. The cell uses layout 30 from LayoutSelector and the CachedImageView sample sizes. It
 * is selectable only for genres the user follows.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.ui.views.CachedImageView;

public class GenresGridAdapter$GenreGridCell extends AbstractListViewGridAdapter.GridCell {
        public GenresGridAdapter$GenreGridCell(Context context, AbstractGridAndListViewAdapter$GridViewSpec spec,
                             AbstractGridAndListViewAdapter$OnCellItemClickListener<Genre> cellItemClickListener,
                             GenresGridAdapter listViewGridAdapter, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean cellClickListener) {
            super(context, spec,
                    LayoutSelector.getInstance().getLayout(30),
                    CachedImageView.SAMPLE_SIZES,
                    cellItemClickListener,
                    listViewGridAdapter,
                    auxButtonType,cellClickListener);
        }

        @Override
        protected final int getLayoutResId() {
            return R.attr.mg_selector_dbi_mobile_details_btn_follow_genre_icon;
        }

        @Override
        public final void bindItem(Context context, MusicObject item,
                                   boolean isLastItem, boolean isFirstItemSinceScrolling) {
            Genre genre = (Genre) item;
            titleView.setText(genre.getName());

            // The stored follower count is raised by one when the user follows this genre. For
            // example, 0 stored and followed gives 1, which shows the single-follower string. 4
            // stored and followed gives 5, which is formatted into lbl_number_of_followers. 0
            // stored and not followed shows lbl_no_followers.
            int followers = genre.getNumberOfFollowers();
            if(MusicService.isFollowed(genre)) {
                followers++;
            }
            if (followers > 0) {
                String text = (followers == 1) ?
                        context.getResources().getString(
                                R.string.lbl_number_of_followers_single) :
                        context.getResources().getString(
                                R.string.lbl_number_of_followers,
                                String.valueOf(followers));
                subtitleView.setText(text);
            } else {
                subtitleView.setText(
                        context.getString(R.string.lbl_no_followers));
            }
        }

        @Override
        protected final boolean canSelectItem(MusicObject musicObject) {
            // Selection follows the follow state: followed genres can be selected, others cannot.
            return MusicService.isFollowed((Genre) musicObject);
        }
}
