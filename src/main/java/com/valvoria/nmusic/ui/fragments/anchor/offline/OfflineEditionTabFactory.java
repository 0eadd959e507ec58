/*
 * Supplies the single, untitled, hidden tab of the offline edition screen. It builds the edition
 * list view, stores it in fragment.listView and records a screen view when the tab is prepared.
 * Code that reads fragment.listView, such as the apply task's adapter lookup, depends on
 * createList having run first.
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

final class OfflineEditionTabFactory
  implements TabsBasedFragment$TabHostEntryFactory<MusicObject>
{
  final OfflineEditionFragment fragment;
  
  OfflineEditionTabFactory(OfflineEditionFragment paramOfflineEditionFragment)
  {
    this.fragment = paramOfflineEditionFragment;
  }
  
  @Override
  public final int getTabCount()
  {
    return 1;
  }
  
  @Override
  public final AbstractGridAndListView<MusicObject> createList(Context paramContext, int paramInt)
  {
    // The list reads offline data of all types and is keyed by the fragment's simple class name.
    // It is sized to the display width, takes the offline state as read at creation and shows no
    // aux button on rows.
    this.fragment.listView = new OfflineEditionListView<>(paramContext, MusicObject$DataSource.OFFLINE, MusicObject$DataType.ALL, OfflineEditionFragment.class.getSimpleName(), this.fragment.getDisplayWidth(), OfflineMode.isOffline(), AbstractGridAndListViewAdapter$EAuxButtonType.NONE);
    return this.fragment.listView;
  }
  
  @Override
  public final String getTabTitle(Context paramContext, int paramInt)
  {
    // Returns no title, since the tab bar is hidden.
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
    // Sends a screen view on each prepare call, named by the fragment for the SCREEN_NAME tag.
    Analytics.getInstance().trackScreen(paramContext, this.fragment.getScreenName(Analytics.Tag.SCREEN_NAME));
  }
}
