/*
 * Base for a Runnable that carries one message and the queue it came from. ShowTask extends it.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

abstract class PopupTask implements Runnable
{
	public final PopupMessage msg;
	final PopupQueue queue;

	public PopupTask( PopupQueue q, PopupMessage msg )
	{
		this.queue = q;
		this.msg = msg;
	}
}
