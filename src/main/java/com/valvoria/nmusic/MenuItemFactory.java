/*
 * Builds the navigation drawer's entries as an array of section headers and items. Icons come from
 * theme attributes read once into a TypedArray. Each item's id string is a MibEnums$MAIN_MENU
 * constant name in lower case, and labels are resolved from string resources through the given
 * context. There are two fixed layouts, chosen by whether AppPreferences reports a tribe; they
 * differ only in a leading region section. Each call builds a new array, and the TypedArray is
 * recycled before it is returned.
 */
package com.valvoria.nmusic;

import android.content.Context;
import android.content.res.TypedArray;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerItemEntry;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerMenuAdapter$AbstractMenuEntry;
import com.valvoria.nmusic.ui.widgets.drawer.SectionMenuEntry;

public final class MenuItemFactory {
    /**
     * Returns 16 entries when a tribe is set and 14 otherwise. A section entry gets a label
     * resource id and that label's resolved text. An item entry also gets an id string, an icon
     * resource and its text; for example, MibEnums$MAIN_MENU.RECOMMENDATION.name().toLowerCase()
     * gives "recommendation". Only the logout item passes a trailing false.
     */
    public static final DrawerMenuAdapter$AbstractMenuEntry[] buildDrawerMenu(Context context) {
        // The attribute order fixes the indices read below: 0 region, 1 hot, 2 for-you, 3
        // channels, 4 genres, 5 favorites, 6 playlists, 7 offline, 8 history, 9 about, 10
        // settings, 11 logout. For example, the highlights item reads index 1, the hot icon.
        // Reordering this list without changing every getResourceId index would give items the
        // wrong icons.
        final TypedArray t = context.obtainStyledAttributes(new int[] {
                R.attr.ic_menu_mobile_main_menu_item_region_icon,
                R.attr.ic_menu_mobile_main_menu_item_hot_icon,
                R.attr.ic_menu_mobile_main_menu_item_foryou_icon,
                R.attr.ic_menu_mobile_main_menu_item_channels_icon,
                R.attr.ic_menu_mobile_main_menu_item_genres_icon,
                R.attr.ic_menu_mobile_main_menu_item_favorites_icon,
                R.attr.ic_menu_mobile_main_menu_item_playlists_icon,
                R.attr.ic_menu_mobile_main_menu_item_offline_icon,
                R.attr.ic_menu_mobile_main_menu_item_history_icon,
                R.attr.ic_menu_mobile_main_menu_item_about_icon,
                R.attr.ic_menu_mobile_main_menu_item_settings_icon,
                R.attr.ic_menu_mobile_main_menu_item_logout_icon,

        });

        // Each branch below assigns it exactly once, so it is always set before the TypedArray is
        // recycled.
        DrawerMenuAdapter$AbstractMenuEntry[] menu;
        // The region section is only shown when region selection is enabled
        if (AppPreferences.app.tribe.hasTribe()) {
            // Tribe layout: a region section and one region item using icon index 0 come first,
            // followed by the same entries as the other branch. Every later entry therefore sits
            // two places further on; highlights is at index 3 here and at index 1 otherwise.
            // getResourceId falls back to R.drawable.ic_home for any attribute the theme does not
            // define.
            menu = new DrawerMenuAdapter$AbstractMenuEntry[] {
                    new SectionMenuEntry(R.string.lbl_drawer_section_region,
                            context.getResources().getString(R.string.lbl_drawer_section_region)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_region,
                            MibEnums$MAIN_MENU.REGION.name().toLowerCase(),
                            t.getResourceId(0, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_region)),
                    new SectionMenuEntry(R.string.lbl_drawer_section_explore,
                            context.getResources().getString(R.string.lbl_drawer_section_explore)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_highlights,
                            MibEnums$MAIN_MENU.HIGHLIGHTS.name().toLowerCase(),
                            t.getResourceId(1, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_highlights)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_recommendations,
                            MibEnums$MAIN_MENU.RECOMMENDATION.name().toLowerCase(),
                            t.getResourceId(2, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_recommendations)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_channels,
                            MibEnums$MAIN_MENU.CHANNELS.name().toLowerCase(),
                            t.getResourceId(3, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_channels)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_genres,
                            MibEnums$MAIN_MENU.GENRES.name().toLowerCase(),
                            t.getResourceId(4, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_genres)),
                    new SectionMenuEntry(R.string.lbl_drawer_section_my_music,
                            context.getResources().getString(R.string.lbl_drawer_section_my_music)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_favourites,
                            MibEnums$MAIN_MENU.FAVOURITES.name().toLowerCase(),
                            t.getResourceId(5, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_favourites)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_playlists,
                            MibEnums$MAIN_MENU.PLAYLISTS.name().toLowerCase(),
                            t.getResourceId(6, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_playlists)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_offline,
                            MibEnums$MAIN_MENU.OFFLINE.name().toLowerCase(),
                            t.getResourceId(7, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_offline)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_history,
                            MibEnums$MAIN_MENU.HISTORY.name().toLowerCase(),
                            t.getResourceId(8, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_history)),
                    new SectionMenuEntry(R.string.lbl_drawer_section_my_app,
                            context.getResources().getString(R.string.lbl_drawer_section_my_app)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_about,
                            MibEnums$MAIN_MENU.ABOUT.name().toLowerCase(),
                            t.getResourceId(9, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_about)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_settings,
                            MibEnums$MAIN_MENU.SETTINGS.name().toLowerCase(),
                            t.getResourceId(10, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_settings)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_logout,
                            MibEnums$MAIN_MENU.LOGOUT.name().toLowerCase(),
                            t.getResourceId(11, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_logout), false),
            };
        } else {
            // Without a tribe, icon index 0 is never read. The list starts at the explore section
            // and keeps the same item ids, icons, labels and order as the tribe branch, ending
            // with logout, the only item built with the extra false argument.
            menu = new DrawerMenuAdapter$AbstractMenuEntry[] {
                    new SectionMenuEntry(R.string.lbl_drawer_section_explore,
                            context.getResources().getString(R.string.lbl_drawer_section_explore)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_highlights,
                            MibEnums$MAIN_MENU.HIGHLIGHTS.name().toLowerCase(),
                            t.getResourceId(1, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_highlights)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_recommendations,
                            MibEnums$MAIN_MENU.RECOMMENDATION.name().toLowerCase(),
                            t.getResourceId(2, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_recommendations)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_channels,
                            MibEnums$MAIN_MENU.CHANNELS.name().toLowerCase(),
                            t.getResourceId(3, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_channels)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_genres,
                            MibEnums$MAIN_MENU.GENRES.name().toLowerCase(),
                            t.getResourceId(4, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_genres)),
                    new SectionMenuEntry(R.string.lbl_drawer_section_my_music,
                            context.getResources().getString(R.string.lbl_drawer_section_my_music)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_favourites,
                            MibEnums$MAIN_MENU.FAVOURITES.name().toLowerCase(),
                            t.getResourceId(5, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_favourites)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_playlists,
                            MibEnums$MAIN_MENU.PLAYLISTS.name().toLowerCase(),
                            t.getResourceId(6, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_playlists)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_offline,
                            MibEnums$MAIN_MENU.OFFLINE.name().toLowerCase(),
                            t.getResourceId(7, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_offline)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_history,
                            MibEnums$MAIN_MENU.HISTORY.name().toLowerCase(),
                            t.getResourceId(8, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_history)),
                    new SectionMenuEntry(R.string.lbl_drawer_section_my_app,
                            context.getResources().getString(R.string.lbl_drawer_section_my_app)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_about,
                            MibEnums$MAIN_MENU.ABOUT.name().toLowerCase(),
                            t.getResourceId(9, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_about)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_settings,
                            MibEnums$MAIN_MENU.SETTINGS.name().toLowerCase(),
                            t.getResourceId(10, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_settings)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_logout,
                            MibEnums$MAIN_MENU.LOGOUT.name().toLowerCase(),
                            t.getResourceId(11, R.drawable.ic_home),
                            context.getResources().getString(R.string.lbl_drawer_item_logout), false),
            };
        }

        // This must come after the branch: every getResourceId call runs while the array literals
        // are built, and the TypedArray must not be read once it is recycled.
        t.recycle();

        // Icon ids and label strings were already resolved into the entries, so the result does
        // not depend on the recycled TypedArray.
        return menu;
    }
}
