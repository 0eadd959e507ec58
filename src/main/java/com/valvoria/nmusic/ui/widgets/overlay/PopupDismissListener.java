/*
 * Reports dismissal of the popup window to its PopupCallback. AnimatedPopup.dismiss detaches it
 * first, so an explicit dismiss stays silent.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
	final PopupCallback listener;
	final AnimatedPopup owner;

	PopupDismissListener( AnimatedPopup owner, PopupCallback listener )
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	final public void onDismiss()
	{
		listener.onDismissed();
	}
}
