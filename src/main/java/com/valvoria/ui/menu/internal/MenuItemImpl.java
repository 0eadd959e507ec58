/*
 * A minimal MenuItem that holds an id, an order, titles, an icon and enabled and visible flags.
 * Most setters for shortcuts, checking, intents, action views and listeners store nothing and
 * return this for chaining. The matching getters return fixed defaults such as null, false or
 * '\0'. An icon may be a drawable or a resource id; a resource id is resolved through the host
 * menu's resources on each getIcon call, and string-resource titles are resolved through the
 * host's context.
 */
package com.valvoria.ui.menu.internal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class MenuItemImpl implements MenuItem {
	/**
	 * Host used to resolve icon and title resources.
	 */
	private final MenuHost menu;
    private final int itemId;
    /**
     * Fixed at construction; ItemOrderComparator sorts items by it.
     */
    private final int order;
    private CharSequence title;
    private CharSequence titleCondensed;
    private Drawable icon;
    /**
     * A value of 0 means no resource icon is set.
     */
    private int iconResId = 0;
    private boolean enabled = true;
    private boolean visible = true;

    public MenuItemImpl(final MenuHost _menu_, final int _itemId_,
                        final int _order_, final CharSequence _title_) {
        menu = _menu_;
        itemId = _itemId_;
        order = _order_;
        title = _title_;
    }

	public final boolean collapseActionView() {
		return false;
	}

	public final boolean expandActionView() {
		return false;
	}

	public final ActionProvider getActionProvider() {
		return null;
	}

	public final View getActionView() {
		return null;
	}

	public final char getAlphabeticShortcut() {
		return '\0';
	}

	public final int getGroupId() {
		// Every item reports group 0.
		return 0;
	}

	public final Drawable getIcon() {
		// A set drawable wins; otherwise a nonzero resource id is loaded on every call, and with
		// neither set the result is null.
		return icon != null ? icon : iconResId != 0 ? menu.getResources().getDrawable(iconResId) : null;
	}

	public final Intent getIntent() {
		return null;
	}

	public final int getItemId() {
		return itemId;
	}

	public final ContextMenu.ContextMenuInfo getMenuInfo() {
		return null;
	}

	public final char getNumericShortcut() {
		return '\0';
	}

	public final int getOrder() {
		return order;
	}

	public final SubMenu getSubMenu() {
		return null;
	}

	public final CharSequence getTitle() {
		return title;
	}

	public final CharSequence getTitleCondensed() {
		// Falls back to the full title when no condensed title has been set.
		return titleCondensed != null ? titleCondensed : title;
	}

	public final boolean hasSubMenu() {
		return false;
	}

	public final boolean isActionViewExpanded() {
		return false;
	}

	public final boolean isCheckable() {
		return false;
	}

	public final boolean isChecked() {
		return false;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final MenuItem setActionProvider(ActionProvider actionprovider) {
		return this;
	}

	public final MenuItem setActionView(int i) {
		return this;
	}

	public final MenuItem setActionView(View view) {
		return this;
	}

	public final MenuItem setAlphabeticShortcut(char c) {
		return this;
	}

	public final MenuItem setCheckable(boolean flag) {
		return this;
	}

	public final MenuItem setChecked(boolean flag) {
		return this;
	}

	public final MenuItem setEnabled(boolean flag) {
		enabled = flag;
		return this;
	}

	public final MenuItem setIcon(int iconResource) {
		// The two setIcon forms exclude each other, since each clears the other's field, so the
		// last call decides what getIcon returns.
		icon = null;
		iconResId = iconResource;
		return this;
	}

	public final MenuItem setIcon(Drawable _icon_) {
		iconResId = 0;
		icon = _icon_;
		return this;
	}

	public final MenuItem setIntent(Intent intent) {
		return this;
	}

	public final MenuItem setNumericShortcut(char c) {
		return this;
	}

	public final MenuItem setOnActionExpandListener(android.view.MenuItem.OnActionExpandListener onactionexpandlistener) {
		return this;
	}

	public final MenuItem setOnMenuItemClickListener(android.view.MenuItem.OnMenuItemClickListener onmenuitemclicklistener) {
		return this;
	}

	public final MenuItem setShortcut(char c, char c1) {
		return this;
	}

	public final void setShowAsAction(int i) {
	}

	public final MenuItem setShowAsActionFlags(int i) {
		// Flags are not stored; returns this so calls can be chained.
		return this;
	}

	public final MenuItem setTitle(int i) {
		// Resolves the string resource now; the stored title does not change if the resource
		// changes later.
		return setTitle(menu.getContext().getString(i));
	}

	public final MenuItem setTitle(CharSequence charsequence) {
		title = charsequence;
		return this;
	}

	public final MenuItem setTitleCondensed(CharSequence charsequence) {
		titleCondensed = charsequence;
		return this;
	}

	public final MenuItem setVisible(boolean flag) {
		visible = flag;
		return this;
	}
}// EOF MenuItemImpl.java
