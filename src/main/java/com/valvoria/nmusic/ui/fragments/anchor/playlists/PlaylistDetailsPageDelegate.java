/*
 * Answers the playlist details page's callbacks on behalf of its fragment. Navigation and playback
 * go to the fragment's delegate or MusicService, and removals and reorders go to MusicService.
 * Edit mode and updated playlists are pushed back to the header. The fragment's musicObject,
 * header and detailsPage are the shared state read and written here.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.Track;

import java.util.ArrayList;

final class PlaylistDetailsPageDelegate implements PlaylistDetailsPage$Delegate {
	final PlaylistDetailsFragment fragment;

	PlaylistDetailsPageDelegate(PlaylistDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(Playlist object) {
		fragment.delegate.openDetails(object);
	}

	@Override
	public final void onItemAction(Playlist object) {
		fragment.delegate.play(object);
	}

	@Override
	public final boolean canRemove(Playlist object) {
		return object.isEditable();
	}

	@Override
	public final void onItemRemoved(Playlist object) {
		MusicService.deletePlaylist(object);
	}

	@Override
	public final void onDataChanged(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType dataType, MusicObject musicObject) {
		fragment.delegate.openSeeAll(type, dataSource, dataType, musicObject);
	}

	@Override
	public final void onDataSourceChanged(MusicObject$DataSource dataSource, MusicObject musicObject) {
		fragment.delegate.openMusicObject(dataSource, musicObject, fragment.offline);
	}

	@Override
	public final void onEditModeChanged(boolean active) {
		((PlaylistDetailsHeader) fragment.header).setEditing(active);
	}

	@Override
	public final boolean moveItem(Playlist object, final int from, final int to) {
		final Playlist playlist = object;
		// Both tracks are read before moveTrack runs, so they reflect the order before the move.
		final Track top = fragment.detailsPage.getTrack(0);
		Track _next = null;
		// Only a move out of or into position 0 can change the top track. For example, from=0
		// compares track 0 with track 1, from=3,to=0 compares track 0 with track 3, and
		// from=2,to=5 compares nothing.
		if (from == 0) {
			_next = fragment.detailsPage.getTrack(1);
		} else if (to == 0) {
			_next = fragment.detailsPage.getTrack(from);
		}
		final boolean success = MusicService.moveTrack(playlist, from, to);
		final Track next = _next;
		// A matching id means the same track stays on top, so no image lookup is made.
		if (next != null && top.getIdAsLong() != next.getIdAsLong()) {
			String key1 = MusicService.getWideImageUrl(top);
			// The header reloads only when the two wide image URLs differ ignoring case, so two
			// tracks with the same image leave it as is.
			String key2 = MusicService.getWideImageUrl(next);
			/*
			 * The top track changes to one with a different
			 * sort key, so the header is reloaded.
			 */
			if (!key1.equalsIgnoreCase(key2)) {
				((PlaylistDetailsHeader)fragment.header).requestReload();
			}
		}
		// The result of moveTrack is returned whether or not the header reloaded.
		return success;
	}

	@Override
	public final boolean onSelectionChanged(Playlist object, ArrayList<Integer> indices, int manifest_length) {
		// A selection change removes the selected rows from the playlist, and manifest_length is
		// the total length taken off on success.
		return removeTracksFromPlaylist(object, indices, manifest_length);
	}

	@Override
	public final void onPlaylistUpdated(Playlist playlist) {
		// The fragment's stored object is replaced before the header redraws, so later
		// onTrackSelected calls play from the updated playlist.
		fragment.musicObject = playlist;
		fragment.header.updateObject(fragment.getActivity(), playlist);
	}

	@Override
	public final void onTrackSelected(Track track) {
		MusicService.playPlaylistTrack((Playlist) fragment.musicObject, track, null, fragment.offline, false);
	}

	/**
	 * Returns false for null or empty indices, for a false from removeTracks, or for anything
	 * thrown up to and including that call. Errors while adjusting counts afterwards are swallowed
	 * and still return true.
	 */
	private boolean removeTracksFromPlaylist(Playlist playlist, ArrayList<Integer> indices, final int manifest_length) {
		int N = (indices != null) ? indices.size() : 0;
		if (N > 0) {
			try {
				boolean success = false;
				long[] removeIndices = new long[N];
				//
				// Convert to long[]
				//
				for (int i = 0; i < N; i++) {
					removeIndices[i] = indices.get(i);
				}
				//
				// If the call succeeds, update the playlist's counts and the page
				//
				if ((success = MusicService.removeTracks(playlist, removeIndices))) {
					try {
						// Counts are adjusted locally instead of being re-read. For example, 10
						// tracks with 3 indices removed becomes 7, and the total length drops by
						// manifest_length.
						playlist.setRealNumberOfTracks(playlist.getRealNumberOfTracks() - removeIndices.length);
						playlist.setTotalLength(playlist.getTotalLength() - manifest_length);
						fragment.detailsPage.updatePlaylist(playlist);
					} catch (OutOfMemoryError e) {
						//
						// Soak it...
						//
					} catch (Exception e) {
						//
						// Soak whatever happens here...
						//
					}
				}
				return success;
			} catch (OutOfMemoryError e) {
				//
				// Soak it...
				//
			} catch (Exception e) {
				//
				// Soak whatever happens here...
				//
			}
		}
		return false;
	}
}
