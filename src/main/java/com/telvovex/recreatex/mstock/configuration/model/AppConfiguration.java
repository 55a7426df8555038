package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.SerializedName;
import app.stock.model.TimeoutOption;

/**
 * Application settings. The static flags below are shared by every instance, not held per object.
 */
public class AppConfiguration {
    public static boolean enableLogging = true;
    public static boolean enableSync = true;
    public static boolean enableCache = true;
    // When set, the license level is always 1.
    public static boolean unlimitedLicense = true;
    @SerializedName("webServiceUrl")
    private String webServiceUrl;
    @SerializedName("webServicePassword")
    private String webServicePassword;
    @SerializedName("webShopId")
    private String webShopId;
    private String optionalLabel;
    private String region;
    private String shopCode;

    private String shopName;
    private String shopDescription;

    private String apiKey;

    private String tenantName;

    /**
     * Neither copyFrom nor copy carries this field over, so a copy always starts at 0.
     */
    int state = 0;

    private int syncInterval;

    private int licenseLevel;

    private int pageSize;

    private int maxItems;

    private int offset;

    private int retryCount;

    private int mode;
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setOptionalLabel(String optionalLabel) {
        this.optionalLabel = optionalLabel;
    }

    /**
     * Overwrites every field listed here with the values from conf. A field added to the class has
     * to be added both here and in copy().
     */
    public void copyFrom(AppConfiguration conf) {
        webServiceUrl = conf.webServiceUrl;
        webServicePassword = conf.webServicePassword;
        webShopId = conf.webShopId;
        region = conf.region;
        shopCode = conf.shopCode;

        shopName = conf.shopName;
        shopDescription = conf.shopDescription;
        optionalLabel = conf.optionalLabel;
        syncInterval = conf.syncInterval;
        pageSize = conf.pageSize;
        licenseLevel = conf.licenseLevel;
        maxItems = conf.maxItems;
        offset = conf.offset;
        retryCount = conf.retryCount;
        apiKey = conf.apiKey;
        mode = conf.mode;
        tenantName = conf.tenantName;
    }

    public void setMode(int mode) {
        this.mode = mode;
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
     * With these defaults isConfigured() is false, because mode is 0 and the URL is null.
     */
    public AppConfiguration() {
        this.state = 0;
        // Sync starts at the code of TimeoutOption.NEVER.
        this.syncInterval = TimeoutOption.NEVER.getCode();
        this.licenseLevel = 1;
        this.pageSize = 1;
        this.maxItems = 1;
        this.offset = 0;
        this.retryCount = 0;
        this.mode = 0;
    }

    public int getLicenseLevel() {
        // While unlimitedLicense is true, this returns 1 whatever was stored.
        return unlimitedLicense ? 1 : licenseLevel;
    }

    /**
     * Builds a new instance and copies the same fields as copyFrom.
     */
    public AppConfiguration copy () {
        AppConfiguration copy = new AppConfiguration();
        copy.webServiceUrl = webServiceUrl;
        copy.webServicePassword = webServicePassword;
        copy.webShopId = webShopId;
        copy.region = region;
        copy.shopCode = shopCode;
        copy.shopName = shopName;
        copy.shopDescription = shopDescription;
        copy.optionalLabel = optionalLabel;
        copy.syncInterval = syncInterval;
        copy.pageSize = pageSize;
        copy.licenseLevel = licenseLevel;
        copy.maxItems = maxItems;
        copy.offset = offset;
        copy.retryCount = retryCount;
        copy.apiKey = apiKey;
        copy.mode = mode;
        copy.tenantName = tenantName;

        return copy;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getRegion() {
        return region;
    }

    public int getSyncInterval() {
        return syncInterval;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getOffset() {
        return offset;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getState() {
        return state;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getOptionalLabel() {
        return optionalLabel;
    }

    public int getMode() {
        return mode;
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
     * Both conditions must hold. The URL must contain non-whitespace text, so "  " fails, and mode
     * must equal 1.
     */
    public boolean isConfigured(){
        if (webServiceUrl == null || webServiceUrl.trim().length() <= 0)
            return false;

        return mode == 1;
    }

    public void setLicenseLevel(int licenseLevel) {
        // When unlimitedLicense is true the argument is ignored and 1 is stored. Clearing the flag
        // later does not bring back the earlier value.
        this.licenseLevel = unlimitedLicense ? 1 : licenseLevel;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSyncInterval(int syncInterval) {
        this.syncInterval = syncInterval;
    }

}
