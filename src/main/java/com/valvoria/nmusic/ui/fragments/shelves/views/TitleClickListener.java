/*
 * Makes the same see-all request as SeeAllClickListener when the shelf title is tapped.
 */
package com.valvoria.nmusic.ui.fragments.shelves.views;

import android.view.View;

final class TitleClickListener implements android.view.View.OnClickListener {

	final CoversShelf shelf;
	
	TitleClickListener(CoversShelf collageShelf) {
		
		this.shelf = collageShelf;
	}

	@Override
	public final void onClick(View v) {
		
		this.shelf.delegate.onSeeAllClicked(this.shelf.getMusicObjectType(), this.shelf.dataSource, this.shelf.dataType);
	}
}
