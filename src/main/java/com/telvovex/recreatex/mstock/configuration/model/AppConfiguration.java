/*
 * Keeps the app's settings: web service address and credentials, the current location, journal and
 * employee, and device preferences stored as ints. A constructor fills defaults, and copy() or
 * copyFrom() duplicate every instance field except id. The static flags are shared by all
 * instances and are never copied. isConfigured() decides whether setup is complete, from the URL
 * and the connection flag. getLicenseLevel() and setLicenseLevel() defer to unlimitedLicense.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.SerializedName;
import app.stock.model.TimeoutOption;

public class AppConfiguration {
    /**
     * These static switches belong to the class, not to an instance, so a change is seen by every
     * AppConfiguration, and copy() and copyFrom() do not carry them.
     */
    public static boolean scanningEnabled = true;
    public static boolean rememberLogin = true;
    public static boolean animateTransitions = true;
    // When set, the license level is always 1.
    public static boolean unlimitedLicense = true;
    @SerializedName("webServiceUrl")
    private String webServiceUrl;
    @SerializedName("webServicePassword")
    private String webServicePassword;
    @SerializedName("webShopId")
    private String webShopId;
    private String selectedLanguage;
    private String currentLocationId;
    private String currentJournalId;

    private String currentEmployeeId;
    private String currentEmployeeName;

    private String eventLogFilePath;

    private String rcxVersion;

    /**
     * Left out of both copy() and copyFrom(), so a copy keeps its own id: 0 for a fresh copy(),
     * unchanged for copyFrom().
     */
    int id = 0;

    private int dimDisplayDurationIndex;

    private int licenseLevel;

    private int enableSound;

    private int enableVibration;

    private int enableTracing;

    private int helpPresented;

    /**
     * isConfigured() treats only the value 1 as connected; any other value counts as not
     * connected.
     */
    private int webServiceConnected;
    public void setEnableSound(int enableSound) {
        this.enableSound = enableSound;
    }

    public void setEnableTracing(int enableTracing) {
        this.enableTracing = enableTracing;
    }

    public void setEnableVibration(int enableVibration) {
        this.enableVibration = enableVibration;
    }

    public void setEventLogFilePath(String eventLogFilePath) {
        this.eventLogFilePath = eventLogFilePath;
    }

    public void setHelpPresented(int helpPresented) {
        this.helpPresented = helpPresented;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRcxVersion(String rcxVersion) {
        this.rcxVersion = rcxVersion;
    }

    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    /**
     * Overwrites this object's instance fields in place with those of conf, except id.
     * licenseLevel is assigned directly and bypasses setLicenseLevel, so a stored level other than
     * 1 is kept as is.
     */
    public void copyFrom(AppConfiguration conf) {
        webServiceUrl = conf.webServiceUrl;
        webServicePassword = conf.webServicePassword;
        webShopId = conf.webShopId;
        currentLocationId = conf.currentLocationId;
        currentJournalId = conf.currentJournalId;

        currentEmployeeId = conf.currentEmployeeId;
        currentEmployeeName = conf.currentEmployeeName;
        selectedLanguage = conf.selectedLanguage;
        dimDisplayDurationIndex = conf.dimDisplayDurationIndex;
        enableSound = conf.enableSound;
        licenseLevel = conf.licenseLevel;
        enableVibration = conf.enableVibration;
        enableTracing = conf.enableTracing;
        helpPresented = conf.helpPresented;
        eventLogFilePath = conf.eventLogFilePath;
        webServiceConnected = conf.webServiceConnected;
        rcxVersion = conf.rcxVersion;
    }

    public void setWebServiceConnected(int webServiceConnected) {
        this.webServiceConnected = webServiceConnected;
    }

    public void setWebServicePassword(String webServicePassword) {
        this.webServicePassword = webServicePassword;
    }

    public void setWebServiceUrl(String url) {
        webServiceUrl = url;
    }

    public void setWebShopId(String id) {
        webShopId = id;
    }

    /**
     * With these defaults isConfigured() is false, because webServiceConnected is 0 and the URL is
     * null.
     */
    public AppConfiguration() {
        this.id = 0;
        // Stores the code of TimeoutOption.NEVER, not a list position, despite the field's name.
        this.dimDisplayDurationIndex = TimeoutOption.NEVER.getCode();
        this.licenseLevel = 1;
        this.enableSound = 1;
        this.enableVibration = 1;
        this.enableTracing = 0;
        this.helpPresented = 0;
        this.webServiceConnected = 0;
    }

    public int getLicenseLevel() {
        // With the flag set, the stored level is ignored. Example: with licenseLevel 3 stored,
        // this returns 1 until unlimitedLicense is cleared.
        return unlimitedLicense ? 1 : licenseLevel;
    }

    /**
     * Builds a new instance through the constructor, so defaults apply first and are then
     * overwritten field by field. id stays at the constructor's 0, and the static flags are shared
     * rather than copied.
     */
    public AppConfiguration copy () {
        AppConfiguration copy = new AppConfiguration();
        copy.webServiceUrl = webServiceUrl;
        copy.webServicePassword = webServicePassword;
        copy.webShopId = webShopId;
        copy.currentLocationId = currentLocationId;
        copy.currentJournalId = currentJournalId;
        copy.currentEmployeeId = currentEmployeeId;
        copy.currentEmployeeName = currentEmployeeName;
        copy.selectedLanguage = selectedLanguage;
        copy.dimDisplayDurationIndex = dimDisplayDurationIndex;
        copy.enableSound = enableSound;
        copy.licenseLevel = licenseLevel;
        copy.enableVibration = enableVibration;
        copy.enableTracing = enableTracing;
        copy.helpPresented = helpPresented;
        copy.eventLogFilePath = eventLogFilePath;
        copy.webServiceConnected = webServiceConnected;
        copy.rcxVersion = rcxVersion;

        return copy;
    }

    public String getCurrentEmployeeId() {
        return currentEmployeeId;
    }

    public String getCurrentEmployeeName() {
        return currentEmployeeName;
    }

    public String getCurrentJournalId() {
        return currentJournalId;
    }

    public String getCurrentLocationId() {
        return currentLocationId;
    }

    public int getDimDisplayDurationIndex() {
        return dimDisplayDurationIndex;
    }

    public int getEnableSound() {
        return enableSound;
    }

    public int getEnableTracing() {
        return enableTracing;
    }

    public int getEnableVibration() {
        return enableVibration;
    }

    public String getEventLogFilePath() {
        return eventLogFilePath;
    }

    public int getHelpPresented() {
        return helpPresented;
    }

    public int getId() {
        return id;
    }

    public String getRcxVersion() {
        return rcxVersion;
    }

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    public int getWebServiceConnected() {
        return webServiceConnected;
    }

    public String getWebServicePassword() {
        return webServicePassword;
    }

    public String getWebServiceUrl() {
        return webServiceUrl;
    }
    public String getWebShopId() {
        return webShopId;
    }

    /**
     * Both conditions must hold. The URL must contain non-whitespace text, so "  " fails, and
     * webServiceConnected must equal 1.
     */
    public boolean isConfigured(){
        // trim() makes a whitespace-only URL count as empty; the null check must come first, or
        // trim() would throw.
        if (webServiceUrl == null || webServiceUrl.trim().length() <= 0)
            return false;

        return webServiceConnected == 1;
    }

    public void setLicenseLevel(int licenseLevel) {
        // The flag is checked at store time as well. Example: setLicenseLevel(3) while
        // unlimitedLicense is true stores 1, so clearing the flag later still yields 1, not 3.
        this.licenseLevel = unlimitedLicense ? 1 : licenseLevel;
    }

    public void setCurrentEmployeeId(String currentEmployeeId) {
        this.currentEmployeeId = currentEmployeeId;
    }

    public void setCurrentEmployeeName(String currentEmployeeName) {
        this.currentEmployeeName = currentEmployeeName;
    }

    public void setCurrentJournalId(String currentJournalId) {
        this.currentJournalId = currentJournalId;
    }

    public void setCurrentLocationId(String currentLocationId) {
        this.currentLocationId = currentLocationId;
    }

    public void setDimDisplayDurationIndex(int dimDisplayDurationIndex) {
        this.dimDisplayDurationIndex = dimDisplayDurationIndex;
    }

}
