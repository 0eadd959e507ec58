/*
 * Callback for taps on the home button, registered through setHomeClickListener.
 */
package com.valvoria.ui.menu.internal;

public interface ActionListener {
   void onHomeClicked();
}
