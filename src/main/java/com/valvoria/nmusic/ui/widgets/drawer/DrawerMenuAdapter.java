/*
 * Adapts a fixed array of drawer entries to a list. Selection is tracked by entry id, not by list
 * position. Each row view is inflated once and reused. It holds a DrawerMenuStyles holder in its
 * tag. getView switches that holder between item and section looks according to the entry type.
 * For item rows it also picks the background from whether the row is selected and from its
 * neighbours. selectItem changes which entry counts as selected and asks for a redraw, so the rows
 * are rebuilt with the new look.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.LayoutSelector;

import java.util.Arrays;
import java.util.List;

final public class DrawerMenuAdapter extends BaseAdapter
{
	/**
	 * Fixed-size list view over the constructor's array, so changes made to that array show
	 * through here.
	 */
	private final List <DrawerMenuAdapter$AbstractMenuEntry> entries;

    /**
     * Stores an entry id, not a list position. It stays -1 until selectItem finds a clickable
     * entry with the given id.
     */
    private int selectedPosition = -1;

	public DrawerMenuAdapter ( DrawerMenuAdapter$AbstractMenuEntry[] entries )
	{
		this.entries = Arrays.asList(entries);
	}

	final public DrawerMenuAdapter$AbstractMenuEntry getEntry(int index)
	{
	    DrawerMenuAdapter$AbstractMenuEntry entry = entries.get (index);
        return entry;
	}

	/**
	 * Treats position as an entry id. Every entry is cleared first, then only a clickable one with
	 * that id is flagged. If nothing matches, selectedPosition keeps its previous value, so the
	 * return can be an earlier id or -1. Duplicate ids would flag several entries, and the last
	 * match wins selectedPosition. The redraw is requested in every case.
	 */
	final public int selectItem ( int position )
	{
        for(DrawerMenuAdapter$AbstractMenuEntry entry : entries)
        {
            if(entry.getId() == position && entry.isClickable())
            {
                entry.setSelected(true);
                selectedPosition = position;
            }
            else
            {
                entry.setSelected(false);
            }
        }
        notifyDataSetChanged ();
		return selectedPosition;
	}

    @Override
    final public int getCount()
    {
        return this.entries.size ();
    }

    @Override
    final public Object getItem(int pos)
    {
        return this.getEntry (pos);
    }

    @Override
    final public long getItemId(int pos)
    {
        // Reports the entry's own id rather than its position, matching how selection is tracked.
        return entries.get (pos).getId ();
    }

    @Override
    final public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        // The section look (background and text colour) is set only here, when the row is
        // inflated. Reused rows keep it, and later branches only toggle its visibility.
        if ( row == null )
        {
            LayoutInflater inflater = LayoutInflater.from( parent.getContext() );
            row = inflater.inflate(LayoutSelector.getInstance().getLayout(26), null);
            DrawerMenuStyles styles = new DrawerMenuStyles ( (ViewGroup) row, (ViewGroup) row.findViewById(R.id.linear_layout_section), (TextView) row.findViewById(R.id.text_view_section), (ViewGroup) row.findViewById(R.id.view_group_item), (TextView) row.findViewById(R.id.text_view_title), (ImageView) row.findViewById(R.id.image_view_icon) );
            APIDependency.setBackground(styles.contentView, styles.sectionBackground);
            styles.titleView.setTextColor(styles.sectionForeground);
            row.setTag ( styles );
        }
        DrawerMenuStyles styles = (DrawerMenuStyles) row.getTag ();
        DrawerMenuAdapter$AbstractMenuEntry entry = getEntry ( position );
        if ( entry.getType() == DrawerMenuAdapter$AbstractMenuEntry$Type.ITEM)
        {
            styles.iconContainer.setVisibility(View.VISIBLE);
            styles.subtitleView.setText ( entry.title );
            // ITEM entries must be DrawerItemEntry instances, or this cast throws
            // ClassCastException.
            styles.iconView.setImageResource ( ((DrawerItemEntry)entry).resourceId );
            styles.contentView.setVisibility ( View.GONE );
            styles.itemView.setEnabled(true);

            // Compares ids, because selectedPosition holds an id.
            if ( entry.getId() == selectedPosition)
            {
                APIDependency.setBackground(styles.iconContainer, styles.selectionBackground);
                styles.subtitleView.setTextColor(styles.selectionForeground);
                styles.iconContainer.setEnabled(false);
            }
            else
            {
                DrawerMenuAdapter$AbstractMenuEntry prev = ( position > 0 ) ? getEntry ( position-1 ) : null;
                // next is null both at position 0 and at the last position, so the last row counts
                // as bordering a section.
                DrawerMenuAdapter$AbstractMenuEntry next = ( position > 0 && position < getCount ()-1 ) ? getEntry ( position+1 ) : null;

                // Worked example for [SECTION, ITEM, ITEM, SECTION, ITEM]. Position 1 has a
                // SECTION before it and gets belowSectionBackground. Position 2 is followed by a
                // SECTION and gets aboveSectionBackground. Position 4 is last and also gets
                // aboveSectionBackground. Position 0 always falls through to itemBackground,
                // because it has no previous entry.
                if ( position > 0 && (next == null || next.getType() == DrawerMenuAdapter$AbstractMenuEntry$Type.SECTION) )
                {
                    APIDependency.setBackground(styles.iconContainer, styles.aboveSectionBackground);
                }
                else if ( prev != null &&  prev.getType() == DrawerMenuAdapter$AbstractMenuEntry$Type.SECTION )
                {
                    APIDependency.setBackground(styles.iconContainer, styles.belowSectionBackground);
                }
                else
                {
                    APIDependency.setBackground(styles.iconContainer, styles.itemBackground);
                }
                styles.subtitleView.setTextColor(styles.itemForeground);
                styles.iconContainer.setEnabled(true);
            }
        }
        else if ( entry.getType() == DrawerMenuAdapter$AbstractMenuEntry$Type.SECTION )
        {
            // Section rows hide the icon container, show the header view and disable the item
            // view.
            styles.iconContainer.setVisibility(View.GONE);
            styles.titleView.setText ( entry.title );
            styles.contentView.setVisibility ( View.VISIBLE );
            styles.itemView.setEnabled(false);
        }
        else
        {
            throw new IllegalArgumentException ( String.format ( "Unknown type '%s'", entry.getType().name() ) );
        }
        return row;
    }
}
