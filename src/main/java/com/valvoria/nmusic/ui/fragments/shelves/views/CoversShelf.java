/*
 * A shelf row that shows covers in a lazy horizontal scroll view under a title and see-all header,
 * and follows one paged load through MusicService$Delegate callbacks. onStarted clears the adapter
 * and marks LOADING. onSucceeded and onFailed both mark LOADED, but only onSucceeded sets
 * completed and calls updateViews, which shows either the list or the placeholder depending on
 * whether items arrived. saveState writes the scroll index, width, completed flag and page status
 * under the shelf key and unregisters from MusicService; restoreState reads them back and refills
 * the adapter.
 */
package com.valvoria.nmusic.ui.fragments.shelves.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;
import com.valvoria.ui.containers.scroll.LazyHorizontalScrollView;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService$Delegate;

public abstract class CoversShelf<D extends MusicObject>
		extends AbstractShelf<D, CoversShelfAdapter<D>> 
		implements MusicService$Delegate {

	/**
	 * Saved by ordinal, so the order of these constants fixes what a restored value means.
	 */
	enum PageStatus {
		WAITING,
		LOADING,
		LOADED
	}
	
	private TextView titleView;
	private TextView seeAllView;
	
	private View dividerView;
	
	private boolean completed = false;
	private final int maxItems;
	
	private PageStatus pageStatus;
	
	private AbstractPlaceholderView placeholderView;
	private LazyHorizontalScrollView listView;
	
	public CoversShelf(String keyPrefix, Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, int maxItems, AbstractShelf.Delegate<D> delegate) {
		
		super(keyPrefix, context, dataSource, dataType, delegate);
		
		// Caps the requested size at MusicService.MAX_PAGE_SIZE.
		this.maxItems = (maxItems > MusicService.MAX_PAGE_SIZE ? MusicService.MAX_PAGE_SIZE: maxItems);
	}
	
	@Override
	public final void restoreState(Bundle bundle) {
		
		if ( bundle != null ) {
			
			completed = bundle.getBoolean(key + ".mCompleted", false);
			
			LazyHorizontalScrollView coversView = (LazyHorizontalScrollView) findViewById(R.id.lazy_horizontal_scroll_view_covers);
			int scrollIndex = bundle.getInt(key + ".scroll_index");
			
			int width = bundle.getInt(key + ".width", 0);
			
			// The scroll position is restored only if the view is as wide as when it was saved;
			// otherwise, as after a width change, it starts at index 0.
			coversView.scrollToIndex( width == getWidth() ? scrollIndex : 0);
			
			// A bundle without this key reads 0 and gives WAITING.
			pageStatus = PageStatus.values()[bundle.getInt(key + ".pageStatus")];
		}
		else {
			
			completed = false;
		}
		
		// The adapter is refilled and then notified, so the list redraws from the restored items.
		listAdapter.onReset();
		listAdapter.restoreState(bundle);
		listAdapter.notifyDataSetChanged();
		if ( !completed ) {
			
			hasItemAt(hashCode());
		}
	}
	
	protected abstract int getRowCount();
	
    @Override
    public AbstractShelf<D, CoversShelfAdapter<D>> updateViews(Context context) {
    	
    	// While WAITING or LOADING nothing changes; the header and placeholder are only switched
    	// after a load has finished.
    	if ( this.listAdapter != null && this.pageStatus == PageStatus.LOADED ) {
    		
    		this.listAdapter.notifyDataSetChanged();
			if ( this.listAdapter.getCount() == 0 ) {
				
				seeAllView.setEnabled(false);
				titleView.setEnabled(false);
				
				seeAllView.setTextColor(getResources().getColor(R.color.light_text_color_default));
				
				// The list and placeholder are only swapped when the subclass supplied a
				// placeholder.
				if ( placeholderView != null ) {
					
					this.listView.setVisibility(View.GONE);
					this.placeholderView.setVisibility(View.VISIBLE);
					this.dividerView.setVisibility(View.GONE);
				}
			}
    		else {
    			
    			seeAllView.setEnabled(true);
    			titleView.setEnabled(true);
			
    			seeAllView.setTextColor(getResources().getColor(R.color.dark_text_color_default));
    			
    			if ( placeholderView != null ) {
					
    				this.listView.setVisibility(View.VISIBLE);
					this.placeholderView.setVisibility(View.GONE);
					this.dividerView.setVisibility(View.VISIBLE);
				}
    		}
    	}
    	return this;
    }

	@Override
	public final void onStarted(int status) {
		
		// clear also resets the adapter's selected and highlight positions.
		this.listAdapter.clear();
		this.listAdapter.notifyDataSetChanged();
		
		completed = false;
		
		this.pageStatus = PageStatus.LOADING;
	}

	@Override
	public final void onFailed(int status) {
		
		// A failed load does not finish the shelf; only onSucceeded sets completed and refreshes
		// the views.
		this.completed = false;
		
		this.pageStatus = PageStatus.LOADED;
	}

	@Override
	public final void onSucceeded(int status) {

		this.completed = true;
		
		this.pageStatus = PageStatus.LOADED;
		
		updateViews(getContext());
	}
	
	@Override
	public final void saveState(Bundle bundle) {
		
		this.listAdapter.saveState(bundle);
		if ( bundle != null ) {
			
			// The index is read back in restoreState only if the saved width still matches.
			bundle.putInt(key + ".scroll_index", listView.getScrollIndex());
			
			bundle.putBoolean(key + ".mCompleted", this.completed);
			bundle.putInt(key + ".width", getWidth());
			
			bundle.putInt(key + ".pageStatus", pageStatus.ordinal());
		}
		// Unregisters even when the bundle is null.
		MusicService.removeDelegate(this);
	}

	@Override
	public void reload() {

		// reset empties the items, and notifyDataSetInvalidated tells the list view its data is no
		// longer valid.
		this.listAdapter.reset();
		this.listAdapter.notifyDataSetInvalidated();
		
		MusicService.removeDelegate(this);
	}

	@Override
	public final void onDataChanged() {
	}
	
    @Override
    protected final void initViews(Context context) {
    	
    	pageStatus = PageStatus.WAITING;
    	 
    	// Held until the end of initViews and recycled there; index 0 is the only attribute
    	// requested.
    	TypedArray a = context.obtainStyledAttributes(
    			new int[]{
		    		R.attr.shelf_cover_content_height_for_single_text_view
		    	});
    	
    	// Attached to this shelf, so the findViewById calls below find the inflated children.
    	LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(60), this, true);
    	
    	listView = (LazyHorizontalScrollView) findViewById(R.id.lazy_horizontal_scroll_view_covers);
    	
    	dividerView = findViewById(R.id.shelf_bottom_divider_view);
    	
    	// Single-row shelves take their height from the theme attribute, with 0 as the fallback.
    	if ( getRowCount() == 1 ) {
    		
    		listView.getLayoutParams().height = a.getDimensionPixelSize(0, 0);
    	}
    	
    	// In the layout editor no adapter or click listener is set, so listAdapter stays null
    	// there.
    	if ( !isInEditMode() ) {
    		
    		listAdapter = createAdapter();
        	
        	listView.setAdapter(listAdapter);
        	listView.setOnItemClickListener(new CoverItemClickListener(this));
    	}
    	
    	ViewGroup headerView = (ViewGroup) findViewById(R.id.shelf_header_layout);
    	titleView = (TextView) headerView.findViewById(R.id.text_view_title);
    	titleView.setText(getTitle(getResources()));
    	// setOnClickListener makes the view clickable again, so the title still responds to taps.
    	titleView.setClickable(false);
    	titleView.setOnClickListener(new TitleClickListener(this));
    	
    	seeAllView = (TextView) headerView.findViewById(R.id.text_view_see_all);
    	seeAllView.setText(getSeeAllText(getResources()));
    	seeAllView.setOnClickListener(new SeeAllClickListener(this));
    	
    	placeholderView = createPlaceholder(context);
    	if ( placeholderView != null ) {
    		
    		TypedArray placeholderAttrs = context.obtainStyledAttributes(
	    			new int[]{
			    		R.attr.shelf_cover_content_height_for_two_text_views,
			    		R.attr.content_horizontal_margin,
			    		R.attr.content_vertical_margin
			    	});
    		
    		// The indices follow the order of the attribute array above.
    		int height = placeholderAttrs.getDimensionPixelSize(0, 0);
    		int horizontalMargin = placeholderAttrs.getDimensionPixelSize(1, 0);
    		int verticalMargin = placeholderAttrs.getDimensionPixelSize(2, 0);
    		
    		placeholderAttrs.recycle();
    		
    		LayoutParams lp = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					height
			);
			// The placeholder sits below the header and starts hidden until updateViews finds no
			// items.
			lp.addRule(RelativeLayout.BELOW, R.id.shelf_header_linear_layout);
			lp.setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin);
			placeholderView.setLayoutParams(lp);
	    	
			addView(placeholderView);
			
			placeholderView.setVisibility(View.GONE);
    	}
    	
    	a.recycle();
    }

	@Override
	public final void clearViews() {
		
		// Removes the cover cells from the scroll view without requesting a new layout.
		listView.removeAllViewsInLayout();
	}
}
