/*
 * RelativeLayout that draws its children scaled uniformly about a point on its top edge. setScale
 * stores the factor and the horizontal pivot, fixes the vertical pivot at 0 and requests a redraw.
 * dispatchDraw applies the scale only while the children draw, so the layout's own background and
 * all layout and touch positions stay unscaled.
 */
package com.valvoria.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valvoria.nmusic.APIDependency;

public class ScalableRelativeLayout extends RelativeLayout {
    private float scale = 1.0f;
    private float pivotX;
    private float pivotY;

    public ScalableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        APIDependency.setSoftwareLayer(this);
    }

    public final void setScale(final float scale, final float pivotX) {
        this.scale = scale;
        this.pivotX = pivotX;
        this.pivotY = 0;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save and restore pair keeps the scale from leaking into drawing done after the
        // children.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale, this.pivotX, this.pivotY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
