/*
 * Draws one image from a shared native image cache whose decoded pixels sit in one array and are
 * addressed by an integer offset. loadImage picks a size tier, builds a URL from it, and either
 * loads at once when the cache already holds that URL or shows the placeholder and posts a delayed
 * load to a static handler. loadImageInternal asks the cache for the image, splits the result into
 * an offset and a frame count, and lists the view under that offset in a static map guarded by
 * that map's own lock. The static callbacks (updated, moved, removed, flushed) find views through
 * that map and reset, re-point or redraw them. A load that arrives before the view is measured is
 * kept as a stalled URL and replayed by retryStalledLoad from onPreDraw or onSizeChanged, after
 * onMeasure has set needsReload.
 */
package com.valvoria.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.valvoria.common.services.music.CatalogAPIJpegCache;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.ResourceIds;
import com.valvoria.nmusic.imaging.GaussianBlur;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public class CachedImageView 
extends View
implements ViewTreeObserver.OnPreDrawListener
{
	/**
	 * Stops the fade-in once the animation has finished.
	 **/
	static final class CachedImageAnimationListener
	implements Animation.AnimationListener
	{
		/**
		 * Holds the view only weakly, so this listener, which the animation keeps, does not stop
		 * the view from being garbage collected.
		 */
		protected final WeakReference<CachedImageView>	mView;
		
		public CachedImageAnimationListener(
				final CachedImageView view)
		{
			mView = new WeakReference<CachedImageView>(view);
		}
		
		@Override
		public void onAnimationEnd(
				final Animation animation)
		{
			CachedImageView view = mView.get();
			// Reacts only to this view's own fade animation; the reference is null once the view
			// has been collected.
			if(view != null && animation == view.fadeInAnimation)
			{
				view.postInvalidate();
				// With animateFade cleared, dispatchDraw stops reading the animation's alpha and
				// draws at the full 255.
				view.animateFade = false;
			}
		}

		@Override
		public void onAnimationRepeat(
				final Animation animation)
		{
			// No need to implement
		}

		@Override
		public void onAnimationStart(
				final Animation animation)
		{
			CachedImageView view = mView.get();
			if(view != null && animation == view.fadeInAnimation)
			{
				view.postInvalidate();
			}
		}
	}
	
	
	/**
	 * Receives image reset and load notifications.
	 **/
    public static interface Listener 
    {
		public void onImageReset(
				);

		/**
		 * final_size receives the completed flag in onImageUpdated; loadImageInternal passes true
		 * for both when the cache already reports frames.
		 */
		public void onImageLoaded(
				final boolean success, 
				final boolean final_size);
    };
	
	/**
	 * Runs invalidate, flush and delayed load requests on the main thread.
	 **/
	final static class CachedImageHandler 
		extends Handler 
	{
		// MESSAGES
		private final static int MSG_DO_INVALIDATE = 1;
		private final static int MSG_DO_FLUSH 	   = 2;
		private final static int MSG_DO_LOAD 	   = 3;
		
		@Override
		public void handleMessage(
				final android.os.Message message) 
		{
			// message.obj is always the view itself. MSG_DO_LOAD reads imageUrl, placeholderResId
			// and imageSizes as loadImage left them, so only the latest arguments are used, and
			// loadImage removes any earlier pending load for the same view.
			switch(message.what)
			{
				case MSG_DO_INVALIDATE:
					((View) message.obj).invalidate();
					break;
				case MSG_DO_FLUSH:
					((CachedImageView) message.obj).unloadImage();
					break;
				case MSG_DO_LOAD:
					((CachedImageView) message.obj).loadImageWithResource(
							((CachedImageView) message.obj).imageUrl, 
							((CachedImageView) message.obj).placeholderResId, 
							((CachedImageView) message.obj).imageSizes);
					break;
			}
		}
	}
	
	/**
	 * Incremented in init and decremented in finalize.
	 */
	private static int instanceCount = 0;
	
	/**
	 * Size tiers: width, height, area.
	 **/
	public static final int[][]	SAMPLE_SIZES = 
	{
		{  15,  15,   225 },
		{  20,  20,   400 },
		{  25,  25,   625 },
		{  30,  30,   900 },
		{  35,  35,  1225 },
		{  40,  40,  1600 },
		{  45,  45,  2025 },
		{  50,  50,  2500 },
		{  55,  55,  3025 },
		{  60,  60,  3600 },
		{  70,  70,  4900 },
		{  75,  75,  5625 },
		{  80,  80,  6400 },
		{  85,  85,  7225 },
		{  90,  90,  8100 },
		{ 100, 100, 10000 },
		{ 105, 105, 11025 },
		{ 110, 110, 12100 },
		{ 120, 120, 14400 },
		{ 135, 135, 18225 },
		{ 140, 140, 19600 },
		{ 145, 145, 21025 },
		{ 150, 150, 22500 },
		{ 158, 158, 24964 },
		{ 160, 160, 25600 },
		{ 165, 165, 27225 },
		{ 180, 180, 32400 },
		{ 195, 195, 38025 },
		{ 200, 200, 40000 },
		{ 210, 210, 44100 },
		{ 220, 220, 48400 },
		{ 225, 225, 50625 },
		{ 240, 240, 57600 },
		{ 260, 260, 67600 },
		{ 270, 270, 72900 },
		{ 280, 280, 78400 },
		{ 300, 300, 90000 },
		{ 315, 315, 99225 },
		{ 320, 320, 102400 },
		{ 325, 325, 105625 },
		{ 330, 330, 108900 },
		{ 336, 336, 112896 },
		{ 360, 360, 129600 },
		{ 390, 390, 152100 },
		{ 400, 400, 160000 },
		{ 420, 420, 176400 },
		{ 432, 432, 186624 },
		{ 440, 440, 193600 },
		{ 450, 450, 202500 },
		{ 472, 472, 222784 },
		{ 480, 480, 230400 },
		{ 520, 520, 270400 },
		{ 540, 540, 291600 },
		{ 560, 560, 313600 },
		{ 600, 600, 360000 },
		{ 640, 640, 409600 },
		{ 648, 648, 419904 },
		{ 660, 660, 435600 },
		{ 692, 692, 478864 },
		{ 720, 720, 518400 },
		{ 750, 750, 562500 },
		{ 752, 752, 565504 },
		{ 768, 768, 589824 },
		{ 780, 780, 608400 },
		{ 800, 800, 640000 },
		{ 840, 840, 705600 },
		{ 900, 900, 810000 },
		{ 960, 960, 921600 },
		{ 972, 972, 944784 },
		{ 1080, 1080, 1166400 },
		{ 1200, 1200, 1440000 },
		{ 1242, 1242, 1542564 }
	};
	
	/**
	 * Rows are width, height, area, roughly 5:2 wide; for example 1600 x 640 has area 1024000.
	 * findBestTier does not depend on row order.
	 */
	public static final int[][]	THUMBNAIL_SIZES = 
	{
		{ 240,  96,   23040 },
		{ 320, 128,   40960 },
		{ 480, 192,   92160 },
		{ 540, 216,  116640 },
		{ 600, 240,  144000 },
		{ 640, 256,  163840 },
		{ 720, 288,  207360 },	
		{ 750, 300,  225000 },
		{ 752, 302,  227104 },
		{ 768, 308,  236544 },
		{ 800, 320,  256000 },
		{ 854, 342,  292068 },
		{ 900, 360,  324000 },
		{ 1080, 432,  466560 },
		{ 1200, 480,  576000 },
		{ 1242, 498,  618516 },
		{ 1600, 640, 1024000 }
	};
	
	/**
	 * Rows are width, height, area at 3:2; for example 90 x 60 has area 5400.
	 */
	public static final int[][]	ICON_SIZES =
	{
		{  90,  60,    5400 },
		{ 120,  80,    9600 },
		{ 180, 120,   21600 },
		{ 240, 160,   38400 },
		{ 360, 240,   86400 }
	};
	
	/**
	 * Both names refer to the same array object as THUMBNAIL_SIZES, so a change to an element
	 * shows through all three.
	 */
	public static final int[][]	DEFAULT_SIZES  = THUMBNAIL_SIZES;
	public static final int[][]	FALLBACK_SIZES = DEFAULT_SIZES;
	
	/**
	 * Views grouped by their image offset in the native cache.
	 **/
	private static final ConcurrentHashMap<Integer, ArrayList<CachedImageView>>		cacheByOffset = new ConcurrentHashMap<Integer, ArrayList<CachedImageView>>();
	/**
	 * Delay used for deferred redraws and for the delayed load: 150 ms on two or more CPUs,
	 * otherwise 200 ms.
	 */
	private static final int														reloadDelayMs = (Application.getCpuCount() >= 2 ? 150 : 200);
	/**
	 * Pool of emptied lists for reuse as new offset lists; it is read and written only inside
	 * blocks synchronized on cacheByOffset.
	 */
	private static Queue<ArrayList<CachedImageView>>								listPool      = new LinkedList<ArrayList<CachedImageView>>();
	/**
	 * Scratch map used by onImageMoved to stage lists under their new offsets before they go back
	 * into cacheByOffset.
	 */
	private static ConcurrentHashMap<Integer, ArrayList<CachedImageView>>			movedOffsets  = new ConcurrentHashMap<Integer, ArrayList<CachedImageView>>();
	/**
	 * Created with no Looper argument, so the handler binds to the looper of the thread that
	 * initializes this class, and all invalidate, flush and load messages run there.
	 */
	private static final Handler 													handler 	  = new CachedImageHandler();
	
	/**
	 * Size from the last onMeasure; it stays 0 until the first measure, and while either dimension
	 * is 0 loadImageInternal stalls instead of loading.
	 */
	protected int											measuredWidth      	  = 0;
	protected int											measuredHeight      	  = 0;
	/**
	 * Set by onMeasure when the measured size changes and cleared by retryStalledLoad after it
	 * reloads.
	 */
	protected boolean										needsReload			  = false;
	
	Transformation 											transformation;
	/**
	 * A 250 ms alpha ramp from 0 to 1; dispatchDraw samples it into transformation only while
	 * animateFade is set.
	 */
	AlphaAnimation											fadeInAnimation;
	boolean													animateFade;
	
	/**
	 * Arguments saved by loadImage for the delayed MSG_DO_LOAD.
	 */
	public String											imageUrl;
	public int[][]											imageSizes;
	public int												placeholderResId; 
	
	/**
	 * Width and height of the chosen tier, written by findBestTier in buildUrl; drawOffset holds
	 * the top-left corner computed by centerImage.
	 */
	private int[]											imageSize			  = null;
	private int[]											drawOffset			  = null;
	
	/**
	 * Set from the constructor or layout attributes and overwritten on every onMeasure; these
	 * drive tier selection.
	 */
	protected int											requestedWidth      = 0;
	protected int											requestedHeight     = 0;

	
	/**
	 * Position of this view's pixels in the cache buffer. Only values of 0 or more are listed in
	 * cacheByOffset; any negative value makes dispatchDraw show the placeholder.
	 */
	private int												imageOffset			  = -1;
	/**
	 * Frame count reported by the cache and incremented by onImageUpdated; pixels are drawn only
	 * when it is above 0.
	 */
	private int												frameCount			  = 0;

	protected int 											placeholderId       = 0;
	private Drawable										placeholderDrawable = null;
	
	private int 											errorResId			  = 0;
	private Drawable										errorDrawable  	  = null;
	
	private boolean 										stretchPlaceholder  = false;
	private String 											imageUri		      = null;
	/**
	 * loadedUri is the base URL last loaded with a known size; stalledUri is a base URL waiting
	 * for the view to be measured.
	 */
	private String											loadedUri			  = null;
	private String											stalledUri			  = null;

	private Paint											paint;
	private boolean											hasSize				= false;
	/**
	 * Frame count at the last invalidate; onPreDraw compares it with frameCount to redraw once per
	 * change.
	 */
	private int 											lastFrameCount		= -1;
	
	private boolean 										paused				  = false;
	private Bitmap											blurredBitmap		  = null;
	private boolean											blurEnabled			  = false;
	private boolean											blurApplied			  = false;
	private int												blurOffsetX			  = 0;
	private int												blurOffsetY			  = 0;
	/**
	 * Tiers of the last load; retryStalledLoad does nothing while this is null.
	 */
	private int[][]							    											sizeTiers 			  = null;
	/**
	 * Reused for visibility checks to avoid allocating a Rect on each redraw.
	 */
	private final Rect 									visibleRect      	= new Rect();
	private Listener									listener         	= null;
	

	/**
	 * squareMode squares the measured size in onMeasure when fixedSize is set, and makes
	 * centerImage skip centering unless forceSquare is set; the code constructor always sets
	 * forceSquare to false.
	 */
	private final boolean								fixedSize;
	private final boolean								squareMode;
	private final boolean								forceSquare;
	



	/**
	 * Only stores sizes and resource ids; the placeholder and error drawables are loaded later, by
	 * a load or by retryStalledLoad.
	 */
	public CachedImageView(
			final Context context, 
			final int requested_width,
			final int requested_height,
			final boolean fixed_size,
			final boolean square_mode,
			final int placeholder_id, 
			final int error_id)
	{
		// Super
		super(context);
		
		// initialize paint
		init();
		
		this.requestedWidth  = requested_width;
		this.requestedHeight = requested_height;
		this.fixedSize       = fixed_size;
		this.squareMode      = square_mode;

		this.forceSquare     = false;
		
		this.placeholderId   = placeholder_id;
		this.errorResId      = error_id;
	}

	public CachedImageView(
			final Context context, 
			final AttributeSet attrs)
	{
		// super
		super(context, attrs);
		
		// initialize attributes
		TypedArray attr_array = context.obtainStyledAttributes(attrs, ResourceIds.CachedImageView);
		// Attribute indices follow the order of ResourceIds.CachedImageView: 0 width, 1 height, 2
		// square mode, 3 fixed size, 4 force square, 5 placeholder, 6 error drawable, 7 stretch
		// placeholder.
		this.requestedWidth   = attr_array.getDimensionPixelSize(0, 0);
		this.requestedHeight  = attr_array.getDimensionPixelSize(1, 0);
		this.fixedSize        = attr_array.getBoolean(3, false);
		this.squareMode       = attr_array.getBoolean(2, false);

		this.forceSquare      = attr_array.getBoolean(4, false);
		this.placeholderId    = attr_array.getResourceId(5, 0);
		this.errorResId       = attr_array.getResourceId(6, 0);
		this.stretchPlaceholder = attr_array.getBoolean(7, false);
		
		// finalize
		attr_array.recycle();
		
		// initialize paint
		init();
	}
	
	/**
	 * Square tier lookup in SAMPLE_SIZES; for example, 130 gives 120 because 135 is too large. Any
	 * size below 15 gives 0.
	 */
	public final static int findSampleSize(
			final int base_size)
	{
		int[] best_size = new int[2];
		
		CachedImageView.findBestTier(base_size, base_size, CachedImageView.SAMPLE_SIZES, best_size);
		return best_size[0];
	}
	
	/**
	 * Picks the widest tier that fits into the given size.
	 **/
	private static void findBestTier(
			final int actual_width, 
			final int actual_height,
			final int[][] tiers_array, 
			final int[] best_tier)
	{
		// For each tier that fits within both dimensions, the tier is kept when it is at least as
		// large in area as the best so far and wider. For 700 x 300 in THUMBNAIL_SIZES, 720 is
		// skipped and 640 x 256 wins. If nothing fits, both outputs are 0.
		int best_width  = 0;
		int best_height = 0;
		int best_area   = 0;
		
		for (int[] current_tier: tiers_array)
		{
			if(current_tier[0] > actual_width || current_tier[1] > actual_height)
				continue;

			if ((current_tier[2] >= best_area) && (best_width < current_tier[0])) 
			{
				best_width  = current_tier[0];
				best_height = current_tier[1];
				best_area   = current_tier[2];
			}
		}

		// Writes into the caller's array; buildUrl passes this.imageSize, so the tier becomes the
		// size that is loaded and drawn.
		best_tier[0] = best_width;
		best_tier[1] = best_height;
		
		return;
	}
	
	/**
	 * Reloads the drawable only when the id changes or check_loaded is set. Bounds use
	 * measuredWidth and measuredHeight, so a call made before measuring must be repeated, which
	 * retryStalledLoad does through needsReload.
	 */
	private final void loadPlaceholder(
			final int placeholder,
			final boolean check_loaded)
	{
		int  left;
		int  right;
		int  top;
		int  bottom;
		
		if (this.placeholderId != placeholder || check_loaded)
		{
			this.placeholderId = placeholder;
						
			if (this.placeholderId != 0)
			{
				this.placeholderDrawable = getContext().getResources().getDrawable(placeholder);
							
				if (this.placeholderDrawable != null)
				{  
					if(this.stretchPlaceholder)
					{
						this.placeholderDrawable.setBounds(0, 0, this.measuredWidth, this.measuredHeight);
					}
					else
					{						
						// Centres horizontally. For a 100 px view and a 40 px drawable, left is 30
						// and right is 69. For a 30 px view, left is 15 - 20 = -5, so the drawable
						// overhangs both edges.
						if(this.measuredWidth > this.placeholderDrawable.getMinimumWidth())
							left = (this.measuredWidth - this.placeholderDrawable.getMinimumWidth()) / 2;
						else if(this.measuredWidth < this.placeholderDrawable.getMinimumWidth())
							left = (this.measuredWidth / 2) - (this.placeholderDrawable.getMinimumWidth() / 2);
						else 
							left = 0;

						right = left + this.placeholderDrawable.getMinimumWidth() - 1;
						
						if(this.measuredHeight > this.placeholderDrawable.getMinimumHeight())
							top = (this.measuredHeight - this.placeholderDrawable.getMinimumHeight()) / 2;
						else
							top = (this.measuredHeight / 2) - (this.placeholderDrawable.getMinimumHeight() / 2);
						
						bottom = top + this.placeholderDrawable.getMinimumHeight()  - 1;
						
						this.placeholderDrawable.setBounds(left, top, right, bottom);
					}
				}
				else
				{
					this.placeholderDrawable = null;
				}
			}
			else
			{
				this.placeholderDrawable = null;
			}
		}
	}
	
    /**
     * Resets the views bound to the given offsets, or to all offsets when null.
     **/
	private final static void flushOffsets(
			final int[] new_offsets)
    {
    	// With an array, only the listed offsets are unbound and flushed; with null, every listed
    	// view is reset and the whole map is cleared.
    	ArrayList<CachedImageView> array_list    = null;
    	ArrayList<CachedImageView> refresh_list  = new ArrayList<CachedImageView>();
    	
    	synchronized(CachedImageView.cacheByOffset)
    	{
	    	if(new_offsets != null)
	    	{
	    		// Flush arrays start their offsets at index 3. Every listed offset is removed;
	    		// views bound to other offsets keep their bindings.
	    		for(int i = 3; i < new_offsets.length; ++i)
	    		{
		    		array_list = CachedImageView.cacheByOffset.remove(new_offsets[i]);
		    		if(array_list != null)
		    		{
			    		for(CachedImageView imageView: array_list)
			    		{
			    			// The negative offset makes dispatchDraw fall back to the placeholder
			    			// until the view loads again.
			    			imageView.imageOffset = -3;
			    			imageView.frameCount  = 0;
			    			refresh_list.add(imageView);
				    		
			    			if(imageView.blurEnabled)
			    				imageView.resetBlur();
			    			
				    		if(imageView.listener != null)
				    			imageView.listener.onImageReset();
			    		}//for
			    		
			    		array_list.clear();
			    		CachedImageView.listPool.offer(array_list);
		    		}//if
	    		}// for
	    		
	    		// In this branch imageUri is left set, so the flush message's unloadImage still
	    		// releases it from the cache after the delayed redraw is queued.
	    		for(CachedImageView imageView: refresh_list)
	    		{
	    			String.format("%-10d.flushImagesOffsets: invalidating", imageView.hashCode());
	    			imageView.postInvalidateDelayed(CachedImageView.reloadDelayMs);
	    			imageView.sendFlushMessage();
	    		}
	    		
	    		refresh_list.clear();
	    	}
	    	else
	    	{
	    		// Each view has imageUri cleared before its flush message, so the later
	    		// unloadImage does not release it. The lists are recycled one by one and the map
	    		// is emptied once after the loop.
	    		Iterator<?> iterator = cacheByOffset.keySet().iterator();
	    		int key;
	    		
		    	if(iterator != null)
		    	{
		    		
		    		while(iterator.hasNext())
		    		{
		    			key         = (Integer) iterator.next();
		    			array_list  = CachedImageView.cacheByOffset.get(key);
		    			
		    			if(array_list != null)
		    			{
			    			for(CachedImageView imageView: array_list)
				    		{
			    				String.format(Locale.ENGLISH, "%-10d.%-30s(offset=%-8d)", imageView.hashCode(), "flushImagesOffsets", imageView.imageOffset);
				    			imageView.imageOffset = -3;
				    			imageView.frameCount  = 0;
				    			imageView.imageUri    = null;
				    		
				    			if(imageView.blurEnabled)
				    				imageView.resetBlur();
				    			
				    			if(imageView.listener != null)
				    				imageView.listener.onImageReset();
				    		
				    			imageView.postInvalidateDelayed(CachedImageView.reloadDelayMs);
				    			imageView.sendFlushMessage();
				    		}//for
			    			
			    			array_list.clear();
			    			CachedImageView.listPool.offer(array_list);
		    			}// if
		    		}// while
		    		
		    		CachedImageView.cacheByOffset.clear();
		    	}// if
	    	}// if
    	}// synchronized
    }
	
    /**
     * Bounds are based on requestedWidth and requestedHeight rather than the measured size. For
     * 200 requested and a 48 px drawable, left is 76 and right is 123; for 20 requested, left is
     * (48 - 20) / 2 = 14.
     */
    private void loadErrorDrawable(
    		final int resource_id, 
    		final boolean check_loaded)
    {
		int  left;
		int  right;
		int  top;
		int  bottom;
		    	
    	if (this.errorResId != resource_id || check_loaded)
    	{
	    	this.errorResId = resource_id;
	    	
	    	if(this.errorResId != 0)
	    	{
	    		this.errorDrawable = getResources().getDrawable(this.errorResId);
	    	}
	    	
	    	// When resource_id is 0, the field keeps any drawable loaded earlier, and that
	    	// drawable is re-bounded here.
	    	if(this.errorDrawable != null)
	    	{
				if(this.requestedWidth > this.errorDrawable.getMinimumWidth())
					left  = (this.requestedWidth - this.errorDrawable.getMinimumWidth()) / 2;
				else 
					left  = (this.errorDrawable.getMinimumWidth() - this.requestedWidth) / 2;
				
				right = left + this.errorDrawable.getMinimumWidth() - 1;
				
				if(this.requestedHeight > this.errorDrawable.getMinimumHeight())
					top    = (this.requestedHeight - this.errorDrawable.getMinimumHeight()) / 2;
				else
					top    = (this.errorDrawable.getMinimumHeight() - this.requestedHeight) / 2;
				
				bottom = top + this.errorDrawable.getMinimumHeight()  - 1;
				
				this.errorDrawable.setBounds(left, top, right, bottom);
			}
    	}
    }
    
	/**
	 * Appends the best fitting tier width to the base url.
	 ***/
	private String buildUrl(
			final String base_url, 
			final int[][] image_tiers)
	{
		// Has side effects: it fills imageSize and recomputes drawOffset. For base "img/cover" and
		// a 700 x 300 request over THUMBNAIL_SIZES, the result is "img/cover/640". A null base
		// throws inside the try and yields null.
		String result = null;
		
		CachedImageView.findBestTier(this.requestedWidth, this.requestedHeight, image_tiers, this.imageSize);
    	this.centerImage();
    	
    	try
    	{
    		if(base_url.endsWith("/"))
    			result = base_url + this.imageSize[0];
    		else
    			result = base_url + "/" + this.imageSize[0];
    	}
    	catch(Exception e)
    	{
    		// No need to do anything
    	}
    	
    	// add lang suffix if it is banner or wide_image 
    	if(result != null && (result.contains("banners") || result.contains("wide_image")))
    		result += "." + Locale.getDefault().getLanguage();
    	
    	return result;
	}
	
	private void init()
	{
		// setup 
		this.setWillNotDraw(false);
		APIDependency.setSoftwareLayer(this);
						
		// instance data		
		this.imageSize      = new int[2];
		this.drawOffset     = new int[2];
		CachedImageView.instanceCount++;
		
		this.paint          = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.transformation = new Transformation();
		
		// Fade-in animation with a 250 ms duration; dispatchDraw uses its alpha only while
		// animateFade is set.
		this.fadeInAnimation = new AlphaAnimation(
									0f, 
									1f);
        fadeInAnimation.setDuration(250);
        fadeInAnimation.setAnimationListener(new CachedImageAnimationListener(this));
        
        // The fade is enabled only on devices with two or more CPUs; the same test is repeated in
        // loadImage.
        this.animateFade = (Application.getCpuCount() >= 2);
	}
	
	/**
	 * Releases the current image and detaches this view from its offset.
	 **/
	private boolean unloadImage()
	{
    	// Releases the cached URL first, then removes this view from its offset list, then clears
    	// the load state so that a later load with the same URL is not skipped as already loaded.
    	this.stalledUri = null;
		
    	if(this.imageUri != null)
    	{
			CatalogAPIJpegCache.releaseImage(this.imageUri);
	    	this.imageUri = null;
    	}
	    	
		
		// Only non-negative offsets can be keys in cacheByOffset.
		if(this.imageOffset >= 0)
		{
			synchronized(CachedImageView.cacheByOffset)
			{
				ArrayList<CachedImageView> array_list = CachedImageView.cacheByOffset.get(this.imageOffset);
				
				if(array_list != null)
				{
					String.format(Locale.ENGLISH, "%-30s(): %8d %-8s %3d views", "unloadImageOffset", this.imageOffset, "unloaded", array_list.size());
					// Only this view is reset and notified; other views under the same offset
					// are left as they are.
					if(array_list.contains(this))
					{
						this.imageOffset = -55;
						this.frameCount  = 0;
						this.imageUri    = null;
						this.loadedUri   = null;
						this.stalledUri  = null;
						
						if(this.blurEnabled)
							this.resetBlur();
						
						if(this.listener != null)
							this.listener.onImageReset();
						
						this.invalidate();
					}// if
					
					array_list.remove(this);
					
					if(array_list.size() == 0)
						CachedImageView.listPool.offer(CachedImageView.cacheByOffset.remove(this.imageOffset));
				}// if
			}// synchronized
		}// if
		
		this.loadedUri   = null;
		this.frameCount  = 0;
		this.lastFrameCount = -1;
		
		this.resetBlur();
		
		if(this.listener != null)
			this.listener.onImageReset();
		
		// Returns true when the view ends without a buffer offset.
		return (this.imageOffset < 0);
	}

	/**
	 * Removes any pending flush for this view before sending, so repeated flushes collapse into
	 * one unloadImage call.
	 */
	private void sendFlushMessage()
	{
		Message message = Message.obtain();
		
		// prepare and send message
		message.what = CachedImageHandler.MSG_DO_FLUSH;
		message.obj  = this;
		
		// remove previous messages
		CachedImageView.handler.removeMessages(CachedImageHandler.MSG_DO_FLUSH, this);
		CachedImageView.handler.sendMessage(message);
	}
	
	/**
	 * Reloads an image that could not be loaded before the view was measured.
	 **/
	final void retryStalledLoad()
	{
		// Needs known tiers and a non-zero measured size. A stalled URL alone passes this check,
		// but only the needsReload branch reloads; in either case needsReload ends false.
		if(this.sizeTiers != null && this.measuredWidth > 0 && this.measuredHeight > 0 && (this.needsReload || this.stalledUri != null))
    	{	
    		if(this.needsReload)
    		{
    			String.format(Locale.ENGLISH, "%-10d.loadStalledURI(): '%s' %3dx%3d\n", this.hashCode(), (this.stalledUri != null ? this.stalledUri : (this.loadedUri != null ? this.loadedUri : "")), this.measuredWidth, this.measuredHeight);
		        this.loadPlaceholder(this.placeholderId, this.needsReload);
		        this.loadErrorDrawable(this.errorResId, this.needsReload);
		        // force_load bypasses the same-URL shortcuts in loadImageInternal, so a resized
		        // view picks a new tier even for the URL it already shows.
		        this.loadImageInternal((this.stalledUri != null ? this.stalledUri : this.loadedUri), this.placeholderId, this.sizeTiers, true);
		      
		        this.stalledUri = null;
		        
		        if(!this.squareMode)
		        {
			        this.centerImage();
		        }
		        
		        this.postInvalidate();
    		}// if
    		
    		this.needsReload = false;
    	}// if
	}
	
	private final void centerImage()
	{
		// Halves the leftover space with a right shift. A 700 px view and a 640 px image give 30;
		// an image larger than the view gives a negative offset. In square mode without
		// forceSquare, the previous offsets are kept.
		if(!this.squareMode || this.forceSquare)
		{
	    	if(this.imageSize[0] > 0)
	    		this.drawOffset[0] = (this.measuredWidth - this.imageSize[0]) >> 1;
	    	else
	    		this.drawOffset[0] = 0;
	    	
	    	if(this.imageSize[1] > 0)
	    		this.drawOffset[1] = (this.measuredHeight - this.imageSize[1]) >> 1;
	    	else
	    		this.drawOffset[1] = 0;
		}
	}
	
    private final void applyBlur()
    {
    	// Skips the work when blur is off or the blurred bitmap already exists; resetBlur clears
    	// blurApplied so the next call rebuilds it.
    	if(!this.blurEnabled || this.blurApplied)
    		return;
    	
    	String.format(Locale.ENGLISH, "%d.applyGaussianBlur() - started - %d - '%s'", this.hashCode(), this.imageOffset, (this.imageUri != null ? this.imageUri : ""));
    	
        if(this.blurredBitmap != null)
        	this.blurredBitmap.recycle();
        
        // get params
        final int blurredSize = (int) (this.measuredWidth * 1.2);
        final int cutBottom   = this.imageSize[1] / 2;
            
        this.blurredBitmap = GaussianBlur.blur(
				CatalogAPIJpegCache.getBuffer(), 
				this.imageOffset, 
				this.imageSize[0], 
				this.imageSize[0],
				this.imageSize[1],
				cutBottom,
				blurredSize,
				blurredSize);
		this.blurOffsetX   = 0;
        this.blurOffsetY   = 0;
        
		this.blurApplied   = true;
		
    	String.format(Locale.ENGLISH, "%d.applyGaussianBlur() - finished - %d - '%s'", this.hashCode(), this.imageOffset, (this.imageUri != null ? this.imageUri : ""));
    }
    
    private final void resetBlur()
    {
    	// Does nothing when no blur is held; otherwise it recycles the bitmap and allows applyBlur
    	// to run again.
    	if(!this.blurApplied)
    		return;
    	
    	String.format(Locale.ENGLISH, "%d.resetGaussianBlur() - reset - %d - '%s'", this.hashCode(), this.imageOffset, (this.imageUri != null ? this.imageUri : ""));
    	if(this.blurredBitmap != null)
    	{
    		this.blurredBitmap.recycle();
    		this.blurredBitmap = null;
    	}// if
    	
		this.blurApplied   = false;
    }
    
    /**
     * Entry point for cache flush notifications; every Exception and OutOfMemoryError from the
     * flush is caught and dropped.
     */
    public static void onCacheFlushed(
    		final int[] flush_offsets)
    {
    	try
    	{
    		flushOffsets(flush_offsets);
    	}
    	catch(Exception | OutOfMemoryError  e)
    	{
    		// Do Nothing
    	}
    }
    
    /**
     * Moves the views of each old offset to its new offset.
     **/
    public static void onImageMoved(
    		final int[] old_offsets,
    		final int[] new_offsets)
    {
    	// Offset pairs are read from index 3 up to, but not including, old_offsets[1], and
    	// old_offsets[i] maps to new_offsets[i]. If either array is null, every view is flushed
    	// instead.
    	ArrayList<CachedImageView> array_list   = null;
    	
    	try
    	{
	    	if(old_offsets != null && new_offsets != null)
	    	{
	    		synchronized(CachedImageView.cacheByOffset)
	    		{
	    			// Lists are staged in movedOffsets and merged back only after the loop, so a
	    			// list moved to an offset that is also a later old offset is not picked up and
	    			// moved twice in the same pass.
	    			movedOffsets.clear();
		    		
					for(int i = 3; i < old_offsets[1]; i++)
					{
						int old_offset = old_offsets[i];
						int new_offset = new_offsets[i];
				    	int num_views = 0;
				    		
			    		array_list = CachedImageView.cacheByOffset.remove(old_offset);
						if(array_list != null)
						{
							// iterate array list and update offset
							for(CachedImageView imageView: array_list)
							{
								// Frame count returns to 0, so the view shows the placeholder
								// until onImageUpdated reports frames at the new offset.
								imageView.frameCount  = 0;
								imageView.imageOffset = new_offset;
								imageView.postInvalidateDelayed(CachedImageView.reloadDelayMs);
								num_views++;
								
								String.format(Locale.ENGLISH, "%-10d.%-30s(a_old_offset=%-8d, a_new_offset=%-8d) : %-8s %3d views | %8d", 
								imageView.hashCode(), "moveImageOffset", old_offset, new_offset, "updated", num_views, imageView.frameCount);
							}// for
							
							CachedImageView.movedOffsets.put(new_offset, array_list);
						}// if
						
					}// for
					
					// putAll replaces any list already stored under a new offset.
					CachedImageView.cacheByOffset.putAll(CachedImageView.movedOffsets);					
					CachedImageView.movedOffsets.clear();
	    		}// synchronized
	    	}// if
	    	else
	    	{
	    		flushOffsets((int[])null);
	    	}// else
    	}
    	catch(Exception e)
    	{
    		// No need to do anything
    	}
    	catch(OutOfMemoryError e)
    	{
    		
    	}
    }
    
    /**
     * Unbinds every view at the offset and clears imageUri, so no release happens later; unlike a
     * flush, no flush message is sent.
     */
    public static void onImageRemoved(
    		final int offset)
    {
    	ArrayList<CachedImageView>   array_list   = null; 
    	
    	try
    	{
	    	// begin
	    	synchronized(CachedImageView.cacheByOffset)
	    	{
	    		// get array list first
	    		array_list = CachedImageView.cacheByOffset.remove(offset);

	    		if(array_list != null)
	    		{
	    			String.format(Locale.ENGLISH, "%-30s(): %8d %-8s %3d views", "unloadImageOffset", offset, "unloaded", array_list.size());
		    		for(CachedImageView imageView: array_list)
		    		{
		    			imageView.imageOffset = -2;
		    			imageView.frameCount  = 0;
		    			imageView.imageUri    = null;
		    		
		    			if(imageView.blurEnabled)
		    				imageView.resetBlur();
		    			
		    			if(imageView.listener != null)
		    				imageView.listener.onImageReset();
		    		
		    			imageView.postInvalidateDelayed(CachedImageView.reloadDelayMs);
		    		}//for
		    		
		    		array_list.clear();
		    		
		    		CachedImageView.listPool.offer(array_list);
	    		}//if
	    	}//synchronized
    	}//try
    	catch(Exception e)
    	{
    		// No need to do anything
    	}//catch
    	catch(OutOfMemoryError e)
    	{
    		
    	}
    }
    
    /**
     * On success, each listed view gains a frame, gets its blur built if enabled, is redrawn and
     * is notified with (true, a_completed). On a completed failure, the views are notified with
     * (false, true) and keep their frame count. An incomplete failure changes nothing. Listener
     * calls run while the cacheByOffset lock is held.
     */
    public static void onImageUpdated(
    		final int a_off, 
    		final boolean a_completed,
    		final boolean a_success)
    {
    	ArrayList<CachedImageView>   array_list   = null;
    			
    	int images = 0;
    	
    	try
    	{
    		String.format("%-10d.UpdateImageOffset - E - Offset [%-10d] C:%s S:%s", 0, a_off, a_completed ? "true" : "false", a_success ? "true" : "false");
	    	synchronized(CachedImageView.cacheByOffset)
	    	{
	    		array_list = CachedImageView.cacheByOffset.get(a_off);
	    	
	    		if(array_list != null)
		    	{
	    			String.format(Locale.ENGLISH, "%-30s : '%s'", "updateImageOffset", array_list.get(0).imageUri);
	    			if(a_success)
		    		{
		    			for(CachedImageView imageView: array_list)
		    			{
		    				imageView.frameCount++;
		    				
		    				if(imageView.blurEnabled)
		    					imageView.applyBlur();

		    				images++;
		    				imageView.postInvalidateDelayed(CachedImageView.reloadDelayMs);
		    				
		    				if(imageView.listener != null)
		    					imageView.listener.onImageLoaded(a_success, a_completed);
		    				String.format("%-10d.UpdateImageOffset - L1 - Url [%s] - Offset [%-10d] - Image Size [%d]", imageView.hashCode(), imageView.imageUri, imageView.imageOffset, imageView.requestedWidth);
		    			}//for
		    		}
	    			else if(!a_success && a_completed)
	    			{
		    			for(CachedImageView imageView: array_list)
		    			{
		    				imageView.postInvalidateDelayed(CachedImageView.reloadDelayMs);
		    				
		    				if(imageView.listener != null)
		    					imageView.listener.onImageLoaded(false, true);
		    				
		    				images++;
		    				String.format("%-10d.UpdateImageOffset - L2 - Url [%s] - Offset [%-10d] - Image Size [%d]", imageView.hashCode(), imageView.imageUri, imageView.imageOffset, imageView.requestedWidth);
		    			}//for
	    			}
	
		    		String.format(Locale.ENGLISH, "%-30s (a_completed='%-4s', a_success='%-4s'): %8d %-8s %3d views", "updateImageOffset", (a_completed ? "true" : "false"), (a_success ? "true" : "false"), a_off, "updated", images);
		    		String.format("%-10d.UpdateImageOffset - L - Offset [%-10d] C:%s S:%s", 0, a_off, a_completed ? "true" : "false", a_success ? "true" : "false");
		    	}//if
	    	}// synchronized
    	}
    	catch(Exception e)
    	{
    		// No need to do anything
    	}
    	catch(OutOfMemoryError e)
    	{
    		
    	}
    }

    /**
     * Runs onMeasure directly, updating the requested and measured sizes and needsReload without a
     * layout pass.
     */
    public final void remeasure(
    		final int widthMeasureSpec, 
    		final int heightMeasureSpec)
    {
    	this.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
	public final void setListener(
    		final Listener listener)
    {
    	this.listener = listener;
    }
    
	/**
	 * Loads the image at once if it is cached, otherwise shows the placeholder and loads it later.
	 ***/
	public final void loadImage(
			final String image_url,
			final int[][] image_tiers)
	{
		// Captured before anything else, because unloadImage and loadPlaceholder below work from
		// the current placeholder id.
		int placeholder_id = this.placeholderId;
    	
		// Java monitors are reentrant, so the nested synchronized blocks in unloadImage and
		// loadImageInternal can be entered while this lock is held.
		synchronized(CachedImageView.cacheByOffset)
		{
	    	// prepare urls
	    	String img_url     = this.buildUrl(image_url, image_tiers);
	    	this.sizeTiers     = image_tiers;
	    	this.imageUrl      = null;
	    	
	    	// try to force load the image
	    	if(CatalogAPIJpegCache.nativeIsImageCached(img_url))
	    	{
	    		// Cached images load at once without the fade.
	    		this.loadImageCached(image_url, image_tiers);
	    	}
	    	else
	    	{
	    		this.animateFade  = (Application.getCpuCount() >= 2);
	    		
	    		// unload image
	            this.unloadImage();
		    		
		    	// load placeholder
		        this.loadPlaceholder(placeholder_id, true);
				
		        // invalidate to clear view
		        this.invalidate();
	    		
				// save urls and layout references
				this.imageUrl		   = image_url;
				this.imageSizes    	   = image_tiers;
				this.placeholderResId  = placeholder_id;
				
				// prepare and send message
				Message message = Message.obtain();
				
				message.what = CachedImageHandler.MSG_DO_LOAD;
				message.obj  = this;
				
				// remove previous messages
				CachedImageView.handler.removeMessages(CachedImageHandler.MSG_DO_LOAD, this);
				// Earlier pending loads for this view are removed, so a burst of calls loads only
				// the last URL once reloadDelayMs has passed.
				CachedImageView.handler.sendMessageDelayed(message, CachedImageView.reloadDelayMs);
	    	}
		}// synchronized
	}
	
	public final void setPaused(
			final boolean pause)
	{
		this.paused = pause;
		return;
	}
	
	/**
	 * Returns true when the view is left without a buffer offset.
	 */
	public final boolean unload()
	{
		return this.unloadImage();
	}
	
	/**
	 * Target of MSG_DO_LOAD; it turns off the fade before loading.
	 */
	public final boolean loadImageWithResource(
			final String image_url,
			final int resource_id,
			final int[][] image_tiers)
	{
		this.animateFade = false;
		return this.loadImageInternal(image_url, resource_id, image_tiers, false);
	}
	
	/**
	 * Loads the image through the native cache and registers this view under its offset.
	 **/
	protected final boolean loadImageInternal(
			final String image_url,
			final int placeholder_id,
			final int[][] image_tiers,
			final boolean force_load)
	{
		// Returns true only when the view ends with a non-negative offset, or when it takes an
		// early return for a URL already stalled or loaded.
		long  load_result = 0;
		
		String.format("%-10d.Load - E - URI: %s", this.hashCode(), image_url);
		
		// The same URL is still waiting for a size, so only the visible part is redrawn.
		if(this.stalledUri != null && image_url != null && !force_load && this.stalledUri.compareTo(image_url) == 0)
		{
			if(this.getLocalVisibleRect(this.visibleRect))
				this.invalidate(this.visibleRect);
			
			return true;
		}
		else if(this.loadedUri != null && image_url != null && !force_load && this.loadedUri.compareTo(image_url) == 0)
		{
			this.getGlobalVisibleRect(this.visibleRect);
			this.invalidate(this.visibleRect);
			return true;
		}
				
    	this.placeholderId = placeholder_id;
    	this.sizeTiers     = image_tiers;
		
		// The previous offset is released before a new one is requested, including when the view
		// is paused.
		this.unloadImage();
		
    	// invalidate
    	this.postInvalidate();
    	
    	// do not load paused
    	if(this.paused)
    		return false;
		
    	// check sizes
    	this.hasSize  = (this.requestedWidth > 0)  &&  (this.requestedHeight > 0)  &&
						(this.measuredWidth > 0) && (this.measuredHeight > 0);
    	
    	// cannot load image at this time, measured sizes not available yet
    	if(!this.hasSize)
    	{
			// save old url
    		this.stalledUri = (image_url == null ? null : image_url);
    		return false;
    	}
    	
    	this.loadedUri = (image_url != null ? image_url : null);
		
    	this.loadPlaceholder(placeholder_id, false);
    	
    	this.imageUri = this.buildUrl(image_url, image_tiers);
    	
    	// create instance data
    	if(this.imageUri != null)
    	{
			// The result packs the offset in the upper 32 bits and the frame count in the lower
			// 32. For example, 17592186044417 is 4096 << 32 | 1, which gives offset 4096 and 1
			// frame. Results of -1 or below keep the negative default offset and 0 frames.
			load_result = CatalogAPIJpegCache.nativeLoadImage(
								this.imageUri, 
								this.imageSize[0], 
								this.imageSize[1]);
	
	    	int a_offset     = -99;
	    	int a_num_frames = 0;
			
			// offset in the upper 32 bits
			if(load_result > -1)
				a_offset = (int) (load_result >> 32);
				
			// get frame count from load result
			if(load_result > -1)
				a_num_frames = (int) (load_result & 0xFFFFFFFFL);
			
			String.format("%-10d.Load - N - URI: %s - Offset [%-10d] - FrameCount %-3d", this.hashCode(), this.imageUri, this.imageOffset, this.frameCount);
	
	    	// add view 
	    	synchronized(CachedImageView.cacheByOffset)
	    	{
	    		// The view joins the existing list for the offset, or a pooled list, or a newly
	    		// allocated one; the contains check keeps it from being listed twice.
	    		if(a_offset >= 0)
	    		{
		    		ArrayList<CachedImageView> array_list = CachedImageView.cacheByOffset.get(a_offset);
		    		
		    		if(array_list != null)
		    		{
		    			if(!array_list.contains(this))
		    				array_list.add(this);
		    		}
		    		else
		    		{
		        		array_list = CachedImageView.listPool.poll();
		    			
		    			if(array_list != null)
		        		{
			    			array_list.add(this);
			        		CachedImageView.cacheByOffset.put(a_offset, array_list);
		        		}// if
		    			else
		    			{
		    				try
		    				{
		    					array_list = new ArrayList<CachedImageView>();
		    					array_list.add(this);
				        		CachedImageView.cacheByOffset.put(a_offset, array_list);
		    				}// try
		    				catch(OutOfMemoryError e)
		    				{
		    				}// catch
		    			}// if
		    		}// if
	    		}// if
	    		
	    		// Stored even when negative, which leaves the view unbound and drawing the
	    		// placeholder.
	    		this.imageOffset = a_offset;
	    		this.frameCount  = a_num_frames;
	    		
		    	String.format(Locale.ENGLISH, "%-10d.loadImageOffset Instance: %d %s", this.hashCode(), this.imageOffset, this.imageUri);
		    	
		    	// Blur can be built only once frames exist; otherwise onImageUpdated builds it
		    	// when frames arrive.
		    	if(this.blurEnabled && this.frameCount > 0)
					this.applyBlur();
	    	}
	    	
	    	// Notifies only when frames are ready at once; later completions reach the listener
	    	// through onImageUpdated.
	    	if(this.listener != null)
	    		if(a_num_frames > 0)
	    			this.listener.onImageLoaded(true, true);
    	}
    	else
    	{
    		// A null URL, from a null base in buildUrl, leaves the view unbound.
    		this.imageOffset = -1;
    		this.frameCount  = 0;
    	}
    	this.postInvalidate();
    	
    	String.format("%-10d.Load - L - URI: %s - Offset [%-10d] - FrameCount %-3d", this.hashCode(), this.imageUri, this.imageOffset, this.frameCount);
		return (this.imageOffset >= 0);
	}
	
	/**
	 * No call turns blur off again. Once it is enabled, dispatchDraw draws only the blurred
	 * bitmap, and nothing while that bitmap is absent.
	 */
	public final void enableBlur()
	{
		this.blurEnabled = true;
	}
	
	/**
	 * Reuses the current placeholderId and loads without the fade.
	 */
	public final boolean loadImageCached(
			final String image_url,
			final int[][] image_tiers)
	{
		this.animateFade = false;
		return this.loadImageInternal(image_url, placeholderId, image_tiers, false);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) 
	{
		boolean animating  = false;
		// The placeholder path is used whenever there is no URL, no offset, no measured size, or
		// no frames yet.
		boolean show_error = (this.imageUri == null || this.imageOffset < 0 || this.measuredWidth <= 0 || this.measuredHeight <= 0 || this.frameCount <= 0);
		int alpha = 255;
		
		// The background is drawn here because this method does the view's drawing.
		if(this.getBackground() != null)
			this.getBackground().draw(canvas);
		
		// default alpha
		if (this.animateFade && this.fadeInAnimation.hasStarted() && !this.fadeInAnimation.hasEnded())
        {
            // While the fade runs, the alpha is scaled from the animation; a transformation alpha
            // of 0.5 gives 127.
            this.fadeInAnimation.getTransformation(System.currentTimeMillis(), this.transformation);
            alpha     = (int) (255 * this.transformation.getAlpha());
            animating = true;
        }//if
		
		this.paint.setAlpha(alpha);
		
		// The error drawable is drawn on top of the placeholder when both are set.
		if(show_error)
		{
			if(this.placeholderDrawable != null)
				this.placeholderDrawable.draw(canvas);
			
			if(this.errorDrawable != null)
			{
				this.errorDrawable.draw(canvas);
			}// if
		}
		else
		{
			if(this.blurEnabled)
			{
				if(this.blurApplied && this.blurredBitmap != null)
					canvas.drawBitmap(this.blurredBitmap, this.blurOffsetY, this.blurOffsetX, null);
			}
			else
			{
				try
				{
					// Uses Canvas.drawBitmap on an int colour array: pixels are read straight from
					// the shared cache buffer, starting at imageOffset with a row stride equal to
					// the image width, and drawn at drawOffset.
					canvas.drawBitmap(
						CatalogAPIJpegCache.getBuffer(), 
						this.imageOffset, 
						this.imageSize[0], 
						(float) this.drawOffset[0], 
						(float) this.drawOffset[1], 
						this.imageSize[0], 
						this.imageSize[1], 
						true, 
						this.paint);
				}
				catch(Exception e)
				{
					String.format("Draw Bitmap Exception %s - Url [%s] - Offset [%-10d] - Image Size [%d]", e.toString(),this.imageUri, this.imageOffset, this.requestedWidth);
				}
			}// else
		}// else
		
		// Requests another frame for as long as the fade is running.
		if(animating)
			this.invalidate();
		
		String.format("%-10d.Draw - Url [%s] - Offset [%-10d] - Image Size [%d] - Frame Count [%d]", this.hashCode(), this.imageUri, this.imageOffset, this.requestedWidth, this.frameCount);
		return;
	}

	@Override
	protected final void finalize()
	{
		CachedImageView.instanceCount--;
		
		this.placeholderDrawable = null;
		this.errorDrawable   = null;
	}
	
	@Override
	protected void onAttachedToWindow() 
	{
		// The pre-draw listener is what replays stalled loads and redraws when the frame count
		// changes.
		this.getViewTreeObserver().addOnPreDrawListener(this);
		
		super.onAttachedToWindow();		
	}
	
	@Override
	protected void onDetachedFromWindow() 
	{
		String.format(Locale.ENGLISH, "%d.onDetachedFromWindow() '%s'", this.hashCode(), (this.imageUri != null ? this.imageUri : (this.stalledUri != null ? "stalled: " + this.stalledUri : "(null)")));
		// The listener is removed so that a detached view no longer reacts to pre-draw passes.
		this.getViewTreeObserver().removeOnPreDrawListener(this);
		
		if(this.blurEnabled)
			this.resetBlur();

		
		synchronized(CachedImageView.cacheByOffset)
		{
			try
			{
				int array_size = 0;
				ArrayList<CachedImageView> array_list = null;
				ArrayList<Integer> offsets 			  = new ArrayList<Integer>();
				
				// Removes this view from every offset list, not only its current one, and gathers
				// lists that end up empty so they can be removed after the key iteration.
				for(Integer offset: CachedImageView.cacheByOffset.keySet())
				{
					array_list = CachedImageView.cacheByOffset.get(offset);
					
					array_size = (array_list != null ? array_list.size() : 0);
					
					if(array_size > 0 && array_list.remove(this))
						String.format("%d.onDetachedFromWindow(): Removed view %-10d", this.hashCode(), offset);
					
					if(array_list != null && array_list.size() == 0)
						offsets.add(offset);
				}//for
					
				// remove all empty views
				for(Integer offset: offsets)
					CachedImageView.listPool.offer(CachedImageView.cacheByOffset.remove(offset));
				
				offsets.clear();
			}
			catch(OutOfMemoryError e)
			{
				
			}
		}// synchronized
		
		// unload image
		this.unloadImage();
		
		super.onDetachedFromWindow();
	}
	
    @Override
    protected void onMeasure(
    		final int widthMeasureSpec, 
    		final int heightMeasureSpec)
    {
		// Uses only the sizes from the specs, whatever their mode.
		int width  = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		if(this.fixedSize)
		{
			// Square mode takes the smaller side; a 400 x 300 spec gives 300 x 300 and a 300 x 300
			// request.
			if(this.squareMode)
			{
				if(width > height)
					width = height;
				else
					height = width;
				
				this.requestedWidth  = width;
				this.requestedHeight = width;
			}// if
			else
			{
				this.requestedWidth  = width;
				this.requestedHeight = height;
			}// else
		}// if
		else
		{
			this.requestedWidth  = width;
			this.requestedHeight = height;
		}// else
		
		// set measured dimmensions
		this.setMeasuredDimension(width, height);
		
		// Stays true once set, until retryStalledLoad clears it; the first measure always sets it
		// because the stored size starts at 0.
		if(!this.needsReload)
	    	this.needsReload = (this.measuredWidth != width || this.measuredHeight != height);
		
		// Stored after the comparison above so that the comparison sees the previous size.
		this.measuredWidth  = width;
		this.measuredHeight = height;
    }

	@Override
	public boolean onPreDraw() 
	{
        // check needs update
        if(!this.isInEditMode())
        {
	        // Outside edit mode this replays stalled loads; in edit mode only the drawables are
	        // reloaded.
	        this.retryStalledLoad();
        }
        else
        {
	        this.loadPlaceholder(this.placeholderId, needsReload);
	        this.loadErrorDrawable(this.errorResId, needsReload);
        }
        
        // Redraws once per frame-count change and only while frames exist; postInvalidate also
        // updates lastFrameCount.
        if(this.lastFrameCount != this.frameCount)
        {
        	if(this.frameCount > 0)
        	{
	        	this.postInvalidate();
	        	this.lastFrameCount = this.frameCount;
        	}
        }

		// continue drawing
		return true;
	}

	@Override
	protected void onSizeChanged(
			final int w, 
			final int h, 
			final int oldw,
			final int oldh) 
	{
        super.onSizeChanged(w, h, oldw, oldh);
		
        // A size change can complete a stalled load, as onPreDraw can.
        this.retryStalledLoad();
        return;
	}

	/**
	 * Invalidates through the handler, only while the view is visible.
	 **/
	@Override
	public void postInvalidate() 
	{
		// Syncing lastFrameCount here keeps onPreDraw from posting a second redraw for the same
		// frame count.
		this.lastFrameCount = this.frameCount;
		
		// getLocalVisibleRect returns false when no part of the view is visible, so hidden views
		// post no redraw.
		if(this.getLocalVisibleRect(this.visibleRect))
		{
			final Message message = Message.obtain();
			
			message.what = CachedImageHandler.MSG_DO_INVALIDATE;
			message.obj  = this;
			
			CachedImageView.handler.sendMessage(message);
		}
	}
	
	@Override
	public void postInvalidateDelayed(long delayMilliseconds)
	{
		this.lastFrameCount = this.frameCount;
		
		if(this.getLocalVisibleRect(this.visibleRect))
		{
			final Message message = Message.obtain();
			
			message.what = CachedImageHandler.MSG_DO_INVALIDATE;
			message.obj  = this;
			
			// Pending invalidates for this view are dropped first, so repeated delayed requests
			// collapse into the latest one.
			CachedImageView.handler.removeMessages(message.what, message.obj);
			CachedImageView.handler.sendMessageDelayed(message, delayMilliseconds);
		}
	}
    
}
