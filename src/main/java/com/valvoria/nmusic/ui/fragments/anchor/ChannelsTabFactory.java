/*
 * Builds the tab content for ChannelsFragment, where index 0 means all channels and index 1 means
 * followed channels. Both createList and prepareTab write the fragment's shared dataType field, so
 * whichever of them ran last decides the value that later reads see. The tab count and the titles
 * both come from ChannelsFragment.tabTitles, and the tab bar is reported as hidden.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Context;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.anchor.channels.ChannelsFragmentGrid;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

final class ChannelsTabFactory implements TabsBasedFragment$TabHostEntryFactory<Channel> {
  final ChannelsFragment channelsFragment;

  ChannelsTabFactory(ChannelsFragment channelsFragment) {
    this.channelsFragment = channelsFragment;
  }

  @Override
  public AbstractGridAndListView<Channel> createList(Context context, int contentType) {
    ChannelsFragmentGrid list = null;
    // dataType must be set before the grid is built, because the constructor is handed
    // channelsFragment.dataType; for example, contentType 1 yields a grid built with FOLLOWING.
    // Any other contentType leaves dataType unchanged and returns null.
    switch (contentType) {
      case 0:
        channelsFragment.dataType = MusicObject$DataType.ALL;
        list = new ChannelsFragmentGrid(context, channelsFragment.dataObject, channelsFragment.dataSource, channelsFragment.dataType, ChannelsFragment.class.getSimpleName(), channelsFragment, channelsFragment.getDisplayWidth(), channelsFragment.readOnly, channelsFragment.auxButtonType, channelsFragment.auxEnabled);
        break;
      case 1:
        channelsFragment.dataType = MusicObject$DataType.FOLLOWING;
        list = new ChannelsFragmentGrid(context, channelsFragment.dataObject, channelsFragment.dataSource, channelsFragment.dataType, ChannelsFragment.class.getSimpleName(), channelsFragment, channelsFragment.getDisplayWidth(), channelsFragment.readOnly, channelsFragment.auxButtonType, channelsFragment.auxEnabled);
        break;
    }
    return list;
  }

  @Override
  public int getTabCount() {
    return ChannelsFragment.tabTitles.length;
  }

  @Override
  public void prepareTab(Context context, int index) {
    // Uses the same index mapping as createList; an index other than 0 or 1 keeps the previous
    // dataType but still tracks a screen view.
    switch (index) {
      case 0:
        channelsFragment.dataType = MusicObject$DataType.ALL;
        break;
      case 1:
        channelsFragment.dataType = MusicObject$DataType.FOLLOWING;
        break;
    }
    Analytics.getInstance().trackScreen(context, channelsFragment.getScreenName(Analytics.Tag.SCREEN_NAME));
  }

  @Override
  public String getTabTitle(Context context, int index) {
    // An index outside the bounds of tabTitles throws ArrayIndexOutOfBoundsException.
    return context.getResources().getString(ChannelsFragment.tabTitles[index]);
  }

  @Override
  public boolean isTabBarVisible() {
    return false;
  }
}
