/*
 * Per-item placement record built by ActionBarMenuInflater, holding id, order, showAsAction code
 * and visibility; enabled starts true.
 */
package com.valvoria.ui.menu.internal;

public final class ItemState {
   protected int order;
   protected int itemId;
   protected int showAsAction;
   protected boolean visible;
   protected boolean enabled;

   public ItemState(int itemId, int order, int showAsAction, boolean visible) {
      this.itemId = itemId;
      this.order = order;
      this.showAsAction = showAsAction;
      this.visible = visible;
      this.enabled = true;
   }
}
