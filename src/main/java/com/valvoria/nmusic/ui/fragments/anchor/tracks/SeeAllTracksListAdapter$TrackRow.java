/*
 * List row that binds one track into the see-all tracks list: title, main artist, cover status
 * overlay, enabled look and an alternating background. The constructor resolves the themed primary
 * and secondary text colours once and builds the even and odd background drawables. bindTrack then
 * picks one of those backgrounds by position parity. It greys out and disables the row when the
 * app is offline and the track cannot be streamed. It uses the plain normal-state background
 * resource for the track that MusicService reports as current.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;
import android.content.res.TypedArray;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ListRowBackgroundDrawable;
import com.valvoria.ui.widgets.CoverOverlayView;
import com.valvoria.ui.widgets.CoverOverlayView.Status;

public class SeeAllTracksListAdapter$TrackRow
    extends AbstractListViewAdapter$ListRow {
  /**
   * Kept so setEnabledState can look up the disabled text colour when a row is greyed out.
   */
  private final Context context;
  /**
   * Built once per row and reused on every bind instead of being created per position.
   */
  private final StateListDrawableDefinitions$ItemStateListDrawable oddBackground;
  private final StateListDrawableDefinitions$ItemStateListDrawable evenBackground;
  /**
   * Read from the theme; getColor falls back to 0 when the attribute is not defined.
   */
  private final int primaryTextColor;
  private final int secondaryTextColor;

  public SeeAllTracksListAdapter$TrackRow(Context context, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
      AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> listener,
      AbstractListViewAdapter<Track> parentAdapter, boolean auxState) {
    super(context, LayoutSelector.getInstance().getLayout(1),
        listener, parentAdapter, auxButtonType, auxState);
    this.context = context;
    evenBackground = new StateListDrawableDefinitions$ListRowBackgroundDrawable(context,
        StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);
    oddBackground = new StateListDrawableDefinitions$ListRowBackgroundDrawable(context,
        StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);
    // Both attributes are read in one call, so index 0 is the primary colour and index 1 the
    // secondary, following the array order.
    final TypedArray styledAttrs =
        context.obtainStyledAttributes(new int[] { R.attr.primary_text_color, R.attr.secondary_text_color });
    primaryTextColor = styledAttrs.getColor(0, 0);
    secondaryTextColor = styledAttrs.getColor(1, 0);
    // recycle must come after both reads, because the TypedArray may not be used once returned.
    styledAttrs.recycle();
  }

  @Override
  protected final int getLayoutResId() {
    // Only SHARE gets an icon here; MORE_OPTIONS and every other type return 0, unlike the grid
    // cell.
    if (auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.SHARE) {
      return R.attr.mg_selector_dbi_mobile_details_btn_share_icon;
    }
    return 0;
  }

  @Override
  protected void bindRowDetails(Context context, int position, MusicObject obj, boolean lastRow) {
    // Casts to Track; a non-Track item throws ClassCastException before bindTrack runs.
    bindTrack(context, position, (Track) obj, lastRow);
  }

  protected void bindTrack(Context context, int position, Track track, boolean lastRow) {
    if (track != null) {
      titleView.setText(track.getName());
      final Artist artist = track.getMainArtist();
      if (artist != null)
        subtitleView.setText(artist.getName());
      else
        subtitleView.setText(null);
      final long audioId = Long.valueOf(track.getId());
      // An id of 0 counts as no id, so MusicService.isCurrentTrack is only asked for a non-zero
      // id.
      final boolean isOnDevice = audioId != 0L && MusicService.isCurrentTrack(audioId);
      final CoverOverlayView.Status status = CoverOverlayView.resolveStatus(track);
      // coverOverlay is null-checked at each use, so binding works for a row without an overlay.
      if (coverOverlay != null) coverOverlay.setStatus(status);
      // The row is disabled only for an offline session with a NO_STREAMING_ALLOWED track. Online,
      // or for any other status, it is re-enabled, which undoes a disabled look left from an
      // earlier bind.
      if (OfflineMode.isOffline() && status == CoverOverlayView.Status.NO_STREAMING_ALLOWED) {
        setEnabledState(false);
        // Replaces the status that was just resolved, so offline non-streamable tracks show
        // DISABLED instead.
        if (coverOverlay != null) coverOverlay.setStatus(CoverOverlayView.Status.DISABLED);
      }
      else {
        setEnabledState(true);
      }
      // The current track gets the drawable's static normal-state resource, while other tracks get
      // the full state-list drawable. Odd positions use evenBackground: position 3 gives 3 % 2 =
      // 1, so evenBackground; position 0 gives oddBackground. In effect this is 1-based parity on
      // a 0-based position.
      if (isOnDevice) {
        if (position % 2 != 0) {
          rowGroupView.setBackgroundResource(evenBackground.resources.normalResId);
        }
        else {
          rowGroupView.setBackgroundResource(oddBackground.resources.normalResId);
        }
      }
      else {
        if (position % 2 != 0) {
          rowGroupView.setBackgroundDrawable(evenBackground);
        }
        else {
          rowGroupView.setBackgroundDrawable(oddBackground);
        }
      }
    }
    else {
      // A null track clears both texts and shows the disabled overlay, but still gets the parity
      // background.
      titleView.setText(null);
      subtitleView.setText(null);
      if (coverOverlay != null) coverOverlay.setStatus(CoverOverlayView.Status.DISABLED);
      if (position % 2 != 0) {
        rowGroupView.setBackgroundDrawable(evenBackground);
      }
      else {
        rowGroupView.setBackgroundDrawable(oddBackground);
      }
    }
  }

  /**
   * Toggles the text colours and the enabled flag of both the row container and the root view
   * together. The enabled colours come from the theme values resolved in the constructor, while
   * the disabled colour is looked up on each call.
   */
  public final void setEnabledState(boolean isEnabled) {
    if (isEnabled) {
      this.titleView.setTextColor(primaryTextColor);
      this.subtitleView.setTextColor(secondaryTextColor);
      rowGroupView.setEnabled(true);
      rootView.setEnabled(true);
    }
    else {
      this.titleView.setTextColor(context.getResources()
          .getColor(R.color.blank_slate_text_color_default));
      this.subtitleView.setTextColor(context.getResources()
          .getColor(R.color.blank_slate_text_color_default));
      rowGroupView.setEnabled(false);
      rootView.setEnabled(false);
    }
  }

  @Override
  protected final boolean canSelectItem(MusicObject item) {
    return false;
  }
}
