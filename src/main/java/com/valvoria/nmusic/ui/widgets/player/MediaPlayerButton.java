/*
 * A NinePatchButton subclass adding no behaviour, with only the constructor used for layout
 * inflation.
 */
package com.valvoria.nmusic.ui.widgets.player;

import android.content.Context;
import android.util.AttributeSet;

import com.valvoria.ui.widgets.NinePatchButton;

public class MediaPlayerButton extends NinePatchButton {
	public MediaPlayerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
