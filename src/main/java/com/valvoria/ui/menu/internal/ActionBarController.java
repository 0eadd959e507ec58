/*
 * Abstract contract between a host and an action bar, holding the host, an optional home-click
 * listener and the overflowHidden flag. The optional operations have defaults: the inflater passes
 * through unchanged, getCustomView returns null, setTitle does nothing and prepareMenu returns
 * true.
 */
package com.valvoria.ui.menu.internal;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;

import com.valvoria.nmusic.ui.widgets.menu.OverflowMenuListener;

public abstract class ActionBarController implements OverflowMenuListener {
   protected ActionListener homeListener = null;
   protected final ActionBarHost host;
   /**
    * When set and APIDependency.hasPermanentMenu returns true, ActionBarBase hides the overflow
    * button.
    */
   public boolean overflowHidden = false;

   protected ActionBarController(ActionBarHost impl) {
      this.host = impl;
   }

   public abstract View getActionBarView();

   /**
    * ActionBarBase overrides this to record item placement during inflation.
    */
   public MenuInflater wrapInflater(MenuInflater inflater) {
      return inflater;
   }

   public View getCustomView() {
      return null;
   }

   public abstract MenuItem findMenuItem(int itemId);

   public final void setHomeClickListener(ActionListener listener) {
      this.homeListener = listener;
   }

   public void setTitle(CharSequence title) {
   }

   public abstract void setSubtitle(String subtitle);

   public abstract boolean setItemVisible(int itemId, boolean visible);

   public boolean prepareMenu(Menu menu) {
      return true;
   }

   public abstract void setHomeUp(boolean up);

   public abstract boolean isItemEnabled(int itemId);

   public abstract boolean setItemEnabled(int itemId, boolean enabled);

   public abstract void hideHomeButton();

   public abstract ListAdapter getOverflowAdapter();

   public abstract boolean hideAllItems();

   public abstract void rebuildLists();
}
