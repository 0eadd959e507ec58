/*
 * Favourites screen that pages through four categories (albums, playlists, tracks and artists) in
 * grid mode. It starts on tab 2 unless a saved index exists. It acts as its own edit delegate:
 * filterRemovable consumes the selected items, queues each one as a FavouritesItemPair in
 * pendingTasks, and schedules a delayed progress run per item with a checker and a refresh
 * listener. Adding items and adapter editing are switched off. The menu holds two edit options
 * followed by one option per category, and the screen name depends on contentType and edit mode.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView$EditionAwareDelegate;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.tabs.ViewPagerFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.ViewPagerFragment.InnerFragmentPagerAdapter.InnerFragmentsFactory;
import com.valvoria.ui.containers.scroll.PullToFilterListView.ViewMode;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FavouritesFragment extends ViewPagerFragment implements AbstractGridAndListView$EditionAwareDelegate<MusicObject> {

	/**
	 * While null, getScreenName falls back to the track names.
	 */
	MusicObject$MusicObjectType contentType = null;
	/**
	 * Pairs waiting to be processed. Additions here are made while holding the list's own lock.
	 */
	ArrayList<FavouritesItemPair> pendingTasks = new ArrayList<FavouritesItemPair>();
	
	@Override
	public final String getTitle(Resources r) {
		return r.getString(R.string.lbl_drawer_item_favourites);
	}

	/*
	 * Queues every selected item for removal, showing a delayed progress dialog for each
	 */
	@Override
	public final ArrayList<MusicObject> filterRemovable(ArrayList<MusicObject> items) {
		ArrayList<MusicObject> filtered = new ArrayList<MusicObject>();
		MusicObject item;
		
		// Takes items from the front until the caller's list is empty, so the caller's list ends
		// up cleared and filtered holds the same items in their original order.
		while(items.size() > 0) {
			item = items.get(0);
			
			MusicObject container = item;
			MusicObject subItem = null;
			
			if(item.getMusicObjectType() == MusicObject$MusicObjectType.TRACK) {//Tracks are paired with their album
				// For a track the pair holds its album as container and the track as sub-item;
				// other types get a null sub-item.
				subItem = item;
				container =  ((Track) item).getAlbum();
			}
			
			synchronized(pendingTasks) {
				pendingTasks.add(new FavouritesItemPair(this, container, subItem));
			}
			
			items.remove(0);
			
			filtered.add(item);

			// One progress run is scheduled per item, not per batch. Three selected items schedule
			// three runs, each with empty title and message and a delay argument of 250.
			Dialogs.runWithProgressDelayed(getActivity(), 
					"", 
					"", 
					new FavouritesSelectionChecker(this), 
					new FavouritesRefreshListener(this), 
					250L
					);
		}

		return filtered;
	}

	@Override
	public final ArrayList<MusicObject> filterAddable(ArrayList<MusicObject> items) { return null; }
	
	@Override
	public final void onEditionFinished() { }
	
	@Override
	protected final int getInitialTabIndex(Bundle savedInstanceState) {
		// Default index 2 is the tracks tab in tabTitles.
		int tabIdx = 2;
		/*
		 * Restore current tab from Bundle
		 */
		if(savedInstanceState != null) {
			if(savedInstanceState.getBoolean("mInitialTabSet", false)) {//Restore tab index if any was set
				// Without the mInitialTabSet flag, any stored mCurrentTab is ignored and tab 2 is
				// used.
				tabIdx = savedInstanceState.getInt("mCurrentTab");
			}
		}
		return tabIdx;
	}
	
	@Override
	public final void onEditModeChanged(boolean editModeOn) { }

	@Override
	public final boolean isAdapterEditable(AbstractGridAndListViewAdapter<MusicObject> adapter) {
		return false;
	}
	
	@Override
	public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
		/*
		 * Global menu options
		 */
		MusicFragment$FragmentMenuOption[] fragmentMenuOptions = new MusicFragment$FragmentMenuOption[] {
				new FavouritesEditOption(this, new FavouritesToggleDelegate(this)),
				new FavouritesEditMenuOption(this, new FavouritesToggleEditDelegate(this)),
				};
		int fragmentMenuOptionsLen = fragmentMenuOptions.length;
		// Two edit options plus four category options give six entries.
		MusicFragment$FragmentMenuOption[] menuOpts = new MusicFragment$FragmentMenuOption[fragmentMenuOptionsLen + menuItemIds.length];
		
		for(int i = 0;i < fragmentMenuOptionsLen;i++) {
			menuOpts[i] = fragmentMenuOptions[i];
		}
		/*
		 * Menu options for each favourites category
		 */
		for(int i = 0;i < menuItemIds.length;i++) {
			// Category option i receives its index and menuItemIds[i], in the same order as
			// tabTitles.
			menuOpts[i + fragmentMenuOptionsLen] = new FavouritesMenuOption(this, i, menuItemIds[i]);
		}
		
		return menuOpts;
	}
	
	@Override
	public final String getSubtitle(Resources r) {
		int tabIdx = getCurrentItem();
		// An index outside tabTitles yields a null subtitle.
		if(tabIdx >= 0 && tabIdx < tabTitles.length) {
			return r.getString(tabTitles[tabIdx]);
		}
		
		return null;
	}

	@Override
	protected final InnerFragmentsFactory createFragmentFactory() {
		return new FavouritesInnerFragmentsFactory(this);
	}
	
	@Override
	protected final ViewMode getViewMode() {
		return ViewMode.GRID;
	}

	@Override
	protected final String getScreenName(Tag index) {
		String res = null;
		
		switch(index) {
			case SCREEN_NAME:
				// Each type has a plain name and an edition name, chosen by isEditing. Types
				// outside these four give null.
				if(contentType != null) {
					switch(contentType) {
						case ALBUM:		res = isEditing() ? "FavouriteAlbumsEdition" : "FavouriteAlbums";				break;
						case PLAYLIST:	res = isEditing() ? "FavouritePlaylistsEdition" : "FavouritePlaylists";			break;
						case TRACK:		res = isEditing() ? "FavouriteTracksEdition" : "FavouriteTracks";				break;
						case ARTIST:	res = isEditing() ? "FavouriteArtistsEdition" : "FavouriteArtists";				break;
						default:		break;
					}
				} else {
					res = isEditing() ? "FavouriteTracksEdition" : "FavouriteTracks";
				}
				break;
			default:
				break;
		}
		return res;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Clears the support Fragment's private mChildFragmentManager by reflection after
			// detach, so the detached fragment no longer holds its old child manager. If the field
			// does not exist or cannot be set, nothing happens.
			Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
			field.setAccessible(true);
			field.set(this, null);
		} catch(NoSuchFieldException e) {
			
		} catch(IllegalAccessException e) {

		}
	}

	/**
	 * Indexed in parallel with tabTitles, so menu option i and tab i refer to the same category.
	 */
	private static final int[] menuItemIds = new int[] {
		R.id.menu_item_favourite_albums,
		R.id.menu_item_favourite_playlists,
		R.id.menu_item_favourite_tracks,
		R.id.menu_item_favourite_artists
	};
	
	private static final int[] tabTitles = new int[] {
		R.string.lbl_tab_albums,
		R.string.lbl_tab_playlists,
		R.string.lbl_tab_tracks,
		R.string.lbl_tab_artists
	};
}
