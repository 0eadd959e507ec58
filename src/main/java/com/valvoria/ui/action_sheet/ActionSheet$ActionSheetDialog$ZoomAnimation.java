/*
 * Scales a layout between full size and 90 percent as a view Animation. zoomOut and zoomIn each
 * set the direction and a duration, then start this same object on the layout. On each frame,
 * applyTransformation computes the scale from the interpolated time and passes it to the layout
 * with half its measured width. One instance holds the kind, so each later call replaces the
 * direction of the one before.
 */
package com.valvoria.ui.action_sheet;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.valvoria.ui.ScalableRelativeLayout;

// Class ActionSheet.ActionSheetDialog.ZoomAnimation
final class ActionSheet$ActionSheetDialog$ZoomAnimation extends Animation {
    private final float minScale = 0.9f;
    private final ScalableRelativeLayout layout;
    /**
     * Stays null until zoomOut or zoomIn runs; while it is null, every frame sets the scale to
     * 1.0.
     */
    private ActionSheet$ActionSheetDialog$ZoomAnimation$Kind kind = null;

    public ActionSheet$ActionSheetDialog$ZoomAnimation(final ScalableRelativeLayout _des_layout_) {
        layout = _des_layout_;
    }

    public final void zoomOut() {
        kind = ActionSheet$ActionSheetDialog$ZoomAnimation$Kind.OUT;
        setDuration(750);
        layout.setBackgroundColor(Color.BLACK);
        layout.startAnimation(this);
    }

    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float scale = 1.0f;

        if (kind == ActionSheet$ActionSheetDialog$ZoomAnimation$Kind.OUT) {
            // Runs from 1.0 at the start down to 0.9 at the end.
            scale = 1.0f - ((1.0f - minScale) * interpolatedTime);
        }

        else if (kind == ActionSheet$ActionSheetDialog$ZoomAnimation$Kind.IN) {
            // Runs from 0.9 at the start up to 1.0 at the end; at interpolatedTime 0.5 the scale
            // is 0.9 + 0.1 * 0.5 = 0.95.
            scale = minScale + ((1.0f - minScale) * interpolatedTime);
        }

        // The second argument is half the measured width (a shift right by one), so a width of 720
        // gives 360.
        layout.setScale(scale, layout.getMeasuredWidth() >> 1);
        super.applyTransformation(interpolatedTime, transformation);
    }

    public final void zoomIn() {
        kind = ActionSheet$ActionSheetDialog$ZoomAnimation$Kind.IN;
        setDuration(350);
        layout.startAnimation(this);
    }
}// EOF ActionSheet$ActionSheetDialog$ZoomAnimation.java
