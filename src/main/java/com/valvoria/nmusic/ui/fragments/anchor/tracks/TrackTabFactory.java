/*
 * Supplies the tabs of the see-all tracks screen. Titles, tab count and tab bar visibility all
 * come from SeeAllTracksFragment.getTabTitles for the fragment's data source. Each tab builds a
 * SeeAllTracksFragmentView from the fragment's settings, with positions 0, 1 and 2 mapping to data
 * types ALL, TOP and NEW. For the HOT data source, prepareTab records the chosen type on the
 * fragment, and for every source it reports a screen view to Analytics.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

final class TrackTabFactory
    implements TabsBasedFragment$TabHostEntryFactory<Track> {
  final SeeAllTracksFragment fragment;

  TrackTabFactory(SeeAllTracksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final String getTabTitle(Context context, int position) {
    // The position must be below the title array's length, or the lookup throws
    // ArrayIndexOutOfBoundsException.
    return context.getString(SeeAllTracksFragment.getTabTitles(fragment.dataSource)[position]);
  }

  @Override
  public final boolean isTabBarVisible() {
    // A source with a single title hides the tab bar: one title gives length 1, so the result is
    // false.
    return SeeAllTracksFragment.getTabTitles(fragment.dataSource).length > 1;
  }

  @Override
  public final int getTabCount() {
    return SeeAllTracksFragment.getTabTitles(fragment.dataSource).length;
  }

  @Override
  public final AbstractGridAndListView<Track> createList(Context context, int tabPosition) {
    // The three cases differ only in data type, which follows the same position order as
    // prepareTab.
    switch (tabPosition) {
      case 0:
        return new SeeAllTracksFragmentView(context, fragment.dataObject, fragment.dataSource,
            MusicObject$DataType.ALL, fragment, fragment.getDisplayWidth(), fragment.readOnly,
            fragment.auxButtonType, fragment.auxEnabled);
      case 1:
        return new SeeAllTracksFragmentView(context, fragment.dataObject, fragment.dataSource,
            MusicObject$DataType.TOP, fragment, fragment.getDisplayWidth(), fragment.readOnly,
            fragment.auxButtonType, fragment.auxEnabled);
      case 2:
        return new SeeAllTracksFragmentView(context, fragment.dataObject, fragment.dataSource,
            MusicObject$DataType.NEW, fragment, fragment.getDisplayWidth(), fragment.readOnly,
            fragment.auxButtonType, fragment.auxEnabled);
    }
    // Positions outside 0 to 2 get no list.
    return null;
  }

  @Override
  public final void prepareTab(Context context, int tabPosition) {
    // For any source other than HOT, fragment.dataType is left unchanged.
    if (fragment.dataSource == MusicObject$DataSource.HOT) {
      switch (tabPosition) {
        case 0:
          fragment.dataType = MusicObject$DataType.ALL;
          break;
        case 1:
          fragment.dataType = MusicObject$DataType.TOP;
          break;
        case 2:
          fragment.dataType = MusicObject$DataType.NEW;
          break;
      }
    }
    // The screen report runs for every source and position, after any dataType update.
    Analytics.getInstance()
        .trackScreen(context, fragment.getScreenName(Analytics.Tag.SCREEN_NAME));
  }
}
