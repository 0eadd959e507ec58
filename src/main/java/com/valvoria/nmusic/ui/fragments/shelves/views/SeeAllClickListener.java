/*
 * Sends the shelf's object type, data source and data type to its delegate as a see-all request
 * when the see-all text is tapped; the delegate is used without a null check.
 */
package com.valvoria.nmusic.ui.fragments.shelves.views;

import android.view.View;

final class SeeAllClickListener implements android.view.View.OnClickListener {

	final CoversShelf shelf;
	
	SeeAllClickListener(CoversShelf collageShelf) {
		
		this.shelf = collageShelf;
	}

	@Override
	public final void onClick(View v) {
		
		this.shelf.delegate.onSeeAllClicked(this.shelf.getMusicObjectType(), this.shelf.dataSource, this.shelf.dataType);
	}
}
