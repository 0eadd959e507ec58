/*
 * A drawer list that installs a DrawerMenuAdapter over given entries and chooses the first
 * selection. It routes clicks through DrawerItemClickListener. After inflation it takes its
 * divider, divider height and background from theme attributes. Each method that reads the adapter
 * casts it to DrawerMenuAdapter, so any other adapter type set on this view makes those methods
 * throw.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.MibEnums$MAIN_MENU;
import com.valvoria.ui.containers.scroll.LazyListView;

public class DrawerMenuListView extends LazyListView
{
	public DrawerMenuListView(Context context)
	{
		super(context);
	}

	public DrawerMenuListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public DrawerMenuListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Forwards an entry id to the adapter. Returns -1 when no adapter is set.
	 */
	final public int selectItem ( int position )
	{
		DrawerMenuAdapter adapter = (DrawerMenuAdapter) getAdapter();
		return ( adapter != null ) ? adapter.selectItem ( position ) : -1;
	}

	/**
	 * Returns the list position, not the id, of the chosen entry, or -1 if no entry qualifies.
	 * Both passes skip sections and any entry whose name equals REGION, ignoring case. A null or
	 * empty currentlySelected lets the first pass take the first eligible entry. Example: [SECTION
	 * "Menu", ITEM "Home", ITEM "Songs"] with "songs" returns 2.
	 */
	final public int setMenuEntries ( DrawerMenuAdapter$AbstractMenuEntry[] entries, String currentlySelected )
	{
		getContext();
		DrawerMenuAdapter adapter = new DrawerMenuAdapter(entries);
		this.setAdapter(adapter);

		// First pass honours the requested name, second falls back to the first selectable entry
		int index = -1;
		for ( DrawerMenuAdapter$AbstractMenuEntry entry: entries){
			index++;
			if ( entry.getType() != DrawerMenuAdapter$AbstractMenuEntry$Type.SECTION
					&& !entry.getName().equalsIgnoreCase(MibEnums$MAIN_MENU.REGION.name().toLowerCase())
					&& (currentlySelected == null
							|| currentlySelected.length() == 0
							|| entry.getName().compareToIgnoreCase(currentlySelected) == 0)) {
				// selectItem takes the entry id and has effect only for a clickable entry. The
				// index is returned either way.
				adapter.selectItem(entry.getId());
				this.requestLayout();
				return index;
			}
		}
		index = -1;
		for ( DrawerMenuAdapter$AbstractMenuEntry entry: entries){
			index++;
			if ( entry.getType() != DrawerMenuAdapter$AbstractMenuEntry$Type.SECTION
					&& !entry.getName().equalsIgnoreCase(MibEnums$MAIN_MENU.REGION.name().toLowerCase())) {
				adapter.selectItem(entry.getId());
				this.requestLayout();
				return index;
			}
		}
		return -1;
	}

	final public void setOnItemSelectListener(DrawerItemSelectionFilter listener)
	{
		setOnItemClickListener(new DrawerItemClickListener (this, listener));
	}

	/**
	 * Targets the entry at list position 1 whatever its type. With fewer than two entries, get
	 * throws IndexOutOfBoundsException.
	 */
	final public void setSectionTitle( String titleText )
	{
		DrawerMenuAdapter adapter = (DrawerMenuAdapter) getAdapter();

		if(adapter != null)
			adapter.getEntry(1).setTitle(titleText);
	}

	/**
	 * index is a list position. Returns null when no adapter is set.
	 */
	final public String getItemTitle(int index)
	{
		DrawerMenuAdapter adapter = (DrawerMenuAdapter) getAdapter();
		return (adapter != null) ? adapter.getEntry(index).getTitle() : null;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate ();

		// The TypedArray indices 0, 1 and 2 below follow this array's order.
		int[] attr = new int[]{R.attr.mobile_drawer_menu_divider, R.attr.drawer_menu_divider_height, R.attr.mobile_drawer_menu_bkg};
		TypedArray styles = getContext ().obtainStyledAttributes(attr);

		setDivider(getContext().getResources().getDrawable(styles.getResourceId(0, 0)));
		// Divider height falls back to 1 pixel when the attribute is absent.
		setDividerHeight(styles.getDimensionPixelSize(1, 1));

		APIDependency.setBackground(this, getContext().getResources().getDrawable(styles.getResourceId(2, 0)));
		styles.recycle();
	}
}
