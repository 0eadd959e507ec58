package com.valvoria.ui.views.placeholders;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.widgets.TextView;

/**
 * The Class AbstractPlaceholderView represents a layout that displays a message and related
 * image when a list or grid has no content to display.
 */
public abstract class AbstractPlaceholderView extends LinearLayout {

	/** The object type */
	protected MusicObject$MusicObjectType objectType;

	/** The text view. */
	protected TextView textView;

	/** The image view. */
	protected ImageView imageView;

	/**
	 * Instantiates a new abstract placeholder view.
	 *
	 * @param context the context
	 */
	public AbstractPlaceholderView(Context context) {
		super(context);
		this.configure(context, MusicObject$MusicObjectType.INVALID_OBJECT_TYPE);
	}
	
	/**
	 * Instantiates a new abstract placeholder view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public AbstractPlaceholderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.configure(context, MusicObject$MusicObjectType.INVALID_OBJECT_TYPE);
	}
	
	/**
	 * Instantiates a new abstract placeholder view.
	 *
	 * @param context the context
	 * @param objectType the object type
	 */
	public AbstractPlaceholderView(Context context, MusicObject$MusicObjectType objectType) {
		super(context);
		this.configure(context, objectType);
	}
	
	/**
	 * Configure.
	 *
	 * @param context the context
	 */
	private void configure(Context context, MusicObject$MusicObjectType objectType) {
		
		// The object type is stored before inflation because subclasses read it in getIconAttr and
		// getMessage during this method.
		this.objectType = objectType;
		// The layout is inflated into this view so the text and image views can be looked up
		// below.
		LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(75), 
			this, true);
		// showBorder, getIconAttr and getMessage are called from the constructor, before subclass
		// fields are initialised, so overrides must not depend on subclass state.
		if (this.showBorder()) {
			this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.placeholder_border));
		}
		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.VERTICAL);
		// Missing margin attributes give zero padding.
		TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.content_horizontal_margin, R.attr.content_vertical_margin});
		int hMargin = a.getDimensionPixelSize(0, 0);
		int vMargin = a.getDimensionPixelSize(1, 0);
		a.recycle();
		this.setPadding(hMargin, vMargin, hMargin, vMargin);
		this.textView = (TextView)this.findViewById(R.id.text_view_placeholder);
		this.imageView = (ImageView)this.findViewById(R.id.image_view_placeholder);
		// An icon attribute of 0 leaves the layout's own image untouched.
		if (this.getIconAttr() != 0) {
			int[] attrs = new int[] {this.getIconAttr()};
			int resource = 0;
			a = context.obtainStyledAttributes(attrs);
			resource = a.getResourceId(0, 0);
			a.recycle();
			this.imageView.setImageResource(resource);
		}
		// Subclass fields are not yet set at this point, so subclasses that keep their own message
		// refresh again after construction.
		this.refreshMessage();
	}

	/**
	 * Gets the icon attribute.
	 *
	 * @return the icon attr
	 */
	protected abstract int getIconAttr();
	
	/**
	 * gets the message to display.
	 *
	 * @param res the res
	 * @return the message
	 */
	protected abstract String getMessage(Resources res);
	
	/**
	 * Whether to show the border.
	 *
	 * @return true, if yes
	 */
	protected abstract boolean showBorder();

	/**
	 * Refresh message.
	 */
	protected final void refreshMessage() {
		
		String set = this.getMessage(this.getResources());
		// A null message leaves the current text in place; an empty string clears it.
		if (set != null) {
			this.textView.setText(set);
		}
	}

	/**
	 * Sets the icon resource.
	 *
	 * @param resource the new icon resource
	 */
	public final void setIconResource(int resource) {
		this.imageView.setImageResource(resource);
	}
	
	/**
	 * Sets the object type.
	 *
	 * @param objectType the new object type
	 */
	public final void setObjectType(MusicObject$MusicObjectType objectType) {
		// The message is rebuilt because it depends on the object type.
		this.objectType = objectType;
		this.refreshMessage();
	}
}
