/*
 * Click handler for action bar buttons. The home button goes to the owner's home listener when one
 * is set; every other tap, including home when no listener is set, goes to the host's
 * onMenuItemSelected.
 */
package com.valvoria.ui.menu.internal;

import android.view.MenuItem;
import android.view.View;

import com.airtel.ng.android.music.R;

final class ActionItemClickListener implements View.OnClickListener {
   final ActionBarBase owner;
   final int itemId;
   final MenuItem item;

   ActionItemClickListener(ActionBarBase owner, int itemId, MenuItem item) {
      this.owner = owner;
      this.itemId = itemId;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      if (this.itemId == R.id.action_bar_home_item && owner.homeListener != null) {
         owner.homeListener.onHomeClicked();
      } else {
         owner.host.onMenuItemSelected(item);
      }

   }
}
