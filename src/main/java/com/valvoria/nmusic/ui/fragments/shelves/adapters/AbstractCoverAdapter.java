/*
 * Binds music items from the shelf adapter's list into reusable cover cells for a horizontal
 * shelf. getView reads the item with getItemAt and inflates one of two layouts when no view is
 * recycled. It caches the child views in a ViewHolder kept as the view's tag, lets the subclass
 * fill the text through bindView, and loads the cover through loadCover using the subclass's
 * getCoverUrl. The overlay status comes from MusicService's pending and downloaded state, and only
 * the offline data source gets the progress case. While the list is scrolling, no cover is loaded.
 */
package com.valvoria.nmusic.ui.fragments.shelves.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.CoverOverlayView;

import java.net.MalformedURLException;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

public abstract class AbstractCoverAdapter<D extends MusicObject> extends CoversShelfAdapter<D> {

	/**
	 * Compared against OFFLINE in getView to decide whether a pending, not yet downloaded item
	 * shows the progress overlay.
	 */
	protected final MusicObject$DataSource dataSource;
	
    public AbstractCoverAdapter(String keyPrefix, MusicObject$DataSource dataSource) {
		super(keyPrefix);
		this.dataSource = dataSource;
	}
    
    /**
     * Returns null instead of throwing for an empty list or a position at or past the end; for
     * example, size 3 and position 3 gives null, and getView then draws a blank, disabled cell.
     * The position must not be negative, since it goes straight to getItem.
     */
    protected final D getItemAt(int position) {
    	
    	int index = items.size();
    	if ( index == 0 ) {
    		return null;
    	}
    	else if ( position >= index ) {
    		return null;
    	}
    	// Unchecked cast: the list stores MusicObject, so this relies on only D instances having
    	// been added or restored.
    	return (D) getItem(position);
    }
    
    @Override
	public final void onReset() {}
    
	protected abstract void bindView(Context context, ViewHolder holder, D data);
	
	protected abstract String getCoverUrl(D data) throws MalformedURLException;
	
	@Override
	public View getView(int x, View view, ViewGroup parent) {
		
		View viewToReturn = view;
		
		// Data is read before inflation because it picks the layout; a null here with no recycled
		// view gets the default layout.
		D data = getItemAt(x);
		// Only a fresh inflation chooses the layout; a recycled view keeps the layout it was
		// created with, whatever kind of item it now shows.
		if( viewToReturn == null ) {
			
			// Video tracks get layout 49; everything else, including a null item, gets layout 50.
			if ( data != null && data.getMusicObjectType() == MusicObject$MusicObjectType.TRACK && ((Track)data).isVideo() ) {
				
				viewToReturn = LayoutInflater
						.from(parent.getContext())
						.inflate( 
								LayoutSelector.getInstance().getLayout(49),
								null
						);
			}
			else {
				viewToReturn = LayoutInflater
						.from(parent.getContext())
						.inflate( 
								LayoutSelector.getInstance().getLayout(50),
								null
						);
			}
		}
		
		ViewHolder viewHolder;
		// The tag set below lets a recycled view skip the four findViewById lookups.
		if( viewToReturn.getTag() != null ) {
			
			viewHolder = (ViewHolder)viewToReturn.getTag();
		}
		else {
			
			// All four ids must exist in both layouts, because the ViewHolder constructor calls
			// setCoverType on the overlay view right away.
			viewHolder = new ViewHolder(
					(TextView) viewToReturn.findViewById(R.id.text_view_title),
					(TextView)viewToReturn.findViewById(R.id.text_view_subtitle),
					(CachedImageView)viewToReturn.findViewById(R.id.cached_image_view_cover),
					(CoverOverlayView)viewToReturn.findViewById(R.id.cover_overlay_view)
			);
			viewToReturn.setTag(viewHolder);
		}
		
		if ( data != null ) {
			
			bindView(parent.getContext(), viewHolder, data);
			
			// When isScrolling() is true, loadCover loads nothing and the cell keeps its previous
			// image.
			loadCover(data, viewHolder.coverView, isScrolling());
			
			CoverOverlayView.Status status;
			
			// getId() is parsed with Long.valueOf, so an id that is not a number throws
			// NumberFormatException here.
			boolean syncing = MusicService.isPending(data.getMusicObjectType(), Long.valueOf(data.getId()));
			
			// an offline item that is still being synced shows progress
			if ( syncing && !MusicService.isDownloaded(data.getMusicObjectType(), Long.valueOf(data.getId())) && this.dataSource == MusicObject$DataSource.OFFLINE) {
				 status = CoverOverlayView.Status.PROGRESS;
			}
			else {
				 // Every case except an offline item that is pending and not yet downloaded takes
				 // its status from the item itself.
				 status = CoverOverlayView.resolveStatus(data);
			}
			viewHolder.overlayView.setStatus(status);
		}
		else {
			
			// Clears the text so a recycled cell does not keep showing the previous item's titles.
			viewHolder.titleView.setText(null);
			viewHolder.subtitleView.setText(null);
			
			// With null data and no scrolling, loadCover requests a null URL at SAMPLE_SIZES.
			loadCover(null, viewHolder.coverView, isScrolling());
			viewHolder.overlayView.setStatus(CoverOverlayView.Status.DISABLED);
		}
		
		// Records which item the cell shows; blank cells get null.
		viewHolder.itemId = (data != null ? data.getId() : null);
		
		// In right-to-left layouts the right spacer is shown, otherwise the left one.
		if (LayoutSelector.getInstance().isRtl()) {
			
			viewToReturn.findViewById(R.id.view_spacing_right).setVisibility(View.VISIBLE);
		}
		else {
			
			viewToReturn.findViewById(R.id.view_spacing_left).setVisibility(View.VISIBLE);
		}
		
		return viewToReturn;
	}
    
    /**
     * The move flag skips the whole load, so nothing is fetched during scrolling. A URL is only
     * built for non-null data whose cover view is visible. Video tracks load at ICON_SIZES and all
     * other items at SAMPLE_SIZES. If getCoverUrl throws MalformedURLException, url stays null and
     * the load still runs with null.
     */
    private final void loadCover(D data, CachedImageView vhCover, boolean move) {
    	
    	boolean isVideo = false;
    	
    	String url = null;
    	
    	try {
    		
			if( data != null && vhCover.getVisibility() == View.VISIBLE && !move ) {
				
				if ( data.getMusicObjectType() == MusicObject$MusicObjectType.TRACK && ((Track)data).isVideo() ) {
					
					isVideo = true;
				}
				
				url = getCoverUrl(data);
			}
			
    	} catch ( MalformedURLException e ) {}
    	
    	if ( !move ) {
    		
    		if ( isVideo ) {
    			
    			vhCover.loadImageCached(url, CachedImageView.ICON_SIZES);
    		}
    		else {
    			
    			vhCover.loadImageCached(url, CachedImageView.SAMPLE_SIZES);
    		}
    	}
    }
    
    /**
     * Holds the cell's child views so getView can rebind a recycled view without looking them up
     * again.
     */
    public static class ViewHolder {
    	
        public final TextView titleView;
        public final TextView subtitleView;
        public final CoverOverlayView overlayView;
        public final CachedImageView coverView;
        
        /**
         * The only mutable field; getView rewrites it on every bind.
         */
        public String itemId;
        
        public ViewHolder(
        		TextView vhTitle,
        		TextView vhSubtitle,
        		CachedImageView vhCover,
        		CoverOverlayView vhOverlay) {
        	this.titleView = vhTitle;
        	this.subtitleView = vhSubtitle;
        	this.coverView = vhCover;
        	this.overlayView = vhOverlay;
        	this.overlayView.setCoverType(CoverOverlayView.E_COVER_TYPE.COVER_TYPE_SHELF);
        }
    }
}
