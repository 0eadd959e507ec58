/*
 * Static access point for settings. After load, app and shared hold the two settings trees. The
 * nested groups each read one numbered attribute from Persistency on every call and write it back
 * on every set, with no caching. All reads and writes lock Persistency.buffer, because they share
 * that buffer and its int buffer.
 */
package com.valvoria.nmusic.preferences;

import com.valvoria.common.services.core.ServicesRegistry;
import com.valvoria.nmusic.settings.Persistency;
import com.valvoria.nmusic.settings.preferences.AppSettings;

/**
 * The settings registry: the app and service settings trees, loaded once the store is open, and
 * the smaller settings that are read from and written to the store on each call.
 */
public final class AppPreferences {
    /**
     * Null until load runs; load replaces it on each call.
     */
    public static AppSettings app;
    /**
     * Null until load runs; load replaces it on each call.
     */
    public static ServicesRegistry shared;

    public static final Brand brand = new Brand();
    public static final Account account = new Account();
    public static final Catalog catalog = new Catalog();
    public static final Localization localization = new Localization();
    public static final Commercial commercial = new Commercial();
    public static final Offline offline = new Offline();
    public static final Device device = new Device();

    private AppPreferences() {
    }

    /**
     * Builds both settings trees from the store; Persistency.initialize must have succeeded.
     */
    public static void load() {
        app = new AppSettings();
        shared = new ServicesRegistry();
    }

    /**
     * Returns the stored text for an id, or null when the store does not return exactly one
     * attribute. The id goes into slot 0 of the shared int buffer. After a successful load, slots
     * 0 and 1 are read as the start and end byte offsets into the shared byte buffer. For example,
     * 10 and 15 decode the 5 bytes at offsets 10 to 14 as UTF-8. The lock stops another thread
     * from overwriting either buffer between the load and the decode.
     */
    static String read(int id) {
        synchronized (Persistency.buffer) {
            int[] attributes = Persistency.intBuffer.array();
            attributes[0] = id;
            if (Persistency.loadAttributes(false, 0L, 1, true) != 1) {
                return null;
            }
            try {
                return new String(Persistency.buffer.array(), attributes[0], attributes[1] - attributes[0], "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                return null;
            }
        }
    }

    /**
     * A missing value gives null, and parseBoolean(null) is false, so unset flags read as false;
     * only "true" in any letter case reads as true.
     */
    static boolean readBoolean(int id) {
        return Boolean.parseBoolean(read(id));
    }

    /**
     * A missing or empty value reads as 0; text that is not a decimal int makes parseInt throw
     * NumberFormatException.
     */
    static int readInt(int id) {
        String value = read(id);
        return value == null || value.length() == 0 ? 0 : Integer.parseInt(value);
    }

    /**
     * Stores the text with the current time in whole seconds since the epoch, cast to int, under
     * the same lock as read. It returns the store's result, which the setters below ignore.
     */
    static boolean write(int id, String value) {
        synchronized (Persistency.buffer) {
            return Persistency.setStringProperty(0L, id, value, (int) (System.currentTimeMillis() / 1000L), true);
        }
    }

    /**
     * Same as the String write, but for a boolean value.
     */
    static boolean write(int id, boolean value) {
        synchronized (Persistency.buffer) {
            return Persistency.setBooleanProperty(0L, id, value, (int) (System.currentTimeMillis() / 1000L), true);
        }
    }

    /** The operator brand and the login screen features it offers. */
    public static final class Brand {
        public String getName() { return read(80); }
        public boolean hasWideLogo() { return readBoolean(81); }
        public boolean hasFacebookLogin() { return readBoolean(82); }
        public boolean hasBackgroundImages() { return readBoolean(83); }
        public boolean isForgotPasswordEnabled() { return readBoolean(84); }
        public boolean isSignUpEnabled() { return readBoolean(85); }
    }

    public static final class Account {
        public boolean isGuestSession() { return readBoolean(86); }
    }

    /** How the catalog sections are shown. */
    public static final class Catalog {
        public boolean showChannelList() { return readBoolean(87); }
        public int getGenreMode() { return readInt(88); }
        public int getDefaultGenreId() { return readInt(89); }
        /**
         * 0 means no default genre, so a missing, empty or zero value all give false.
         */
        public boolean hasDefaultGenre() { return getDefaultGenreId() != 0; }
        public boolean useV3Banners() { return readBoolean(90); }
    }

    public static final class Localization {
        public boolean isLocaleOverridden() { return readBoolean(91); }
        public boolean isDisabled() { return readBoolean(92); }
    }

    /** The names of the account's commercial strategy, as last reported by the user-data service. */
    public static final class Commercial {
        public String getModeName() { return read(93); }
        public void setModeName(String name) { write(93, name); }
        public String getStatusName() { return read(94); }
        public void setStatusName(String name) { write(94, name); }
        public String getRestrictionName() { return read(95); }
        public void setRestrictionName(String name) { write(95, name); }
        public String getOfflineName() { return read(96); }
        public void setOfflineName(String name) { write(96, name); }
    }

    public static final class Offline {
        public boolean isGloballyEnabled() { return readBoolean(97); }
        public void setEnabled(boolean enabled) { write(97, enabled); }
    }

    /** Switches kept for this device. */
    public static final class Device {
        public boolean isHighQualityStreaming() { return readBoolean(98); }
        public void setHighQualityStreaming(boolean enabled) { write(98, enabled); }
        public boolean isMobileDownloadAllowed() { return readBoolean(99); }
        public void setMobileDownloadAllowed(boolean allowed) { write(99, allowed); }
        public boolean isInitialized() { return readBoolean(100); }
        /**
         * The shown code only ever writes true here.
         */
        public void setInitialized() { write(100, true); }
        /** Comma-separated manufacturers the app runs on; empty for all. */
        public String getManufacturers() { return read(101); }
    }
}
