package com.telvovex.recreatex.mstock.configuration.model;

import db.a_2;
import db.c_2;

/**
 * Its keys use snake_case, unlike the camelCase of the other models. The class has no setters, and
 * appName has no getter.
 */
public final class WebShopConfig {
    @a_2
    @c_2("web_shop_url")
    private String webShopUrl;
    @a_2
    @c_2("web_shop_password")
    private String webShopPassword;
    @a_2
    @c_2("web_shop_id")
    private String webShopId;
    @a_2
    @c_2("app_name")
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
