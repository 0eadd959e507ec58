/*
 * Base view for one shelf row: it holds the list adapter, data source, data type and click
 * delegate, and builds the key under which its subclass saves state. The constructor computes the
 * key and then calls the subclass's initViews, so subclass setup runs inside this constructor. The
 * delegate receives taps on items and on the see-all controls.
 */
package com.valvoria.nmusic.ui.fragments.shelves.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

public abstract class AbstractShelf<D extends MusicObject, A extends ListAdapter> extends RelativeLayout {

	/** adapter */
	public A listAdapter = null;
	
	protected final MusicObject$DataSource dataSource;
	
	protected final MusicObject$DataType dataType;
	
	/**
	 * CoverItemClickListener checks this for null before use.
	 */
	protected Delegate<D> delegate = null;
	
	/**
	 * Built from the prefix plus the source and type names, with NA for a missing part; for
	 * example, prefix "home" with source OFFLINE and a null type gives "home.OFFLINE.NA", and both
	 * null gives just "home".
	 */
	protected final String key;
	
	public abstract MusicObject$MusicObjectType getMusicObjectType();
	
	public static interface Delegate<D extends MusicObject> {
		
		public void onItemClicked(MusicObject$DataSource source, MusicObject item);

		public void onSeeAllClicked(MusicObject$MusicObjectType musicObjectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType);
	}

	public AbstractShelf(String keyPrefix, Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, Delegate<D> delegate) {
		
		super(context);
		
		this.delegate = delegate;
		
		this.dataSource = dataSource;
		this.dataType = dataType;
		
		if ( this.dataSource != null && this.dataType != null ) {
			
			this.key = String.format("%s.%s.%s", keyPrefix, this.dataSource.name(), this.dataType.name());
		}
		else if ( this.dataSource != null ) {
			
			this.key = String.format("%s.%s.NA", keyPrefix, this.dataSource.name());
		}
		else if ( this.dataType != null ) {
			
			this.key = String.format("%s.NA.%s", keyPrefix, this.dataType.name());
		}
		else {
			
			this.key = String.format("%s", keyPrefix);
		}
		
		// Runs before the subclass's field initializers and constructor body; CoversShelf's
		// maxItems is still 0 and is assigned only after this returns.
		initViews(context);
	}
	
	protected abstract void initViews(Context context);
	
	public abstract AbstractShelf<D, A> updateViews(Context context);
	
	public abstract void reload();
	
	public abstract void clearViews();
	
	public abstract void saveState(Bundle bundle);

	public abstract void restoreState(Bundle bundle);
	
	public abstract String getTitle(Resources resources);
	
	protected abstract boolean hasItemAt(int position);
	
	public abstract String getSeeAllText(Resources resources);
	
	public abstract void onDataChanged();
	
	protected abstract A createAdapter();
	
	public abstract AbstractPlaceholderView createPlaceholder(Context context);
	
	public abstract int getPageSize();
}
