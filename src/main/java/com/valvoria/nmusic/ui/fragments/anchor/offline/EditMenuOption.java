/*
 * Menu option bound to the edit menu item. Its selection behaviour comes from the delegate passed
 * to the superclass, and it always reports itself as enabled.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class EditMenuOption
  extends MusicFragment$FragmentMenuOption
{
  final OfflineSeeAllFragment fragment;
  
  EditMenuOption(OfflineSeeAllFragment paramOfflineSeeAllFragment, MusicFragment$FragmentMenuOption$Delegate paramDelegate)
  {
    // The resource id ties this option to the edit item in the menu.
    super(R.id.menu_item_edit, paramDelegate);
    this.fragment = paramOfflineSeeAllFragment;
  }
  
  @Override
  public final boolean isEnabled()
  {
    return true;
  }
}
