/*
 * Menu item that switches between two title resources. titleId holds the normal title and
 * alternateTitleResId the toggled one, and setToggled writes one of them into the inherited
 * titleResId, which the row reads each time it binds. The two menu-style constructors give both
 * titles the same id, so toggling those items changes nothing shown. The gradient constructors
 * reuse the title id as the item id, pass no right icon, and carry a gradient and online/offline
 * flags.
 */
package com.valvoria.ui.action_sheet;

/**
 * Menu item type for ActionSheetPaneListener actions; behaves like a menu item. A toggled item
 * shows its alternate title (e.g. follow / unfollow).
 */
public final class ActionSheetExtendedItem extends ActionSheetMenuItem {

    public enum GradientColors {
        RED_GRADIENT, CHOCOLATE_LATTE_GRADIENT, CANDY_GRADIENT, ORANGE_GRADIENT, GREEN_GRADIENT
    }

    public final int titleId;
    public final int alternateTitleResId;
    public final GradientColors colors;
    public final boolean onlineOnly;
    public final boolean offlineOnly;
    public boolean locked = false;

    public ActionSheetExtendedItem(int id, int titleResId, int leftIconResId, int rightIconResId) {
        super(id, titleResId, leftIconResId, rightIconResId);
        // With both ids equal, setToggled(true) writes the same value back.
        this.titleId = this.alternateTitleResId = titleResId;
        this.colors = null;
        this.onlineOnly = this.offlineOnly = false;
    }

    public ActionSheetExtendedItem(int id, int titleResId, boolean enabled,
            boolean closeOnSelect, boolean switchVisible) {
        super(id, titleResId, enabled, closeOnSelect, switchVisible);
        this.titleId = this.alternateTitleResId = titleResId;
        this.colors = null;
        this.onlineOnly = this.offlineOnly = false;
    }

    public ActionSheetExtendedItem(int titleId, int toggledTitleId, int iconResId, GradientColors colors) {
        this(titleId, toggledTitleId, iconResId, colors, false, false);
    }

    public ActionSheetExtendedItem(int titleId, int toggledTitleId, int iconResId, GradientColors colors,
            boolean onlineOnly, boolean offlineOnly) {
        // The title id is also the item id, and 0 is passed as the right icon; setMoreButtonId can
        // supply a right icon later.
        super(titleId, titleId, iconResId, 0);
        this.titleId = titleId;
        this.alternateTitleResId = toggledTitleId;
        this.colors = colors;
        this.onlineOnly = onlineOnly;
        this.offlineOnly = offlineOnly;
    }

    /**
     * True while the alternate title is the one shown.
     */
    public final boolean hasAlternateTitle() {
        // With titleResId 5, titleId 5 and alternate 7, this is false until setToggled(true) makes
        // titleResId 7. If both titles are equal it stays false even when toggled.
        return titleResId != titleId;
    }

    public final void setToggled(boolean toggled) {
        this.titleResId = toggled ? alternateTitleResId : titleId;
    }

    /**
     * Called once the item's action took effect: an active item shows its alternate title.
     */
    public final void setActive(boolean active) {
        setToggled(active);
    }

    public final void setMoreButtonId(int resId) {
        // Overrides the right icon given at construction; a TextRowHolder shows it on its next
        // bind.
        this.rightIconResId = resId;
    }
}
