/*
 * Shows and hides messages for a PopupQueue, and its calls arrive through the queue's Handler.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

public interface PopupHost
{
	public abstract void showMessage( PopupMessage object );

	public abstract void hide();
}
