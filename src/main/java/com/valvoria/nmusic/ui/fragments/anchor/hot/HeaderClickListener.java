/*
 * Keeps the hot header it was made for; its interface declares no methods.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

final class HeaderClickListener implements HotFragmentHeader$Header$OnClickListener {

	final HotFragmentHeader header;

	HeaderClickListener(HotFragmentHeader header) {
		this.header = header;
	}
}
