/*
 * Supplies one menu option's badge, enabled and visibility state, and selection handling.
 */
package com.valvoria.nmusic.ui.fragments.base.common;

public interface MusicFragment$FragmentMenuOption$Delegate{
  public int getBadgeResId();
  public boolean isEnabled();
  public boolean isAlwaysVisible();
  public int onSelected();
}//interface Delegate
