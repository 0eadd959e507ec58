// Stand-in for ExoPlayer r1's VideoSurfaceView: a SurfaceView that keeps a width/height ratio.
package com.google.android.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoSurfaceView extends SurfaceView {
    private float ratio;

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the width/height ratio. */
    public void a(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (ratio > 0 && height > 0) {
            // Any mismatch trims a side here, whereas ExoPlayer's own view leaves the size alone
            // while the two ratios differ by at most about one percent.
            if ((float) width / height > ratio) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
            setMeasuredDimension(width, height);
        }
    }
}
