package com.valvoria.nmusic.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.text.BidiFormatter;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.CatalogAPI;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.UserDataAPI;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.ui.action_sheet.ActionSheetExtendedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class for sharing content
 */
public final class SocialHelper extends SheetActionHandler {
	
	// The instance
	private static SocialHelper instance = null;
	
	// The share action ids in display order
	public static final int[] shareActionIds = {
	    R.string.lbl_action_sheet_share_with_a_friend,
        R.string.lbl_action_sheet_share_facebook,
        R.string.lbl_action_sheet_share_twitter,
	    R.string.lbl_action_sheet_share_by_email,
	    R.string.lbl_action_sheet_share_by_sms
	};
	
	// The action items
	public static final Map<Integer, ActionSheetExtendedItem> actionItems = Collections.unmodifiableMap(new HashMap<Integer, ActionSheetExtendedItem>() {
    	private static final long serialVersionUID = 1L;
        {
            put(
        		R.string.lbl_action_sheet_share_with_a_friend,
        		new ActionSheetExtendedItem(
        			R.string.lbl_action_sheet_share_with_a_friend,
                    R.string.lbl_action_sheet_share_with_a_friend,
                    true, true, false
        		)
            );
            put(
        		R.string.lbl_action_sheet_share_by_email,
        		new ActionSheetExtendedItem(
        			R.string.lbl_action_sheet_share_by_email,
                    R.string.lbl_action_sheet_share_by_email,
                    true, true, false
        		)
            );
            put(
    			R.string.lbl_action_sheet_share_by_sms,
    			new ActionSheetExtendedItem(
    				R.string.lbl_action_sheet_share_by_sms,
                    R.string.lbl_action_sheet_share_by_sms,
                    true, true, false
    			)
            );
            put(
    			R.string.lbl_action_sheet_share_facebook,
    			new ActionSheetExtendedItem(
    				R.string.lbl_action_sheet_share_facebook,
                    R.string.lbl_action_sheet_share_facebook,
                    true, true, false
    			)
            );
            put(
    			R.string.lbl_action_sheet_share_twitter,
    			new ActionSheetExtendedItem(
    				R.string.lbl_action_sheet_share_twitter,
                    R.string.lbl_action_sheet_share_twitter,
                    true, true, false
    			)
            );
        }
    });
    
    // The Twitter session
    private final TwitterSession sessionManager = new TwitterSession();
    
    // The Twitter share handler
    private final TwitterShareHandler twitterSession = new TwitterShareHandler(sessionManager);
    
    // The Facebook session
    private final FacebookSession facebookSession = new FacebookSession();
    
    // The Facebook share handler
    private final FacebookShareHandler smsSession = new FacebookShareHandler(facebookSession);
    
	/**
	 * Constructs SocialHelper instance
	 * @param shareLister the share listener
	 */
	private SocialHelper(ShareActions shareLister) {
		super(shareLister);
	}
	
	/**
	 * Allow public access to the static share helper instance
	 */
	public static final SocialHelper getInstance() {
		// Returns null until createInstance, initialize or getInstanceOrCreate has run.
		return instance;
	}
	
	/**
	 * Allow public creation of a new instance
	 */
	public static final SocialHelper createInstance(ShareActions listener) {
		// This replaces any existing instance, together with its Twitter and Facebook sessions.
		instance = new SocialHelper(listener);
		return instance;
	}
	
	/**
	 * Creates the instance if null and clears the session data
	 */
	public static final void initialize(Context context) {
		// An existing instance is reused with its listener, and only its credentials are cleared.
		if (instance == null) {
			instance = new SocialHelper(null);
		}
		
		// Clear data
		instance.sessionManager.clearCredentials();
		instance.facebookSession.clearCredentials(context);
	}
	
	/**
	 * Returns the instance if it has no listener, otherwise creates a new one without a listener
	 */
	public static final SocialHelper getInstanceOrCreate() {
		// An instance that holds a listener is replaced by a new one with no listener, so later
		// calls that use shareListener on it throw.
		if (instance != null && instance.shareListener == null) {
			return instance;
		}
		return createInstance(null);
	}
	
	/**
	 * Gets a URL based on the type of object and it's id
	 * @param type of object
	 * @param the object's id
	 * @param the object's name
	 * @return the share url
	 */
	private static String getShareUrl(MusicObject$MusicObjectType type, long id, String shareTitle) {
		// Unboxing the map lookup throws a NullPointerException for a type that has no native id.
		int nativeId 	= UserDataAPI.typeToNativeId.get(type);
		String url 		= CatalogAPI.nativeGetShareURI(nativeId, id, shareTitle);
		return url;
	}
	
	/**
	 * Gets the name of an object
	 * @param the main object
	 * @param the child object if any
	 * @return the name of the object to use
	 */
	public static String getObjectName(MusicObject parent, MusicObject child) {
		// A non-null child always takes priority over the parent.
		return (child != null ? child.getName() : parent.getName());
	}
	
	/**
	 * Creates a Share Intent for an object by e-mail
	 * @param the resources
	 * @param the main object
	 * @param the child object if any
	 * @return the intent
	 */
	public static Intent createEmailShareIntent(Resources rsc, MusicObject parent, MusicObject child) {
		// The object
		MusicObject object = (child != null ? child : parent);
		
		// The values
		String baseUrlString	 	= AppPreferences.shared.social.media.settings.getBaseUrl();
		String appName				= rsc.getString(R.string.app_name);
		String subject 				= null;
		String message 				= null;
		
		// Do the switch
		int flag = 0;
		switch (object.getMusicObjectType()) {
	        case ALBUM:
	        	subject = rsc.getString(R.string.lbl_email_album_share_title, object.getName(), ((Album) object).getMainArtist().getName(), appName);
	        	message = rsc.getString(R.string.lbl_email_share_album_msg, object.getName(), ((Album) object).getMainArtist().getName(), appName);
	        	flag = 1;
	        	break;
	        	
	        case ARTIST:
	        	subject = rsc.getString(R.string.lbl_email_artist_share_title, object.getName(), appName);
	        	message = rsc.getString(R.string.lbl_email_share_artist_msg, object.getName(), appName);
	        	flag = 1;
	        	break;
	        	
	        case CHANNEL:
	        	subject = rsc.getString(R.string.lbl_email_channel_share_title, object.getName(), appName);
	        	message = rsc.getString(R.string.lbl_email_share_channel_msg, object.getName(), appName);
	        	flag = 1;
	        	break;
	        	
	        case PLAYLIST:
	        	subject = rsc.getString(R.string.lbl_email_playlist_share_title, object.getName(), appName);
	        	message = rsc.getString(R.string.lbl_email_share_playlist_msg, object.getName(), appName);
	        	flag = 1;
	        	break;
			
	        case TRACK:
	        	// A track without its own main artist falls back to its album's main artist.
	        	Artist mainArtist = ((Track) object).getMainArtist() != null ? ((Track) object).getMainArtist() : ((Track) object).getAlbum().getMainArtist();
	        	if (((Track) object).isVideo()) {
	        		subject = rsc.getString(R.string.lbl_email_video_share_title, object.getName(), mainArtist.getName(), appName);
	    	        message = rsc.getString(R.string.lbl_email_share_video_msg, object.getName(), mainArtist.getName(), appName);
		        	flag = 1;
	        	} else {
	        		subject = rsc.getString(R.string.lbl_email_track_share_title, object.getName(), mainArtist.getName(), appName);
	    	        message = rsc.getString(R.string.lbl_email_share_track_msg, object.getName(), mainArtist.getName(), appName);
		        	flag = 1;
	        	}
		        break;
		        
	        default:
	        	flag = 0;
	        	break;
	    }
		
		// Create the intent
		ShareData data = (flag == 0 ? null : (flag == 1 ? createShareData(object, subject, message, baseUrlString) : null));
		Intent shareIntent = null;
		if (data != null && data.isValid()) {
			// Get the variables
			String baseUrl = data.url;
			message = String.format("%s %s", data.message, baseUrl);
			
			// Start shareIntent with ACTION_SEND action
			shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, data.subject);
			// The type is the literal "plain/text" rather than "text/plain", which decides which
			// apps can take this intent.
			shareIntent.setType("plain/text");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
		}
		
		return shareIntent;
	}
	
	/**
	 * Creates a Share Intent for an object by SMS
	 * @param the resources
	 * @param the main object
	 * @param the child object if any
	 * @return the intent
	 */
	public static Intent createSmsShareIntent(Resources rsc, MusicObject parent, MusicObject child) {
		// The object
		MusicObject object = (child != null ? child : parent);
		
		// The values
		String subject 				= object.getName();
		String baseUrlString 		= AppPreferences.shared.social.sms.account.getBaseUrl();
		String appName				= rsc.getString(R.string.app_name);
		String message 				= null;
		
		// Do the switch
		int flag = 0;
		switch (object.getMusicObjectType()) {
	        case ALBUM:
	        	message = rsc.getString(R.string.lbl_sms_share_album_msg, object.getName(), ((Album) object).getMainArtist().getName(), appName);
	        	flag = 1;
	        	break;
	        	
	        case ARTIST:
	        	message = rsc.getString(R.string.lbl_sms_share_artist_msg, object.getName(), appName);
	        	flag = 1;
	        	break;
	        	
	        case CHANNEL:
	        	message = rsc.getString(R.string.lbl_sms_share_channel_msg, object.getName(), appName);
	        	flag = 1;
	        	break;
	        	
	        case PLAYLIST:
	        	message = rsc.getString(R.string.lbl_sms_share_playlist_msg, object.getName(), appName);
	        	flag = 1;
	        	break;
			
	        case TRACK:
	        	// As in the email path, a track without a main artist falls back to its album's main artist.
	        	Artist mainArtist = ((Track) object).getMainArtist() != null ? ((Track) object).getMainArtist() : ((Track) object).getAlbum().getMainArtist();
	        	if (((Track) object).isVideo()) {
	    	        message = rsc.getString(R.string.lbl_sms_share_video_msg, object.getName(), mainArtist.getName(), appName);
		        	flag = 1;
	        	} else {
	    	        message = rsc.getString(R.string.lbl_sms_share_track_msg, object.getName(), mainArtist.getName(), appName);
		        	flag = 1;
	        	}
		        break;
		        
	        default:
	        	flag = 0;
	        	break;
	    }
		
		// Create the intent
		ShareData data = (flag == 0 ? null : (flag == 1 ? createShareData(object, subject, message, baseUrlString) : null));
		Intent shareIntent = null;
		if (data != null && data.isValid()) {
			// Get the variables
			String baseUrl = data.url;
			message = String.format("%s %s", data.message, baseUrl);
			
			// Start shareIntent with ACTION_VIEW action
			shareIntent = new Intent(Intent.ACTION_VIEW);
			shareIntent.putExtra("sms_body", message); 
			shareIntent.setType("vnd.android-dir/mms-sms");
		}
		
		return shareIntent;
	}
	
	/**
	 * Creates the Twitter share data for an object
	 * @param the resources
	 * @param the main object
	 * @param the child object if any
	 * @return the share data
	 */
	public static final ShareData createTwitterShare(Resources rsc, MusicObject parent, MusicObject child) {
		// The values
		MusicObject object = (child != null ? child : parent);
		String baseUrlString = AppPreferences.shared.social.twitter.credentials.getBaseUrl();
		// The hashtag and app link each go through the same transform that the share URLs use.
		String hashtag = BidiFormatter.getInstance().unicodeWrap(AppPreferences.shared.social.twitter.credentials.getHashtag());
		String appLink = BidiFormatter.getInstance().unicodeWrap(AppPreferences.shared.social.twitter.credentials.getAppLink());
		
		// Do the switch
		int flag = 0; String message = null;
		switch (object.getMusicObjectType()) {
	        case ALBUM:
	        	message = rsc.getString(R.string.lbl_twitter_share_album_msg, object.getName(), ((Album) object).getMainArtist().getName(), hashtag);
	        	flag = 1;
	        	break;
	        	
	        case ARTIST:
	        	message = rsc.getString(R.string.lbl_twitter_share_artist_msg, object.getName(), hashtag);
	        	flag = 1;
	        	break;
	        	
	        case CHANNEL:
	        	message = rsc.getString(R.string.lbl_twitter_share_channel_msg, object.getName(), hashtag);
	        	flag = 1;
	        	break;
	        	
	        case PLAYLIST:
	        	message = rsc.getString(R.string.lbl_twitter_share_playlist_msg, object.getName(), hashtag);
	        	flag = 1;
	        	break;
			
	        case TRACK:
	        	Artist mainArtist = ((Track) object).getMainArtist() != null ? ((Track) object).getMainArtist() : ((Track) object).getAlbum().getMainArtist();
	        	if (((Track) object).isVideo()) {
	        		message = rsc.getString(R.string.lbl_twitter_share_video_msg, object.getName(), mainArtist.getName(), hashtag);
		        	flag = 1;
	        	} else {
	        		message = rsc.getString(R.string.lbl_twitter_share_track_msg, object.getName(), mainArtist.getName(), hashtag);
		        	flag = 1;
	        	}
		        break;
		        
	        default:
	        	flag = 0;
	        	break;
	    }
		
		// Create the share
		return (flag == 0 ? null : (flag == 1 ? createShareData(rsc, object, message, baseUrlString, appLink) : null));
	}
	
	/**
	 * Creates the Facebook share data for an object
	 * @param the resources
	 * @param the main object
	 * @param the child object if any
	 * @return the share data
	 */
	public static final ShareData createFacebookShare(Resources rsc, MusicObject parent, MusicObject child) {
		// The values
		MusicObject object = (child != null ? child : parent);
		String baseUrlString = AppPreferences.shared.social.chat.settings.getBaseUrl();
		
		// Do the switch
		int flag = 0;
		String subject = object.getName();
		String message = null;
		switch (object.getMusicObjectType()) {
	        case ALBUM:
	        	message = rsc.getString(R.string.lbl_facebook_share_album_msg_no_hashtag, object.getName(), ((Album) object).getMainArtist().getName());
	        	flag = 1;
	        	break;
	        	
	        case ARTIST:
	        	message = rsc.getString(R.string.lbl_facebook_share_artist_msg_no_hashtag, object.getName());
	        	flag = 1;
	        	break;
	        	
	        case CHANNEL:
	        	message = rsc.getString(R.string.lbl_facebook_share_channel_msg_no_hashtag, object.getName());
	        	flag = 1;
	        	break;
	        	
	        case PLAYLIST:
	        	message = rsc.getString(R.string.lbl_facebook_share_playlist_msg_no_hashtag, object.getName());
	        	flag = 1;
	        	break;
			
	        case TRACK:
	        	Artist mainArtist = ((Track) object).getMainArtist() != null ? ((Track) object).getMainArtist() : ((Track) object).getAlbum().getMainArtist();
	        	if (((Track) object).isVideo()) {
	        		message = rsc.getString(R.string.lbl_facebook_share_video_msg_no_hashtag, object.getName(), mainArtist.getName());
		        	flag = 1;
	        	} else {
	        		message = rsc.getString(R.string.lbl_facebook_share_track_msg_no_hashtag, object.getName(), mainArtist.getName());
		        	flag = 1;
	        	}
		        break;
		        
	        default:
	        	flag = 0;
	        	break;
	    }
		
		// Create the share, the Facebook url is used as is
		String shareUrl = (flag == 1 ? SocialHelper.getShareUrl(object.getMusicObjectType(), object.getIdAsLong(), object.getName()) : null);
		// When no share URL comes back, the result is null, the same as for an unsupported type.
		return (flag == 0 ? null : (shareUrl != null ? new ShareData(object, String.format(Locale.ENGLISH, "%s%s", baseUrlString, shareUrl), subject, message) : null));
	}
	
	/**
	 * Creates the share data for an object
	 * @param the main object
	 * @param the subject
	 * @param the message
	 * @param the base url to use
	 * @return the share data
	 */
	private static final ShareData createShareData(MusicObject object, String subject, String message, String baseUrl) {
		// The values
		int flag = 0; String shareUrl = null;
		
		// Are we creating for a URL
		switch (object.getMusicObjectType()) {
	        case ALBUM:
	        case ARTIST:
	        case CHANNEL:
	        case PLAYLIST:
	        case TRACK:
	        	flag = 1;
		        break;
		        
	        default:
	        	flag = 0;
	        	break;
		}
		
		// Create the URLs
		if (flag == 1) {
			shareUrl = SocialHelper.getShareUrl(object.getMusicObjectType(), object.getIdAsLong(), object.getName());
		}
		
		// Create the share url
		baseUrl = String.format(Locale.ENGLISH, "%s%s", baseUrl, shareUrl);
		String shortUrl = BidiFormatter.getInstance().unicodeWrap(baseUrl);
		
		// Return the data
		return (shareUrl != null ? new ShareData(object, shortUrl, subject, message) : null);
	}
	
	/**
	 * Creates the Tweet share data for an object
	 * @param the resources
	 * @param the main object
	 * @param the initial message
	 * @param the base url to use
	 * @param the app link at the back
	 * @return the share data
	 */
	private static final ShareData createShareData(Resources rsc, MusicObject object, String message, String baseUrl, String appLink) {
		// The values
		String urlString = null;
		
		// Are we creating for a URL
		switch (object.getMusicObjectType()) {
	        case ALBUM:
	        case ARTIST:
	        case CHANNEL:
	        case PLAYLIST:
	        case TRACK:
		        urlString = SocialHelper.getShareUrl(object.getMusicObjectType(), object.getIdAsLong(), object.getName());
		        break;
		        
	        default:
	        	urlString = null;
	        	break;
		}
		
		// Create the share url
		baseUrl = String.format(Locale.ENGLISH, "%s%s", baseUrl, urlString);
		// The link that goes into the tweet is the transformed form of the joined url.
		urlString = BidiFormatter.getInstance().unicodeWrap(baseUrl);
		
		// Create the Tweet message, leaving out the text if it is too long
		String finalMessage = rsc.getString(R.string.lbl_twitter_share_msg_format, BidiFormatter.getInstance().unicodeWrap(message), urlString, appLink);
		// When the full tweet is over 140 characters, the message text is dropped and only the
		// link and app link are kept. The 140 limit is not checked again after that.
		if (finalMessage.length() > 140) {
			finalMessage = rsc.getString(R.string.lbl_twitter_share_msg_format, "", urlString, appLink);
		}
		
		// Return the data
		return new ShareData(object, urlString, null, finalMessage);
	}
	
	/**
	 * Gets the share action items to show
	 */
	public static ActionSheetExtendedItem[] getShareActionItems() {
		// Get the reference and events to show
		Map<Integer, ActionSheetExtendedItem> actionMap 	= SocialHelper.actionItems;
		int[] actionArray 									= SocialHelper.shareActionIds;		

		ArrayList<ActionSheetExtendedItem> actionItems = new ArrayList<ActionSheetExtendedItem>();
		for (int item : actionArray) {
			ActionSheetExtendedItem aItem = actionMap.get(item);
			
			// Skip sharing with a friend, and SMS if we dont have telephony
			if (aItem.titleResId == R.string.lbl_action_sheet_share_with_a_friend) { continue; }
			// SMS is offered only on devices that report telephony.
			if (!Application.getInstance().hasTelephony() && aItem.titleResId == R.string.lbl_action_sheet_share_by_sms) { continue; }
			
			// Add the item
			actionItems.add(aItem);
		}
		
		// The array keeps the order of shareActionIds, minus any items that were skipped.
		ActionSheetExtendedItem[] actionReturn = new ActionSheetExtendedItem[actionItems.size()];
		for (int i = 0; i < actionReturn.length; i++) {
			actionReturn[i] = actionItems.get(i);
		}
		return actionReturn;
	}
	
	/**
	 * @return the sessionManager
	 */
	public final TwitterSession getSessionManager() {
		return sessionManager;
	}
	
	/**
	 * @return the facebookSession
	 */
	public final FacebookSession getFacebookSession() {
		return facebookSession;
	}
	
	/**
	 * @return the twitterSession
	 */
	public final TwitterShareHandler getTwitterSession() {
		return twitterSession;
	}
	
	/**
	 * @return the smsSession
	 */
	public final FacebookShareHandler getSmsSession() {
		return smsSession;
	}
	
	/**
	 * The social networks content can be shared to
	 */
	public enum Network {
		FACEBOOK,
		TWITTER
	}
}
