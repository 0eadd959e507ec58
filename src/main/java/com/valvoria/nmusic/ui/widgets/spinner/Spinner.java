/*
 * A title-and-subtitle picker header whose text is sized from the available height, with a
 * drop-down indicator placed beside the text. The constructor reads a text scale, two gaps and the
 * declared layout_height. onFinishInflate must find all three child views or it throws, and every
 * later method uses them without null checks. onMeasure measures the indicator first, then gives
 * the title, and the subtitle if it is not GONE, text sizes and heights taken from what remains.
 * onLayout centres both texts in the width left over by the indicator and places the indicator
 * next to whichever text reaches farther out, on the left side when LayoutSelector reports
 * right-to-left.
 */
package com.valvoria.nmusic.ui.widgets.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ResourceIds;

public class Spinner extends ViewGroup {
    private View dropDownIndicator = null;
    private TextView titleView = null;
    private TextView subtitleView = null;
    /**
     * Multiplier from attribute position 0 (default 1.0) that turns the available text height into
     * the base text size.
     */
    private final float scale;
    /**
     * Pixel gaps from attribute positions 1 and 2 (default 0); the vertical one is used above,
     * between and below the texts, and the horizontal one between the text and the indicator.
     */
    private final int verticalGap;
    private final int horizontalGap;
    private final int fixedHeight;
    /**
     * Base text size in pixels, recomputed on every onMeasure pass.
     */
    private int textSize = 0;

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index, so 0, 1 and 2 must match the order of the entries in
        // ResourceIds.Spinner.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Spinner);
        scale = typedArray.getFloat(0, 1.0f);
        verticalGap = typedArray.getDimensionPixelSize(1, 0);
        horizontalGap = typedArray.getDimensionPixelSize(2, 0);
        typedArray.recycle();
        typedArray = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_height} );
        // The declared layout_height; wrap_content and match_parent come back as their negative
        // constants, and 0 means none was given; in those cases onMeasure falls back to the
        // measured height.
        fixedHeight = typedArray.getLayoutDimension(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation so the XML must contain all three ids; each missing child
        // raises IllegalArgumentException.
        dropDownIndicator = findViewById(R.id.spinner_drop_down_indicator);
        if(dropDownIndicator == null) {
            throw new IllegalArgumentException(String.format("Missing drop down indicator!"));
        }
        titleView = (TextView)findViewById(R.id.spinner_text_view_title);
        if(titleView == null) {
            throw new IllegalArgumentException(String.format("Missing title text view!"));
        }
        // Without font padding, the text's measured height follows the pixel size set in onMeasure
        // more closely.
        titleView.setIncludeFontPadding(false);
        subtitleView = (TextView)findViewById(R.id.spinner_text_view_subtitle);
        if(subtitleView == null) {
            throw new IllegalArgumentException(String.format("Missing subtitle text view!"));
        }
        subtitleView.setIncludeFontPadding(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean isRtl = LayoutSelector.getInstance().isRtl();
        final int totalWidth;
        // Text is centred in the width that remains after the indicator and its gap. Example:
        // width 300, gap 10, indicator 40 gives 250; a 100 px title then spans 75 to 175.
        if(dropDownIndicator.getVisibility() != GONE) {
            totalWidth = (right - left) - horizontalGap - dropDownIndicator.getMeasuredWidth();
        }
        else {
            totalWidth = right - left;
        }
        // Child positions are relative to this view, so the centring uses this view's own width.
        final int titleLeft = totalWidth / 2 - titleView.getMeasuredWidth()/2;
        final int titleRight = titleLeft + titleView.getMeasuredWidth();
        int titleTop = 0;
        int titleBottom = 0;
        // With a subtitle, the title sits at the top; without one, it is pushed down by the
        // vertical gap.
        if(subtitleView.getVisibility() != GONE) {
            titleTop = 0;
            titleBottom = titleTop + titleView.getMeasuredHeight();
        }
        else {
            titleTop = verticalGap;
            titleBottom = titleTop + titleView.getMeasuredHeight();
        }
        titleView.layout(titleLeft, titleTop, titleRight, titleBottom);

        final int subtitleLeft = totalWidth / 2 - subtitleView.getMeasuredWidth()/2;
        final int subtitleRight = subtitleLeft+ subtitleView.getMeasuredWidth();
        if(subtitleView.getVisibility() != GONE) {
            // The subtitle starts one gap below the title and runs to the bottom edge of this
            // view.
            subtitleView.layout(subtitleLeft, titleBottom + verticalGap, subtitleRight, bottom - top);
        }
        // The indicator is anchored to the text edge that sticks out farther: the larger right
        // edge in left-to-right layouts, the smaller left edge in right-to-left ones. These
        // getLeft and getRight calls read positions set by the layout calls above.
        int indicatorLeft = 0;
        if(isRtl) {
            if(titleLeft > subtitleLeft) {
                indicatorLeft = subtitleView.getLeft();
            }
            else {
                indicatorLeft = titleView.getLeft();
            }
        }
        else {
            if(titleRight > subtitleRight) {
                indicatorLeft = titleView.getRight();
            }
            else {
                indicatorLeft = subtitleView.getRight();
            }
        }
        final int indicatorRight = indicatorLeft + dropDownIndicator.getMeasuredWidth();
        // Centred vertically. Example: height 60 and indicator height 20 give top 20 and bottom
        // 40.
        final int indicatorTop = (bottom - top)/2 - dropDownIndicator.getMeasuredHeight()/2;
        final int indicatorBottom = indicatorTop + dropDownIndicator.getMeasuredHeight();
        // In right-to-left the indicator ends one gap to the left of the anchor; otherwise it
        // starts one gap to the right. Example: left-to-right, anchor 175, gap 10, width 40 gives
        // 185 to 225.
        if(isRtl) {
            dropDownIndicator.layout(indicatorLeft - horizontalGap - dropDownIndicator.getMeasuredWidth(), indicatorTop, indicatorRight - horizontalGap - dropDownIndicator.getMeasuredWidth(), indicatorBottom);
        }
        else {
            dropDownIndicator.layout(indicatorLeft + horizontalGap, indicatorTop, indicatorRight + horizontalGap, indicatorBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass call supplies the default sizes used when the specs are not both EXACTLY.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int height;
        final int width;
        final int baseHeight;
        // Only when both specs are EXACTLY are their sizes used; otherwise width and height are
        // the default sizes measured by the superclass.
        if(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        else {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
        }
        // A positive declared layout_height overrides the height from the specs.
        if(fixedHeight > 0) {
            baseHeight = fixedHeight;
        }
        else {
            baseHeight = height;
        }
        // The indicator's own positive layout width or height is used as its AT_MOST limit;
        // otherwise the limit is the whole width or height.
        final int baseWidth1 = dropDownIndicator.getLayoutParams().width > 0?dropDownIndicator.getLayoutParams().width:width;
        final int baseHeight1 = dropDownIndicator.getLayoutParams().height > 0?dropDownIndicator.getLayoutParams().height:baseHeight;
        dropDownIndicator.measure(MeasureSpec.makeMeasureSpec(baseWidth1, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(baseHeight1, MeasureSpec.AT_MOST));
        final int totalWidth;
        if(dropDownIndicator.getVisibility() != GONE) {
            totalWidth = width - horizontalGap - dropDownIndicator.getMeasuredWidth();
        }
        else {
            totalWidth = width;
        }
        final int totalHeight;
        // Three gaps are reserved when the subtitle shows and two when it is GONE. Example: height
        // 100, gap 10, scale 0.6 with a subtitle gives 70, so textSize is 42, the title gets 31 px
        // text in 42 px, and the subtitle gets 21 px text in the remaining 28 px.
        if(subtitleView.getVisibility() != GONE) {
            totalHeight = baseHeight - verticalGap*3;
        }
        else {
            totalHeight = baseHeight - verticalGap*2;
        }
        textSize = (int)(totalHeight*scale);
        final int baseWidth2 = totalWidth;
        final int baseHeight2;
        if(subtitleView.getVisibility() != GONE) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(0.75*textSize));
            baseHeight2 = (int)(totalHeight*scale);
        }
        else {
            // Without a subtitle the title takes the whole text height. Example: height 100, gap
            // 10, scale 0.6 gives 80, so textSize is 48 and the title text is 40 px.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(0.85*textSize));
            baseHeight2 = totalHeight;
        }
        // The height is EXACTLY so each text's slot is fixed regardless of its content; the width
        // is AT_MOST the space left beside the indicator.
        titleView.measure(MeasureSpec.makeMeasureSpec(baseWidth2, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(baseHeight2, MeasureSpec.EXACTLY));
        // Leftover height for the subtitle; it is read only when the subtitle is visible.
        final int baseHeight3 = totalHeight - baseHeight2;
        if(subtitleView.getVisibility() != GONE) {
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(0.75*baseHeight3));
            subtitleView.measure(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(baseHeight3, MeasureSpec.EXACTLY));
        }
        // Width is whatever was chosen above, including the superclass default when either spec
        // is not EXACTLY.
        setMeasuredDimension(width, baseHeight);
    }

    @Override
    public void setPressed(final boolean pressed) {
        super.setPressed(pressed);
        // Forwards the pressed state so the children's state-dependent drawables change together
        // with this view.
        dropDownIndicator.setPressed(pressed);
        titleView.setPressed(pressed);
        subtitleView.setPressed(pressed);
    }
}
