/*
 * Forwards taps on the popup's content view to its PopupCallback without acting on the popup
 * itself.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

import android.view.View;

final class PopupClickListener implements View.OnClickListener
{
	final PopupCallback listener;
	final AnimatedPopup owner;

	PopupClickListener( AnimatedPopup owner, PopupCallback listener )
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	final public void onClick(View v)
	{
		listener.onClicked();
	}
}
