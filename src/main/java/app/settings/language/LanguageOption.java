/*
 * Lists the languages the app can be set to. Each option pairs a string resource for its display
 * name with a language code and a country code. fromCode turns a stored language code back into
 * its option. getLabel reads the name through a Context passed in, while toString uses the shared
 * context stored by setAppContext.
 */
package app.settings.language;

import android.content.Context;

import com.telvovex.recreatex.mstock.R;

public enum LanguageOption {
    ENGLISH(0, R.string.language_english, "en", "US"),
    DUTCH(1, R.string.language_dutch, "nl", "NL"),
    FRENCH(2, R.string.language_french, "fr", "FR"),
    GERMAN(3, R.string.language_german, "de", "BE");

    private static Context appContext;

    private int stringResId;
    private String country;
    private String languageCode;

    // The first argument is not stored.
    LanguageOption(int code, int stringResId, String languageCode, String country) {
        this.stringResId = stringResId;
        this.languageCode = languageCode;
        this.country = country;
    }

    /**
     * Searches every option in declaration order. Returns null when no code matches, and also when
     * code is null, so callers must handle null.
     */
    public static LanguageOption fromCode(String code) {
        for (LanguageOption option : LanguageOption.values()) {
            if (option.getCode().equals(code)) {
                return option;
            }
        }
        return null;
    }

    public String getCode() {
        return languageCode;
    }

    public String getCountry() {
        return country;
    }

    public String getLabel(Context context) {
        return context.getResources().getString(stringResId);
    }

    @Override
    public String toString() {
        // Reads the static context, so setAppContext must run before any option is turned into
        // text, or this throws.
        return appContext.getString(stringResId);
    }

    public static void setAppContext(Context context) {
        LanguageOption.appContext = context;
    }

}
