package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MediaTrackSetObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1Adapter;
import com.valvoria.ui.TaggedViewHolder;

import java.util.Date;

/**
 * Summary row showing the year, track count and total length of a track set.
 */
public class StatisticsRowViewHolder<D extends MediaTrackSetObject> extends TaggedViewHolder<D> {

  /** The {@link TrackSetDetailsPageA1Adapter}. */
  private final TrackSetDetailsPageA1Adapter adapter;

  /**
   * Instantiates a new {@link StatisticsRowViewHolder}.
   * @param context
   *          The {@link Context}.
   * @param adapter
   *          The adapter giving the track count, or null.
   */
  public StatisticsRowViewHolder(Context context, TrackSetDetailsPageA1Adapter adapter) {
    super(context, null);
    // May be null; in that case the track set's own count is used.
    this.adapter = adapter;
  }

  /**
   * Binds the statistics of the object to the row layout.
   * @param context
   *          The {@link Context}.
   * @param trackSet
   *          The {@link MediaTrackSetObject}.
   */
  public final View bindStatistics(Context context, D trackSet) {
    // The summary text goes into the title view of the inflated layout.
    TextView flag = (TextView) view.findViewById(R.id.text_view_title);

    /* Albums use their release date, playlists their update time.
     * An OutOfMemoryError leaves the date unset. */
    Date date = null;
    String text;
    try {
      // Albums with no release date, and other types, keep date null and take the yearless text.
      if (trackSet.getMusicObjectType() == MusicObject$MusicObjectType.ALBUM && ((Album) trackSet).getReleaseDate() != null) {
        date = ((Album) trackSet).getReleaseDate();
      } else if (trackSet.getMusicObjectType() == MusicObject$MusicObjectType.PLAYLIST) {
        // A timestamp of 0 or below means there is no date.
        long timestamp = ((Playlist) trackSet).getUpdateTimestamp();

        /* Generate Date if timestamp is greater than 0. */
        date = (timestamp > 0) ? new Date(timestamp) : null;
      }
    } catch (OutOfMemoryError e) {/* Swallow exception and continue. */}

    /* Obtain the actual number of tracks. */
    int numberOfTracks = (adapter != null) ? adapter.getVisibleCount() : trackSet.getRealNumberOfTracks();

    /* And set the flag. */
    if (date != null) {
      // Only counts above 1 use the plural string. Counts of 0 and 1 use the singular one.
      if (numberOfTracks > 1) {
        // getYear counts from 1900, so adding 1900 gives the calendar year, e.g. 124 gives 2024.
        text = context.getString(
            R.string.lbl_released_date_number_of_tracks_and_duration,
            date.getYear() + 1900,
            numberOfTracks,
            CountFormatter.formatDuration(context, trackSet.getTotalLength()));
      } else {
        text = context.getString(
            R.string.lbl_released_date_number_of_track_and_duration,
            date.getYear() + 1900,
            numberOfTracks,
            CountFormatter.formatDuration(context, trackSet.getTotalLength()));
      }
    } else {
      String length = CountFormatter.formatDuration(context, trackSet.getTotalLength());

      // Here a count of 0 takes the plural wording, unlike the dated branch above.
      if (numberOfTracks == 0 || numberOfTracks > 1) {
        text = context
            .getResources()
            .getString(
                R.string.lbl_number_of_tracks_and_length,
                numberOfTracks,
                length);
      } else {
        text = context
            .getResources()
            .getString(
                R.string.lbl_number_of_track_and_length,
                numberOfTracks,
                length);
      }
    }

    flag.setText( text );
    return view;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final View createView(Context context, Object parent) {
    // The layout comes from LayoutSelector slot 34 and is inflated without a parent.
    return LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(34), null);
  }

}
