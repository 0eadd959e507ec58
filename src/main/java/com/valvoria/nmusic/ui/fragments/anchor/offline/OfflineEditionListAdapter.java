/*
 * List adapter behind the offline edit screen: it resolves themed icons and colours once, builds
 * drag rows that read them, and keeps a second list of the loaded items that the fragment compares
 * with the current rows. It listens to the OfflineSyncScheduler only between restoreState and
 * saveState, and every playback callback is empty. Item limits are optional and, when set, must
 * hold exactly four values.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.PlaybackStateListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

import java.util.ArrayList;

public class OfflineEditionListAdapter extends AbstractListViewAdapter<MusicObject> implements PlaybackStateListener {
    /**
     * Theme values read once in the constructor; the drag row uses the three icons by object type
     * and the three colours for normal and disabled text.
     */
    final int albumIconRes;
    final int playlistIconRes;
    final int trackIconRes;
    final int titleColor;
    final int titleDisabledColor;
    final int subtitleColor;
    /**
     * Loaded items in arrival order, separate from the base adapter's rows; filled by addItems2
     * and emptied by clearItems2.
     */
    private final ArrayList<MusicObject> selectedItems = new ArrayList<MusicObject>();
    /**
     * Either null or a four-element copy; the row reads index 3 as the last enabled position.
     */
    long[] limits = null;

    public OfflineEditionListAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType,
            AbstractGridAndListViewAdapter$OnCellItemClickListener<MusicObject> cellItemClickListener, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean canEditData) {
        // The class simple name is the adapter's key.
        super(context, OfflineEditionListAdapter.class.getSimpleName(), dataSource, dataType, cellItemClickListener, editable, auxButtonType, true, canEditData);
        // The attribute order in this array fixes the indices read below, so adding or moving an
        // attribute means updating every index; a missing attribute yields 0 for both ids and
        // colours.
        TypedArray attributes = context.obtainStyledAttributes(new int[] {
                R.attr.mg_selector_li_mobile_offline_album_icon,
                R.attr.mg_selector_li_mobile_offline_playlist_icon,
                R.attr.mg_selector_li_mobile_offline_track_icon, 
                R.attr.offline_title_text_color,
                R.attr.offline_title_disabled_text_color,
                R.attr.offline_subtitle_text_color});

        this.albumIconRes = attributes.getResourceId(0, 0);
        this.playlistIconRes = attributes.getResourceId(1, 0);
        this.trackIconRes = attributes.getResourceId(2, 0);
        this.titleColor = attributes.getColor(3, 0);
        this.titleDisabledColor = attributes.getColor(4, 0);
        this.subtitleColor = attributes.getColor(5, 0);
        // The values are copied into fields before the TypedArray is recycled, as it cannot be
        // read afterwards.
        attributes.recycle();
    }

    @Override
    protected final AbstractListViewAdapter$ListRowViewHolder$ViewFactory<MusicObject> createRowFactory() {
        return new OfflineDragRowFactory(this);
    }
    @Override
    public final void restoreState(Bundle state) {
        super.restoreState(state);
        OfflineSyncScheduler.getInstance().addStateListener(this);
    }
    @Override
    public final void saveState(Bundle state) {
        OfflineSyncScheduler.getInstance().removeStateListener(this);
        super.saveState(state);
    }
    
    /**
     * Rows are never selectable, matching the row's own canSelectItem.
     */
    @Override
    protected final boolean canSelectItem(MusicObject item) {
        return false;
    }

    @Override
    protected final String getItemImageUrl(MusicObject item) {
        return MusicService.getWideImageUrl(item);
    }
    
    public final void setLimits(long[] limits) {
        int limitIndex;

        // An array that is null or not exactly four long clears the limits, e.g. a three-value
        // array turns off dimming and rows keep their colours.
        if (limits == null || limits.length != 4) {
            this.limits = null;
        } else {
            // A copy is kept, so later changes to the caller's array do not move the limit.
            this.limits = new long[limits.length];
        }
        if (this.limits != null) {
            for (limitIndex = 0; limitIndex < limits.length; limitIndex += 1)
                this.limits[limitIndex] = limits[limitIndex];
        }
    }
    
    public final void addItems2(ArrayList<MusicObject> items) {
        // Items are appended in order, duplicates included.
        if (this.selectedItems != null)
            this.selectedItems.addAll(items);
    }
    
    public final void clearItems2() {
        if (this.selectedItems != null)
            this.selectedItems.clear();
    }
    
    public final ArrayList<MusicObject> getItems() {
        // The live list is returned, not a copy, so callers see later addItems2 and clearItems2
        // calls.
        return (this.selectedItems);
    }
    @Override
    public final void onRepeatChanged(short mode) {
    }
    @Override
    public final void onPlayingChanged(boolean playing, boolean loading) {
    }
    @Override
    public final void onTitleChanged(String title, String info) {
    }
    @Override
    public final void onPositionChanged(boolean forced, long newPosition) {
    }
    @Override
    public final void onTrackChanged(MusicObject$MusicObjectType trackType, long trackId, byte albumState) {
    }
}
