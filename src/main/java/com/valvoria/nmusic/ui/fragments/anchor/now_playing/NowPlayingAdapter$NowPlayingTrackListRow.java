/*
 * Track row for the now playing list: it builds an editable row from the first layout of the
 * layout selector with the now playing color and icon theme attributes.
 */
package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.EditableTrackListRow;

public class NowPlayingAdapter$NowPlayingTrackListRow extends EditableTrackListRow {

    public NowPlayingAdapter$NowPlayingTrackListRow(Context context, AbstractTrackListRow.OnClickListener clickListener) {
        // TrackRowItem passes the adapter as clickListener, so the adapter's onTrackClick and
        // onTrackMoreClick are this row's click handlers.
        super(context,
                LayoutSelector.getInstance().getLayout(0),
                R.attr.now_playing_list_row_track_number_text_color,
                R.attr.now_playing_list_row_text_primary_color,
                R.attr.now_playing_list_row_text_secondary_color,
                R.attr.mg_selector_mobile_now_playing_more_btn_bkg,
                R.attr.mg_selector_npbi_mobile_now_playing_more_btn,
                R.attr.li_mobile_now_playing_current_track_icon,
                R.attr.li_mobile_now_playing_current_track_play_icon,
                true, clickListener);
    }

    @Override
    protected final boolean shouldShowMoreButton() {
        // Evaluated on each call, so the button follows the offline state at that moment rather
        // than at construction.
        return !OfflineMode.isOffline();
    }
}
