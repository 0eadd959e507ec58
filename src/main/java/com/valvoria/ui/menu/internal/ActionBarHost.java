/*
 * Supplies an action bar with its context, title, layout mode, menu create, prepare and select
 * callbacks, and view lookup. ActionBarBase calls onCreateMenu and then onPrepareMenu once, when
 * it first builds its menu.
 */
package com.valvoria.ui.menu.internal;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionBarHost {
   protected final Context context;

   public ActionBarHost(Context context) {
      this.context = context;
   }

   public abstract String getTitle();

   public abstract int getLayoutMode();

   public abstract boolean onCreateMenu(Menu menu);

   public abstract boolean onPrepareMenu(Menu menu);

   public abstract boolean onMenuItemSelected(MenuItem item);

   public abstract View findViewById(int id);
}
