package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.base.network.JsonCacheObject;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.AlbumSingleEntryDelegate;
import com.valvoria.common.services.music.MediaTrackSetObject;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

import java.util.ArrayList;
import java.util.List;

/**
 * Track list page for an album. It loads the full album and its tracks, either from the web
 * service or from offline storage.
 */
public class AlbumDetailsPage extends TrackSetDetailsPageA1 implements AlbumSingleEntryDelegate
{

	public AlbumDetailsPage(final Context context, final Album album, final View topParent,
			final AlbumDetailsPage$Delegate delegate, final boolean offline)
	{
		super(context, AlbumDetailsPage.class.getSimpleName(), album, topParent, delegate, offline);
	}

	@Override
	protected final TrackSetDetailsPageAAdapter createAdapter(final Context context,
			final MusicObject musicObject)
	{
		/*
		 * Initialize the adapter.
		 */
		final AlbumDetailsPage$AlbumsDetailsAdapter adapter = new AlbumDetailsPage$AlbumsDetailsAdapter(context,
				getClass().getSimpleName(), new AlbumTrackClickListener(this), flag,
				new AlbumMissingRowsDelegate(this, context));
		// An incomplete album is not populated here; restoreState requests it, and onAlbumLoaded
		// populates it later.
		if (((Album) musicObject).isComplete())
		{
			/*
			 * Populate the adapter.
			 */
			populate(context, (Album) musicObject, adapter);
		}
		return adapter;
	}

	private final void populate(final Context context, final Album album, final TrackSetDetailsPageAAdapter adapter)
	{
		/*
		 * Initialize shelves.
		 */
		final List<AbstractShelf> shelves = new ArrayList<AbstractShelf>();
		/*
		 * Initialize flags.
		 */
		final boolean haveAlbums = album.getOtherReleasesCount() > 0;
		// Online, the row target is the album's total track count, for example 12 rows for a 12
		// track album. Offline, it is only what the adapter already holds.
		final int targetVisibleCount = flag ? adapter.getVisibleCount() : album.getTotalTracks();
		// Rows are added only when the count differs, which keeps repeated populate calls from
		// duplicating rows.
		if (adapter.getTrackRowCount() != targetVisibleCount)
		{
			/*
			 * Load tracks.
			 */
			loadTracks(context, (AlbumDetailsPage$AlbumsDetailsAdapter) adapter, targetVisibleCount);
		}
		/*
		 * Append the statistics and copyright rows.
		 */
		if (!flag)
		{
			adapter.addStatisticsRow(context, (MediaTrackSetObject) musicObject);
			adapter.addCopyrightRow(context, ((Album) musicObject).getCopyright());
		}
		/*
		 * Rebuild the shelves when the shelf count does not match the other releases.
		 */
		if (adapter.countShelfRows() != (haveAlbums ? 1 : 0) && !flag)
		{
			/*
			 * Add the shelf to the list.
			 */
			shelves.add(new AlbumsShelfOtherReleases(context, album, new AlbumsShelfDelegate(this,
					album)));
			/*
			 * Add all the prepared shelves to the adapter.
			 */
			adapter.addShelves(shelves.size() > 0 ? shelves.toArray(new AbstractShelf[shelves.size()])
					: null);
		}
		/*
		 * Notify the delegate.
		 */
		((AlbumDetailsPage$Delegate) delegate).onAlbumUpdated(album);
		/*
		 * Restore adapter's state and notify that data has changed.
		 */
		adapter.restoreState(null);
		// The state is restored with null before notifying, so the list redraws from the newly
		// added rows.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected final String getEmptyText(final Context context)
	{
		/*
		 * Return the text representing an empty album.
		 */
		return context.getString(R.string.lbl_filter_no_results);
	}

	@Override
	protected final int getLayoutType(final MusicObject musicObject)
	{
		/*
		 * Offline pages start with no items, otherwise use the total track count.
		 */
		return flag ? 0 : ((Album) musicObject).getTotalTracks();
	}

	@Override
	public final void restoreState(final Bundle savedState)
	{
		// The album saved by saveState replaces the current one; it is saved only when complete.
		if (savedState.containsKey(keyPrefix + ".mData"))
		{
			/*
			 * Set the album instance.
			 */
			musicObject = (Album) savedState.getSerializable(keyPrefix + ".mData");
		}
		// An incomplete album triggers both the album request and the track request; populate then
		// runs from the callbacks.
		if (((Album) musicObject).isComplete() == false)
		{
			/*
			 * Request complete album.
			 */
			MusicService.requestAlbum((Album) musicObject, AlbumDetailsPage.this);
			/*
			 * Request tracks for the album.
			 */
			requestAlbumTracks((Album) musicObject, this);
		}
		else
		{
			/*
			 * Populate the adapter.
			 */
			populate(getListContext(), (Album) musicObject, adapter);
		}
		// The base state is restored after populate so that the adapter's filter text is available
		// for the check below.
		super.restoreState(savedState);
		if (adapter.getFilterText() != null && adapter.getFilterText().length() > 0)
		{
			/*
			 * Show the filter view.
			 */
			tracksList.setFilterVisible(true);
			filterField.setText(adapter.getFilterText());
		}
	}

	@Override
	protected final Drawable createDivider(final Context context)
	{
		return ((AlbumDetailsPage$AlbumsDetailsAdapter) adapter).getItemDrawable(context);
	}

	@Override
	protected final Drawable createSelector(final Context context)
	{
		return ((AlbumDetailsPage$AlbumsDetailsAdapter) adapter).getOddRowDrawable(context);
	}

	@Override
	protected final boolean loadTracks(final MusicObject musicObject,
			final TrackContentDelegate delegate)
	{
		return requestAlbumTracks((Album) musicObject, delegate);
	}

	private boolean requestAlbumTracks(final Album album, final TrackContentDelegate delegate)
	{
		boolean retval = false;
		// An album that has an offline entry loads from storage even on an online page.
		if (flag || album.getOfflineEntry() != null)
		{
			/*
			 * Load tracks from offline storage.
			 */
			retval = MusicService.requestOfflineTracks(album, delegate, AlbumDetailsPage.this.hashCode());
		}
		else
		{
			album.getTotalTracks();
			/*
			 * Load tracks from the web service.
			 */
			retval = MusicService.requestTracks(album, delegate, AlbumDetailsPage.this.hashCode());
		}
		return retval;
	}

	@Override
	public final void onContentLoaded(final ArrayList tracks, final int pageIndex)
	{
		/*
		 * Add new list of tracks.
		 */
		adapter.addTracks(tracks);
		/*
		 * If changes occured notify the adapter.
		 */
		final int targetVisibleCount = adapter.getVisibleCount();
		// New tracks can raise the visible count, so the missing rows are added before notifying.
		if (adapter.getTrackRowCount() != targetVisibleCount)
		{
			/*
			 * Load tracks.
			 */
			loadTracks(getListContext(), (AlbumDetailsPage$AlbumsDetailsAdapter) adapter, targetVisibleCount);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSucceeded(final int hashCode)
	{
		super.onSucceeded(hashCode);
		// Only completions tagged with this page's hashCode are handled here.
		if (hashCode == AlbumDetailsPage.this.hashCode())
		{
			if (flag)
			{
				/*
				 * Use the loaded tracks as the album's track count.
				 */
				((Album) musicObject).setRealNumberOfTracks(adapter.getVisibleCount());
				// Offline, the track count and total length come from the loaded tracks. For
				// example, tracks of 200 and 180 give 380. An int sum this large could overflow on
				// very long sets.
				int totalLength = 0;
				for (final Track track : adapter.getTracks())
				{
					totalLength = totalLength + track.getLength();
				}
				/*
				 * Store the total length of the loaded tracks.
				 */
				((Album) musicObject).setTotalLength(totalLength);
				/*
				 * Add the statistics and copyright rows.
				 */
				adapter.addStatisticsRow(getListContext(), (MediaTrackSetObject) musicObject);
				if (((Album) musicObject).getCopyright() != null
						&& ((Album) musicObject).getCopyright().isComplete())
				{
					/*
					 * Add the statistics and copyright rows.
					 */
					adapter.addCopyrightRow(getListContext(), ((Album) musicObject).getCopyright());
				}
			}
			else
			{
				populate(getListContext(), (Album) musicObject, adapter);
			}
			// A selectable adapter replaces the header row with the offline message. On offline
			// pages a notice dialog appears first.
			if (adapter.isSelectable())
			{
				/*
				 * If the details is for a offline item, show the message.
				 */
				if (flag)
				{
					final Resources resources = getListContext().getResources();
					/*
					 * Create and show a dialog.
					 */
					Dialogs.createSingleButtonDialog(getListContext(), resources.getString(R.string.lbl_offline_offline_details_notice_incomplete_item_will_be_downloaded_title), resources.getString(R.string.lbl_offline_offline_details_notice_incomplete_item_will_be_downloaded_msg), resources.getString(R.string.lbl_btn_ok), new NoOpDialogClickListener(this)).show();
				}
				/*
				 * Remove the header row and show the offline message instead.
				 */
				adapter.removeHeaderRow();
				adapter.showOfflineMessage(getListContext());
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onEntryLoaded(final Album cacheObject)
	{
		final Album cacheAlbum = cacheObject;
		try
		{
			final Context context = getListContext();
			/*
			 * Set the updated album instance.
			 */
			musicObject = cacheAlbum;
			((AlbumDetailsPage$Delegate) delegate).onAlbumUpdated((Album) musicObject);
			// Any exception or error while applying the loaded album is dropped, so the page keeps
			// whatever it showed before.
			populate(context, cacheAlbum, adapter);
		}
		catch (final Exception | Error e)
		{
			/*
			 * Failures while applying the loaded album are ignored.
			 */
		}
	}
	
	final void loadTracks(final Context context, final AlbumDetailsPage$AlbumsDetailsAdapter adapter,
			final int targetVisibleCount)
	{
		// Rows are appended up to targetVisibleCount, starting from 0, with a listener that
		// dispatches taps by object type.
		adapter.addRows(context, targetVisibleCount, 0, new MusicObjectTypeClickListener(AlbumDetailsPage.this), false, null);
	}

	@Override
	public final void saveState(final Bundle saveState)
	{
		// An incomplete album is not saved and its adapter data is cleared, so a restore requests
		// it again.
		if (((Album) musicObject).isComplete() == false)
		{
			adapter.clearItems();
		}
		else
		{
			saveState.putSerializable(keyPrefix + ".mData", (Album) musicObject);
		}
		super.saveState(saveState);
	}

}
