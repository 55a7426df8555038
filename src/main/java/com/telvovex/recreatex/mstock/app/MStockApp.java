/*
 * Application class that runs three steps once its fields are injected. It registers a process
 * lifecycle observer, sets a new random UUID as an analytics user property, and then chooses the
 * UI language. A configured setup with a known language code applies that language. Otherwise the
 * device language is used: it is saved and logged as a setting change, but no locale is applied.
 * The class also hands out typefaces from a font provider that is created on first use.
 */
package com.telvovex.recreatex.mstock.app;

import android.content.res.Configuration;
import android.graphics.Typeface;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Locale;
import java.util.UUID;

import analytics.AnalyticsManager;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.custom_views.TtNormsFonts;
import app.dao.ConfigDao;
import app.dao.UserDao;
import app.eventlog.EventLogger;
import analytics.AnalyticsKey;
import app.settings.language.LanguageOption;
import locale.LocaleManager;
import login.LoginRepository;

public class MStockApp extends InjectableApplication {

    /**
     * Set to the running application in onCreate and returned by getInstance.
     */
    private static MStockApp instance;
    ConfigDao configDao;
    EventLogger eventLogger;

    LocaleManager localeManager;

    AnalyticsManager analyticsManager;

    AppConfiguration configurationModel;

    LoginRepository loginRepository;

    UserDao userDao;

    private TtNormsFonts fontProvider;
    public AppLifecycleObserver lifecycleObserver;

    public static MStockApp getInstance() {
        if (instance == null) {
            instance = new MStockApp();
        }
        return instance;
    }

    // map style codes to the shared font provider's typefaces
    public Typeface getTypeface(int id) {

        // These are the style codes accepted in id. Any value outside 1 to 5, such as 0, falls
        // through to default and gives the regular face. For example, getTypeface(3) returns
        // fontProvider.getMediumTypeface().
        final int REGULAR = 1;
        final int BOLD = 2;
        final int MEDIUM = 3;
        final int ITALIC = 4;
        final int LIGHT = 5;

        // The provider is built on the first call and then reused.
        if (fontProvider == null) {
            fontProvider = new TtNormsFonts(this);
        }

        Typeface typeface;
        switch (id) {
            case BOLD:
                typeface = fontProvider.getBoldTypeface();
                break;
            case MEDIUM:
                typeface = fontProvider.getMediumTypeface();
                break;
            case ITALIC:
                typeface = fontProvider.getItalicTypeface();
                break;
            case LIGHT:
                typeface = fontProvider.getLightTypeface();
                break;
            case REGULAR:
            default:
                typeface = fontProvider.getRegularTypeface();
                break;
        }

        return typeface;
    }

    private void applyStoredLanguage() {
        // A saved code is only trusted when the setup is configured. If fromCode returns null, the
        // code is not a known LanguageOption, and the device language is used instead.
        if (configurationModel.isConfigured()) {
            LanguageOption optionLang = LanguageOption.fromCode(configurationModel.getSelectedLanguage());
            if (optionLang != null) {
                localeManager.applyLocale(getBaseContext(), optionLang);
            } else {
                applySystemLanguage();
            }
        } else {
            applySystemLanguage();
        }

    }

    /**
     * If LanguageOption does not know the device language code, nothing is stored or logged, and
     * the configuration stays unchanged.
     */
    private void applySystemLanguage() {
        Configuration config = getResources().getConfiguration();
        Locale defaultLocale = config.locale;

        LanguageOption optionLang = LanguageOption.fromCode(defaultLocale.getLanguage());
        if (optionLang != null) {
            configurationModel.setSelectedLanguage(optionLang.getCode());
            configDao.saveConfig(configurationModel);
            eventLogger.logSettingChange(
                    "Language",
                    optionLang.getCode()
            );
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Asks the locale manager to refresh after any device configuration change.
        localeManager.refresh();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate has already injected the fields, so the observer below receives the
        // injected loginRepository and userDao.
        instance = this;
        lifecycleObserver = new AppLifecycleObserver(getApplicationContext(), loginRepository, userDao);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        // A new UUID is generated each time the application is created, so this property changes
        // with every process start.
        analyticsManager.setUserProperty(AnalyticsKey.UUID, UUID.randomUUID().toString());
        // This must follow injection because it reads configurationModel, localeManager,
        // configDao and eventLogger.
        applyStoredLanguage();
    }
}
