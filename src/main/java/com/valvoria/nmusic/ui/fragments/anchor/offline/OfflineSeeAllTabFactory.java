/*
 * Supplies the single, untitled, hidden tab of the offline see-all screen. The fragment builds the
 * grid-and-list view, this factory stores it on the fragment, and a screen view is recorded when
 * the tab is prepared.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

final class OfflineSeeAllTabFactory
  implements TabsBasedFragment$TabHostEntryFactory
{
  final OfflineSeeAllFragment fragment;
  
  OfflineSeeAllTabFactory(OfflineSeeAllFragment paramOfflineSeeAllFragment)
  {
    this.fragment = paramOfflineSeeAllFragment;
  }
  
  @Override
  public final int getTabCount()
  {
    return 1;
  }
  
  @Override
  public final String getTabTitle(Context paramContext, int paramInt)
  {
    return null;
  }
  
  @Override
  public final AbstractGridAndListView createList(Context paramContext, int paramInt)
  {
    // The view comes from the fragment's createGridAndListView and is kept in fragment.listView
    // before being returned, so later reads of that field see this view.
    this.fragment.listView = this.fragment.createGridAndListView(paramContext);
    return this.fragment.listView;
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
