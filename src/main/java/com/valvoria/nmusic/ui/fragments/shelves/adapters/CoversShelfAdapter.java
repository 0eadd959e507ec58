/*
 * Keeps a shelf's items in one ArrayList and serves them to the horizontal scroll adapter's count
 * and item queries. The list survives recreation because saveState and restoreState store the
 * whole list as one Serializable under keyPrefix + ".mItems". Subclasses supply the item views.
 */
package com.valvoria.nmusic.ui.fragments.shelves.adapters;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.ui.containers.scroll.horizontal.HorizontalScrollAdapter;

import java.util.ArrayList;

@SuppressLint("UseSparseArrays")
public abstract class CoversShelfAdapter<D extends MusicObject> extends HorizontalScrollAdapter {
	
	protected final ArrayList<MusicObject> items;
	protected final String keyPrefix;
	
	/**
	 * Set back to -1 by clear and reset.
	 */
	private int selectedPosition = -1;
	private int highlightPosition = -1;
	
	public CoversShelfAdapter(String keyPrefix) {
		
		this.keyPrefix = keyPrefix;
		this.items = new ArrayList<MusicObject>();
	}
	
	public void restoreState(Bundle savedInstanceState) {
		
		if ( savedInstanceState != null ) {
			
			ArrayList<MusicObject> data;
			// The key must match the one written in saveState; if it is absent, the current items
			// are kept.
			if ((data = (ArrayList<MusicObject>) savedInstanceState.getSerializable(keyPrefix + ".mItems") ) != null ) {
				
				// Without this identity check, restoring the adapter's own list would clear it and
				// then add nothing back.
				if ( data != this.items ) {
					this.items.clear();
					this.items.addAll(data);
				}
			}
		}
		else {
			
			// A null bundle means no saved state, so the list starts empty.
			this.items.clear();
		}
	}
	
	public abstract void onReset();
	
	public final void addAll(ArrayList<D> items) {

		this.items.addAll(items);
	}
	
	public final void clear() {
		
		this.items.clear();
		this.selectedPosition = this.highlightPosition = -1;
	}
	
	public void saveState(Bundle savedInstanceState) {
		
		 // An empty list is not written, so a later restore with that bundle leaves the items as
		 // they are.
		 if ( this.items.size() > 0 && savedInstanceState != null ) {
			 
			 savedInstanceState.putSerializable(keyPrefix + ".mItems", this.items);
		 }
	}
	 
    public final void add(D item) {
    	
    	this.items.add(item);
    }
    
    public final void reset() {
    	
    	this.items.clear();
    	this.selectedPosition = this.highlightPosition = -1;
	}

	@Override
	public int getCount() {
		
		return this.items != null? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Every position reports id 0.
		return 0;
	}
}
