/*
 * An unchangeable message with a kind and text. Every message lasts 2500 ms, and PopupQueue adds
 * 2000 ms before hiding it.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

final public class PopupMessage
{
	public final int kind;
	public final String text;
	public final int duration;

	public PopupMessage(int kind, String text)
	{
        this.kind = kind;
        this.text = text;
        this.duration = 2500;
	}
}
