/*
 * Builds and wires the application's object graph on demand. The root component keeps one cached
 * provider per application-wide dependency; nested builders then create a retained component,
 * activity components, fragment components and view-model components, and each keeps references to
 * its parents. Every root provider is a SwitchingProvider, whose integer id picks one factory
 * case, wrapped in DoubleCheck, so a dependency is built on its first get() and reused afterwards.
 * Control runs from builder() and build(), through retainedComponentBuilder(),
 * activityComponentBuilder() and fragmentComponentBuilder(), down to inject calls. Those calls
 * push the shared instances into the app, activities, fragments and repositories through static
 * setter helpers.
 */
package com.telvovex.recreatex.mstock.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import alert.TrackedAlertDialog;
import analytics.AnalyticsManager;
import appmodule.ApplicationModule;
import com.telvovex.recreatex.mstock.base.activity.ActivityFieldSetters;
import com.telvovex.recreatex.mstock.base.activity.BaseActivity;
import com.telvovex.recreatex.mstock.configuration.fragment.ConfigFragment;
import com.telvovex.recreatex.mstock.configuration.fragment.ConfigFragmentFieldSetter;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.configuration.viewmodel.ConfigViewModel;
import com.telvovex.recreatex.mstock.di.room.db.AppDatabase;
import com.telvovex.recreatex.mstock.item_detail.fragment.ItemDetailFragment;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivityFieldSetter;
import com.telvovex.recreatex.mstock.journal.viewmodel.JournalViewModel;
import com.telvovex.recreatex.mstock.journal_list.fragment.JournalListFragment;
import com.telvovex.recreatex.mstock.location_list.fragment.LocationListFragment;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.telvovex.recreatex.mstock.login.fragment.LoginFragment;
import com.telvovex.recreatex.mstock.login.viewmodel.LoginViewModel;
import com.telvovex.recreatex.mstock.main.activity.MainActivity;
import com.telvovex.recreatex.mstock.nav_drawer.about.fragment.AboutFragment;
import com.telvovex.recreatex.mstock.nav_drawer.app_tour.fragment.AppTourFragment;
import com.telvovex.recreatex.mstock.nav_drawer.blank.fragment.BlankFragment;
import com.telvovex.recreatex.mstock.nav_drawer.settings.fragment.SettingsFragment;
import com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment.LocalizationSettingFragment;
import com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment.SettingsDimTimeoutFragment;
import com.telvovex.recreatex.mstock.nav_drawer.tutorialslide.fragment.TutorialSlideFragment;
import com.telvovex.recreatex.mstock.scan_articles.fragment.ScanningFragment;
import com.telvovex.recreatex.mstock.scan_articles.viewmodel.ScanningViewModel;
import com.telvovex.recreatex.mstock.select_location.fragment.SelectLocationDialogFragment;
import com.telvovex.recreatex.mstock.select_location.fragment.SelectLocationFragment;
import com.telvovex.recreatex.mstock.splash.activity.SplashActivity;
import com.telvovex.recreatex.mstock.summary.fragment.ScanSummaryFragment;
import com.telvovex.recreatex.mstock.transfer_info.fragment.TransferDetailFragment;
import com.telvovex.recreatex.mstock.transfer_info.fragment.TransferInfoChildFragment;
import com.telvovex.recreatex.mstock.transfer_line_location.fragment.TransferLineLocationListFragment;
import com.telvovex.recreatex.mstock.transfer_line_location.viewmodel.TransferLineLocationViewModel;
import com.telvovex.recreatex.mstock.warehouse.viewmodel.WarehouseViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import app.di.ConfigRepository;
import crashreport.CrashlyticsManager;
import app.dao.ConfigDao;
import app.dao.JournalLineDao;
import app.dao.LocationDao;
import app.dao.UserDao;
import app.dao.WarehouseDao;
import app.eventlog.EventLogger;
import help.HelpFragment;
import interceptor.ApiInterceptor;
import journal.JournalRepository;
import journaldialog.TrackedDialogFragment;
import app.journal.ui.JournalFragment;
import listener.ListenerSource;
import locale.LocaleManager;
import login.LoginRepository;
import app.di.FragmentComponentFactory;
import app.di.ApiInterceptorFactory;
import app.di.AppCenterApiFactory;
import app.di.NetworkApiFactory;
import app.di.ChuckerInterceptorFactory;
import app.di.GsonFactory;
import app.di.HttpLoggingInterceptorFactory;
import app.di.OkHttpClientFactory;
import app.remote.GeneralService;
import app.remote.ReleaseService;
import app.remote.ServiceConfigurer;
import app.scanner.ScannerFragment;
import scanning.ScanningRepository;
import storage.AppConfigurationFactory;
import storage.AppDatabaseFactory;
import store.JournalStore;
import app.timing.TimingHelper;
import transferlinelocation.TransferLineLocationRepository;
import app.di.TransferLineLocationViewModelKey;
import app.ui.TrackedFragmentInjector;
import app.ui.FragmentInjector;
import app.ui.TimingInjector;
import app.update.ForceUpdateFragment;
import version.VersionChecker;
import warehouse.WarehouseRepository;
import app.warehouse.WarehouseFragment;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Root of the graph. It holds the cached providers and the private factory methods behind them.
 * Callers reach it through inject(MStockApp) and retainedComponentBuilder(). The nested component
 * classes hold a reference back to this instance and read its providers directly. As a result, the
 * application, every activity, every fragment and every repository built here receive the same
 * singleton objects, not copies per scope.
 */
public final class MStockAppComponent extends ServiceInjectors {
  /**
   * The provider fields are declared in no meaningful order. The id passed in initialize() decides
   * what each one yields, not its position here. All of them stay null until the constructor calls
   * initialize(), so no code may read them before construction finishes.
   */
  private Provider<FirebaseFirestore> firestoreProvider;

  /**
   * Cached under id 24. Only fragment injection asks for it, so its first request comes from the
   * first standard fragment that is injected.
   */
  private Provider<ReleaseService> releaseServiceProvider;

  /**
   * Cached under id 25. It is handed only to the six fragments whose injectors also call
   * TimingInjector.
   */
  private Provider<TimingHelper> timingHelperProvider;

  /**
   * Cached under id 1. Every DAO field reaches the database through this provider, so all DAOs
   * come from one AppDatabase object per component.
   */
  private Provider<AppDatabase> appDatabaseProvider;

  private Provider<ConfigDao> configDaoProvider;

  /**
   * Cached under id 2. It is read by the API interceptor, the event logger, the locale manager and
   * the version checker. Building any of these therefore also opens the database, through ids 0
   * and 1.
   */
  private Provider<AppConfiguration> appConfigurationProvider;

  private Provider<EventLogger> eventLoggerProvider;

  private Provider<LocaleManager> localeManagerProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private Provider<ApiInterceptor> apiInterceptorProvider;

  private Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  /**
   * Cached under id 8. It is shared by the GeneralService, and through it by every repository that
   * this component constructs.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<GeneralService> generalServiceProvider;

  private Provider<JournalLineDao> journalLineDaoProvider;

  private Provider<UserDao> userDaoProvider;

  private Provider<LocationDao> locationDaoProvider;

  private Provider<WarehouseDao> warehouseDaoProvider;

  private Provider<JournalStore> journalStoreProvider;

  /**
   * Cached under id 18. Activities receive it through setListenerSource, and standard fragments
   * receive the same object through setHintStore.
   */
  private Provider<ListenerSource> listenerSourceProvider;

  private Provider<VersionChecker> versionCheckerProvider;

  private Provider<FirebaseCrashlytics> crashlyticsProvider;

  private Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Self-reference handed to every SwitchingProvider and child builder. Instance field
   * initializers run before the constructor body, so this field is already set when initialize()
   * passes it on.
   */
  private final MStockAppComponent appComponent = this;

  /**
   * Read lazily by the factory methods. The context is taken from this module only when a provider
   * first needs it, not at construction time.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Supplies the event logger, locale manager, listener source, timing helper and version checker.
   * Build() creates a default instance of it whenever none was stored.
   */
  private final ApplicationModule applicationModule;

  /**
   * Private, so callers must go through builder(). The constructor stores both modules and then
   * creates the provider wrappers. It builds no dependency, so constructing the component does no
   * database, network or Firebase work.
   */
  private MStockAppComponent(ApplicationContextModule applicationContextModuleParam,
      ApplicationModule applicationModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.applicationModule = applicationModuleParam;
    initialize(applicationContextModuleParam, applicationModuleParam);
  }

  /**
   * Runs at most once, through id 5. On that first call it asks id 6 for the FirebaseAnalytics
   * instance, which is created from the application context.
   */
  private AnalyticsManager getAnalyticsManager() {
    return new AnalyticsManager(firebaseAnalyticsProvider.get());
  }

  /**
   * Asking for the configuration here means building the HTTP client also opens the database. Id
   * 10 asks id 2, which asks id 0, which asks id 1. A first network request can therefore pay for
   * the database setup.
   */
  private ApiInterceptor getApiInterceptor() {
    return ApiInterceptorFactory.provideApiInterceptor(appConfigurationProvider.get());
  }

  /**
   * Needs only the Gson instance from id 12. Unlike GeneralService, it pulls in neither
   * OkHttpClient nor the configuration, so creating it never opens the database.
   */
  private ReleaseService getReleaseService() {
    return AppCenterApiFactory.provideAppCenterApi(gsonProvider.get());
  }

  /**
   * Runs at most once, through id 1. The DAO getters call appDatabaseProvider rather than this
   * method, which is what keeps them on the same database object.
   */
  private AppDatabase getAppDatabase() {
    return AppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Entry point for creating the root. The returned builder must receive an
   * ApplicationContextModule before build(), or build() fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Uses the application context from the module. Cached as id 11, it is passed to
   * OkHttpClientFactory as the third interceptor.
   */
  private ChuckerInterceptor getChuckerInterceptor() {
    return ChuckerInterceptorFactory.provideChuckerInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * The configuration is produced from the ConfigDao, so it depends on ids 0 and 1. Once it is
   * cached under id 2, every consumer holds the same object, including the two configuration
   * fields of ConfigFragment.
   */
  private AppConfiguration getAppConfiguration() {
    return AppConfigurationFactory.provideAppConfiguration(configDaoProvider.get());
  }

  /**
   * Asks the cached database for its DAO. The DAO is then cached under id 0, so later
   * configDaoProvider.get() calls return it without calling configDao() again.
   */
  private ConfigDao getConfigDao() {
    return appDatabaseProvider.get().configDao();
  }

  /**
   * Cached under id 20. Its first call asks id 21, which returns
   * FirebaseCrashlytics.getInstance(). It is requested by ConfigViewModel and by the standard
   * fragment injectors.
   */
  private CrashlyticsManager getCrashlyticsManager() {
    return new CrashlyticsManager(crashlyticsProvider.get());
  }

  /**
   * Combines the context, the cached configuration and the ConfigDao through ApplicationModule.
   * Any first request for the event logger, for example from a repository injector, therefore
   * opens the database if nothing has opened it yet.
   */
  private EventLogger getEventLogger() {
    return applicationModule.provideEventLogger(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), appConfigurationProvider.get(), configDaoProvider.get());
  }

  /**
   * Creates the 26 provider wrappers, with ids 0 to 25. Each id must match the case in
   * SwitchingProvider.get() that returns the declared type. No get() runs in here, so the order of
   * assignment does not affect any value. It only matters that every field is set before the
   * constructor returns.
   */
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final ApplicationModule applicationModuleParam) {
    // DoubleCheck stores the first result and returns it on every later get(), also across
    // threads. Worked trace: configDaoProvider.get() runs case 0, which is getConfigDao(). That
    // calls appDatabaseProvider.get(), which runs case 1, getAppDatabase(). A second
    // configDaoProvider.get() returns the stored DAO and calls neither method.
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(appComponent, 1));
    // Assigned after appDatabaseProvider even though its id is lower. This works because the id
    // only selects a switch case; getConfigDao() reads appDatabaseProvider only when it is called.
    this.configDaoProvider = DoubleCheck.provider(new SwitchingProvider<ConfigDao>(appComponent, 0));
    this.appConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<AppConfiguration>(appComponent, 2));
    this.eventLoggerProvider = DoubleCheck.provider(new SwitchingProvider<EventLogger>(appComponent, 3));
    this.localeManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocaleManager>(appComponent, 4));
    // FirebaseAnalytics (id 6) is assigned before AnalyticsManager (id 5). That order is needed
    // only because both must be set before anyone calls get(), and that holds for any order within
    // this method.
    this.firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(appComponent, 6));
    this.analyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(appComponent, 5));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(appComponent, 9));
    this.apiInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ApiInterceptor>(appComponent, 10));
    this.chuckerInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ChuckerInterceptor>(appComponent, 11));
    // Worked chain on the first generalServiceProvider.get(). Id 7 asks id 8. Id 8 asks ids 9, 10
    // and 11, and id 10 pulls in ids 2, 0 and 1. Id 7 then asks id 12 for Gson. Every later get()
    // on any of these returns the cached object.
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(appComponent, 8));
    this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponent, 12));
    this.generalServiceProvider = DoubleCheck.provider(new SwitchingProvider<GeneralService>(appComponent, 7));
    // Ids 13 to 16 are the remaining DAOs. Each asks appDatabaseProvider for the shared database
    // and then caches its own DAO.
    this.journalLineDaoProvider = DoubleCheck.provider(new SwitchingProvider<JournalLineDao>(appComponent, 13));
    this.userDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserDao>(appComponent, 14));
    this.locationDaoProvider = DoubleCheck.provider(new SwitchingProvider<LocationDao>(appComponent, 15));
    this.warehouseDaoProvider = DoubleCheck.provider(new SwitchingProvider<WarehouseDao>(appComponent, 16));
    // Id 17 wraps the JournalLineDao from id 13. The journal store and the DAO it holds are
    // therefore the same objects that activities and fragments receive directly.
    this.journalStoreProvider = DoubleCheck.provider(new SwitchingProvider<JournalStore>(appComponent, 17));
    this.listenerSourceProvider = DoubleCheck.provider(new SwitchingProvider<ListenerSource>(appComponent, 18));
    this.versionCheckerProvider = DoubleCheck.provider(new SwitchingProvider<VersionChecker>(appComponent, 19));
    // The CrashlyticsManager (id 20) reads the FirebaseCrashlytics provider only when it is first
    // built, so assigning the two fields in this order is not required.
    this.crashlyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseCrashlytics>(appComponent, 21));
    this.crashlyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<CrashlyticsManager>(appComponent, 20));
    // Ids 22 and 23 are requested only by the standard fragment injectors. The default Remote
    // Config and Firestore instances are therefore first obtained when the first such fragment is
    // injected.
    this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseRemoteConfig>(appComponent, 22));
    this.firestoreProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseFirestore>(appComponent, 23));
    this.releaseServiceProvider = DoubleCheck.provider(new SwitchingProvider<ReleaseService>(appComponent, 24));
    this.timingHelperProvider = DoubleCheck.provider(new SwitchingProvider<TimingHelper>(appComponent, 25));
  }

  /**
   * Fills LoginRepository's fields after it is constructed: first the application context, then
   * the cached EventLogger, both through ServiceConfigurer. The repository injectors in
   * ViewModelCImpl repeat the same two-step pattern.
   */
  private LoginRepository injectLoginRepository(LoginRepository instance) {
    ServiceConfigurer.setContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    ServiceConfigurer.setEventLogger(instance, eventLoggerProvider.get());
    return instance;
  }

  /**
   * Sets seven fields on the application object. The first setter asks for the ConfigDao, which
   * opens the database if it is not yet open. The LoginRepository set here is built fresh by
   * getLoginRepository(), so it is a different instance from the one any LoginViewModel gets. Both
   * share the cached GeneralService.
   */
  private MStockApp injectMStockApp(MStockApp instance) {
    AppFieldSetters.setConfigDao(instance, configDaoProvider.get());
    AppFieldSetters.setConfigurationModel(instance, appConfigurationProvider.get());
    AppFieldSetters.setEventLogger(instance, eventLoggerProvider.get());
    AppFieldSetters.setLocaleManager(instance, localeManagerProvider.get());
    AppFieldSetters.setAnalyticsManager(instance, analyticsManagerProvider.get());
    AppFieldSetters.setLoginRepository(instance, getLoginRepository());
    AppFieldSetters.setUserDao(instance, userDaoProvider.get());
    return instance;
  }

  /**
   * Like the other DAO getters, it goes through appDatabaseProvider to share the single database.
   * It is cached under id 16.
   */
  private WarehouseDao getWarehouseDao() {
    return appDatabaseProvider.get().warehouseDao();
  }

  /**
   * Built from the cached configuration and ConfigDao, and cached under id 4. The application, all
   * five activity types and the 22 standard fragment types receive this same object.
   */
  private LocaleManager getLocaleManager() {
    return applicationModule.provideLocaleManager(appConfigurationProvider.get(), configDaoProvider.get());
  }

  /**
   * Cached under id 15. It is handed to activities and standard fragments through their
   * LocationDao setters.
   */
  private LocationDao getLocationDao() {
    return appDatabaseProvider.get().locationDao();
  }

  /**
   * Not wrapped in any provider, so each call builds and injects a new LoginRepository. It is
   * called from injectMStockApp and from ViewModelCImpl.getLoginViewModel(). Each of those callers
   * therefore gets its own instance.
   */
  private LoginRepository getLoginRepository() {
    return injectLoginRepository(new LoginRepository(generalServiceProvider.get()));
  }

  /**
   * Combines the cached OkHttpClient and Gson through NetworkApiFactory. The result is cached
   * under id 7 and passed into every repository constructor in this file.
   */
  private GeneralService getGeneralService() {
    return NetworkApiFactory.provideNetworkApi(okHttpClientProvider.get(), gsonProvider.get());
  }

  /**
   * Passes the logging, API and Chucker interceptors in that order. How OkHttpClientFactory chains
   * or orders them inside the client is decided there.
   */
  private OkHttpClient getOkHttpClient() {
    return OkHttpClientFactory.provideOkHttpClient(httpLoggingInterceptorProvider.get(), apiInterceptorProvider.get(), chuckerInterceptorProvider.get());
  }

  /**
   * Takes only the application context. It is cached as id 18, so activities and fragments see one
   * object, under two setter names.
   */
  private ListenerSource getListenerSource() {
    return applicationModule.provideListenerSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Takes only the application context and is cached as id 25. It is requested by six fragment
   * injectors and by nothing else in this component.
   */
  private TimingHelper getTimingHelper() {
    return applicationModule.provideTimingHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Built around the cached JournalLineDao from id 13, so the store and the DAO given to screens
   * share the same database. It is cached as id 17.
   */
  private JournalStore getJournalStore() {
    return new JournalStore(journalLineDaoProvider.get());
  }

  /**
   * Cached under id 13. Both the journal store and the JournalLineDao setters read it.
   */
  private JournalLineDao getJournalLineDao() {
    return appDatabaseProvider.get().journalLineDao();
  }

  /**
   * Depends only on the configuration. JournalActivity is the only activity that receives it,
   * while every standard fragment does.
   */
  private VersionChecker getVersionChecker() {
    return applicationModule.provideVersionChecker(appConfigurationProvider.get());
  }

  /**
   * Cached under id 14. It is handed to the application, activities and standard fragments alike.
   */
  private UserDao getUserDao() {
    return appDatabaseProvider.get().userDao();
  }

  /**
   * Called with the application instance. It forwards to injectMStockApp and drops that method's
   * return value.
   */
  @Override
  public void inject(MStockApp mStockApp) {
    injectMStockApp(mStockApp);
  }

  /**
   * Returns a new builder on each call. Each of that builder's build() calls creates a fresh
   * retained component, so two retained components never share a lifecycle object.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(appComponent);
  }

  /**
   * Only the context module can be supplied here. No method assigns applicationModule before
   * build(), so build() always creates a default ApplicationModule.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException at this call, rather than later inside a
     * provider. Calling the method twice keeps only the second module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException through checkBuilderRequirement if applicationContextModule was
     * never set. Each call makes a new component with its own cached singletons. Two builds would
     * therefore create two AppDatabase objects and two HTTP clients.
     */
    public ServiceInjectors build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      return new MStockAppComponent(applicationContextModule, applicationModule);
    }
  }

  /**
   * A single class serves every root dependency: the id chosen in initialize() selects a case in
   * get(). It caches nothing itself, so only the DoubleCheck wrapper around each instance prevents
   * a rebuild on every get().
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final MStockAppComponent appComponent;

    /**
     * Fixed at construction. The valid range is 0 to 25, matching the cases below.
     */
    private final int id;

    SwitchingProvider(MStockAppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    /**
     * The cast to T is unchecked and erased, so get() returns whatever its case yields. Example:
     * if configDaoProvider were created with id 1, get() would return an AppDatabase. The
     * ClassCastException would then appear at the caller that stores the result as a ConfigDao.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      switch (id) {
        // Each case either delegates to a private factory method on the root or calls a library
        // entry point directly. The factory methods read other providers, and this is what chains
        // dependencies together.
        case 0:
        return (T) appComponent.getConfigDao();

        case 1:
        return (T) appComponent.getAppDatabase();

        case 2:
        return (T) appComponent.getAppConfiguration();

        case 3:
        return (T) appComponent.getEventLogger();

        case 4:
        return (T) appComponent.getLocaleManager();

        case 5:
        return (T) appComponent.getAnalyticsManager();

        // Uses the application context from the module. Cases 21 to 23 instead call the
        // parameterless getInstance() of their Firebase libraries, which work against the default
        // Firebase app.
        case 6:
        return (T) FirebaseAnalytics.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));

        case 7:
        return (T) appComponent.getGeneralService();

        case 8:
        return (T) appComponent.getOkHttpClient();

        // Needs no input, so id 9 depends on no other provider. The same holds for Gson at case
        // 12.
        case 9:
        return (T) HttpLoggingInterceptorFactory.provideHttpLoggingInterceptor();

        case 10:
        return (T) appComponent.getApiInterceptor();

        case 11:
        return (T) appComponent.getChuckerInterceptor();

        // Gson is shared by NetworkApiFactory and by the release service factory, so both use one
        // cached instance.
        case 12:
        return (T) GsonFactory.provideGson();

        case 13:
        return (T) appComponent.getJournalLineDao();

        case 14:
        return (T) appComponent.getUserDao();

        case 15:
        return (T) appComponent.getLocationDao();

        case 16:
        return (T) appComponent.getWarehouseDao();

        case 17:
        return (T) appComponent.getJournalStore();

        case 18:
        return (T) appComponent.getListenerSource();

        case 19:
        return (T) appComponent.getVersionChecker();

        case 20:
        return (T) appComponent.getCrashlyticsManager();

        // The default Crashlytics instance. Only the CrashlyticsManager (case 20) reads it in this
        // component.
        case 21:
        return (T) FirebaseCrashlytics.getInstance();

        case 22:
        return (T) FirebaseRemoteConfig.getInstance();

        case 23:
        return (T) FirebaseFirestore.getInstance();

        case 24:
        return (T) appComponent.getReleaseService();

        case 25:
        return (T) appComponent.getTimingHelper();

        // Any id outside 0 to 25 ends here. The AssertionError carries the id, so it shows in the
        // stack trace.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Hands out a new ActivityRetainedCImpl on every build() call, all tied to the same application
   * component.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    /**
     * Passed unchanged to every retained component this builder creates, so all of them read the
     * same root providers.
     */
    private final MStockAppComponent appComponent;

    private ActivityRetainedCBuilder(MStockAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReceiverInjectors build() {
      return new ActivityRetainedCImpl(appComponent);
    }
  }

  /**
   * Middle scope between the application and its activities. It owns one ActivityRetainedLifecycle
   * and creates ActivityCBuilders that carry both itself and the root. Every activity component
   * built from it therefore shares that lifecycle object and the root singletons.
   */
  private static final class ActivityRetainedCImpl extends ReceiverInjectors {
    /**
     * Wrapped in DoubleCheck in initialize(). Each retained component therefore creates one
     * lifecycle object on the first request and returns that same object afterwards.
     */
    private Provider retainedLifecycleProvider;

    /**
     * Self-reference handed to nested providers and child builders. It is set by a field
     * initializer, so it exists before the constructor calls initialize().
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final MStockAppComponent appComponent;

    /**
     * Sets up the provider at once, but the lifecycle object is not created until
     * getActivityRetainedLifecycle() is first called.
     */
    private ActivityRetainedCImpl(MStockAppComponent appComponent) {
      this.appComponent = appComponent;
      initialize();
    }

    private void initialize() {
      this.retainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityRetainedCImpl, 0));
    }

    /**
     * Returns a new builder per call. Every builder is tied to this same retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(appComponent, activityRetainedCImpl);
    }

    /**
     * Casts the provider's value to ActivityRetainedLifecycle. The provider is raw, so a wrong value surfaces as a
     * ClassCastException here, not inside the provider.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) retainedLifecycleProvider.get();
    }

    /**
     * Has a single valid id, 0. It stores only that id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      SwitchingProvider(MStockAppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Any other id fails at once with AssertionError, before anything is created.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // The DoubleCheck wrapper around this provider ensures this call runs at most once per
        // retained component.
        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      }
    }
  }

  /**
   * Per-view-model component, built once per ViewModelCBuilder.build(). It exposes a map from
   * class name to provider for the six injectable view models. Its providers are not cached, so
   * each lookup creates a new view model with its own repository. The GeneralService, analytics
   * and logging objects underneath come from the root.
   */
  private static final class ViewModelCImpl extends ViewInjectors {
    private Provider<ConfigViewModel> configViewModelProvider;

    private Provider<JournalViewModel> journalViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<ScanningViewModel> scanningViewModelProvider;

    private Provider<TransferLineLocationViewModel> transferLineLocationViewModelProvider;

    private Provider<WarehouseViewModel> warehouseViewModelProvider;

    private final ViewModelCImpl viewModelCImpl = this;

    private final MStockAppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Wires the six providers immediately. No view model or repository exists until a provider
     * from the map is asked for one.
     */
    private ViewModelCImpl(MStockAppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam);
    }

    /**
     * Created through FragmentComponentFactory.create with the root's GeneralService, then given a
     * context and logger by injectConfigRepository. Each call yields a new repository.
     */
    private ConfigRepository getConfigRepository() {
      return injectConfigRepository(FragmentComponentFactory.create(appComponent.generalServiceProvider.get()));
    }

    /**
     * Combines a new ConfigRepository with the cached AnalyticsManager and CrashlyticsManager from
     * the root, which are the same objects the fragments receive.
     */
    private ConfigViewModel getConfigViewModel() {
      return new ConfigViewModel(getConfigRepository(), appComponent.analyticsManagerProvider.get(), appComponent.crashlyticsManagerProvider.get());
    }

    /**
     * Ids 0 to 5 must match the cases in the nested SwitchingProvider. They also follow the order
     * of the map entries in getHiltViewModelMap().
     */
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.configViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 0);
      this.journalViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 1);
      this.loginViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 2);
      this.scanningViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 3);
      this.transferLineLocationViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 4);
      this.warehouseViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 5);
    }

    /**
     * Sets the application context first and the cached EventLogger second. The first EventLogger
     * request anywhere opens the database, because the logger is built from the configuration and
     * the ConfigDao.
     */
    private ConfigRepository injectConfigRepository(ConfigRepository instance) {
      ServiceConfigurer.setContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
      ServiceConfigurer.setEventLogger(instance, appComponent.eventLoggerProvider.get());
      return instance;
    }

    /**
     * Same two setters as the other repository injectors. Each repository type has its own
     * injector method, although their bodies match.
     */
    private JournalRepository injectJournalRepository(JournalRepository instance) {
      ServiceConfigurer.setContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
      ServiceConfigurer.setEventLogger(instance, appComponent.eventLoggerProvider.get());
      return instance;
    }

    /**
     * Runs on every scanning view-model creation, because the repository is new each time. The
     * context and logger it receives are the same cached objects each time.
     */
    private ScanningRepository injectScanningRepository(ScanningRepository instance) {
      ServiceConfigurer.setContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
      ServiceConfigurer.setEventLogger(instance, appComponent.eventLoggerProvider.get());
      return instance;
    }

    /**
     * The same pattern applies to the transfer-line-location repository: context first, then the
     * shared logger.
     */
    private TransferLineLocationRepository injectTransferLineLocationRepository(
        TransferLineLocationRepository instance) {
      ServiceConfigurer.setContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
      ServiceConfigurer.setEventLogger(instance, appComponent.eventLoggerProvider.get());
      return instance;
    }

    /**
     * Fills a new WarehouseRepository. Only getWarehouseRepository() calls it.
     */
    private WarehouseRepository injectWarehouseRepository(WarehouseRepository instance) {
      ServiceConfigurer.setContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
      ServiceConfigurer.setEventLogger(instance, appComponent.eventLoggerProvider.get());
      return instance;
    }

    /**
     * Returns a new repository on each call, sharing the root's cached GeneralService. Its fields
     * are filled before it is returned, so the view model receives it already configured.
     */
    private JournalRepository getJournalRepository() {
      return injectJournalRepository(new JournalRepository(appComponent.generalServiceProvider.get()));
    }

    private JournalViewModel getJournalViewModel() {
      return new JournalViewModel(getJournalRepository());
    }

    /**
     * Unlike the other five, it reuses the root's getLoginRepository(). That method also builds a
     * new, already injected repository on each call.
     */
    private LoginViewModel getLoginViewModel() {
      return new LoginViewModel(appComponent.getLoginRepository());
    }

    /**
     * The repository is built and injected before ScanningViewModel sees it. The network service
     * inside it is the cached id 7 object.
     */
    private ScanningRepository getScanningRepository() {
      return injectScanningRepository(new ScanningRepository(appComponent.generalServiceProvider.get()));
    }

    private ScanningViewModel getScanningViewModel() {
      return new ScanningViewModel(getScanningRepository());
    }

    private TransferLineLocationRepository getTransferLineLocationRepository() {
      return injectTransferLineLocationRepository(new TransferLineLocationRepository(appComponent.generalServiceProvider.get()));
    }

    /**
     * Each call pairs a new view model with a new repository, so two instances never share
     * repository state.
     */
    private TransferLineLocationViewModel getTransferLineLocationViewModel() {
      return new TransferLineLocationViewModel(getTransferLineLocationRepository());
    }

    private WarehouseRepository getWarehouseRepository() {
      return injectWarehouseRepository(new WarehouseRepository(appComponent.generalServiceProvider.get()));
    }

    /**
     * Follows the same construct-then-inject pattern, through getWarehouseRepository().
     */
    private WarehouseViewModel getWarehouseViewModel() {
      return new WarehouseViewModel(getWarehouseRepository());
    }

    /**
     * Builds a new immutable map on every call. The keys are fully qualified class names. Guava's
     * builder throws IllegalArgumentException at build() if two entries share a key. The expected
     * size of six only presizes the builder. The raw casts let each typed provider be stored as a
     * Provider<ViewModel>.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(6)
          .put("com.telvovex.recreatex.mstock.configuration.viewmodel.ConfigViewModel", (Provider) configViewModelProvider)
          .put("com.telvovex.recreatex.mstock.journal.viewmodel.JournalViewModel", (Provider) journalViewModelProvider)
          .put("com.telvovex.recreatex.mstock.login.viewmodel.LoginViewModel", (Provider) loginViewModelProvider)
          .put("com.telvovex.recreatex.mstock.scan_articles.viewmodel.ScanningViewModel", (Provider) scanningViewModelProvider)
          .put("com.telvovex.recreatex.mstock.transfer_line_location.viewmodel.TransferLineLocationViewModel", (Provider) transferLineLocationViewModelProvider)
          .put("com.telvovex.recreatex.mstock.warehouse.viewmodel.WarehouseViewModel", (Provider) warehouseViewModelProvider).build();
    }

    /**
     * Not wrapped in DoubleCheck, so each get() runs its case again and returns a new view model.
     * It keeps only the ViewModelCImpl and the id, and reaches the factory methods through that
     * reference.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(MStockAppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Example: a lookup of the ScanningViewModel key returns scanningViewModelProvider with id
        // 3. Its get() calls getScanningViewModel(), which builds and injects a ScanningRepository
        // and then wraps it in the view model.
        switch (id) {
          case 0:
          return (T) viewModelCImpl.getConfigViewModel();

          case 1:
          return (T) viewModelCImpl.getJournalViewModel();

          case 2:
          return (T) viewModelCImpl.getLoginViewModel();

          case 3:
          return (T) viewModelCImpl.getScanningViewModel();

          case 4:
          return (T) viewModelCImpl.getTransferLineLocationViewModel();

          case 5:
          return (T) viewModelCImpl.getWarehouseViewModel();

          // An id outside 0 to 5 ends here with AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It injects the five activity types with root singletons and builds the
   * fragment builder and the view-model factory for its retained component. Every injected value
   * comes from a root provider, so activities share instances with fragments and the application.
   */
  private static final class ActivityCImpl extends ActivityInjectors {
    private final ActivityCImpl activityCImpl = this;

    private final MStockAppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(MStockAppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Sets ten fields, in the same order as the other activity injectors. The first, the
     * ConfigDao, opens the database if nothing has opened it yet.
     */
    private AuthActivity injectAuthActivity(AuthActivity instance) {
      ActivityFieldSetters.setConfigDao(instance, appComponent.configDaoProvider.get());
      ActivityFieldSetters.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      ActivityFieldSetters.setUserDao(instance, appComponent.userDaoProvider.get());
      ActivityFieldSetters.setLocationDao(instance, appComponent.locationDaoProvider.get());
      ActivityFieldSetters.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      ActivityFieldSetters.setJournalStore(instance, appComponent.journalStoreProvider.get());
      ActivityFieldSetters.setConfigurationModel(instance, appComponent.appConfigurationProvider.get());
      ActivityFieldSetters.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      ActivityFieldSetters.setListenerSource(instance, appComponent.listenerSourceProvider.get());
      ActivityFieldSetters.setAnalyticsManager(instance, appComponent.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * Same ten fields as the other activity injectors. The five methods share no helper, so a new
     * activity field must be added to each one.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      ActivityFieldSetters.setConfigDao(instance, appComponent.configDaoProvider.get());
      ActivityFieldSetters.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      ActivityFieldSetters.setUserDao(instance, appComponent.userDaoProvider.get());
      ActivityFieldSetters.setLocationDao(instance, appComponent.locationDaoProvider.get());
      ActivityFieldSetters.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      ActivityFieldSetters.setJournalStore(instance, appComponent.journalStoreProvider.get());
      ActivityFieldSetters.setConfigurationModel(instance, appComponent.appConfigurationProvider.get());
      ActivityFieldSetters.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      ActivityFieldSetters.setListenerSource(instance, appComponent.listenerSourceProvider.get());
      ActivityFieldSetters.setAnalyticsManager(instance, appComponent.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * The only activity injector that sets an eleventh field. The VersionChecker is set last,
     * through JournalActivityFieldSetter.
     */
    private JournalActivity injectJournalActivity(JournalActivity instance) {
      ActivityFieldSetters.setConfigDao(instance, appComponent.configDaoProvider.get());
      ActivityFieldSetters.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      ActivityFieldSetters.setUserDao(instance, appComponent.userDaoProvider.get());
      ActivityFieldSetters.setLocationDao(instance, appComponent.locationDaoProvider.get());
      ActivityFieldSetters.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      ActivityFieldSetters.setJournalStore(instance, appComponent.journalStoreProvider.get());
      ActivityFieldSetters.setConfigurationModel(instance, appComponent.appConfigurationProvider.get());
      ActivityFieldSetters.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      ActivityFieldSetters.setListenerSource(instance, appComponent.listenerSourceProvider.get());
      ActivityFieldSetters.setAnalyticsManager(instance, appComponent.analyticsManagerProvider.get());
      JournalActivityFieldSetter.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      return instance;
    }

    /**
     * Ten fields, identical to BaseActivity's. MainActivity receives no VersionChecker here.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      ActivityFieldSetters.setConfigDao(instance, appComponent.configDaoProvider.get());
      ActivityFieldSetters.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      ActivityFieldSetters.setUserDao(instance, appComponent.userDaoProvider.get());
      ActivityFieldSetters.setLocationDao(instance, appComponent.locationDaoProvider.get());
      ActivityFieldSetters.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      ActivityFieldSetters.setJournalStore(instance, appComponent.journalStoreProvider.get());
      ActivityFieldSetters.setConfigurationModel(instance, appComponent.appConfigurationProvider.get());
      ActivityFieldSetters.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      ActivityFieldSetters.setListenerSource(instance, appComponent.listenerSourceProvider.get());
      ActivityFieldSetters.setAnalyticsManager(instance, appComponent.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * Same ten fields. The first request for the ListenerSource (id 18) can come from here or from
     * any other activity or fragment injector.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      ActivityFieldSetters.setConfigDao(instance, appComponent.configDaoProvider.get());
      ActivityFieldSetters.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      ActivityFieldSetters.setUserDao(instance, appComponent.userDaoProvider.get());
      ActivityFieldSetters.setLocationDao(instance, appComponent.locationDaoProvider.get());
      ActivityFieldSetters.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      ActivityFieldSetters.setJournalStore(instance, appComponent.journalStoreProvider.get());
      ActivityFieldSetters.setConfigurationModel(instance, appComponent.appConfigurationProvider.get());
      ActivityFieldSetters.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      ActivityFieldSetters.setListenerSource(instance, appComponent.listenerSourceProvider.get());
      ActivityFieldSetters.setAnalyticsManager(instance, appComponent.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * Creates a new factory object on each call from the Application, the key set and a fresh
     * ViewModelCBuilder bound to this activity's retained component. FragmentCImpl delegates to
     * this method, so fragments use their activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedCImpl));
    }

    /**
     * The inject overloads are chosen at compile time by the declared type of the argument. Each
     * one forwards to its private helper.
     */
    @Override
    public void inject(JournalActivity activity) {
      injectJournalActivity(activity);
    }

    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(AuthActivity activity) {
      injectAuthActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Returns a new builder per call. It carries this activity component, so fragment components
     * can delegate view-model factory requests back here.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponent, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Must name the same six view models as the map in ViewModelCImpl.getHiltViewModelMap(). A key
     * present in one and not the other leaves the two lists disagreeing.
     */
    public Set<String> getViewModelKeys() {
      // ImmutableSet.of keeps only distinct values. A key that equals another class name would
      // leave five entries and raise no error, unlike the map builder, which throws on duplicate
      // keys.
      return ImmutableSet.of(ConfigViewModel.class.getName(), JournalViewModel.class.getName(), LoginViewModel.class.getName(), ScanningViewModel.class.getName(), TransferLineLocationViewModelKey.getKey(), WarehouseViewModel.class.getName(), new String[0]);
    }
  }

  /**
   * Per-fragment component with 26 inject overloads. Four dialog-style types
   * (TrackedDialogFragment, ForceUpdateFragment, SelectLocationDialogFragment and
   * TrackedAlertDialog) receive only analytics and logger, through TrackedFragmentInjector. The
   * other 22 receive the standard field set, and six of them also receive TimingHelper.
   */
  private static final class FragmentCImpl extends FragmentInjectors {
    private final MStockAppComponent appComponent;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(MStockAppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Standard fragments get sixteen fields from BaseFragmentInjector in this fixed order.
     * Fragments that work with transfers then receive TimingHelper, and ConfigFragment
     * also receives its own configuration setters last.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      // All sixteen values come from cached root providers. Injecting many fragments therefore
      // creates no new objects after the first injection has filled each cache.
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields, with no TimingHelper.
     */
    private AppTourFragment injectAppTourFragment(AppTourFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Same sixteen-field sequence. BlankFragment receives nothing beyond it.
     */
    private BlankFragment injectBlankFragment(BlankFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Receives the most fields of any fragment: the sixteen standard fields, then TimingHelper,
     * then two configuration fields through ConfigFragmentFieldSetter.
     */
    private ConfigFragment injectConfigFragment(ConfigFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      TimingInjector.setTimingHelper(instance, appComponent.timingHelperProvider.get());
      // Both setters receive appConfigurationProvider.get(), which is cached. Both fields
      // therefore refer to the one AppConfiguration that every other consumer also holds.
      ConfigFragmentFieldSetter.setBackupConfig(instance, appComponent.appConfigurationProvider.get());
      ConfigFragmentFieldSetter.setConfig(instance, appComponent.appConfigurationProvider.get());
      return instance;
    }

    /**
     * Sets only two fields, analytics then logger. The dialog-type injectors receive no DAOs,
     * configuration or Firebase instances from this component.
     */
    private TrackedDialogFragment injectTrackedDialogFragment(TrackedDialogFragment instance) {
      TrackedFragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      TrackedFragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields. Its WarehouseDao is the same id 16 object the activities hold.
     */
    private WarehouseFragment injectWarehouseFragment(WarehouseFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Sets only analytics and logger. It receives neither a VersionChecker nor a ReleaseService
     * from this component.
     */
    private ForceUpdateFragment injectForceUpdateFragment(ForceUpdateFragment instance) {
      TrackedFragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      TrackedFragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields, with no TimingHelper.
     */
    private HelpFragment injectHelpFragment(HelpFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields. Its JournalStore and JournalLineDao share one cached DAO (id 13).
     */
    private JournalFragment injectJournalFragment(JournalFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields only.
     */
    private ItemDetailFragment injectItemDetailFragment(ItemDetailFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields. Its journal store is the shared id 17 instance.
     */
    private JournalListFragment injectJournalListFragment(JournalListFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Receives the shared LocaleManager like every standard fragment, and no field beyond the
     * sixteen.
     */
    private LocalizationSettingFragment injectLocalizationSettingFragment(
        LocalizationSettingFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * One of the six fragments that also receive TimingHelper, which is set after the sixteen
     * standard fields.
     */
    private LocationListFragment injectLocationListFragment(LocationListFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      TimingInjector.setTimingHelper(instance, appComponent.timingHelperProvider.get());
      return instance;
    }

    /**
     * Sixteen standard fields only. This component hands it no LoginRepository.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields. Unlike ScanningFragment, it receives no TimingHelper.
     */
    private ScannerFragment injectScannerFragment(ScannerFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields followed by TimingHelper.
     */
    private ScanSummaryFragment injectScanSummaryFragment(ScanSummaryFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      TimingInjector.setTimingHelper(instance, appComponent.timingHelperProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields followed by TimingHelper, the same cached id 25 object the other
     * timed fragments get.
     */
    private ScanningFragment injectScanningFragment(ScanningFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      TimingInjector.setTimingHelper(instance, appComponent.timingHelperProvider.get());
      return instance;
    }

    /**
     * The dialog variant receives only the two tracked fields. SelectLocationFragment, by
     * contrast, receives the full set plus TimingHelper.
     */
    private SelectLocationDialogFragment injectSelectLocationDialogFragment(
        SelectLocationDialogFragment instance) {
      TrackedFragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      TrackedFragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      return instance;
    }

    /**
     * Sixteen standard fields, then TimingHelper.
     */
    private SelectLocationFragment injectSelectLocationFragment(SelectLocationFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      TimingInjector.setTimingHelper(instance, appComponent.timingHelperProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields, with no TimingHelper.
     */
    private SettingsDimTimeoutFragment injectSettingsDimTimeoutFragment(
        SettingsDimTimeoutFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields only.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Sets only analytics and logger, like the other three dialog-style injectors.
     */
    private TrackedAlertDialog injectTrackedAlertDialog(TrackedAlertDialog instance) {
      TrackedFragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      TrackedFragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields, with no TimingHelper, unlike TransferLineLocationListFragment.
     */
    private TransferDetailFragment injectTransferDetailFragment(TransferDetailFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields, with no TimingHelper.
     */
    private TransferInfoChildFragment injectTransferInfoChildFragment(
        TransferInfoChildFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields, then TimingHelper.
     */
    private TransferLineLocationListFragment injectTransferLineLocationListFragment(
        TransferLineLocationListFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      TimingInjector.setTimingHelper(instance, appComponent.timingHelperProvider.get());
      return instance;
    }

    /**
     * Standard sixteen fields only. It is the last of the 22 standard injectors.
     */
    private TutorialSlideFragment injectTutorialSlideFragment(TutorialSlideFragment instance) {
      FragmentInjector.setConfigDao(instance, appComponent.configDaoProvider.get());
      FragmentInjector.setJournalLineDao(instance, appComponent.journalLineDaoProvider.get());
      FragmentInjector.setUserDao(instance, appComponent.userDaoProvider.get());
      FragmentInjector.setLocationDao(instance, appComponent.locationDaoProvider.get());
      FragmentInjector.setWarehouseDao(instance, appComponent.warehouseDaoProvider.get());
      FragmentInjector.setJournalStore(instance, appComponent.journalStoreProvider.get());
      FragmentInjector.setConfiguration(instance, appComponent.appConfigurationProvider.get());
      FragmentInjector.setAnalytics(instance, appComponent.analyticsManagerProvider.get());
      FragmentInjector.setCrashlytics(instance, appComponent.crashlyticsManagerProvider.get());
      FragmentInjector.setLogger(instance, appComponent.eventLoggerProvider.get());
      FragmentInjector.setLocaleManager(instance, appComponent.localeManagerProvider.get());
      FragmentInjector.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      FragmentInjector.setFirestore(instance, appComponent.firestoreProvider.get());
      FragmentInjector.setVersionChecker(instance, appComponent.versionCheckerProvider.get());
      FragmentInjector.setHintStore(instance, appComponent.listenerSourceProvider.get());
      FragmentInjector.setReleaseService(instance, appComponent.releaseServiceProvider.get());
      return instance;
    }

    /**
     * Each overload below forwards to its private helper and ignores the returned instance.
     */
    @Override
    public void inject(TrackedDialogFragment fragment) {
      injectTrackedDialogFragment(fragment);
    }

    /**
     * Returns the activity component's factory rather than building one. Fragments therefore use
     * the same retained component and key set as their host activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(LocalizationSettingFragment fragment) {
      injectLocalizationSettingFragment(fragment);
    }

    @Override
    public void inject(ScannerFragment fragment) {
      injectScannerFragment(fragment);
    }

    @Override
    public void inject(ForceUpdateFragment fragment) {
      injectForceUpdateFragment(fragment);
    }

    @Override
    public void inject(ScanningFragment fragment) {
      injectScanningFragment(fragment);
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @Override
    public void inject(ItemDetailFragment fragment) {
      injectItemDetailFragment(fragment);
    }

    @Override
    public void inject(TransferLineLocationListFragment fragment) {
      injectTransferLineLocationListFragment(fragment);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(WarehouseFragment fragment) {
      injectWarehouseFragment(fragment);
    }

    @Override
    public void inject(TransferInfoChildFragment fragment) {
      injectTransferInfoChildFragment(fragment);
    }

    @Override
    public void inject(BlankFragment fragment) {
      injectBlankFragment(fragment);
    }

    @Override
    public void inject(TutorialSlideFragment fragment) {
      injectTutorialSlideFragment(fragment);
    }

    @Override
    public void inject(ConfigFragment fragment) {
      injectConfigFragment(fragment);
    }

    /**
     * Forwards to injectTrackedAlertDialog, which sets only analytics and logger.
     */
    public void inject(TrackedAlertDialog fragment) {
      injectTrackedAlertDialog(fragment);
    }

    @Override
    public void inject(SelectLocationDialogFragment fragment) {
      injectSelectLocationDialogFragment(fragment);
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    @Override
    public void inject(JournalFragment fragment) {
      injectJournalFragment(fragment);
    }

    @Override
    public void inject(HelpFragment fragment) {
      injectHelpFragment(fragment);
    }

    @Override
    public void inject(TransferDetailFragment fragment) {
      injectTransferDetailFragment(fragment);
    }

    @Override
    public void inject(AppTourFragment fragment) {
      injectAppTourFragment(fragment);
    }

    @Override
    public void inject(ScanSummaryFragment fragment) {
      injectScanSummaryFragment(fragment);
    }

    @Override
    public void inject(JournalListFragment fragment) {
      injectJournalListFragment(fragment);
    }

    @Override
    public void inject(LocationListFragment fragment) {
      injectLocationListFragment(fragment);
    }

    @Override
    public void inject(SelectLocationFragment fragment) {
      injectSelectLocationFragment(fragment);
    }

    /**
     * Forwards to the sixteen-field injector for SettingsDimTimeoutFragment.
     */
    @Override
    public void inject(SettingsDimTimeoutFragment fragment) {
      injectSettingsDimTimeoutFragment(fragment);
    }
  }

  /**
   * Collects the SavedStateHandle, then builds one view-model component per build() call.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    /**
     * Null until savedStateHandle() is called. Build() refuses to proceed while it is null.
     */
    private SavedStateHandle savedStateHandle;

    private final MStockAppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCBuilder(MStockAppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Builds with whatever handle the last savedStateHandle() call stored. Each build() returns a
     * new ViewModelCImpl.
     */
    @Override
    public ViewInjectors build() {
      // Throws IllegalStateException if savedStateHandle() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException here. A later call overwrites the stored handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }
  }

  /**
   * Carries the root, retained and activity components, so each FragmentCImpl can read root
   * providers and delegate factory requests to its activity.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final MStockAppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCBuilder(MStockAppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Each call returns a new FragmentCImpl using the fragment most recently passed to fragment().
     */
    @Override
    public FragmentInjectors build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException here. A later call replaces the stored
      // fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Created on each activityComponentBuilder() call. It keeps the retained component, so all
   * activity components built from it share one lifecycle object.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final MStockAppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCBuilder(MStockAppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws NullPointerException here. A later call replaces the stored
      // activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Each call returns a new ActivityCImpl using the activity most recently passed to activity().
     */
    @Override
    public ActivityInjectors build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponent, activityRetainedCImpl, activity);
    }
  }
}
