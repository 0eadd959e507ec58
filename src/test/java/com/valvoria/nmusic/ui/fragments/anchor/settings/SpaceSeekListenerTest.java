/*
 * Checks which dialog SpaceSeekListener raises when the user-defined storage limit changes. The
 * listener gets a null first argument, a themed context and an array of nine empty setting
 * entries; onValueChanged is then fed a byte count, and the latest AlertDialog title shows which
 * branch ran. Offline mode denies any change, and a limit above partition size plus free memory is
 * refused. A limit equal to Application.getMaxMemoryBytes shows no dialog at all.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.OfflineMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SpaceSeekListenerTest {

    /**
     * The wrapper gives the application context a device theme so that dialogs can be built from
     * it.
     */
    private final Context activity = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_DeviceDefault);

    private SpaceSeekListener listener() {
        return new SpaceSeekListener(null, activity, new SettingsPageAdapter$AbstractSettingEntry[9]);
    }

    private String latestTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog was shown, so a title check fails on equality rather than
        // with a NullPointerException.
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }

    /**
     * Offline mode is global state, so it is switched back after every test to keep the offline
     * case from leaking into the others.
     */
    @After
    public void online() {
        OfflineMode.setOfflineLocal(false);
    }

    @Test
    public void offlineChangeIsDenied() {
        OfflineMode.setOfflineLocal(true);
        listener().onValueChanged(1024L * 1024L);
        assertEquals(activity.getString(R.string.lbl_settings_denied_user_defined_space_title), latestTitle());
    }

    @Test
    public void limitBeyondPartitionAndFreeSpaceIsRefused() {
        // This is one byte past partition size plus available memory, the smallest value above
        // that sum.
        long tooMuch = MusicService.getPartitionSize() + MusicService.getAvailableMemory() + 1;
        listener().onValueChanged(tooMuch);
        assertEquals(activity.getString(R.string.lbl_settings_user_defined_space_less_than_available_title), latestTitle());
    }

    @Test
    public void theWholeStorageAsLimitChangesNothing() {
        listener().onValueChanged(Application.getMaxMemoryBytes());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
