/*
 * Static getters and setters over SharedPrefs, each tied to a fixed key name. All of them go
 * through the application instance, so they work only after MainApplication.onCreate. A string
 * that was never saved comes back as an empty string.
 */
package com.ac.remote.control.air.conditioner.temperature.common;

import com.ac.remote.control.air.conditioner.temperature.MainApplication;

/**
 * The default remote and the screen the app opened with, kept in the app's settings. The
 * getters take no Context: they use the application.
 */
public class Preference {

    /**
     * Key names in the shared preferences file. Renaming one loses any value saved under the old
     * name.
     */
    private static final String REMOTE_NAME = "remote_name";
    private static final String REMOTE_NAME_APPOPEN = "remote_name_appopen";
    private static final String FILENAME = "filename";
    private static final String INDEX = "index";
    private static final String REMOTE_ID = "remote_id";
    private static final String REMOTE_NAME_DEFAULT = "remote_name_default";
    private static final String MAIN_NAME = "main_name";
    private static final String COMPANY_NAME = "company_name";

    /**
     * Uses SharedPrefs' empty-string default for absent keys.
     */
    private static String get(String key) {
        return SharedPrefs.getString(MainApplication.getInstance(), key);
    }

    private static void set(String key, String value) {
        // Written with apply, so a following get sees the new value at once.
        SharedPrefs.save(MainApplication.getInstance(), key, value);
    }

    public static String getRemoteName() {
        return get(REMOTE_NAME);
    }

    public static void setRemoteName(String value) {
        set(REMOTE_NAME, value);
    }

    public static String getRemoteNameAppopen() {
        return get(REMOTE_NAME_APPOPEN);
    }

    public static void setRemoteNameAppopen(String value) {
        set(REMOTE_NAME_APPOPEN, value);
    }

    public static String getFILENAME() {
        return get(FILENAME);
    }

    public static void setFILENAME(String value) {
        set(FILENAME, value);
    }

    /** Stored as text; the remote screens read it with getIntExtra. */
    public static int getINDEX() {
        String index = get(INDEX);
        // An unset index reads as 0; otherwise the stored text is parsed, so "3" gives 3.
        return index.isEmpty() ? 0 : Integer.parseInt(index);
    }

    /**
     * Takes text rather than an int because getINDEX parses it back.
     */
    public static void setINDEX(String value) {
        set(INDEX, value);
    }

    public static String getRemoteId() {
        return get(REMOTE_ID);
    }

    public static void setRemoteId(String value) {
        set(REMOTE_ID, value);
    }

    public static String getRemotenamedefault() {
        return get(REMOTE_NAME_DEFAULT);
    }

    /**
     * Writes the key that getRemotenamedefault reads.
     */
    public static void setRemoteNameForDeafult(String value) {
        set(REMOTE_NAME_DEFAULT, value);
    }

    public static String getMainName() {
        return get(MAIN_NAME);
    }

    public static void setMainName(String value) {
        set(MAIN_NAME, value);
    }

    public static String getCompanyName() {
        return get(COMPANY_NAME);
    }

    public static void setCompanyName(String value) {
        set(COMPANY_NAME, value);
    }
}
