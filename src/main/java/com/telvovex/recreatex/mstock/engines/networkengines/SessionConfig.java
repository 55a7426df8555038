/*
 * Keeps one process-wide session configuration built from an AppConfiguration. initialize runs the
 * builder with shop id, password and language. getInstance then returns that object, or null until
 * initialize has been called with a non-null config. The private constructor copies the builder's
 * values once at build time. The public fields can still be reassigned by callers afterwards.
 */
package com.telvovex.recreatex.mstock.engines.networkengines;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionConfig {

    @Expose
    @SerializedName("divisionId")
    public String divisionId;

    @Expose
    @SerializedName("sessionId")
    private String sessionId;

    @Expose
    @SerializedName("ShopId")
    public String shopId;

    @Expose
    @SerializedName("language")
    public String language;

    @Expose
    @SerializedName("origin")
    private String origin;

    @Expose
    @SerializedName("Password")
    private String password;

    private static SessionConfig instance;

    /**
     * Only shop id, language, origin and password are copied; divisionId and sessionId stay null.
     */
    private SessionConfig(SessionConfigBuilder builder) {
        this.shopId = builder.shopId;
        this.language = builder.language;
        this.origin = builder.origin;
        this.password = builder.password;

    }

    public static SessionConfig getInstance() {
        return instance;
    }

    /**
     * A null config is ignored and any earlier instance stays in place; each non-null call
     * replaces the instance.
     */
    public static void initialize(AppConfiguration config) {
        if (config != null)
            instance = new SessionConfigBuilder()
                    .setShopId(config.getWebShopId())
                    .setPassword(config.getWebServicePassword())
                    .setLanguage(config.getSelectedLanguage())
                    .build();
    }

    public static class SessionConfigBuilder {

        private String shopId;

        private String language = "en";

        private String origin;

        private String password;

        public SessionConfig build() {
            return new SessionConfig(this);
        }

        /**
         * Null or empty input keeps the previous value, which starts as "en"; for example,
         * setLanguage("") right after construction leaves "en".
         */
        public SessionConfigBuilder setLanguage(String language) {
            if (language != null && language.length() > 0) {
                this.language = language;
            }
            return this;
        }

        public SessionConfigBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public SessionConfigBuilder setShopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

    }


}
