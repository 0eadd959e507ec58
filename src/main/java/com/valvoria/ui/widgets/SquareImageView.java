package com.valvoria.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.nio.IntBuffer;

/**
 * An image view that always ensures a square image. 
 */
public class SquareImageView extends android.widget.ImageView {

	/** Create a square image view and remember it as the latest instance. */
	public SquareImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		fixedWidth = 0;
		fixedHeight = 0;
		// Every new view replaces the static instance, which is cleared when the view is detached.
		instance = this;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if( instance == null ) {
			instance = this;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if( instance == this ) {
			instance = null;
		}
		super.onDetachedFromWindow();
	}

	/** Main draw method. */
	@Override
	protected void onDraw(final Canvas canvas) {
		// pixelBuffer is always null, so the normal image drawing path is used.
		if( pixelBuffer != null ) {
			System.out.println("JPEGDecoder: java onDraw()");
			pixelBuffer.rewind();
			canvas.drawBitmap(pixelBuffer.array(), 0, 0, 0, 0, 0, 0, true, null);
		}
		else {
			super.onDraw(canvas);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
	    int width = MeasureSpec.getSize(widthMeasureSpec);
	    int height = MeasureSpec.getSize(heightMeasureSpec);
	    // The smaller side is used, so a 300 by 200 spec measures 200 by 200.
	    if( width > height ) {
	    	width = height;
	    }
	    setMeasuredDimension(width, width);
	}

	/** Latest created instance of this square image view. */
	static private SquareImageView instance;
	/** Size parameter. */
	private final int fixedWidth;
	/** Size parameter. */
	private final int fixedHeight;
	/** Pixel buffer drawn directly when set. */
	private final IntBuffer pixelBuffer = null;

}
