/*
 * Holds the views of one drawer row together with the backgrounds and text colour lists built from
 * the current theme, so a row can be restyled as item, section or selection without looking
 * anything up again. Every drawable is resolved once, in the constructor, from five theme
 * attributes.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airtel.ng.android.music.R;

public final class DrawerMenuStyles {

    public final ViewGroup itemView;
    public final ViewGroup contentView;
    public final TextView titleView;
    public final ViewGroup iconContainer;
    public final TextView subtitleView;
    public final ImageView iconView;

    public final DrawerItemBackground itemBackground;
    public final DrawerItemBackground belowSectionBackground;
    public final DrawerItemBackground aboveSectionBackground;

    public final DrawerMenuStateLists$SelectionForegroundColorStateList selectionForeground;
    public final DrawerSelectionBackground selectionBackground;

    public final DrawerMenuStateLists$ItemForegroundColorStateList itemForeground;

    public final DrawerMenuStateLists$SectionForegroundColorStateList sectionForeground;
    public final DrawerSectionBackground sectionBackground;

    public DrawerMenuStyles(ViewGroup itemView, ViewGroup contentView, TextView titleView, ViewGroup iconContainer, TextView subtitleView, ImageView iconView) {
        this.itemView = itemView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.iconContainer = iconContainer;
        this.subtitleView = subtitleView;
        this.iconView = iconView;

        // The theme comes from itemView's context, so itemView must not be null.
        final Context context = itemView.getContext();
        // The order of this array fixes the indexes read below: 0 item, 1 below a section, 2 above
        // a section, 3 selected, 4 section.
        final TypedArray style = context.obtainStyledAttributes(new int[]{
            R.attr.mobile_drawer_menu_item,
            R.attr.mobile_drawer_menu_item_below_section,
            R.attr.mobile_drawer_menu_item_above_section,
            R.attr.mobile_drawer_menu_item_selected,
            R.attr.mobile_drawer_menu_section
        });

        // The three item backgrounds share the theme's pressed image and differ only in their
        // default image.
        itemBackground = new DrawerItemBackground(context, style.getResourceId(0, 0));
        belowSectionBackground = new DrawerItemBackground(context, style.getResourceId(1, 0));
        aboveSectionBackground = new DrawerItemBackground(context, style.getResourceId(2, 0));

        // Foreground colour lists are built from the context alone; only the backgrounds take
        // resource ids.
        selectionForeground = new DrawerMenuStateLists$SelectionForegroundColorStateList(context);
        selectionBackground = new DrawerSelectionBackground(context, style.getResourceId(3, 0));

        itemForeground = new DrawerMenuStateLists$ItemForegroundColorStateList(context);

        sectionForeground = new DrawerMenuStateLists$SectionForegroundColorStateList(context);
        sectionBackground = new DrawerSectionBackground(context, style.getResourceId(4, 0));

        // Recycle only after all five ids have been read.
        style.recycle();
    }
}
