/*
 * Runnable that hands the fragment's stored last operation result back to its onResult handler.
 */
package com.valvoria.nmusic.ui.fragments.anchor.favourites;

final class FavouritesReloadTask implements Runnable {
	
	final FavouritesInnerFragment fragment;
	
	FavouritesReloadTask(FavouritesInnerFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		fragment.onResult(fragment.lastOperationResult);
	}
	
}
