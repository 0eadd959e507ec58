/*
 * Row holder for a text input item. The constructor inflates a layout picked through
 * LayoutSelector and configures the InputBox once: search icon, themed delete icon on the right,
 * no initial focus, focus lock, and an InputTextChangeListener. bindView sets the background by
 * parity, shows the item's title as the hint and stores the item in the box's tag, where the
 * change listener reads it.
 */
package com.valvoria.ui.action_sheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions;
import com.valvoria.ui.widgets.InputBox;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ListEditableRowBackgroundDrawable;

final class InputRowHolder extends ActionSheetRowHolder {

	final InputBox inputBox;
	
	public InputRowHolder(Context context) {
		super(context, LayoutSelector.getInstance().getLayout(11), R.id.input_box);
		
        int[] attrs = {R.attr.mg_selector_ibbic_mobile_login_input_delete_icon};
        TypedArray attributes = context.obtainStyledAttributes(attrs);

        this.inputBox = (InputBox)rootView.findViewById(R.id.input_box);
        this.inputBox.showSearchIcon();
        // If the theme lacks the attribute, resource 0 is passed.
        this.inputBox.setRightIcons(attributes.getResourceId(0, 0), 0, null);
        this.inputBox.requestInputFocus(false);
        this.inputBox.setRightButtonVisible(true);
        this.inputBox.lockFocus();
        this.inputBox.setListener(new InputTextChangeListener(this));

        // Recycled only after the icon id has been read.
        attributes.recycle();
	}

    @Override
    protected final Drawable createEvenBackground(Context context) {
        return new StateListDrawableDefinitions$ListEditableRowBackgroundDrawable(context,
                StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);
    }

    @Override
    public final View bindView(Context context,
            int index, int count, ActionSheetItem item) {
        // Odd indexes take the even drawable and even indexes the odd one. For example, index 0
        // gets oddBackground and index 1 gets evenBackground, the same mapping TextRowHolder uses.
        if (index % 2 != 0) {
            this.setRowBackground(this.evenBackground);
        } else {
            this.setRowBackground(this.oddBackground);
        }
        
        inputBox.setHintResId(item.titleResId);
        // The tag changes each time the row is recycled for another item. Items bound here must be
        // ActionSheetInputItem, because the change listener casts the tag to that type.
        inputBox.setTag(item);

        rootView.setEnabled(true);

        return this.rootView;
    }

    @Override
    protected final Drawable createOddBackground(Context context) {
        return new StateListDrawableDefinitions$ListEditableRowBackgroundDrawable(context,
                StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);
    }
	
}
