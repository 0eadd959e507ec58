/*
 * Extends the pane with a progress bar, an info text and an artist link, inserted right under the
 * title. setMusicObjects picks what to show from the objects passed, preferring otherObject.
 * Artist data is shown at once, while channel data is requested from MusicService, and
 * applyChannel fills in the channel's description.
 */
package com.valvoria.ui.action_sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;

/**
 * Shows the information of an artist (biography and a link row) or of a channel (its description,
 * loaded on demand).
 */
public class ActionSheetPaneInfo extends ActionSheetPane {

    /**
     * Told when the artist row is tapped.
     */
    interface ArtistListener {
        void onArtistClicked(Artist artist);
    }

    /**
     * Null until setMusicObjectForwarder is called; the artist row's click listener reports to it.
     */
    ArtistListener artistListener = null;
    final View progressView;
    private final TextView infoView;
    private final TextView artistView;

    public ActionSheetPaneInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        infoView = new TextView(context);
        artistView = new TextView(context);
        artistView.setVisibility(View.GONE);
        // Indexes 1 to 3 place these views between the title at child 0 and the list, which moves
        // to index 4.
        addView(progressView, 1);
        addView(infoView, 2);
        addView(artistView, 3);
    }

    @Override
    final void setMusicObjects(MusicObject object, MusicObject otherObject) {
        super.setMusicObjects(object, otherObject);
        // otherObject wins when both are set; when neither is set, the payload is still stored and
        // nothing is shown.
        MusicObject shown = otherObject != null ? otherObject : object;
        if (shown == null) {
            return;
        }
        switch (MusicObjectTypeSwitchMap.$SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[shown.getMusicObjectType().ordinal()]) {
            // Case 1 is treated as an artist and case 2 as a channel; any other type leaves the
            // views unchanged.
            case 1:
                Artist artist = (Artist) shown;
                infoView.setText(artist.getBiography());
                artistView.setText(artist.getName());
                artistView.setVisibility(View.VISIBLE);
                artistView.setOnClickListener(new ArtistClickListener(this, artist));
                break;
            case 2:
                // The pane's hashCode is passed along with the request and the listener.
                MusicService.loadChannelInfo((Channel) shown, new PaneInfoChannelListener(this), hashCode());
                break;
        }
    }

    static void applyChannel(ActionSheetPaneInfo pane, Channel channel) {
        // Hides the progress view before the description is shown.
        pane.progressView.setVisibility(View.GONE);
        pane.infoView.setText(channel.getDescription());
    }

    final void setMusicObjectForwarder(MusicObjectCallback callback) {
        // Adapts the callback so that an artist tap arrives as onObjectSelected.
        artistListener = callback::onObjectSelected;
    }
}
