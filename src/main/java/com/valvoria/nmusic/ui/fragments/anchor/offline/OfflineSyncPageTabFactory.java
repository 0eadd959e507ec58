/*
 * Supplies the single, untitled, hidden tab of the offline sync page and records a screen view
 * when the tab is prepared. Unlike the edition tab factory, createList returns a new
 * OfflineSyncPageListView on each call and does not store it on the fragment.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

final class OfflineSyncPageTabFactory
  implements TabsBasedFragment$TabHostEntryFactory<MusicObject>
{
  final OfflineSyncPageFragment fragment;
  
  OfflineSyncPageTabFactory(OfflineSyncPageFragment paramOfflineSyncPageFragment)
  {
    this.fragment = paramOfflineSyncPageFragment;
  }
  
  @Override
  public final int getTabCount()
  {
    return 1;
  }
  
  @Override
  public final AbstractGridAndListView<MusicObject> createList(Context paramContext, int paramInt)
  {
    // The list shows offline data of all types and is named after the fragment's simple class
    // name. It is sized to the fragment's display width, takes the offline state as read at this
    // moment and gets no aux button.
    return new OfflineSyncPageListView(paramContext, MusicObject$DataSource.OFFLINE, MusicObject$DataType.ALL, OfflineSyncPageFragment.class.getSimpleName(), this.fragment.getDisplayWidth(), OfflineMode.isOffline(), AbstractGridAndListViewAdapter$EAuxButtonType.NONE);
  }
  
  @Override
  public final String getTabTitle(Context paramContext, int paramInt)
  {
    // Returns null as the title. With isTabBarVisible returning false, the tab bar is hidden.
    return null;
  }
  
  @Override
  public final boolean isTabBarVisible()
  {
    return false;
  }
  
  @Override
  public final void prepareTab(Context paramContext, int paramInt)
  {
    // Sends a screen view on each prepare call, using the fragment's name for the SCREEN_NAME tag.
    Analytics.getInstance().trackScreen(paramContext, this.fragment.getScreenName(Analytics.Tag.SCREEN_NAME));
  }
}
