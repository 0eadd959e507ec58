/*
 * Draws status decoration over a cover image for an album, playlist or track. resolveStatus turns
 * playback, queue and offline-download state into a Status, and setStatus applies it by hiding the
 * previous status's child views and showing or lazily creating the new ones. Queued items get an
 * indeterminate spinner, and pending downloads get a RoundProgressView. Offline problems and
 * videos get a CoverFrame holding an image and optional text. Playing, paused, missing and
 * no-streaming states on list covers are painted directly in onDraw from statusDrawables, whose
 * bounds onLayout sets. The coverType field picks which theme attributes supply images and sizes.
 */
package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.OfflineEntry;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.RoundProgressView;

/**
 * Being a FrameLayout lets the lazily added spinner, progress ring and CoverFrame stack centred
 * over one another, and over what onDraw paints, since children are drawn after it.
 */
public class CoverOverlayView extends FrameLayout
{	
	/**
	 * Enumeration: Cover type.
	 *
	 */
	public enum E_COVER_TYPE 
	{
		/** enumeration type: grid cover */
		COVER_TYPE_GRID,
		/** enumeration type: list cover */
		COVER_TYPE_LIST,
		/** enumeration type: shelf cover */
		COVER_TYPE_SHELF
	}

	/**
	 * Enumeration: Overlay text.
	 *
	 */
	enum E_OVERLAY_TEXT
	{
		/** enumeration type: not available */
		OVERLAY_TEXT_NOT_AVAILABLE,
		/** enumeration type: incomplete */
		OVERLAY_TEXT_INCOMPLETE,
		/** enumeration type: no space available */
		OVERLAY_TEXT_NO_SPACE_AVAILABLE,
		/** enumeration type: none */
		OVERLAY_TEXT_NONE	
	}

	/**
	 * The ordinals of the first eight values index statusDrawables, so reordering or inserting
	 * before MISSING_NOW_PLAYING changes which icon each status paints.
	 */
	public enum Status
	{	
		DISABLED,
		PLAYING,
		PAUSED,
		NO_STREAMING_ALLOWED,
		MISSING,
		PLAYING_NOW_PLAYING,
		PAUSED_NOW_PLAYING,
		MISSING_NOW_PLAYING,
		/**
		 * Shown by an indeterminate spinner rather than an icon.
		 */
		QUEUED,
		/**
		 * onDraw gives this status the overlay background but no child view.
		 */
		NO_DOWNLOAD_ALLOWED,
		NOT_AVAILABLE,
		INCOMPLETE,
		/**
		 * Shown by the RoundProgressView; setStatus hides it again when leaving this status.
		 */
		PROGRESS,
		NO_SPACE,
		PLAY_VIDEO,
		NON_STREAMABLE_VIDEO
	}

	/**
	 * Inner frame shared by the offline-problem and video statuses: an image filling the frame
	 * and, except for list covers, a centred text over it.
	 */
	class CoverFrame extends FrameLayout
	{
		public TextView overlayText = null;
		public ImageView coverImage = null;
		
		public CoverFrame(Context context, Context dstContext, E_COVER_TYPE dstCoverType) 
		{
			super(dstContext);
			
			// Writes the enclosing view's coverType as a side effect; ensureOverlayView passes the
			// current coverType, so the value stays the same there.
			CoverOverlayView.this.coverType = dstCoverType;
			
			coverImage = new ImageView(dstContext);
			
			LayoutParams coverImageLP = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.CENTER);		
			coverImage.setLayoutParams(coverImageLP);
			addView(coverImage);
			
			// List frames stop here and keep overlayText null, which setOverlayText checks for.
			if(dstCoverType == E_COVER_TYPE.COVER_TYPE_LIST) return;
			
			LinearLayout vLayout = new LinearLayout(dstContext);
			vLayout.setOrientation(LinearLayout.VERTICAL);
			LayoutParams vLayoutLP = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.CENTER);
			vLayout.setLayoutParams(vLayoutLP);
			addView(vLayout);

			overlayText = new TextView(dstContext);
			LayoutParams overlayTextLP = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.CENTER);
			overlayText.setMovementMethod(null);
			overlayText.setGravity(Gravity.CENTER_HORIZONTAL);
			// A multiplier of 0.95 pulls the title and subtitle lines slightly closer together.
			overlayText.setLineSpacing(0.0f, 0.95f);
			overlayText.setLayoutParams(overlayTextLP);
			vLayout.addView(overlayText);
		}
	}

	/**
	 * Painted under the children for the offline-problem and progress statuses; stays null when
	 * the theme leaves the attribute unset.
	 */
	private Drawable overlayBackground = null;
	/**
	 * Indexed by Status ordinal; slot 0 (DISABLED) is null and is skipped by onLayout.
	 */
	private Drawable[] statusDrawables = null;
	/**
	 * Created on the first QUEUED status and afterwards only hidden or shown, never removed.
	 */
	private ProgressBar queueProgressBar = null;
	/**
	 * Created on the first PROGRESS status, sized from the coverType current at that moment.
	 */
	private RoundProgressView roundProgress = null;
	private CoverFrame overlayView = null;
	private E_COVER_TYPE coverType = E_COVER_TYPE.COVER_TYPE_GRID;
	/**
	 * The status last applied; setStatus does nothing when asked for this same value again.
	 */
	private Status status = Status.DISABLED;
	
	public CoverOverlayView(Context context, AttributeSet attrs) 
	{
		// Used by XML inflation, so inflated views start as list covers.
		this(context, attrs, E_COVER_TYPE.COVER_TYPE_LIST);		
	}
	
	public CoverOverlayView(Context context, AttributeSet attrs, E_COVER_TYPE coverType) 
	{
		super(context, attrs);
		
		this.coverType = coverType;
		
		// Attribute order matters: index 0 is the optional background and indexes 1 to 7 match
		// Status ordinals 1 to 7 in the same order.
		TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.mobile_details_current_track_overlay_bkg,
																 R.attr.li_mobile_details_current_track_icon,
																 R.attr.li_mobile_details_current_track_play_icon,
																 R.attr.li_mobile_no_streaming_icon,
																 R.attr.li_mobile_missing_track_icon,
																 R.attr.li_mobile_now_playing_current_track_icon,
																 R.attr.li_mobile_now_playing_current_track_play_icon,
																 R.attr.li_mobile_now_playing_missing_track_icon});
		
		// Read before recycle so the background can still be loaded after the array is released.
		int resourceID = a.getResourceId(0, 0);
		
		statusDrawables = new Drawable[8];
		statusDrawables[Status.DISABLED.ordinal()] = null;
		// Each icon attribute has to be set in the theme, because a missing one gives id 0 and
		// getDrawable fails on that id.
		statusDrawables[Status.PLAYING.ordinal()] = context.getResources().getDrawable(a.getResourceId(1, 0));
		statusDrawables[Status.PAUSED.ordinal()] = context.getResources().getDrawable(a.getResourceId(2, 0));
		statusDrawables[Status.NO_STREAMING_ALLOWED.ordinal()] = context.getResources().getDrawable(a.getResourceId(3, 0));
		statusDrawables[Status.MISSING.ordinal()] = context.getResources().getDrawable(a.getResourceId(4, 0));
		statusDrawables[Status.PLAYING_NOW_PLAYING.ordinal()] = context.getResources().getDrawable(a.getResourceId(5, 0));
		statusDrawables[Status.PAUSED_NOW_PLAYING.ordinal()] = context.getResources().getDrawable(a.getResourceId(6, 0));
		statusDrawables[Status.MISSING_NOW_PLAYING.ordinal()] = context.getResources().getDrawable(a.getResourceId(7, 0));
		a.recycle();
		
		// Unlike the icons, the background is optional and a missing attribute leaves it null.
		if(resourceID != 0)
		{
			overlayBackground = context.getResources().getDrawable(resourceID);
		}
		else
		{
			overlayBackground = null;
		}

		// A ViewGroup skips onDraw by default; clearing this flag makes the icon and background
		// painting run.
		this.setWillNotDraw(false);
	}
	
	/**
	 * Builds the CoverFrame once; whether it has a text view is fixed by the coverType at that
	 * first call.
	 */
	private void ensureOverlayView()
	{
		if(overlayView == null)
		{
			overlayView = new CoverFrame(getContext(), getContext(), coverType);
			addView(overlayView);
			
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			overlayView.setLayoutParams(lp);
		}
	}
	
	/**
	 * The title and subtitle are joined by a newline. NONE gives an empty string. List frames have
	 * no text view and show none.
	 */
	private void setOverlayText(E_OVERLAY_TEXT dstOverlayText)
	{
		CharSequence cStr = "";
		
		switch(dstOverlayText)
		{
			case OVERLAY_TEXT_NOT_AVAILABLE:
				cStr = (getResources().getText(R.string.lbl_offline_cover_overlay_status_not_available_title) + "\n" + getResources().getText(R.string.lbl_offline_cover_overlay_status_not_available_subtitle));
				break;
			case OVERLAY_TEXT_INCOMPLETE:
				cStr = (getResources().getText(R.string.lbl_offline_cover_overlay_status_incomplete_title) + "\n" + getResources().getText(R.string.lbl_offline_cover_overlay_status_incomplete_subtitle)); 
				break;
			case OVERLAY_TEXT_NO_SPACE_AVAILABLE:
				cStr = (getResources().getText(R.string.lbl_offline_cover_overlay_status_no_space_title) + "\n" + getResources().getText(R.string.lbl_offline_cover_overlay_status_no_space_subtitle));				
				break;
			default:
				break;
		}
		
		// overlayView must already exist, so callers run ensureOverlayView first.
		if (overlayView.overlayText != null) overlayView.overlayText.setText(cStr);
	}
	
	/**
	 * Resolve cover status for music object.
	 * 
	 * @param mo
	 *            music object.
	 * @return status
	 */
	public static Status resolveStatus(MusicObject mo)
	{
		// Checks run in this order: null or unsupported type gives DISABLED, then video tracks,
		// queued, current track, missing offline entry, and finally unfinished downloads. For
		// example, a track that is both current and queued resolves to QUEUED because isQueued is
		// tested first.
		Status status = Status.DISABLED;
		
		if(mo == null){
		    return status;
		}

	    long id = Long.valueOf(mo.getId());
	    // Only tracks can be current or queued; albums and playlists always leave both flags
	    // false.
	    boolean isPlaying = (mo.getMusicObjectType() == MusicObject$MusicObjectType.TRACK) && MusicService.isCurrentTrack(id);
	    boolean isQueued = (mo.getMusicObjectType() == MusicObject$MusicObjectType.TRACK) && MusicService.isTrackQueued(id);
	    
	    boolean isMissingTrack = false;
	    boolean streamingAllowed = false;
	    boolean isValidTrack = false;
	    
	    if(mo.getMusicObjectType() == MusicObject$MusicObjectType.TRACK)
	    {
	    	Track t = (Track)mo;
	    	
	    	// Missing is only judged in offline mode, and this reads the track's flag before it is
	    	// refreshed in the switch below.
	    	if(OfflineMode.isOffline())
	    	{
	    		isMissingTrack = !t.isReadyForOfflinePlay();
	    	}
	    	
	    	streamingAllowed = t.isStreamingAllowed();
	    	
	    	// Videos return before any queue or download check, so a playing video still shows the
	    	// video overlay.
	    	if(t.isVideo())
	    	{
	    		if(streamingAllowed)
	    		{
	    			return Status.PLAY_VIDEO;
	    		}
	    		else
	    		{
	    			return Status.NON_STREAMABLE_VIDEO;
	    		}
	    	}
	    	
	    	isValidTrack = true;
	    }    
	    
		OfflineEntry offlineEntry = null;
		boolean autocached = false;
		
	    boolean readyForOffline = false;
	    
	    // Reads the offline entry for each supported type; any other type returns DISABLED at
	    // once.
	    switch(mo.getMusicObjectType())
	    {
	    	case ALBUM:
	    	{
	    		Album alb = (Album)mo;
	    		offlineEntry = alb.getOfflineEntry();
	    		
	    		break;
	    	}
	    	case PLAYLIST:
	    	{
	    		Playlist pl = (Playlist)mo;
	    		offlineEntry = pl.getOfflineEntry();
	    		break;
	    	}
	    	case TRACK:
	    	{
	    		Track t = (Track)mo;
	    		offlineEntry = t.getOfflineEntry();
	    		autocached = t.isAutocached();
	    		// Refreshes the track's cached ready flag from MusicService, so resolving a status
	    		// also updates the track object.
	    		t.setReadyForOfflinePlay(MusicService.isTrackReadyForOfflinePlay(t));
	    		
	    		readyForOffline = t.isReadyForOfflinePlay();
	    		isValidTrack = true;
	    		
	    		break;
	    	}
	    	default:
	    	{
	    		status = Status.DISABLED;
	    		return status;
	    	}	
	    }

		if(isQueued || isPlaying)
		{
			if(isQueued)
			{
				// Queued wins over playing, so a queued current track never shows PLAYING.
				status = Status.QUEUED;
			}
			else
			{
    			// The current track shows PLAYING or PAUSED depending on whether the service is
    			// running playback.
    			boolean isRunning = MusicService.isPlaying();
    			
    			if(isRunning)
    			{
    				status = Status.PLAYING;
    			}
    			else
    			{
    				status = Status.PAUSED;
    			}
			}
			
			return status;
		}	
		else
		{
			// Only tracks without an offline entry reach these two checks, and a non-streamable
			// track is reported as such even when it is also missing.
			if((offlineEntry == null) && (streamingAllowed == false) && (isValidTrack == true))
			{
			    status = Status.NO_STREAMING_ALLOWED;
			    return status;
			}
			else if((offlineEntry == null) && (isMissingTrack == true) && (isValidTrack == true))
			{
			    status = Status.MISSING;
			    return status;
			}
			else
			{
    			if(offlineEntry == null)
    			{
    			    // Albums and playlists without an entry, and autocached tracks without one,
    			    // show nothing.
    			    if(autocached || !isValidTrack)
    			    {
    			        return Status.DISABLED;
    			    }
    			    
    			    // A second missing check that uses the flag refreshed in the switch rather
    			    // than the older value read above.
    			    if(OfflineMode.isOffline() && readyForOffline == false) return Status.MISSING;
    			}

    			// Only unfinished entries, that are not ready or not verified, can get a problem
    			// status; ready and verified ones stay DISABLED.
    			if((offlineEntry != null) && ((offlineEntry.isReady() == false) || (offlineEntry.isVerified() == false))) 
    			{
                    // A download the service reports as complete overrides the entry's own flags.
                    if(MusicService.isDownloaded(offlineEntry.getItemType(), offlineEntry.getItemId()))
                    {
                        return Status.DISABLED;
                    }
    				else if(!MusicService.isPending(offlineEntry.getItemType(), offlineEntry.getItemId()))
    				{
    					// For example, priority 5 with a maximum of 3 gives NO_SPACE, while
    					// priority 3 goes on to the flag checks.
    					if(offlineEntry.getPriority() <= MusicService.getMaxOfflinePriority())
    					{
    						if(offlineEntry.isUnavailable())
    						{
    							status = Status.NOT_AVAILABLE;
    						}
    						else if(offlineEntry.isIncomplete())
    						{
    							// An entry that is neither unavailable nor incomplete stays
    							// DISABLED.
    							status = Status.INCOMPLETE;
    						}
    					}
    					else
    					{
    						status = Status.NO_SPACE;
    					}
    				}
    			}
			}			
		}
		
		return status;
	}
	
	private void updateProgress(MusicObject mo)
	{
		// Progress is the truncated percentage of verified tracks, so 2 of 3 gives 66. It stays 0
		// when there is no entry or the total is 0, which also avoids dividing by zero.
		int progress = 0;
		
		if((mo != null) && (mo.getOfflineEntry() != null) && (mo.getOfflineEntry().getTotalTracks() > 0))
		{
			progress = (int)((((float)mo.getOfflineEntry().getTotalVerifiedTracks() / (float)mo.getOfflineEntry().getTotalTracks()) * 100.0f));
		}
		
		// Nothing happens until a PROGRESS status has created the ring.
		if(roundProgress != null)
		{
			// Sets the ring's minimum rather than its current value.
			roundProgress.setMinProgress(progress);
		}
	}
	
	/**
	 * Update final cover status.
	 * 
	 * @param mo
	 *            music object.
	 * @return final status
	 */
	public final Status updateStatus(MusicObject mo)
	{
		Status status = Status.DISABLED;
		
        // Resolves and applies the status in one step, and refreshes the ring when the result is
        // PROGRESS.
        status = resolveStatus(mo);
        setStatus(status);
        
        if(status == Status.PROGRESS)
        {
        	updateProgress(mo);
        }
		
        return status;
	}
	
	/**
	 * Update status for item.
	 * 
	 * @param mo
	 *            music object (container)
     * @param itemId
     *            item progress identifier
     * @param progress
     *            new progress value
     *            
	 * @return item status
	 */
	public final Status updateState(MusicObject mo, long itemId, byte progress)
	{
 	    Status status = Status.DISABLED;
 	    
        // The object must carry an offline entry, since it is dereferenced here without a check.
        // Items already downloaded return DISABLED without changing the view.
        if(!MusicService.isDownloaded(mo.getOfflineEntry().getItemType(), mo.getOfflineEntry().getItemId()))
        {
        	updateProgress(mo);
        	
            if(MusicService.isPending(mo.getOfflineEntry().getItemType(), mo.getOfflineEntry().getItemId()))
            {
                status = Status.PROGRESS;
                setStatus(Status.PROGRESS);
                
            	// The byte progress belongs to one item, so it only moves the ring when that item
            	// is the container's own entry.
            	if(mo.getOfflineEntry().getItemId() == itemId)
            	{
            		setProgress(progress);
            	}       	
            }
            else
            {
                // When the download is no longer pending, the status is resolved and applied from
                // scratch.
                status = updateStatus(mo);
            }
        }
        
        return status;
	}
	
	/**
	 * Set download progress.
	 * 
	 * @param progress
	 *            progress value.
	 */
	public final void setProgress(int progress)
	{
		if(roundProgress != null)
		{
			roundProgress.setProgress(progress);
		}
	}
	
	/**
	 * Set overlay cover type.
	 * 
	 * @param dstCoverType
	 *            cover type.
	 */
	public final void setCoverType(E_COVER_TYPE dstCoverType)
	{
		// Only views created later and images chosen on the next status change follow the new
		// type; an existing frame or ring keeps its setup, and re-setting the same status does not
		// redo images.
		coverType = dstCoverType;
		
		// Redraws so onDraw re-checks the list-only icons against the new type.
		this.postInvalidate();
	}
	
	/**
	 * Update cover.
	 * 
	 * @param newStatus
	 *            new cover status.
	 */
	public final void setStatus(Status newStatus)
	{
	    // Re-applying the current status is a no-op, so child views are not rebuilt on every
	    // refresh.
	    if(status != newStatus)
	    {	    	
	        // Hides the views of the outgoing status first. The offline-problem and video statuses
	        // share overlayView, which is hidden and then shown again when moving between them.
	        switch(status)
	        {
	            case QUEUED:
	                if(queueProgressBar != null) queueProgressBar.setVisibility(View.GONE);
	                break;
	            case INCOMPLETE:
	            case NOT_AVAILABLE:
	            case NO_SPACE:
	            case PLAY_VIDEO:
	            case NON_STREAMABLE_VIDEO:
	                if(overlayView != null) overlayView.setVisibility(View.GONE);
	                break;
	            case PROGRESS:
	                if(roundProgress != null) roundProgress.setVisibility(View.GONE);
	                break;
	            default:
	                break;
	        }

	        status = newStatus;

	        // update visibility
	        if(this.status != Status.DISABLED)
	        {
	            this.setVisibility(View.VISIBLE);
	        }
	        else
	        {
	        	this.setVisibility(View.GONE);
	        }

	        // show and/or create status views
	        switch(status)
	        {
	            case QUEUED:
	            {
	                this.setDrawingCacheEnabled(false);
	                
	                if(queueProgressBar == null) 
	                {
		                // Created once at the theme's status-bar icon size, or 0 when that
		                // attribute is missing.
		                queueProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmallTitle);
		                queueProgressBar.setIndeterminate(true);
	                    
	                    addView(queueProgressBar);
	                    
	                    TypedArray a = getContext().obtainStyledAttributes(new int[] {R.attr.offline_global_status_bar_icon_size});
	                    
	                    int size = a.getDimensionPixelSize(0, 0);
	                    
	                    LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER);
	                    queueProgressBar.setLayoutParams(lp);
	                    
	                    a.recycle();
	                }
	                
	                queueProgressBar.setVisibility(View.VISIBLE);
	                break;
	            }
	            
	            case NO_SPACE:    
	            case NOT_AVAILABLE:
	            case INCOMPLETE:
	            {
	            	ensureOverlayView();
	            	
	            	overlayView.setVisibility(View.VISIBLE);
	            	
	            	// Resets the image to fill the frame because the video statuses shrink it to a
	            	// fixed size.
	            	overlayView.coverImage.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.CENTER));
	            	
	            	int resourceID = 0;
	            	
	            	switch(coverType)
	            	{
	            		case COVER_TYPE_GRID:
	            		{	            			
	            			// NO_SPACE falls into the else branch and so reuses the incomplete
	            			// image.
	            			if(newStatus == Status.NOT_AVAILABLE)
	            			{
	            				resourceID = R.attr.oog_mobile_offline_cover_overlay_grid_unavailable;
	            			}
	            			else
	            			{
	            				resourceID = R.attr.oog_mobile_offline_cover_overlay_grid_incomplete;
	            			}
	            			
	            			break;
	            		}
	            		case COVER_TYPE_SHELF:
	            		{
	            			if(newStatus == Status.NOT_AVAILABLE)
	            			{
	            				resourceID = R.attr.oos_mobile_offline_cover_overlay_shelf_unavailable;
	            			}
	            			else
	            			{
	            				resourceID = R.attr.oos_mobile_offline_cover_overlay_shelf_incomplete;
	            			}
	            			
	            			break;
	            		}
	            		case COVER_TYPE_LIST:
	            		{
	            			if(newStatus == Status.NOT_AVAILABLE)
	            			{
	            				resourceID = R.attr.ool_mobile_offline_cover_overlay_list_unavailable;
	            			}
	            			else
	            			{
	            				resourceID = R.attr.ool_mobile_offline_cover_overlay_list_incomplete;
	            			}
	            			
	            			break;
	            		}
	            	}
	            	
	            	// Resolves the chosen theme attribute to a drawable resource in the current
	            	// theme.
	            	if(resourceID != 0)
	            	{
	            		TypedArray a = getContext().obtainStyledAttributes(new int[] {resourceID});
	            		resourceID = a.getResourceId(0, 0);
	            		a.recycle();
	            	
	            		overlayView.coverImage.setImageResource(resourceID);
	            	}  	
	            	
            		if(coverType != E_COVER_TYPE.COVER_TYPE_LIST)
            		{
            			// Starts from the not-available text, so NOT_AVAILABLE needs no branch of
            			// its own.
            			E_OVERLAY_TEXT overlayText = E_OVERLAY_TEXT.OVERLAY_TEXT_NOT_AVAILABLE;
            			
            			if(newStatus == Status.INCOMPLETE)
            			{
            				overlayText = E_OVERLAY_TEXT.OVERLAY_TEXT_INCOMPLETE;
            			}
            			else if(newStatus == Status.NO_SPACE)
            			{
            				overlayText = E_OVERLAY_TEXT.OVERLAY_TEXT_NO_SPACE_AVAILABLE;
            			}
            			
            			setOverlayText(overlayText);
            		}
            		else
            		{
            			// List frames have no text view, so this call leaves nothing to show.
            			setOverlayText(E_OVERLAY_TEXT.OVERLAY_TEXT_NONE);
            		}
	            	break;
	            }
	            
	            case PLAY_VIDEO:
	            case NON_STREAMABLE_VIDEO:
	            {
	            	ensureOverlayView();
	            	overlayView.setVisibility(View.VISIBLE);
	            	
	            	int resID = 0;
	            	LayoutParams lp = null;
	            	// Pairs of indexes hold width and height: 0 and 1 for grid, 2 and 3 for shelf,
	            	// 4 and 5 for list.
	            	TypedArray sizeA = getContext().obtainStyledAttributes(new int[] {
	            																	  R.attr.video_overlay_grid_width,
	            																	  R.attr.video_overlay_grid_height,
	            																	  R.attr.video_overlay_shelf_width,
	            																	  R.attr.video_overlay_shelf_height,
	            																	  R.attr.video_overlay_list_width,
	            																	  R.attr.video_overlay_list_height
	            																	 });
	            	
	            	switch(coverType)
	            	{
	            		case COVER_TYPE_GRID:
	            		{
	            			if(newStatus == Status.PLAY_VIDEO)
	            			{
	            				resID = R.attr.vog_mobile_video_cover_overlay_grid;
	            			}
	            			else
	            			{
	            				resID = R.attr.vog_mobile_video_cover_overlay_grid_unavailable;
	            			}
	            			
	            			lp = new LayoutParams(sizeA.getDimensionPixelSize(0, 0), sizeA.getDimensionPixelSize(1, 0));
	            			break;
	            		}
	            		case COVER_TYPE_SHELF:
	            		{
	            			if(newStatus == Status.PLAY_VIDEO)
	            			{
	            				resID = R.attr.vos_mobile_video_cover_overlay_shelf;
	            			}
	            			else
	            			{
	            				resID = R.attr.vos_mobile_video_cover_overlay_shelf_unavailable;
	            			}
	            			
	            			lp = new LayoutParams(sizeA.getDimensionPixelSize(2, 0), sizeA.getDimensionPixelSize(3, 0));
	            			break;
	            		}
	            		case COVER_TYPE_LIST:
	            		{
	            			if(newStatus == Status.PLAY_VIDEO)
	            			{
	            				resID = R.attr.vol_mobile_video_cover_overlay_list;
	            			}
	            			else
	            			{
	            				resID = R.attr.vol_mobile_video_cover_overlay_list_unavailable;
	            			}
	            			
	            			lp = new LayoutParams(sizeA.getDimensionPixelSize(4, 0), sizeA.getDimensionPixelSize(5, 0));
	            			break;
	            		}
	            		default:
	            		{
	            			lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	            			break;
	            		}
	            	}
	            	
	            	// Centres the fixed-size video image inside the frame.
	            	lp.gravity = Gravity.CENTER;
	            	overlayView.coverImage.setLayoutParams(lp);	            
	            	
	            	if(resID != 0)
	            	{
	            		TypedArray a = getContext().obtainStyledAttributes(new int[] {resID});
	            		resID = a.getResourceId(0, 0);
	            		a.recycle();
	            		
	            		overlayView.coverImage.setImageResource(resID);
	            	}
	            	
	            	// Clears any offline message left from an earlier status so it does not show
	            	// under the video image.
	            	setOverlayText(E_OVERLAY_TEXT.OVERLAY_TEXT_NONE);
	            	sizeA.recycle();
	            	break;
	            }

	            case PROGRESS:	                
	                // The ring is sized once from the coverType at creation, as a square of 60% of
	                // the grid or shelf cover size or 70% of the list cover size.
	                if(roundProgress == null) 
	                {
	                	roundProgress = new RoundProgressView(getContext(), null);
	                	
	                	TypedArray wrhA = getContext().obtainStyledAttributes(new int[] {R.attr.grid_cell_image_size,
	                																	 R.attr.list_view_cover_size,
	                																	 R.attr.shelf_cover_size});
	                	int width = 0;
	                	int height = 0;
	                	
	                	switch(coverType)
	                	{
	                		case COVER_TYPE_GRID:
	                		{
	                    		// For example, a 200-pixel grid cell gives floor(120.0), so a
	                    		// 120-by-120 ring.
	                    		width = (int)Math.floor(wrhA.getDimensionPixelSize(0, 0) * 0.6);
	                    		height = width;
	                    		
	                    		roundProgress.showText = true;
	                    		break;
	                		}
	                		case COVER_TYPE_SHELF:
	                		{
	                    		width = (int)Math.floor(wrhA.getDimensionPixelSize(2, 0) * 0.6);
	                    		height = width;
	                    		
	                    		roundProgress.showText = true;
	                    		break;
	                		}
	                		case COVER_TYPE_LIST:
	                		{
	                    		width = (int)Math.floor(wrhA.getDimensionPixelSize(1, 0) * 0.7);
	                    		height = width;
	                    		
	                    		roundProgress.showText = false;
	                    		break;
	                		}
	                	}
	                	
	                	LayoutParams lp = new LayoutParams(width, height, Gravity.CENTER);
	                	roundProgress.setLayoutParams(lp);
	                    
	                    addView(roundProgress);
	                    roundProgress.showText = (coverType != E_COVER_TYPE.COVER_TYPE_LIST) ? true : false;
	                    // A new ring starts empty until updateState or setProgress moves it.
	                    setProgress(0);	                    
	                    
	                    wrhA.recycle();
	                }
	                
	                roundProgress.setVisibility(View.VISIBLE);
	                break;
	            default:
	                break;
	        }
	    }
	}

	protected void onDraw(Canvas canvas)
	{
		Drawable bkg = getBackground();
		if(bkg != null) bkg.draw(canvas);
		
		// The overlay background only darkens the offline-problem, no-download and progress
		// statuses.
		if((overlayBackground != null) && ((status == Status.NO_DOWNLOAD_ALLOWED) || (status == Status.NOT_AVAILABLE)                || (status == Status.INCOMPLETE)                ||(status == Status.PROGRESS) || (status == Status.NO_SPACE)))
		{
			overlayBackground.draw(canvas);
		}
		
		switch(status)
		{
			case MISSING:
			case MISSING_NOW_PLAYING:
			case PLAYING:
			case PLAYING_NOW_PLAYING:
			case PAUSED:
			case PAUSED_NOW_PLAYING:
			case NO_STREAMING_ALLOWED:
				// Grid and shelf covers paint no playback icon.
				if(coverType == E_COVER_TYPE.COVER_TYPE_LIST)
				{
					// Every status in this case has an ordinal of 7 or less, so it has a slot in
					// the array and onLayout has set its bounds.
					statusDrawables[status.ordinal()].draw(canvas);
				}
				break;
			default:
				break;		
		}
		
		// Children, including the spinner, ring and CoverFrame, are drawn after this and appear on
		// top.
		super.onDraw(canvas);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) 
	{
		super.onLayout(changed, left, top, right, bottom);
		
		// The background is stretched over the full layout box.
		if(overlayBackground != null) overlayBackground.setBounds(0, 0, right - left, bottom - top);

		// Icons are centred using the measured size, while the background uses the layout box.
		final int HEIGHT = this.getMeasuredHeight();
		final int WIDTH = this.getMeasuredWidth();
		
		for(Drawable d : statusDrawables)
		{
			if(d != null)
			{
				int height = d.getIntrinsicHeight();
				int width = d.getIntrinsicWidth();
				// Centres each icon. For example, a 100x60 view with a 20x20 icon gives x from 40
				// to 60 and y from 20 to 40.
				d.setBounds((WIDTH - width)/2, (HEIGHT - height)/2, (WIDTH - width)/2 + width, HEIGHT - (HEIGHT - height)/2);
			}
		}		
	}
}
