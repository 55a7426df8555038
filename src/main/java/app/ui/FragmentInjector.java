/*
 * Static setters that fill BaseFragment's protected fields from outside the class, which sharing
 * its package allows. The setters cover every protected field except progressHelper, which
 * onAttach takes from the Context. Each setter assigns one field with no null check, so a later
 * call overwrites an earlier one. Order matters only against the fragment lifecycle: a field still
 * null when BaseFragment reads it fails with a NullPointerException there. BaseFragment itself
 * never reads the dao, store, Firebase, locale, release, crash or version fields other than
 * configDao.
 */
package app.ui;

import analytics.AnalyticsManager;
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
import version.VersionChecker;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Static setters for the injected fields of BaseFragment, one per field and named after it.
 * analytics and logger must be set before onAttach runs, since onAttach uses both. configDao and configuration are read by saveConfiguration. configuration is
 * also read by TrackedFragmentBase, so inject it before any timing call.
 */
public final class FragmentInjector {
    /**
     * Read by trackScreenName in onAttach and by TrackedFragmentBase's signalScanSuccess and
     * signalScanFailure on every call.
     */
    public static void setAnalytics(BaseFragment fragment, AnalyticsManager analytics) {
        fragment.analytics = analytics;
    }

    public static void setReleaseService(BaseFragment fragment, ReleaseService releaseService) {
        fragment.releaseService = releaseService;
    }

    public static void setConfigDao(BaseFragment fragment, ConfigDao configDao) {
        fragment.configDao = configDao;
    }

    public static void setCrashlytics(BaseFragment fragment, CrashlyticsManager crashlytics) {
        fragment.crashlytics = crashlytics;
    }

    /**
     * Read in both onAttach, which logs code 4, and onDetach, which logs code 5, so it must stay
     * set until the fragment detaches.
     */
    public static void setLogger(BaseFragment fragment, EventLogger logger) {
        fragment.logger = logger;
    }

    public static void setFirestore(BaseFragment fragment, FirebaseFirestore firestore) {
        fragment.firestore = firestore;
    }

    public static void setRemoteConfig(BaseFragment fragment, FirebaseRemoteConfig remoteConfig) {
        fragment.remoteConfig = remoteConfig;
    }

    public static void setJournalLineDao(BaseFragment fragment, JournalLineDao journalLineDao) {
        fragment.journalLineDao = journalLineDao;
    }

    public static void setLocaleManager(BaseFragment fragment, LocaleManager localeManager) {
        fragment.localeManager = localeManager;
    }

    public static void setLocationDao(BaseFragment fragment, LocationDao locationDao) {
        fragment.locationDao = locationDao;
    }

    /**
     * TrackedFragmentBase reads getEnableSound and getEnableVibration from it on each signal call,
     * and saveConfiguration passes it to configDao.saveConfig.
     */
    public static void setConfiguration(BaseFragment fragment, AppConfiguration configuration) {
        fragment.configuration = configuration;
    }

    public static void setJournalStore(BaseFragment fragment, JournalStore journalStore) {
        fragment.journalStore = journalStore;
    }

    public static void setHintStore(BaseFragment fragment, ListenerSource hintStore) {
        fragment.hintStore = hintStore;
    }

    public static void setUserDao(BaseFragment fragment, UserDao userDao) {
        fragment.userDao = userDao;
    }

    public static void setVersionChecker(BaseFragment fragment, VersionChecker versionChecker) {
        fragment.versionChecker = versionChecker;
    }

    public static void setWarehouseDao(BaseFragment fragment, WarehouseDao warehouseDao) {
        fragment.warehouseDao = warehouseDao;
    }
}
