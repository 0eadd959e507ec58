package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.airtel.ng.android.music.R;

/**
 * Text view whose text size and enabled/disabled text colors come from theme attributes rather
 * than from the layout.
 */
public class ActionSheetButton extends android.widget.TextView {


    public ActionSheetButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read from the theme, not from attrs; if the theme lacks the attribute the size falls
        // back to 0 px.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.action_sheet_button_text_size});
        setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
        a.recycle();

        applyStateColors(R.attr.action_sheet_button_text_color, R.attr.action_sheet_button_text_disabled_color);


    }

    /**
     * Sets state colors for the button based on the provided IDs associated with the selected attributes.
     *
     * @param normalID    the ID of the attribute representing the normal state color
     * @param disabledID  the ID of the attribute representing the disabled state color
     */
    public final void applyStateColors(int normalID, int disabledID){

        TypedArray a = this.getContext().obtainStyledAttributes(new int[]{
                normalID,

                disabledID});

        // First match wins, so the disabled entry must stay before the empty catch-all set, or
        // disabled text would show the normal color.
        ColorStateList colorStateList = new ColorStateList(

                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{}
                },

                new int[]{
                        a.getColor(1, 0),
                        a.getColor(0, 0)
                }
        );
        this.setTextColor(colorStateList);
        // Recycled only after both colors are read; a missing attribute yields color 0, fully
        // transparent.
        a.recycle();
    }
}
