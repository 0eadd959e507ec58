/*
 * Handles OverflowSpinner callbacks for an ActionBarBase. A selection is matched by id against the
 * owner's overflowItems and forwarded to the host, while show-state changes are ignored.
 */
package com.valvoria.ui.menu.internal;

import android.view.MenuItem;

import com.valvoria.nmusic.ui.widgets.menu.OverflowMenuDelegate;

import java.util.Iterator;

final class OverflowCallback implements OverflowMenuDelegate {
   final ActionBarBase owner;

   OverflowCallback(ActionBarBase owner) {
      this.owner = owner;
   }

   @Override
   public final void onShowStateChanged(boolean selected) {
   }

   @Override
   public final boolean onItemSelected(int id, String title) {
      Iterator iterator = this.owner.overflowItems.iterator();

      MenuItem item;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         item = (MenuItem) iterator.next();
      } while (item.getItemId() != id);

      return this.owner.host.onMenuItemSelected(item);
   }
}
