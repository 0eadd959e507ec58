/*
 * Binds one genre into a list row that shows only its name. The row uses layout 2 from
 * LayoutSelector, keeps its owning GenresListAdapter, and is selectable only for genres the user
 * follows.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;

public class GenresListAdapter$GenreRow extends AbstractListViewAdapter$ListRow {
        final GenresListAdapter listAdapter;

        public GenresListAdapter$GenreRow(GenresListAdapter listAdapter, Context context,
                        AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
                        AbstractGridAndListViewAdapter$OnCellItemClickListener cellItemClickListener,
                        AbstractListViewAdapter listViewAdapter, boolean cellClickListener) {
            super(context,
                    LayoutSelector.getInstance().getLayout(2),
                    cellItemClickListener, listViewAdapter,auxButtonType, cellClickListener);
            // Stored in addition to the base-class listViewAdapter argument; GenresListRowFactory
            // passes the same adapter for both.
            this.listAdapter = listAdapter;

        }

        @Override
        protected final int getLayoutResId() {
            // Returns the same follow-genre icon attribute as the grid cell.
            return R.attr.mg_selector_dbi_mobile_details_btn_follow_genre_icon;
        }

        @Override
        protected final void bindRowDetails(Context context, int position, MusicObject item,
                                     boolean isFirstItemSinceScrolling) {
            Genre genre = (Genre) item;
            // Only the title is set; no subtitle is bound, unlike the grid cell's follower count.
            titleView.setText(genre.getName());

        }

        @Override
        protected final boolean canSelectItem(MusicObject musicObject) {
            // Selectability depends on the follow state, even though the owning adapter's
            // canSelectItem returns false for every item.
            return MusicService.isFollowed((Genre) musicObject);
        }
}
