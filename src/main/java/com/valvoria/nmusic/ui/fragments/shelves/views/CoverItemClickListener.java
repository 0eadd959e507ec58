/*
 * Forwards a tap on a cover to the shelf's delegate, passing the shelf's data source and the
 * tapped item.
 */
package com.valvoria.nmusic.ui.fragments.shelves.views;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;
import com.valvoria.ui.containers.scroll.horizontal.list.AdapterView;
import com.valvoria.ui.containers.scroll.horizontal.list.OnItemClickListener;

final class CoverItemClickListener implements OnItemClickListener {

	final CoversShelf shelf;
	
	CoverItemClickListener(CoversShelf collageShelf) {
		
		this.shelf = collageShelf;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, int position) {
		
		// The tap is dropped when no delegate is set or the position is at or past the count; for
		// example, with 5 items, position 5 is ignored.
		if ( this.shelf.delegate != null && position < ((CoversShelfAdapter) parent.getAdapter()).getCount() ) {
			
			this.shelf.delegate.onItemClicked(this.shelf.dataSource, (MusicObject) parent.getAdapter().getItem(position));
		}
	}
}
