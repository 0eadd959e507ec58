/*
 * Draws a circular progress indicator: a filled disc, a border ring with hairline outlines on both
 * edges, a clockwise progress arc starting at twelve o'clock, and an optional centred percentage
 * label. onMeasure forces a square size. onSizeChanged builds the three rectangles and configures
 * every paint, so onDraw depends on it having run first. setProgress clamps the value, converts it
 * to whole degrees and a label, then posts message 0 to the RoundProgressHandler, which holds this
 * view.
 */
package com.valvoria.nmusic;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.airtel.ng.android.music.R;

public class RoundProgressView extends View {
    /**
     * Zero, so innerRect and outerRect sit exactly half a border width inside and outside
     * progressRect.
     */
    private final float baseInset = 0.0f;
    private final int textSize;
    private int viewHeight = 0;
    private int viewWidth = 0;
    private final int progressStrokeWidth;
    private final int borderWidth;
    private final Paint progressPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Paint outlinePaint = new Paint();
    private RectF progressRect;
    private RectF innerRect;
    private RectF outerRect;
    private int lastProgress = 0;
    /**
     * Whole degrees from 0 to 360, written by setProgress and read by onDraw as the arc sweep.
     */
    int progressAngle = 0;
    private int minProgress = 0;
    private String progressText = "";
    Handler updateHandler;
    /**
     * Read on every onDraw, so changing it shows on the next redraw.
     */
    public boolean showText = true;

    public RoundProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Progress stroke and border width both read the fill size attribute.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.small_text_size, R.attr.circular_progress_fill_size});
        // Both dimensions fall back to 0 px when the theme does not define the attribute.
        textSize = typedArray.getDimensionPixelSize(0, 0);
        progressStrokeWidth = typedArray.getDimensionPixelSize(1, 0);
        borderWidth = typedArray.getDimensionPixelSize(1, 0);
        // Released only after all three reads; the TypedArray must not be read after recycle().
        typedArray.recycle();
        updateHandler = new RoundProgressHandler(this);
    }

    /**
     * Only affects later setProgress calls; it neither redraws nor re-clamps the current progress.
     */
    public final void setMinProgress(int value) {
        this.minProgress = value;
    }

    /**
     * The cap of 100 is applied before the minimum, so a minProgress above 100 still wins.
     * Example: 37 gives 360*37/100 = 133 degrees (integer division), and the label 133/360*100 =
     * 36.94 formats as "37%"; 150 is capped to 100, giving 360 and "100%".
     */
    public final void setProgress(int value) {
        if (value > 100) value = 100;
        if (value < minProgress)
            value = minProgress;
        progressAngle = 360 * value / 100;
        progressText = String.format("%.0f%%", ((float) progressAngle / 360) * 100);
        // Drawing is not done here; the handler message requests it.
        updateHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order of the calls sets the stacking: background, border, outlines, then the
        // progress arc on top of them all.
        super.onDraw(canvas);
        // Background fill.
        canvas.drawArc(progressRect, 360f, 360f, false, backgroundPaint);
        // Border ring.
        canvas.drawArc(progressRect, 360f, 360f, false, borderPaint);
        // Inner and outer outlines.
        canvas.drawArc(outerRect, 360f, 360f, false, outlinePaint);
        canvas.drawArc(innerRect, 360f, 360f, false, outlinePaint);
        // Draw the actual progress.
        canvas.drawArc(progressRect, -90, progressAngle, false, progressPaint);
        if (showText) {
            // Center the percentage text label in the view.
            float centerX = textPaint.measureText(progressText) / 2;
            // Full text height; ascent is negative, so descent - ascent adds both parts.
            float centerY = textPaint.descent() - textPaint.ascent();
            // Offset that centres the glyphs vertically on the baseline. Example: ascent -30 and
            // descent 8 give 38/2 - 8 = 11, so the baseline sits 11 px below the view centre.
            centerY = (centerY / 2) - textPaint.descent();
            // getWidth()/2 and getHeight()/2 use integer division, so on odd sizes the label can
            // sit half a pixel off centre.
            canvas.drawText(progressText, ((getWidth() / 2) - centerX), (centerY + getHeight() / 2), textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is made square: the smaller of the padding-free width and height becomes the
        // diameter and the padding is added back. Example: 300x200 with 10 px padding on every
        // side gives 280 and 180, so it measures 200x200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int widthWithoutPadding = measuredWidth - getPaddingLeft() - getPaddingRight();
        int heightWithoutPadding = measuredHeight - getPaddingTop() - getPaddingBottom();

        int diameter = 0;
        diameter = widthWithoutPadding <= heightWithoutPadding ? widthWithoutPadding : heightWithoutPadding;

        setMeasuredDimension(diameter + getPaddingLeft()
                + getPaddingRight(), diameter + getPaddingTop()
                + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Any extra length on the longer axis is split across both sides so the circle stays
        // centred.
        int diameter = Math.min(this.viewWidth, this.viewHeight);

        int xAxisPadding = this.viewWidth - diameter;
        int yAxisPadding = this.viewHeight - diameter;

        int paddingTop = getPaddingTop() + (yAxisPadding / 2);
        int paddingBottom = getPaddingBottom() + (yAxisPadding / 2);
        int paddingStart = getPaddingLeft() + (xAxisPadding / 2);
        int paddingEnd = getPaddingRight() + (xAxisPadding / 2);

        int width = getWidth();
        int height = getHeight();

        // The stroke is centred on the oval's edge, so a full stroke-width inset leaves half a
        // stroke of room outside it, which is where outerRect's outline falls because both widths
        // come from the same attribute.
        progressRect = new RectF(paddingStart + progressStrokeWidth, paddingTop
                + progressStrokeWidth, width - paddingEnd - progressStrokeWidth, height
                - paddingBottom - progressStrokeWidth);

        // Offsetting by half the border width puts the hairline outlines on the inner and outer
        // edges of the border stroke.
        innerRect = new RectF(
                progressRect.left + (borderWidth / 2.0f) + baseInset, progressRect.top + (borderWidth / 2.0f) + baseInset,
                progressRect.right - (borderWidth / 2.0f) - baseInset, progressRect.bottom - (borderWidth / 2.0f) - baseInset);
        outerRect = new RectF(
                progressRect.left - (borderWidth / 2.0f) - baseInset, progressRect.top - (borderWidth / 2.0f) - baseInset,
                progressRect.right + (borderWidth / 2.0f) + baseInset, progressRect.bottom + (borderWidth / 2.0f) + baseInset);

        // Paints are rebuilt on every size change, so colours always come back to the resource
        // defaults here.
        final Resources resources = getContext().getResources();

        // Prepare the paints using the default color resources.

        // Progress arc drawn over the border.
        this.progressPaint.setColor(resources.getColor(R.color.circular_progress_border_fill_color_default));
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(progressStrokeWidth);

        // Border ring with its own static color.
        this.borderPaint.setColor(resources.getColor(R.color.circular_progress_border_color_default));
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(borderWidth);

        // This is the background color.
        this.backgroundPaint.setColor(resources.getColor(R.color.circular_progress_background_color_default));
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);

        // This is the font that'll appear on a progress element.
        this.textPaint.setColor(resources.getColor(R.color.circular_progress_text_color_default));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(textSize);

        // Thin outlines on the inner and outer edge of the border.
        this.outlinePaint.setColor(resources.getColor(R.color.circular_progress_border_color_default));
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        // A stroke width of 0 draws a hairline, one pixel wide whatever the canvas scale.
        this.outlinePaint.setStrokeWidth(0.0f);

        // Requests a redraw with the new geometry.
        invalidate();
    }
}
