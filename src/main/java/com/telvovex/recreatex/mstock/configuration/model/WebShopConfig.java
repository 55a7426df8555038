/*
 * Maps a web shop setup, given in snake_case keys, to a URL, a password, a shop id and an app
 * name. The class is final, so no subclass can override these getters.
 */
package com.telvovex.recreatex.mstock.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WebShopConfig {
    @Expose
    @SerializedName("web_shop_url")
    private String webShopUrl;
    @Expose
    @SerializedName("web_shop_password")
    private String webShopPassword;
    @Expose
    @SerializedName("web_shop_id")
    private String webShopId;
    /**
     * Read from JSON, but this class gives it no getter.
     */
    @Expose
    @SerializedName("app_name")
    private String appName;

    public final String getWebShopId() {
        return this.webShopId;
    }

    public final String getWebShopPassword() {
        return this.webShopPassword;
    }

    public final String getWebShopUrl() {
        return this.webShopUrl;
    }

}
