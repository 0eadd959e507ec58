/*
 * Shows genres as a grid or list and keeps the view in step with follow and unfollow results.
 * Loading goes through MusicService.loadGenres, whose results arrive in onContentLoaded and are
 * added to every adapter. For the FOLLOWING data type, all genres are fetched and the unfollowed
 * ones are dropped on arrival. The view registers itself with UserDataFacade in restoreState and
 * unregisters in release, so the two calls pair up. After each load or operation result, the
 * blank-slate placeholder is shown only when the active adapter has no filtered items.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.GenreContentDelegate;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Type;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

import java.util.ArrayList;

public class GenresFragmentGrid extends AbstractGridAndListView<Genre> implements
        UserDataAPI$OperationResultListener,
        GenreContentDelegate {
    public GenresFragmentGrid(Context context, MusicObject requester,
                              MusicObject$DataSource dataSource,
                              MusicObject$DataType dataType, String baseUrl,
                              AbstractGridAndListViewAdapter$OnCellItemClickListener<Genre> cellItemClickListener,
                              int requestId,
                              boolean expandable,
                              AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
                              boolean isAnchorPage) {
        super(context,
                requester,
                dataSource,
                dataType,
                baseUrl,
                cellItemClickListener,
                requestId,
                expandable,
                auxButtonType,
                isAnchorPage);
        // placeholderView2 may be null. The icon comes from a theme attribute, with 0 as the
        // fallback resource id, and the TypedArray is recycled once it has been read.
        if(placeholderView2!=null){
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.bsib_mobile_genres_blank_slate_icon});
        placeholderView2.setIconResource(a.getResourceId(0, 0));
        placeholderView2.setMessage(context.getResources().getString(R.string.lbl_genres_blank_slate_msg));
        a.recycle();}
    }

    @Override
    protected final MusicObject$MusicObjectType getMusicObjectType() {
        return MusicObject$MusicObjectType.GENRE;
    }

    @Override
    protected final AbstractGridAndListViewAdapter<Genre> createAdapter(
            Context context,
            MusicObject$DataSource dataSource,
            MusicObject$DataType dataType,
            boolean editable,
            AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
            boolean selectable,
            boolean auxEnabled) {
        // Lists use GenresListAdapter, whose own canSelectItem returns false for every genre.
        return new GenresListAdapter(context, dataSource, dataType,
                this.cellClickListener,
                editable,
                auxButtonType,
                auxEnabled);
    }

    @Override
    protected final AbstractGridAndListViewAdapter<Genre> createGridAdapter(Context context,
                                                                            AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
                                                                            MusicObject$DataSource dataSource,
                                                                            MusicObject$DataType dataType,
                                                                            boolean editable, boolean selectable,
                                                                            AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,boolean auxEnabled) {
        // editable and selectable are passed, in that order, into the grid adapter's expandable
        // and mode parameters.
        return new GenresGridAdapter(context, dataSource, dataType, gridViewSpec,
                this.cellClickListener,
                editable,selectable,auxButtonType,auxEnabled);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // Registers this view for follow and unfollow results; release removes it again, so each
        // restore is matched by a release.
        UserDataFacade.setOperationResultListener((UserDataAPI$OperationResultListener) this);
        super.restoreState(savedInstanceState);
    }

    @Override
    public final void onResult(UserDataAPI$OperationResult result) {

        // Acts only for FOLLOWING. An unfollow removes the genre from every adapter by its item id
        // as a string, so id 42 removes items with id "42". A follow reloads all data instead.
        // Other data types and result types leave the adapters untouched.
        if (result.type == UserDataAPI$OperationResult$Type.UNFOLLOW) {
            if (dataType == MusicObject$DataType.FOLLOWING) {
                for (AbstractGridAndListViewAdapter<Genre> adapter : getAdapters()) {
                    adapter.removeItemsById(String.valueOf(result.itemId));
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (result.type == UserDataAPI$OperationResult$Type.FOLLOW) {
            if (dataType == MusicObject$DataType.FOLLOWING) {
                reloadData();
            }
        }
        // Runs for every result type, so the placeholder is refreshed even when the adapters were
        // not changed.
        if(placeholderView2!=null){
        placeholderView2.setVisibility(
                (getActiveAdapter().getFilteredItems().size() > 0) ? View.GONE : View.VISIBLE);}
    }

    @Override
    public final void onContentLoaded(ArrayList<Genre> genres, int requestId
    ) {
        // For FOLLOWING, loadData asked for ALL genres, so they arrive unfiltered. The loop
        // removes entries in place and advances the index only when nothing was removed, so no
        // element is skipped. For example, with [a, b, c] and only c followed: remove a at 0,
        // remove b at 0, then keep c and move to 1. The caller's list is changed in place.
        if (dataType == MusicObject$DataType.FOLLOWING) {
            // Keep only the genres the user follows
            for (int index = 0; index < genres.size(); ) {
                if(!MusicService.isFollowed(genres.get(index))) {
                    genres.remove(index);
                } else {
                    index++;
                }
            }
        }
        // Every adapter, grid and list alike, receives the same filtered list.
        for (AbstractGridAndListViewAdapter<Genre> adapter : getAdapters()) {
            adapter.addItems(genres);
            adapter.notifyDataSetChanged();
        }
        if(placeholderView2!=null) {
            placeholderView2.setVisibility(
                    (getActiveAdapter().getFilteredItems().size() > 0) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected final boolean loadData(MusicObject musicObject,
                                        MusicObject$DataSource dataSource,
                                        MusicObject$DataType dataType) {
        // FOLLOWING has no load of its own: it requests ALL genres, with this view as the content
        // delegate, and filters them in onContentLoaded. Any other data type is requested as it
        // is. The boolean returned is whatever loadGenres returns.
        return (dataType == MusicObject$DataType.FOLLOWING)?
                MusicService.loadGenres(
                MusicObject$DataType.ALL,
                this, getRequestId())
                :MusicService.loadGenres(
                dataType, this, getRequestId());
    }

    @Override
    public final void release() {
        // The base release runs first, and then the listener registered in restoreState is
        // removed.
        super.release();
        UserDataFacade.removeOperationResultListener(this);
    }

    @Override
    public final void onSucceeded(int selection) {
        super.onSucceeded(selection);
    }
}
