/*
 * Concrete ActionBarBase that adds no behavior, making the base instantiable.
 */
package com.valvoria.ui.menu.internal;

public final class ActionBarImpl extends ActionBarBase {
   public ActionBarImpl(ActionBarHost host) {
      super(host);
   }
}
