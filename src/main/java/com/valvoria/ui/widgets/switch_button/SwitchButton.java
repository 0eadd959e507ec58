/*
 * Draws a two-state switch as a horizontal scroll view holding an on label, a thumb and an off
 * label, with a full-size overlay container drawn on top. The checked state is shown by paging the
 * scroll view: the left page for checked, the right page for unchecked. Drags, through the two
 * touch listeners writing startX and currentX, and clicks both end in a page scroll and a call to
 * the OnCheckedListener with the stored tag. setCheckedImmediately sets the state without
 * notifying and repeats the scroll at the next pre-draw or layout pass while needsInitialScroll is
 * set.
 */
package com.valvoria.ui.widgets.switch_button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.APIDependency.OverscrollMode;
import com.valvoria.nmusic.ResourceIds;
import com.valvoria.ui.widgets.TextView;

public class SwitchButton extends RelativeLayout implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnPreDrawListener {

    /**
     * Drag start and current x; -1 means no drag in progress.
     */
    int startX = -1;
    int currentX = -1;
    /**
     * Paged with pageScroll to show the on or the off label; its only child is the base layout.
     */
    private final HorizontalScrollView scrollView;
    /**
     * Both are assigned in the constructor; their ids route taps in onClick.
     */
    private final TextView onTextView, offTextView;
    /**
     * Overlay on top of the scroll view, full switch size; setThumbDrawable replaces its
     * background.
     */
    private final FrameLayout thumbContainer;
    private final ImageView thumbImage;
    /**
     * True shows the left page; it is public, so writing it directly moves nothing and notifies
     * nobody.
     */
    public boolean checked = true;
    private OnCheckedListener checkListener;
    /**
     * Passed back unchanged as the key of every onCheckedChanged call.
     */
    private Object tag = null;
    /**
     * Set while a scroll to the current state is still owed to the next pre-draw or global layout;
     * only setCheckedImmediately registers the observers that read it.
     */
    private boolean needsInitialScroll = true;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Kept open until the end of the constructor, since the overlay lookup near the bottom
        // still reads it.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.SwitchButton);

        // Theme values; the numbers in the trailing comments are the indexes used in the get calls
        // below.
        final TypedArray defaultStyle = context.obtainStyledAttributes(new int[]{
                R.attr.switch_button_width, // 0
                R.attr.switch_button_height, // 1
                R.attr.switch_button_thumb_size, // 2
                R.attr.primary_text_color, // 3
                R.attr.small_text_size, // 4
                R.attr.mobile_switch_button_on_bkg, // 5
                R.attr.mobile_switch_button_off_bkg, // 6
                R.attr.mobile_switch_button_thumb, // 7
                R.attr.mobile_switch_button_overlay, // 8
        });

        final int iThumb = defaultStyle.getResourceId(7, 0);
        final int iThumbOverlay = defaultStyle.getResourceId(8, 0);
        // The thumb resource must be a nine-patch, or this cast throws; its intrinsic height, not
        // the height attribute, becomes the switch height.
        final NinePatchDrawable canvas = (NinePatchDrawable) context.getResources().getDrawable(iThumb);

        final int width = defaultStyle.getDimensionPixelSize(0, 0);
        final int height = canvas.getIntrinsicHeight();
        // Vertical padding is half the surplus of the height attribute over the thumb height,
        // clamped at 0. Example: an attribute of 40 px and a 30 px thumb give 5 px top and bottom;
        // a 24 px attribute gives 0.
        final int padding = (Math.max(defaultStyle.getDimensionPixelSize(1, 0) - height, 0) >> 1);

        /*
        --------------------------------
        Positioning Layout: Starts here
        --------------------------------
        */

        /* Layout Positioning */
        final RelativeLayout baseLayout = new RelativeLayout(context);
        baseLayout.setLayoutParams(new LayoutParams(width, height));

        /* Scroll View */
        scrollView = new HorizontalScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(new LayoutParams(width, height)));

        /* Layout On View */
        onTextView = new TextView(context);
        onTextView.setId(R.id.switch_button_on_view);
        onTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The switch width less half the thumb height, e.g. 100 and 30 give 85.
        final LayoutParams onLayoutParams = new LayoutParams(width - height / 2, height);
        onLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        onTextView.setLayoutParams(onLayoutParams);
        onTextView.setBackgroundResource(defaultStyle.getResourceId(5, 0));
        onTextView.setText(attributes.getString(0));
        onTextView.setTextColor(defaultStyle.getColor(3, Color.BLACK));
        onTextView.setTextSize(defaultStyle.getDimensionPixelSize(4, 0));
        onTextView.setOnClickListener(this);
        // This white replaces the themed color from index 3 set just before.
        onTextView.setTextColor(Color.WHITE);
        onTextView.applyAllCaps(true);


        /* Lock Image */
        thumbImage = new ImageView(context);
        // Square thumb, height by height.
        final RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(height, height);
        imageParams.addRule(RelativeLayout.RIGHT_OF, onTextView.getId());
        thumbImage.setLayoutParams(imageParams);
        thumbImage.setImageResource(iThumb);
        thumbImage.setId(R.id.switch_button_thumb_handle);
        thumbImage.setOnClickListener(this);

        /* Lock Layout View: Layouts the thumb with enough spacing to scroll */
        final FrameLayout thumbLayout = new FrameLayout(context);
        // Twice the thumb height wide and set in by the width minus the height, e.g. 100 and 30
        // give a 60 px layout starting at 70 px.
        final RelativeLayout.LayoutParams thumbLayoutParams = new RelativeLayout.LayoutParams(height * 2, height);
        thumbLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        thumbLayoutParams.leftMargin = (width - height);
        thumbLayout.setLayoutParams(thumbLayoutParams);
        thumbLayout.setId(R.id.switch_button_thumb_view);
        thumbLayout.addView(thumbImage);
        thumbLayout.setOnClickListener(this);

        /* Layout Off View */
        offTextView = new TextView(context);
        offTextView.setId(R.id.switch_button_off_view);
        offTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        final LayoutParams offLayoutParams = new LayoutParams(width - height / 2, height);
        offLayoutParams.addRule(RelativeLayout.RIGHT_OF, onTextView.getId());
        offLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        offTextView.setLayoutParams(offLayoutParams);
        offTextView.setBackgroundResource(defaultStyle.getResourceId(6, 0));
        offTextView.setText(attributes.getString(1));
        offTextView.setTextColor(defaultStyle.getColor(3, Color.BLACK));
        offTextView.setTextSize(defaultStyle.getDimensionPixelSize(4, 0));
        offTextView.setOnClickListener(this);
        offTextView.setTextColor(Color.WHITE);
        // The off text is inset by half the thumb height on each side.
        offTextView.setPadding(height / 2, 0, height / 2, 0);
        offTextView.applyAllCaps(true);

        /* RelativeLayout Layout */
        this.setPadding(0, padding, 0, padding);
        this.setLayoutParams(new LayoutParams(width, height));
        this.setBackgroundColor(Color.TRANSPARENT);

        // All theme values have been read by now; attributes stays open for the overlay.
        defaultStyle.recycle();

        baseLayout.addView(onTextView);
        baseLayout.addView(offTextView);
        // Added last, so the thumb draws above both labels.
        baseLayout.addView(thumbLayout);

        APIDependency.setOverscrollMode(scrollView, OverscrollMode.NEVER);

        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        scrollView.setFadingEdgeLength(0);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);

        // Drags on the scroll view itself go to ButtonTouchListener.
        scrollView.setOnTouchListener(new ButtonTouchListener(this));
        scrollView.addView(baseLayout);
        this.addView(scrollView);

        // Added after the scroll view, so it draws over it across the full width and height.
        thumbContainer = new FrameLayout(context);

        final RelativeLayout.LayoutParams containerParams = new LayoutParams(width, height);
        containerParams.addRule(ALIGN_PARENT_LEFT);
        thumbContainer.setLayoutParams(containerParams);
        // Overlay drawable from the third SwitchButton attribute, falling back to the theme
        // overlay at index 8.
        final Drawable thmDrawable = context.getResources().getDrawable(attributes.getResourceId(2, iThumbOverlay));
        APIDependency.setBackground(thumbContainer, thmDrawable);
        this.addView(thumbContainer);

        // Touches on the outer layout follow the same drag rule through LayoutTouchListener and
        // share startX and currentX.
        this.setOnTouchListener(new LayoutTouchListener(this));
        attributes.recycle();
    }

    /**
     * Called by both touch listeners and by label taps; it notifies the listener even when isOn
     * matches the current state.
     */
    final void animateTo(boolean isOn) {
        scrollView.setSmoothScrollingEnabled(true);

        if (offTextView != null && onTextView != null) {

            this.checked = isOn;

            if (this.checked) {
                scrollView.pageScroll(FOCUS_LEFT);
            } else {
                scrollView.pageScroll(FOCUS_RIGHT);
            }
            if (this.checkListener != null) {
                this.checkListener.onCheckedChanged(this.tag, this.checked);
            }
        }
    }

    /**
     * Replaces the overlay container's background, not the thumb image inside the scroll view.
     */
    public final void setThumbDrawable(int iDrawable) {
        final Drawable drawable = this.getContext().getResources().getDrawable(iDrawable);
        APIDependency.setBackground(thumbContainer, drawable);
    }

    /**
     * Replaces any earlier listener; the tag is echoed back as the key.
     */
    public final void setOnCheckedListener(OnCheckedListener listener, Object tag) {
        this.checkListener = listener;
        this.tag = tag;
    }

    /**
     * Moves without animation and without notifying the listener; smooth scrolling stays off until
     * animateTo or a thumb tap turns it on again.
     */
    public final void setCheckedImmediately(boolean isOn) {
        this.needsInitialScroll = true;
        this.scrollView.setSmoothScrollingEnabled(false);

        if (offTextView != null && onTextView != null) {
            this.checked = isOn;
            if (this.checked) {
                this.scrollView.pageScroll(FOCUS_LEFT);
            } else {
                this.scrollView.pageScroll(FOCUS_RIGHT);
            }
        }

        // Both listeners remove themselves once done.
        this.getViewTreeObserver().addOnPreDrawListener(this);
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the on label turns the switch off and tapping the off label turns it on, both
        // through animateTo.
        switch (v.getId()) {
            case R.id.switch_button_on_view: {
                animateTo(false);
                break;
            }
            case R.id.switch_button_off_view: {
                animateTo(true);
                break;
            }
            case R.id.switch_button_thumb_view: /** Go through */
            case R.id.switch_button_thumb_handle: {
                scrollView.setSmoothScrollingEnabled(true);

                // Thumb taps flip the state in place, then page and notify as animateTo does.
                this.checked ^= true;

                if (this.checked) {
                    scrollView.pageScroll(FOCUS_LEFT);
                } else {
                    scrollView.pageScroll(FOCUS_RIGHT);
                }
                if (this.checkListener != null) {
                    this.checkListener.onCheckedChanged(this.tag, this.checked);
                }
                break;
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        // Acts only while visible and still owed a scroll; otherwise it stays registered and tries
        // again on the next layout pass.
        if ((this.getVisibility() == View.VISIBLE)
                && (needsInitialScroll)
                ) {
            if (this.checked) {
                scrollView.pageScroll(FOCUS_LEFT);
            } else {
                scrollView.pageScroll(FOCUS_RIGHT);
            }
            needsInitialScroll = false;
            this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    public boolean onPreDraw() {
        // Whichever of this and onGlobalLayout runs first with the flag set does the scroll and
        // clears the flag.
        if (needsInitialScroll) {
            if (this.checked) {
                scrollView.pageScroll(FOCUS_LEFT);
            } else {
                scrollView.pageScroll(FOCUS_RIGHT);
            }
            needsInitialScroll = false;
        }
        // Removed after its first call whether or not it scrolled; returning true lets the frame
        // draw.
        this.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
