/*
 * Maps a click on an action sheet item to a music action, choosing the branch by the item's label
 * resource id. Pane items open a sub-pane, play and library items call the static MusicService
 * methods, navigation items go through the Navigator, and share items go either to the
 * ShareActions listener or to the social share handlers held by the SocialHelper singleton.
 * Facebook and Twitter shares get a callback that later relays the result to this handler's
 * shareListener via onNetworkSession. The navigator is not set by the constructor, so setNavigator
 * must run before navigation items are clicked.
 */
package com.valvoria.nmusic.helpers;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.Track;
import com.valvoria.ui.action_sheet.ActionSheet;
import com.valvoria.ui.action_sheet.ActionSheetExtendedItem;
import com.valvoria.ui.action_sheet.ActionSheetPaneListener;

/**
 * Handles the action sheet items for music objects
 */
public class SheetActionHandler implements ActionSheetPaneListener {
	
	// The navigator interface
	protected Navigator navigator;
	
	// The share events listener
	protected ShareActions shareListener = null;
	
	/**
	 * Constructs the handler
	 * @param shareListener the share listener
	 */
	public SheetActionHandler(ShareActions shareListener) {
		// SocialHelper's initialize and getInstanceOrCreate build instances with a null listener
		// here.
		this.shareListener = shareListener;
	}
	
	/**
	 * Set the navigator
	 * @param the navigation class
	 */
	protected final void setNavigator(Navigator navigator) {
		// Only the go-to-album and show-artist cases read this field.
		this.navigator = navigator;
	}
	
    /**
     * Handles a click on an action sheet item
     * @param the main object
     * @param the child object if any
     * @param clicked item
     * @param the sheet
     * @return the result of the action
     */
    @Override
    public final boolean onItemsAction(final MusicObject parent, final MusicObject child, final ActionSheetExtendedItem item, final ActionSheet actionSheet) {
    	// Handle the action
        Track track = null;
        Artist artist = null;
        Album album = null;
        // Never changed in this method, so every play call passes false.
        boolean pForcePlay = false;
        // An item with an alternate title dispatches on that id, so the case that runs follows the
        // label the item currently carries.
        switch (item.hasAlternateTitle() ? item.alternateTitleResId : item.titleResId) {
    		case R.string.lbl_action_sheet_add_to_playlist:
				return actionSheet.showPane(R.layout.action_sheet_pane_add_to_playlist);
				
    		case R.string.lbl_action_sheet_share:
				return actionSheet.showPane(R.layout.action_sheet_pane_share);
    		
            case R.string.lbl_action_sheet_play:
            	// Locked items are not played
		        if (item.locked) {
		        	return false;
		        }
		        
            	// Only a TRACK child becomes the track; other children leave it null and fall
            	// through to playing the parent.
            	if (child != null && child.getMusicObjectType() == MusicObject$MusicObjectType.TRACK) {
            		track = ((Track) child);
            	}
            	
            	// Play videos that can be streamed
            	if (track != null && track.isVideo() && track.isStreamingAllowed()) {
            		this.shareListener.playVideo(track);
            		return true;
            	}
		    	
            	// Handle playing
        		if (parent != null) {
        			if (parent.getMusicObjectType() == MusicObject$MusicObjectType.ALBUM) {
        				return MusicService.playAlbumTrack((Album) parent, null, null, true, pForcePlay);
        			} else if (parent.getMusicObjectType() == MusicObject$MusicObjectType.PLAYLIST) {
        				return MusicService.playPlaylistTrack((Playlist) parent, null, null, true, pForcePlay);
        			}
		        }
        		return false;
		        
            // Each favourite and on-the-go case marks the item active or inactive only when the
            // service reports success, and returns that result.
            case R.string.lbl_action_sheet_add_favourite:
            	if (MusicService.addToFavourites(parent, child)) {
            		item.setActive(true);
            		return true;
            	}
            	return false;
            	
            case R.string.lbl_action_sheet_remove_favourite:
            	if (MusicService.removeFromFavourites(parent, child)) {
            		item.setActive(false);
            		return true;
            	}
            	return false;
            	
            case R.string.lbl_action_sheet_add_to_on_the_go:
            	if (MusicService.addToOnTheGo(parent, child)) {
            		item.setActive(true);
            		return true;
            	}
            	return false;
            	
            case R.string.lbl_action_sheet_remove_from_on_the_go:
            	if (MusicService.removeFromOnTheGo(parent, child)) {
            		item.setActive(false);
            		return true;
            	}
            	return false;
            	
            case R.string.lbl_action_sheet_offline_send_to_top:
		    	// Reports the click as handled without doing anything.
		    	return true;
		    	
            case R.string.lbl_action_sheet_go_to_album:
            	// Only a TRACK child navigates to its album; any other type returns false.
            	switch (child.getMusicObjectType()) {
            		case TRACK:
        				track = ((Track) child);
        				return navigator.openDetails((MusicObject) track.getAlbum());
    			}
            	return false;
            	
            case R.string.lbl_action_sheet_show_artist:
            	artist = null;
            	// Artist lookup order: a track child's main artist, then its album's main artist;
            	// with no child, an album parent's main artist. Any other type leaves artist null.
            	if (child != null) {
    				switch (child.getMusicObjectType()) {
    					case TRACK:
	        				track = ((Track) child);
	        				if (track.getMainArtist() != null) {
	        					artist = track.getMainArtist();
	        					break;
	        				}
	        				album = ((Track) child).getAlbum();
	        				if (album == null) {
	        					artist = null;
	        					break;
	        				}
	        				artist = album.getMainArtist();
	        				break;
    				}
    			} else if (parent != null) {
    				switch (parent.getMusicObjectType()) {
    					case ALBUM:
	        				artist = ((Album) parent).getMainArtist();
	        				break;
    				}
    			}
            	// Without a resolved artist the navigator is not called and the click reports
            	// false.
            	return (artist == null ? false : navigator.openDetails((MusicObject) artist));
            	
            case R.string.lbl_action_sheet_share_facebook:
            	// getSmsSession returns the FacebookShareHandler, which gets the Facebook share
            	// data and a callback that relays completion to shareListener.
            	boolean prepareForShareFacebook = SocialHelper.getInstance().getSmsSession().share(actionSheet.getActivity(), actionSheet.getContext(), SocialHelper.createFacebookShare(actionSheet.getContext().getResources(), parent, child), new FacebookShareCallback(this));
            	if (prepareForShareFacebook) {
            		// Once the share handler accepts the share, the item is set inactive.
            		item.setActive(false);
            	}
            	return prepareForShareFacebook;
            	
            case R.string.lbl_action_sheet_share_twitter:
            	boolean prepareForShareTwitter = SocialHelper.getInstance().getTwitterSession().share(actionSheet.getActivity(), actionSheet.getContext(), SocialHelper.createTwitterShare(actionSheet.getContext().getResources(), parent, child), new TwitterShareCallback(this));
            	if (prepareForShareTwitter) {
            		item.setActive(false);
            	}
            	return prepareForShareTwitter;
            	
            case R.string.lbl_action_sheet_share_by_email:
            	return this.shareListener.shareByEmail(parent, child);
            	
            case R.string.lbl_action_sheet_share_by_sms:
            	return this.shareListener.shareBySms(parent, child);
            	
    		default:
                return false;
        }
    }
    
    /**
     * Handles a click on a tag of the action sheet
     * @param the tag object
     * @param the sheet
     * @return always false
     */
    @Override
    public final boolean onItemAction(final MusicObject tag, final ActionSheet actionSheet) {
    	// Only ARTIST tags open a URL, the artist's info provider address; this method returns
    	// false for every tag.
    	if (tag != null && tag.getMusicObjectType() == MusicObject$MusicObjectType.ARTIST) {
    		actionSheet.getContext();
			this.shareListener.openUrl(((Artist) tag).getInfoProviderURL());
		}
        
        return false;
    }
}
