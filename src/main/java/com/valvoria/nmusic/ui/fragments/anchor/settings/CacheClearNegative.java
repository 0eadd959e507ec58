/*
 * Receives the outcome of the quality-change task; its body is empty, so neither success nor
 * failure touches the list.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.valvoria.nmusic.ResultCallback;

final class CacheClearNegative implements ResultCallback {

	final CacheClearConfirmClick confirmClick;

	CacheClearNegative(CacheClearConfirmClick confirmClick) {
		this.confirmClick = confirmClick;
	}

	@Override
	public final void onResult(boolean success) {
	}

}
