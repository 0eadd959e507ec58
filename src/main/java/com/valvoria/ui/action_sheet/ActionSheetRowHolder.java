/*
 * Base for list row holders. The constructor inflates the row layout, tags the root view with the
 * holder so the adapter can recover it from a recycled view, finds the content view, and asks the
 * subclass for its even and odd backgrounds. Subclasses fill the row in bindView and apply a
 * background through setRowBackground.
 */
package com.valvoria.ui.action_sheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.valvoria.nmusic.APIDependency;

abstract class ActionSheetRowHolder {
	
	protected final View rootView;
	protected final View contentView;
	
	protected final Drawable evenBackground;
	protected final Drawable oddBackground;
	
	public ActionSheetRowHolder(Context context, int layoutId, int contentViewId) {
		this.rootView = LayoutInflater.from(context).inflate(layoutId, null);
        this.rootView.setTag(this);
        
        this.contentView = this.rootView.findViewById(contentViewId);
        
        // These abstract calls run before the subclass constructor body, so implementations must
        // not rely on subclass fields; the shown ones use only the context.
        this.evenBackground = this.createEvenBackground(context);
        this.oddBackground = this.createOddBackground(context);
	}
	
    public abstract View bindView(Context context,
            int index, int count, ActionSheetItem item);

    protected abstract Drawable createEvenBackground(Context context);

    protected abstract Drawable createOddBackground(Context context);
    
    protected final void setRowBackground(Drawable drawable) {
        APIDependency.setBackground(this.contentView, drawable);

    }
}
