/*
 * Menu delegate for the offline see-all edit item. Selecting it opens the offline edition screen
 * through the activity model. The item has no badge and is always enabled and visible.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.MainActivity;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class OfflineSeeAllMenuDelegate
  implements MusicFragment$FragmentMenuOption$Delegate
{
  final OfflineSeeAllFragment fragment;
  
  OfflineSeeAllMenuDelegate(OfflineSeeAllFragment paramOfflineSeeAllFragment)
  {
    this.fragment = paramOfflineSeeAllFragment;
  }
  
  @Override
  public final int onSelected()
  {
    ((MainActivity)this.fragment.getActivity()).getActivityModel().showOfflineEdition();
    // Returns the edit-selected item id after the edition screen has been requested.
    return R.id.menu_item_edit_selected;
  }
  
  @Override
  public final int getBadgeResId()
  {
    // Zero is returned in place of a badge resource id.
    return 0;
  }
  
  @Override
  public final boolean isEnabled()
  {
    return true;
  }
  
  @Override
  public final boolean isAlwaysVisible()
  {
    return true;
  }
}
