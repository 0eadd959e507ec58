/*
 * Menu implementation that keeps its MenuItemImpl entries in an ArrayList and sorts them with
 * ItemOrderComparator after every add. Group ids are ignored when adding, so every item acts as
 * group 0, and the group methods affect either all items or none. Sub menus throw, while
 * shortcuts, intent options, close and qwerty mode do nothing and report false or 0.
 */
package com.valvoria.ui.menu.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Flat menu of MenuItemImpl entries kept sorted by order; it has no groups, shortcuts or sub menus.
 */
public final class MenuHost implements Menu {
   private final Context context;
   private final ArrayList<MenuItemImpl> items = new ArrayList<MenuItemImpl>();

   public MenuHost(Context context) {
      this.context = context;
   }

   public final Context getContext() {
      return context;
   }

   public final Resources getResources() {
      return context.getResources();
   }

   /**
    * Linear search returning the first match. add does not check ids, so several items may share
    * one, and the result is null when none matches.
    */
   public final MenuItemImpl findItemById(int id) {
      for (MenuItemImpl item : items) {
         if (item.getItemId() == id) {
            return item;
         }
      }
      return null;
   }

   /**
    * Iterates the live list, so adding items during iteration makes ArrayList's iterator throw
    * ConcurrentModificationException.
    */
   public final Iterator<MenuItemImpl> itemIterator() {
      return items.iterator();
   }

   @Override
   public final MenuItem add(CharSequence title) {
      // The item gets id 0 and order 0.
      return add(0, 0, 0, title);
   }

   @Override
   public final MenuItem add(int titleRes) {
      return add(0, 0, 0, titleRes);
   }

   @Override
   public final MenuItem add(int groupId, int itemId, int order, int titleRes) {
      // The title is resolved once, at add time.
      return add(groupId, itemId, order, context.getString(titleRes));
   }

   @Override
   public final MenuItem add(int groupId, int itemId, int order, CharSequence title) {
      // groupId is dropped here.
      MenuItemImpl item = new MenuItemImpl(this, itemId, order, title);
      items.add(item);
      // Collections.sort is stable, so items whose order compares equal keep the order in which
      // they were added.
      Collections.sort(items, new ItemOrderComparator(this));
      return item;
   }

   @Override
   public final SubMenu addSubMenu(CharSequence title) {
      throw new UnsupportedOperationException("sub menus are not supported");
   }

   @Override
   public final SubMenu addSubMenu(int titleRes) {
      throw new UnsupportedOperationException("sub menus are not supported");
   }

   @Override
   public final SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
      throw new UnsupportedOperationException("sub menus are not supported");
   }

   @Override
   public final SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
      throw new UnsupportedOperationException("sub menus are not supported");
   }

   @Override
   public final int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
                                     Intent intent, int flags, MenuItem[] outSpecificItems) {
      // Adds nothing and leaves outSpecificItems untouched.
      return 0;
   }

   @Override
   public final void removeItem(int id) {
      // An unknown id makes findItemById return null, and removing null removes nothing. With
      // duplicate ids, only the first item found is removed.
      items.remove(findItemById(id));
   }

   @Override
   public final void removeGroup(int groupId) {
      // Every item is in group 0.
      if (groupId == 0) {
         items.clear();
      }
   }

   @Override
   public final void clear() {
      items.clear();
   }

   @Override
   public final void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
   }

   @Override
   public final void setGroupVisible(int group, boolean visible) {
      if (group == 0) {
         for (MenuItemImpl item : items) {
            item.setVisible(visible);
         }
      }
   }

   @Override
   public final void setGroupEnabled(int group, boolean enabled) {
      if (group == 0) {
         for (MenuItemImpl item : items) {
            item.setEnabled(enabled);
         }
      }
   }

   @Override
   public final boolean hasVisibleItems() {
      for (MenuItemImpl item : items) {
         if (item.isVisible()) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final MenuItem findItem(int id) {
      return findItemById(id);
   }

   @Override
   public final int size() {
      return items.size();
   }

   @Override
   public final MenuItem getItem(int index) {
      // The index runs over the sorted order, not the order of adding; an index out of range
      // throws IndexOutOfBoundsException.
      return items.get(index);
   }

   @Override
   public final void close() {
   }

   @Override
   public final boolean performShortcut(int keyCode, KeyEvent event, int flags) {
      return false;
   }

   @Override
   public final boolean isShortcutKey(int keyCode, KeyEvent event) {
      return false;
   }

   @Override
   public final boolean performIdentifierAction(int id, int flags) {
      return false;
   }

   @Override
   public final void setQwertyMode(boolean isQwerty) {
   }
}
