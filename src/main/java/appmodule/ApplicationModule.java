/*
 * Each method builds a new service from the dependencies passed in. EventLogger and LocaleManager
 * need the AppConfiguration and the ConfigDao, ListenerSource and TimingHelper only the Context,
 * and VersionChecker only the configuration. The class has no fields, so keeping one instance per
 * service is left to whoever calls these methods.
 */
package appmodule;

import android.content.Context;

import app.dao.ConfigDao;
import app.eventlog.EventLogger;
import app.timing.TimingHelper;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

import listener.ListenerSource;
import locale.LocaleManager;
import version.VersionChecker;

/**
 * Builds the app-wide services that the component keeps one of each.
 */
public final class ApplicationModule {

    public EventLogger provideEventLogger(Context context, AppConfiguration configuration, ConfigDao configDao) {
        return new EventLogger(context, configuration, configDao);
    }

    public LocaleManager provideLocaleManager(AppConfiguration configuration, ConfigDao configDao) {
        return new LocaleManager(configuration, configDao);
    }

    public ListenerSource provideListenerSource(Context context) {
        return new ListenerSource(context);
    }

    public TimingHelper provideTimingHelper(Context context) {
        return new TimingHelper(context);
    }

    public VersionChecker provideVersionChecker(AppConfiguration configuration) {
        return new VersionChecker(configuration);
    }
}
