/*
 * Checks that once onCreate runs, a SeeAllDiscographyFragment from newInstance takes the given
 * artist as its data source and data object and reports the expected analytics screen name.
 * onCreate is called directly with null state, without attaching an activity.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import static org.junit.Assert.assertEquals;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.nmusic.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeeAllDiscographyFragmentTest {

    @Test
    public void discographyReadsItsArtistAsSource() {
        Artist artist = new Artist("7", "Ana");
        SeeAllDiscographyFragment fragment = SeeAllDiscographyFragment.newInstance(artist);
        fragment.onCreate(null);

        assertEquals(MusicObject$DataSource.ARTIST, fragment.dataSource);
        assertEquals(artist, fragment.dataObject);
        assertEquals("ArtistSeeAllDiscography", fragment.getScreenName(Analytics.Tag.SCREEN_NAME));
    }
}
