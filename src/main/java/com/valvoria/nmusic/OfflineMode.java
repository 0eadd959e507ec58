package com.valvoria.nmusic;

import com.valvoria.nmusic.preferences.AppPreferences;

/**
 * Process-wide offline state, kept in one static instance and reached only through the static
 * methods.
 */
public final class OfflineMode {

    /**
     * Created when the class loads, so the static methods never see a null instance.
     */
    private static OfflineMode instance = new OfflineMode();

    private boolean offline = false;
    private boolean initialized = true;

    /**
     * Passing false still leaves offline set while the global preference is enabled.
     */
    public static final void updateOffline(boolean enabled)
    {
        // Set if either globally or locally activated

        instance.offline = enabled ||
                AppPreferences.offline.isGloballyEnabled()
        ;
    }

    /**
     * False whenever global offline is enabled, even if the local flag is set. True only for local
     * offline on its own.
     */
    public static final boolean isOfflineActive()
    {
        return (
                // Global offline should not be active

                (AppPreferences.offline.isGloballyEnabled() == false)

                &&

                // Local offline must be active

                instance.offline
        );
    }

    /**
     * Writes the preference first, then the in-memory flag, then tells OrcasApi, so all three
     * agree when this returns.
     */
    public static final void setOffline(boolean offline)
    {
        // Store in the preferences

        AppPreferences.offline.setEnabled(offline);
        instance.offline = offline;

        // Pass on to OrcasApi

        OrcasApi.setOffline(offline);
    }

    /**
     * Returns the raw local flag and ignores the global preference, unlike isOfflineActive.
     */
    public static final boolean isOffline()
    {
        return instance.offline;
    }

    /**
     * Keeps the preference as stored, so a later updateOffline can override this value.
     */
    public static final void setOfflineLocal(boolean offline)
    {
        // Set activation without touching the preferences

        instance.offline = offline;

        // Pass on to OrcasApi

        OrcasApi.setOffline(offline);
    }

    public static final void setInitialized(boolean initialized)
    {
        instance.initialized = initialized;
    }
}
