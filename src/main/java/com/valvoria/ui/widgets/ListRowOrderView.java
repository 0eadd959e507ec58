package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.airtel.ng.android.music.R;

/**
 * A simple label view for list row order, the label is only drawn while the status is "disabled".
 * 
 */
public class ListRowOrderView extends FrameLayout {

	/**
	 * Create a simple text view. 
	 * 
	 * @param context Global information about the application environment
	 * @param attributes Optional attributes
	 */
	public ListRowOrderView(final Context context, final AttributeSet attributes) {
		super(context, attributes);
		final TypedArray appearance = context.obtainStyledAttributes(new int[] {R.attr.secondary_text_color, R.attr.normal_text_size});
		labelView = new TextView(context, attributes);
		labelView.setEllipsize(TextUtils.TruncateAt.END);
		labelView.setGravity(Gravity.CENTER);
		labelView.setTextColor(appearance.getColor(0, android.graphics.Color.BLACK));
		// A pixel size is passed; TextView.setTextSize in this package treats the value as pixels,
		// so the text is not scaled again.
		labelView.setTextSize(appearance.getDimensionPixelSize(1, 0));
		labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
		addView(labelView);
		appearance.recycle();
		// Needed so onDraw runs; the label is drawn only there.
		setWillNotDraw(false);
	}

	/** Update the label text color. */
	public final void setLabelColor(final int color) {
		labelView.setTextColor(color);
	}

	/** Update the visible status of the label. */
	public final void setStatus(final CoverOverlayView.Status value) {
		// No invalidate is done here; the new status shows on the next redraw.
		status = value;
	}

	/** Update the displayed label text. */
	public final void setLabelText(final String value) {
		labelView.setText(value);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {}

	/** Main draw method. */
	@Override
	protected void onDraw(final Canvas canvas) {
		final Drawable background = getBackground();
	    if( background != null ) {
	    	background.draw(canvas);
	    }
	    if( status == CoverOverlayView.Status.DISABLED ) {
	    	labelView.draw(canvas);
	    }
	}
	
	/** Text item to be drawn after background. */
	private final TextView labelView;
	/** Status current set. Defaults to "disabled". */
	private CoverOverlayView.Status status = CoverOverlayView.Status.DISABLED;

}
