/*
 * Switches the process default locale and the given context's resources to a language option. It
 * stores the option's code in the configuration and saves it through ConfigDao. The context is
 * remembered, so apply and refresh can restore the stored language later without one.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.dao.ConfigDao;
import app.settings.language.LanguageOption;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

import java.util.Locale;

/**
 * Applies the app's language: the option's locale becomes the default and the resources'
 * locale, and its code is stored in the configuration.
 */
public class LocaleManager {

    private final AppConfiguration configuration;
    private final ConfigDao configDao;
    /**
     * Set by applyLocale and held afterwards; apply does nothing until this has been set.
     */
    private Context context;

    public LocaleManager(AppConfiguration configuration, ConfigDao configDao) {
        this.configuration = configuration;
        this.configDao = configDao;
    }

    public void applyLocale(Context context, LanguageOption option) {
        this.context = context;
        // The option's code and country make the locale; for example, "nl" with "BE" gives nl_BE.
        Locale locale = new Locale(option.getCode(), option.getCountry());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The current configuration is copied and changed, then pushed back, so strings loaded
        // later from these resources use the new locale.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // The code is stored and saved, which is what apply reads back. Each apply therefore saves
        // the configuration again.
        configuration.setSelectedLanguage(option.getCode());
        configDao.saveConfig(configuration);
    }

    /**
     * Applies the stored language again to the context last given, if both are known.
     */
    public void apply() {
        // When no option comes from the stored code, nothing is applied.
        LanguageOption option = LanguageOption.fromCode(configuration.getSelectedLanguage());
        if (option != null && context != null) {
            applyLocale(context, option);
        }
    }

    /**
     * A configuration change resets the resources' locale; this puts the stored one back.
     */
    public void refresh() {
        apply();
    }
}
