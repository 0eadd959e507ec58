/*
 * List-only view of tracks. It loads tracks through MusicService with itself as the content
 * delegate and refreshes its adapters when the play queue or playback status changes. queueId and
 * queueVersion hold the last queue seen, so a repeat notification for an unchanged queue causes no
 * refresh. The view registers as a play queue status listener in restoreState and unregisters in
 * saveState and release, so it listens from a restore until the next save or release. Grid mode is
 * not offered: createGridAdapter returns null.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;
import android.os.Bundle;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener$RepeatMode;
import com.valvoria.common.services.music.PlayQueueChangeListener;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;

import java.util.ArrayList;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

public class SeeAllTracksFragmentView
        extends AbstractGridAndListView<Track> implements
        PlayQueueAPI$StatusListener, TrackContentDelegate, PlayQueueChangeListener {
   /**
    * Last notified queue id; 0 until the first onQueueChanged with a different id or version.
    */
   long queueId;
   /**
    * Paired with queueId; a change in either one counts as a new queue.
    */
   private long queueVersion;

   {
      queueId = 0;
      queueVersion = 0;
   }

   public SeeAllTracksFragmentView(final Context context, MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType,
                                   AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> listener, final int viewType,
                                   boolean sortableList, AbstractGridAndListViewAdapter$EAuxButtonType eAuxButtonType, boolean selectableList) {
      super(context, musicObject, dataSource, dataType, SeeAllTracksFragmentView.class.getSimpleName(), listener, viewType, sortableList, eAuxButtonType, selectableList);
   }

   @Override
   final protected AbstractGridAndListViewAdapter<Track> createAdapter(final Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType,
                                                                       boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
      // Each list adapter gets the shared cellClickListener and a TrackIdSelectionInterceptor
      // bound to this view.
      return new SeeAllTracksListAdapter(context, dataSource, dataType, cellClickListener, new TrackIdSelectionInterceptor(this),
            editable, auxButtonType, auxEnabled);
   }

   @Override
   final protected AbstractGridAndListViewAdapter<Track> createGridAdapter(final Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
                                                                           MusicObject$DataSource dataSource, MusicObject$DataType dataType,
                                                                           boolean editable, boolean selectable,
                                                                           AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
      // this is not supported for this fragment
      return null;
   }

   @Override
   final protected boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
      // Passes this view as the delegate, so loaded tracks arrive through onContentLoaded; the
      // boolean result goes back to the base unchanged.
      return MusicService.loadTracks(musicObject, dataSource, dataType, this, 0);
   }

   @Override
   final protected MusicObject$MusicObjectType getMusicObjectType() {
      return MusicObject$MusicObjectType.TRACK;
   }

   @Override
   final public boolean onQueueItemChanged(long queueId, long queueVersion) {
      // true when the given queue id or version differs from the stored ones
      return (queueId != this.queueId) || (queueVersion != this.queueVersion);
   }

   @Override
   final public void release() {
      // Unregisters before the base release runs, so status callbacks stop first.
      PlayQueueAPI.removeStatusListener(this);
      super.release();
   }

   @Override
   final public void saveState(Bundle bundle) {
      PlayQueueAPI.removeStatusListener(this);
      super.saveState(bundle);
   }

   @Override
   final public void restoreState(Bundle bundle) {
      super.restoreState(bundle);
      // Registers only after the base state is restored.
      PlayQueueAPI.addStatusListener(this);
   }

   @Override
   public void onQueueChanged(final long queueId, final String title1, final long count1, final String title2, final long count2, final String streamUrl, final long queueVersion) {
      // Example: with (5, 2) stored, a notification of (5, 3) refreshes and stores (5, 3); a
      // second (5, 3) does nothing.
      if ((queueId != this.queueId) || (queueVersion != this.queueVersion)) {
         // when a new queue is notified, both new ID and the version should be stored, as this will indicate when to refresh any adapter
         this.queueId = queueId;
         this.queueVersion = queueVersion;
         notifyAdapters();
      }
   }

   @Override
   public final void onContentLoaded(ArrayList<Track> tracks, int errorCode) {
      // The same list is appended to every adapter, and each adapter is notified right after its
      // own addition.
      for (AbstractGridAndListViewAdapter<Track> adapter : getAdapters()) {
         adapter.addItems(tracks);
         adapter.notifyDataSetChanged();
      }
   }

   @Override
   public final void onPlaybackStatus(boolean playbackStatus, boolean shuffleState, PlayQueueAPI$StatusListener$RepeatMode repeatState, boolean startStopping) {
      // Any playback status change refreshes all adapters, whatever the arguments.
      notifyAdapters();
   }
}
