/*
 * Builds and maintains a custom action bar from a menu. ActionBarMenuInflater records each item's
 * placement into itemStates and the id sets. getCustomView then clears the button container,
 * creates the menu through the host on first use, turns alwaysShowIds items into inline buttons,
 * and collects ifRoomIds items into overflowItems, which feed either an overflow button or an
 * OverflowSpinner. rebuildLists re-sorts the sets from itemStates after state changes and calls
 * getCustomView again. Item ids double as button view ids, and clicks reach the host through
 * ActionItemClickListener and OverflowCallback.
 */
package com.valvoria.ui.menu.internal;

import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.widgets.menu.MenuEntry;
import com.valvoria.nmusic.ui.widgets.menu.MenuEntryAdapter;
import com.valvoria.nmusic.ui.widgets.menu.MenuEntrySpinnerAdapter;
import com.valvoria.nmusic.ui.widgets.menu.OverflowSpinner;
import com.valvoria.ui.widgets.NinePatchButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class ActionBarBase extends ActionBarController {
   /**
    * Ids placed as inline buttons; both sorters add to it only while its size is below maxInline.
    */
   protected final Set<Integer> alwaysShowIds = new HashSet<Integer>();
   protected int appIconRes;
   protected int backIconRes;
   protected int backgroundRes;
   /**
    * Keyed by menu item id and filled by ActionBarMenuInflater.inflate; an id missing here makes
    * the item setters return false.
    */
   protected final SparseArray<ItemState> itemStates;
   protected final Set<Integer> hiddenIds;
   /**
    * MenuItems for ifRoomIds, appended in menu order by getCustomView; they back both overflow
    * adapters, findMenuItem and OverflowCallback.
    */
   protected final ArrayList<MenuItem> overflowItems;
   /**
    * Set by the ActionBarMenuInflater constructor from screen width; while it is 0 no item can
    * become inline, since a size below 0 is never reached.
    */
   protected int maxInline;
   protected int overflowIconRes;
   protected boolean homeUp;
   protected boolean homeVisible;
   protected final Set<Integer> ifRoomIds;
   /**
    * Created lazily in getCustomView, so the setters that call findItemById need getCustomView to
    * have run first.
    */
   protected MenuHost menu;
   /**
    * Reused across calls to hold the touch-delegate area for the overflow spinner.
    */
   private final Rect hitRect;

   /**
    * Resource ids stay 0 until getCustomView reads them from the theme; home starts visible with
    * the app icon rather than the back icon.
    */
   public ActionBarBase(ActionBarHost host) {
      super(host);
      this.itemStates = new SparseArray<ItemState>();
      this.hiddenIds = new HashSet<Integer>();
      this.overflowItems = new ArrayList<MenuItem>();
      this.ifRoomIds = new HashSet<Integer>();
      this.maxInline = 0;
      this.menu = null;
      this.hitRect = new Rect();
      this.backgroundRes = 0;
      this.overflowIconRes = 0;
      this.appIconRes = 0;
      this.backIconRes = 0;
      this.homeVisible = true;
      this.homeUp = false;
   }

   @Override
   public final MenuInflater wrapInflater(MenuInflater inflater) {
      // Each call makes a new inflater, whose constructor also recomputes maxInline from the
      // current screen width.
      return new ActionBarMenuInflater(this, this.host.context, inflater);
   }

   @Override
   public final MenuItem findMenuItem(int id) {
      if (this.overflowItems != null) {
         final Iterator defaultInflater = this.overflowItems.iterator();

         while (defaultInflater.hasNext()) {
            MenuItem item = (MenuItem) defaultInflater.next();
            if (item.getItemId() == id) {
               return item;
            }
         }
      }

      return null;
   }

   @Override
   public final View getCustomView() {
      if (this.getActionBarView() != null) {
         // Container for inline buttons; without it, or without the action bar view, the method
         // builds nothing and returns null.
         final ViewGroup buttonsView = (ViewGroup) this.getActionBarView().findViewById(R.id.action_bar_buttons_view);
         if (buttonsView != null) {
            // Clearing first keeps repeated rebuilds from stacking duplicate inline buttons.
            buttonsView.removeAllViews();
            final ViewGroup actionBarView = (ViewGroup) this.getActionBarView();
            // Array order matches the getResourceId indexes read below, and a missing attribute
            // reads as 0. The back icon attribute is chosen by layout direction, with RTL taking
            // its own variant.
            TypedArray layoutMode = actionBarView.getContext().obtainStyledAttributes(
                    new int[]{R.attr.mg_selector_mobile_action_bar_bkg, R.attr.mg_selector_abtic_mobile_action_bar_overflow_icon,
                            R.attr.mg_selector_abic_mobile_action_bar_application_icon,
                            LayoutSelector.getInstance().isRtl() ?
                                    R.attr.mg_selector_abic_mobile_action_bar_back_icon_rtl :
                                    R.attr.mg_selector_abic_mobile_action_bar_back_icon});
            this.backgroundRes = layoutMode.getResourceId(0, 0);
            this.overflowIconRes = layoutMode.getResourceId(1, 0);
            this.appIconRes = layoutMode.getResourceId(2, 0);
            this.backIconRes = layoutMode.getResourceId(3, 0);
            layoutMode.recycle();
            // The home button reuses the view already in the layout; its icon is the back icon
            // when homeUp is set, else the app icon.
            this.addButton(
                    (new MenuItemImpl(new MenuHost(this.host.context), R.id.action_bar_home_item, 0,
                            this.host.context.getResources().getString(R.string.app_name))).setIcon(
                            this.homeUp ? this.backIconRes : this.appIconRes), true);
            // Only the first call creates the menu and runs the host's create and prepare
            // callbacks, in that order; later calls reuse it.
            if (this.menu == null) {
               this.menu = new MenuHost(this.host.context);
               this.host.onCreateMenu(this.menu);
               this.host.onPrepareMenu(this.menu);
            }

            // Items are checked in menu order; ids in neither set, such as hidden ones, get no
            // view.
            for (int i = 0; i < this.menu.size(); ++i) {
               MenuItem item = this.menu.getItem(i);
               if (this.alwaysShowIds.contains(Integer.valueOf(item.getItemId()))) {
                  this.addButton(item, true);
               } else if (this.ifRoomIds.contains(Integer.valueOf(item.getItemId()))) {
                  this.overflowItems.add(item);
               }
            }

            // The layout offers either a plain overflow button or an overflow spinner, and the
            // button is looked for first.
            View overflowView = actionBarView.findViewById(R.id.action_bar_overflow_item);
            if (overflowView != null) {
               // 8 is View.GONE. In the other branch the button is still configured, but it is
               // GONE when there are no overflow items.
               if (this.overflowHidden && APIDependency.hasPermanentMenu(this.host.context)) {
                  overflowView.setVisibility(8);
               } else {
                  boolean visible = this.overflowItems.size() > 0;
                  this.addButton((new MenuItemImpl(new MenuHost(this.host.context), R.id.action_bar_overflow_item, 0,
                          this.host.context.getResources().getString(R.string.app_name))).setIcon(this.overflowIconRes)
                                  , visible);
               }
            } else {
               OverflowSpinner overflowSpinner = (OverflowSpinner) actionBarView.findViewById(R.id.action_bar_overflow_spinner_view);
               if (overflowSpinner != null) {
                  overflowSpinner.setTitle(this.host.getTitle());
                  // The spinner lists overflowItems, and its selections go back through
                  // OverflowCallback.
                  overflowSpinner.setMenu(this.buildOverflowMenu(), new OverflowCallback(this));
                  TypedArray params = this.host.context.obtainStyledAttributes(
                          new int[]{R.attr.action_bar_button_width});
                  if (overflowSpinner.getParent() instanceof RelativeLayout) {
                     RelativeLayout margin = (RelativeLayout) overflowSpinner.getParent();
                     RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) margin.getLayoutParams();
                     // The left margin is one button width for each inline item beyond the first.
                     // For example, a 48px button width and 3 inline items give 96px, while 0 or 1
                     // inline items give 0.
                     int adjust = Math.max(this.alwaysShowIds.size() - 1, 0);
                     viewParams.leftMargin = params.getDimensionPixelSize(0, 0) * adjust;
                     margin.setLayoutParams(viewParams);
                     // Extend the spinner's touch area across the left margin
                     margin.getHitRect(this.hitRect);
                     // The delegate area starts at the container's left edge and is as wide as the
                     // margin, so taps in that strip are forwarded to the spinner.
                     this.hitRect.right = this.hitRect.left + viewParams.leftMargin;
                     margin.setTouchDelegate(new TouchDelegate(this.hitRect, overflowSpinner));
                  }

                  params.recycle();
               }
            }

            this.setTitle(this.host.getTitle());
            OverflowSpinner overflowSpin = (OverflowSpinner) this.getActionBarView().findViewById(
                    R.id.action_bar_overflow_spinner_view);
            // 0 is View.VISIBLE. The spinner's subtitle is kept only when the spinner is showing
            // and has overflow entries; otherwise the subtitle is cleared.
            if (overflowSpin != null && overflowSpin.getVisibility() == 0 && this.overflowItems.size() > 0) {
               this.setSubtitle(overflowSpin.getSubtitle());
            } else {
               this.setSubtitle((String) null);
            }

            return actionBarView;
         }
      }

      return null;
   }

   @Override
   public final void setTitle(CharSequence title) {
      // Prefers a dedicated title TextView found through the host; the title goes to the overflow
      // spinner only when there is no such view.
      TextView titleView = (TextView) this.host.findViewById(R.id.action_bar_title_view);
      if (titleView != null) {
         titleView.setText(title);
      } else if (this.getActionBarView() != null) {
         OverflowSpinner overflowSpinner = (OverflowSpinner) this.getActionBarView().findViewById(
                 R.id.action_bar_overflow_spinner_view);
         if (overflowSpinner != null) {
            overflowSpinner.setTitle(title != null ? title.toString() : null);
         }
      }

   }

   @Override
   public final void setSubtitle(String title) {
      if (this.getActionBarView() != null) {
         OverflowSpinner overflowSpinner = (OverflowSpinner) this.getActionBarView().findViewById(
                 R.id.action_bar_overflow_spinner_view);
         if (overflowSpinner != null) {
            overflowSpinner.setSubtitle(title == null ? null : title);
         }
      }

   }

   @Override
   public final void onShowStateChanged(boolean selected) {
      // Mirrors the overflow menu's open state onto the overflow button's selected state.
      View view = this.getActionBarView();
      if (view != null) {
         View overflowButton = view.findViewById(R.id.action_bar_overflow_item);
         if (overflowButton != null) {
            overflowButton.setSelected(selected);
         }
      }

   }

   @Override
   public final boolean onItemSelected(int itemId, String subtitle) {
      // The chosen overflow entry's text becomes the spinner subtitle, and the selection is always
      // reported as handled.
      this.setSubtitle(subtitle);
      return true;
   }

   @Override
   public final boolean setItemVisible(int itemId, boolean visible) {
      // Ids the inflater did not record are rejected with false.
      if (this.itemStates.get(itemId) == null) {
         return false;
      } else {
         // Showing an item removes it from hiddenIds, but hiding does not add it. No buttons
         // change here; rebuildLists reads the updated state to redo placement.
         if (visible && this.hiddenIds.contains(itemId)) {
            this.hiddenIds.remove(itemId);
         }

         this.menu.findItemById(itemId).setVisible(visible);
         this.itemStates.get(itemId).visible = visible;
         return true;
      }
   }

   @Override
   public final boolean prepareMenu(Menu menu) {
      // Items shown as inline buttons are hidden in the given menu so they do not appear twice.
      Iterator iterator = this.alwaysShowIds.iterator();

      while (iterator.hasNext()) {
         int itemId = ((Integer) iterator.next()).intValue();
         menu.findItem(itemId).setVisible(false);
      }

      return true;
   }

   @Override
   public final View getActionBarView() {
      return this.host.findViewById(R.id.action_bar_view);
   }

   @Override
   public final void setHomeUp(boolean up) {
      // Does nothing when the value is unchanged. The flag is stored even when no view exists, so
      // the next getCustomView picks the matching icon.
      if (this.homeUp != up) {
         final View view = this.getActionBarView();
         if (view != null) {
            NinePatchButton homeBtn = (NinePatchButton) view.findViewById(R.id.action_bar_home_item);
            if (homeBtn != null) {
               homeBtn.setImageDrawable(
                       homeBtn.getContext().getResources().getDrawable(up ? this.backIconRes : this.appIconRes));
               homeBtn.invalidate();
            }
         }

         this.homeUp = up;
      }

   }

   @Override
   public final boolean isItemEnabled(int itemId) {
      // Unrecorded ids report false; for any other id the menu item's own enabled flag is read.
      return this.itemStates.get(itemId) == null ? false : this.menu.findItemById(itemId).isEnabled();
   }

   @Override
   public final boolean setItemEnabled(int itemId, boolean enabled) {
      if (this.itemStates.get(itemId) == null) {
         return false;
      } else {
         // Updates the menu item and the recorded state. Because buttons carry their item id as
         // view id, the inline button is also updated when one exists.
         this.menu.findItemById(itemId).setEnabled(enabled);
         this.itemStates.get(itemId).enabled = enabled;
         View view = this.getActionBarView();
         if (view != null) {
            NinePatchButton item = (NinePatchButton) view.findViewById(itemId);
            if (item != null) {
               item.setEnabled(enabled);
               item.invalidate();
            }
         }

         return true;
      }
   }

   @Override
   public final void hideHomeButton() {
      // One-way: 4 is View.INVISIBLE, which keeps the button's space in the layout, and later
      // calls do nothing.
      if (this.homeVisible) {
         final View view = this.getActionBarView();
         if (view != null) {
            NinePatchButton homeBtn = (NinePatchButton) view.findViewById(R.id.action_bar_home_item);
            if (homeBtn != null) {
               homeBtn.setVisibility(4);
               homeBtn.invalidate();
            }
         }

         this.homeVisible = false;
      }

   }

   @Override
   public final ListAdapter getOverflowAdapter() {
      // Returns null when there are no overflow items, or when building the entries throws
      // OutOfMemoryError.
      if (this.overflowItems != null && this.overflowItems.size() != 0) {
         MenuEntryAdapter lAdapter = null;

         try {
            final int size = this.overflowItems.size();
            if (size == 0) {
               return null;
            }

            MenuEntry[] entries = new MenuEntry[size];

            for (int i = 0; i < this.overflowItems.size(); ++i) {
               MenuItem item = this.overflowItems.get(i);
               entries[i] = new MenuEntry(item.getItemId(), item.getTitle().toString(), item.getIcon());
            }

            lAdapter = new MenuEntryAdapter(entries);
         } catch (OutOfMemoryError ignored) {
         }

         return lAdapter;
      } else {
         return null;
      }
   }

   @Override
   public final boolean hideAllItems() {
      // Marks every recorded item except the search item hidden, in both its state and the menu.
      // Views and id sets stay as they are until rebuildLists runs.
      for (int i = 0; i < this.itemStates.size(); ++i) {
         int key = this.itemStates.keyAt(i);
         if (key != R.id.menu_item_search) {
            this.itemStates.get(key).visible = false;
            MenuItemImpl item = this.menu.findItemById(key);
            if (item != null) {
               item.setVisible(false);
            }
         }
      }

      return true;
   }

   @Override
   public final void rebuildLists() {
      // The sets are emptied before re-sorting, so placement depends only on the current
      // itemStates.
      this.alwaysShowIds.clear();
      this.ifRoomIds.clear();
      this.hiddenIds.clear();
      this.overflowItems.clear();
      if (this.menu != null) {
         Iterator iterator = this.menu.itemIterator();

         while (iterator.hasNext()) {
            MenuItemImpl menuItem = (MenuItemImpl) iterator.next();
            // Uses the inflater's rules. Hidden items go to hiddenIds; showAsAction 1 or 2 fills
            // alwaysShowIds up to maxInline and then spills into ifRoomIds; 0 goes to ifRoomIds.
            // For example, with maxInline 2 and three items set to 2, the third lands in ifRoomIds
            // and so in the overflow.
            ItemState state = this.itemStates.get(menuItem.getItemId());
            if (!state.visible) {
               this.hiddenIds.add(Integer.valueOf(state.itemId));
            } else if (state.showAsAction != 2 && state.showAsAction != 1) {
               if (state.showAsAction == 0) {
                  this.ifRoomIds.add(Integer.valueOf(state.itemId));
               }
            } else {
               if (this.alwaysShowIds.size() < this.maxInline) {
                  this.alwaysShowIds.add(Integer.valueOf(state.itemId));
               } else {
                  this.ifRoomIds.add(Integer.valueOf(state.itemId));
               }
            }
         }
      }

      // Rebuilds the views; getCustomView refills overflowItems, which was cleared above.
      this.getCustomView();
   }

   /**
    * Configures a button for the item and returns it, or returns null if the button container is
    * missing. Home and overflow reuse views found in the layout by their ids. Every other item
    * gets a new NinePatchButton at the themed button width, which is then added to the container.
    */
   private View addButton(MenuItem item, boolean visible) {
      final ViewGroup viewGroup = (ViewGroup) this.getActionBarView()
                                                  .findViewById(R.id.action_bar_buttons_view);
      if (viewGroup != null) {
         int itemId = item.getItemId();
         int[] widthHeight = new int[2];
         int[] iconWidthHeight = new int[2];
         TypedArray button = this.host.context.obtainStyledAttributes(
                 new int[]{R.attr.action_bar_button_width, R.attr.action_bar_height, R.attr.action_bar_icon_width,
                         R.attr.action_bar_icon_height});
         widthHeight[0] = button.getDimensionPixelSize(0, 0);
         widthHeight[1] = button.getDimensionPixelSize(1, 0);
         iconWidthHeight[0] = button.getDimensionPixelSize(2, 0);
         iconWidthHeight[1] = button.getDimensionPixelSize(3, 0);
         button.recycle();
         NinePatchButton button1;
         if (itemId == R.id.action_bar_home_item) {
            button1 = (NinePatchButton) this.getActionBarView()
                                            .findViewById(itemId);
         } else if (itemId == R.id.action_bar_overflow_item) {
            button1 = (NinePatchButton) this.getActionBarView()
                                            .findViewById(itemId);
         } else {
            button1 = new NinePatchButton(this.host.context, null);
         }

         button1.setDuplicateParentStateEnabled(false);
         // The button's view id becomes the item id, which is how setItemEnabled finds it.
         button1.setId(item.getItemId());
         button1.setEnabled(item.isEnabled());
         // The home button keeps its layout background; the overflow and inline buttons get the
         // themed background.
         if (itemId != R.id.action_bar_home_item) {
            if (itemId == R.id.action_bar_overflow_item) {
               APIDependency.setBackground(button1, this.host.context.getResources()
                                                            .getDrawable(this.backgroundRes));
            } else {
               button1.setLayoutParams(
                       new RelativeLayout.LayoutParams(widthHeight[0], ViewGroup.LayoutParams.MATCH_PARENT));
               APIDependency.setBackground(button1, this.host.context.getResources()
                                                            .getDrawable(this.backgroundRes));
            }
         }

         button1.setImageDrawable(item.getIcon());
         button1.setContentDescription(item.getTitle());
         // The listener sends home taps to the home listener and all other taps to the host.
         button1.setOnClickListener(new ActionItemClickListener(this, itemId, item));
         if (itemId != R.id.action_bar_home_item && itemId != R.id.action_bar_overflow_item) {
            viewGroup.addView(button1);
         }

         // 0 is View.VISIBLE and 8 is View.GONE.
         button1.setVisibility(visible ? 0 : 8);
         return button1;
      } else {
         return null;
      }
   }

   /**
    * Builds the same entries as getOverflowAdapter, wrapped in a spinner adapter for
    * OverflowSpinner; returns null when overflowItems is empty or on OutOfMemoryError.
    */
   private MenuEntrySpinnerAdapter buildOverflowMenu() {
      if (this.overflowItems != null && this.overflowItems.size() != 0) {
         MenuEntrySpinnerAdapter lAdapter = null;

         try {
            final int size = this.overflowItems.size();
            if (size == 0) {
               return null;
            }

            MenuEntry[] entries = new MenuEntry[size];

            for (int i = 0; i < this.overflowItems.size(); ++i) {
               MenuItem item = this.overflowItems.get(i);
               entries[i] = new MenuEntry(item.getItemId(), item.getTitle().toString(), item.getIcon());
            }

            lAdapter = new MenuEntrySpinnerAdapter(entries);
         } catch (OutOfMemoryError ignored) {
         }

         return lAdapter;
      } else {
         return null;
      }
   }
}
