/*
 * Row view for the offline edit list that shows each music object's name, a duration subtitle and
 * a type icon taken from the owning adapter. Rows cannot be selected, and when the owner has
 * limits, rows past the allowed position are drawn in the disabled colour with a disabled icon.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;

public class OfflineEditionListAdapter$OfflineDragRow extends AbstractListViewAdapter$ListRow<MusicObject> {
    protected final ImageView iconView;
    final OfflineEditionListAdapter owner;

    public OfflineEditionListAdapter$OfflineDragRow(OfflineEditionListAdapter owner, Context context, AbstractListViewAdapter adapter) {
        // The layout comes from LayoutSelector and clicks go to the owner's cell item listener,
        // with no auxiliary button.
        super(context, LayoutSelector.getInstance().getLayout(4), owner.cellItemClickListener, adapter, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, false);

        this.owner = owner;
        this.iconView = (ImageView) this.rootView.findViewById(R.id.image_view_icon);
        // The icon starts disabled; bindRowDetails enables it only for rows within the limit.
        this.iconView.setEnabled(false);
    }

    @Override
    protected final int getLayoutResId() {
        return (0);
    }

    @Override
    protected final boolean canSelectItem(MusicObject item) {
        return (false);
    }

    @Override
    protected final void bindRowDetails(Context context, int position, MusicObject item, boolean maintainSelection) {
        String subtitle;
        int imageResource;
        final OfflineEditionListAdapter owner = this.owner;

        if (item != null) {
            this.titleView.setText(item.getName());
            // Each supported type formats its own length as a duration: albums and playlists use
            // their total length, tracks their single length; any other type gets no subtitle and
            // icon resource 0.
            switch (item.getMusicObjectType()) {
            case ALBUM:
                subtitle = CountFormatter.formatDuration(context, ((Album)item).getTotalLength());
                imageResource = owner.albumIconRes;
                break;
            case TRACK:
                subtitle = CountFormatter.formatDuration(context, ((Track)item).getLength());
                imageResource = owner.trackIconRes;
                break;
            case PLAYLIST:
                subtitle = CountFormatter.formatDuration(context, ((Playlist)item).getTotalLength());
                imageResource = owner.playlistIconRes;
                break;
            default:
                subtitle = null;
                imageResource = 0;
                break;
            }
            this.iconView.setImageResource(imageResource);
        } else {
            // An empty slot clears both texts but keeps the subtitle visible; the icon keeps
            // whatever image it last had.
            this.titleView.setText(null);
            this.subtitleView.setText(null);
            this.subtitleView.setVisibility(View.VISIBLE);
            subtitle = null;
        }
        // Rows past the allowed limit are shown as disabled
        if (owner.limits != null)
            if (position <= owner.limits[3]) {
                this.titleView.setTextColor(owner.titleColor);
                this.subtitleView.setTextColor(owner.subtitleColor);
                this.iconView.setEnabled(true);
            } else {
                this.titleView.setTextColor(owner.titleDisabledColor);
                // The subtitle also takes the title's disabled colour, as the adapter has no
                // separate disabled subtitle colour.
                this.subtitleView.setTextColor(owner.titleDisabledColor);
                this.iconView.setEnabled(false);
            }
        // The subtitle is set after the colour branch, so the null subtitle from the empty or
        // unknown cases clears it here; the icon's container is made visible on every bind.
        this.subtitleView.setText(subtitle);
        ((ViewGroup) this.iconView.getParent()).setVisibility(View.VISIBLE);
    }
}
