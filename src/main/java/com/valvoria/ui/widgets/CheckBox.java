package com.valvoria.ui.widgets;

import static android.R.attr.state_checked;
import static android.R.attr.state_enabled;
import static android.R.attr.state_focused;
import static android.R.attr.state_pressed;
import static android.R.attr.state_window_focused;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ResourceIds;

/**
 *
 *
 *          This class gives a larger clickable area for the check button and resource can be better
 *          controlled since the layout will be retrieved from theme specific attributes.
 *
 */
public class CheckBox extends FrameLayout {

    private final android.widget.CheckBox checkBox;
    /**
     * Creates a new check box instance and associates it with required listeners and drawables(with states) required to show the
     *              check box on the screen
     *
     * @param context       the context on which this check box widget needs to be added
     * @param attributeSet  the attribute set used to provide additional properties to this check box widget
     */
    public CheckBox(Context context, AttributeSet attributeSet){

        super(context, attributeSet);

        //create the checkbox
        checkBox  = new android.widget.CheckBox(context);

        addView(checkBox);

        //size the inner checkbox from the attributes given to this widget
        TypedArray a = context.obtainStyledAttributes(attributeSet, ResourceIds.CheckBox);

        // Indexes 0 and 1 are taken as inner width and height from ResourceIds.CheckBox; an absent
        // value gives 0, so the box would not show.
        checkBox.setLayoutParams( new LayoutParams(a.getDimensionPixelSize(0,0), a.getDimensionPixelSize(1,0), Gravity.CENTER));

        a.recycle();

        //create touch delegate on the wrapper view and set the attributes
        a = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.layout_width, android.R.attr.layout_height});

        // The touch area covers the wrapper's declared layout size from its top-left, so taps
        // anywhere in the larger frame reach the inner box. A wrap_content or match_parent size is
        // not a plain dimension, so the area may not match the drawn frame.
        setTouchDelegate(new TouchDelegate(new Rect(0,0, a.getLayoutDimension(0, 0), a.getLayoutDimension(1,0)), checkBox ));

        a.recycle();

        //fetch the check box images from the specified theme
        a = context.obtainStyledAttributes(new int[]{
                R.attr.lcbb_mobile_check_box_btn, R.attr.lcbb_mobile_check_box_btn_pressed,
                R.attr.lcbb_mobile_check_box_btn_checked, R.attr.lcbb_mobile_check_box_btn_checked_pressed
        });

        // A theme missing one of these attributes gives resource id 0, which is not a valid
        // drawable.
        Drawable defaultCheck = context.getResources().getDrawable(a.getResourceId(0, 0));

        Drawable pressedCheck = context.getResources().getDrawable(a.getResourceId(1, 0));

        Drawable checkedCheck = context.getResources().getDrawable(a.getResourceId(2, 0));

        Drawable pressedCheckedCheck = context.getResources().getDrawable(a.getResourceId(3, 0));

        //create the drawable for the check box with the states(this will be applied on the checkbox)
        StateListDrawable stateListDrawable = new StateListDrawable();

        // StateListDrawable picks the first state set that matches, so the window-unfocused and
        // pressed entries must stay before the broader enabled and bare checked/unchecked ones
        // that follow.
        stateListDrawable.addState(new int[]{state_checked, -state_window_focused, state_enabled}, checkedCheck);

        stateListDrawable.addState(new int[]{-state_checked, -state_window_focused, state_enabled}, defaultCheck);

        stateListDrawable.addState(new int[]{state_checked, state_pressed, state_enabled}, pressedCheckedCheck);

        stateListDrawable.addState(new int[]{-state_checked, state_pressed, state_enabled}, pressedCheck);

        stateListDrawable.addState(new int[]{state_checked, state_focused, state_enabled}, checkedCheck);

        stateListDrawable.addState(new int[]{-state_checked, state_focused, state_enabled}, defaultCheck);

        // From here on, entries also match when the view is disabled, falling back to the same
        // plain images.
        stateListDrawable.addState(new int[]{-state_checked, state_enabled}, defaultCheck);

        stateListDrawable.addState(new int[]{state_checked, state_enabled}, checkedCheck);

        stateListDrawable.addState(new int[]{state_checked, -state_window_focused}, checkedCheck);

        stateListDrawable.addState(new int[]{-state_checked, -state_window_focused}, defaultCheck);

        stateListDrawable.addState(new int[]{state_checked, state_focused}, checkedCheck);

        stateListDrawable.addState(new int[]{-state_checked, state_focused}, defaultCheck);

        stateListDrawable.addState(new int[]{-state_checked}, defaultCheck);

        stateListDrawable.addState(new int[]{state_checked}, checkedCheck);

        // Safe to recycle here because the drawables were already loaded from the ids.
        a.recycle();

        checkBox.setButtonDrawable(stateListDrawable);
    }

    /**
     * Sets a new check listener for the check box
     *
     * @param onCheckedChangeListener   the callback used to notify the object about a change in check state of the check box
     */
    public final void setCheckListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Sets the check state of the checkbox
     *
     * @param checked   the new check state
     */
    public final void setChecked(boolean checked){
        checkBox.setChecked(checked);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Clicks are sent to the inner box, which is the target of the touch delegate, not to this
        // frame.
        checkBox.setOnClickListener(onClickListener);
    }
}
