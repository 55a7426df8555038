package app.ui;

import analytics.AnalyticsManager;
import app.callback.Callback;
import crashreport.CrashlyticsManager;
import app.dao.ConfigDao;
import app.dao.JournalLineDao;
import app.dao.LocationDao;
import app.dao.UserDao;
import app.dao.WarehouseDao;
import app.eventlog.EventLogger;
import store.JournalStore;
import listener.ListenerSource;
import locale.LocaleManager;
import app.remote.ReleaseService;
import app.validation.Validator;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Static setters for the injected fields of BaseFragment. Each setter matches its field by
 * parameter type, not by its method name. analytics and logger must be set before H3 runs, since
 * H3 uses both. configDao and configuration are read by attachUserInteraction. configuration is
 * also read by TrackedFragmentBase, so inject it before any timing call.
 */
public final class FragmentInjector {
    public static void setAnalytics(BaseFragment fragment, AnalyticsManager analytics) {
        fragment.analytics = analytics;
    }

    public static void setAppConfig(BaseFragment fragment, ReleaseService dialogHelper) {
        fragment.dialogHelper = dialogHelper;
    }

    public static void setPresenter(BaseFragment fragment, ConfigDao configDao) {
        fragment.configDao = configDao;
    }

    public static void setNavigator(BaseFragment fragment, CrashlyticsManager crashlytics) {
        fragment.crashlytics = crashlytics;
    }

    public static void setLogger(BaseFragment fragment, EventLogger logger) {
        fragment.logger = logger;
    }

    public static void setFirestore(BaseFragment fragment, FirebaseFirestore firestore) {
        fragment.firestore = firestore;
    }

    public static void setCallback(BaseFragment fragment, Callback callback) {
        fragment.callback = callback;
    }

    public static void setViewHolder(BaseFragment fragment, JournalLineDao journalLineDao) {
        fragment.journalLineDao = journalLineDao;
    }

    public static void setRepository(BaseFragment fragment, LocaleManager localeManager) {
        fragment.localeManager = localeManager;
    }

    public static void setHelper(BaseFragment fragment, LocationDao locationDao) {
        fragment.locationDao = locationDao;
    }

    public static void setSettings(BaseFragment fragment, AppConfiguration configuration) {
        fragment.configuration = configuration;
    }

    public static void setResources(BaseFragment fragment, JournalStore journalStore) {
        fragment.journalStore = journalStore;
    }

    public static void setDialogs(BaseFragment fragment, ListenerSource progressHelperBase) {
        fragment.progressHelperBase = progressHelperBase;
    }

    public static void setBinder(BaseFragment fragment, UserDao userDao) {
        fragment.userDao = userDao;
    }

    public static void setValidator(BaseFragment fragment, Validator validator) {
        fragment.validator = validator;
    }

    public static void setFormatter(BaseFragment fragment, WarehouseDao warehouseDao) {
        fragment.warehouseDao = warehouseDao;
    }
}
