/*
 * Checks the language and the event log as the application sets them up at start. StandIn.app() is
 * the running application, and restart() builds a second one on the same storage that reads what
 * the first saved. Tracing is switched on by saving enableTracing and then restarting, because the
 * stored flag is read at start.
 */
package com.telvovex.recreatex.mstock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * App-wide services as the application's start joins them: the language (stored or the system's)
 * and the event log, which writes its file only while tracing (the configuration's enableTracing) is on.
 * A second MStockApp on the same storage stands for the next process start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    @Test
    @Config(qualifiers = "fr")
    public void firstStartStoresAKnownSystemLanguageOnly() {
        // Under the "fr" qualifier, the first start stored French; after the system is switched to
        // Spanish, the restarted application still reads "fr", so the stored choice is not
        // replaced.
        assertEquals("fr", StandIn.app().configDao.getConfig().getSelectedLanguage());

        RuntimeEnvironment.setQualifiers("es");
        MStockApp next = restart();
        assertEquals("fr", next.configDao.getConfig().getSelectedLanguage());
    }

    @Test
    public void storedLanguageIsAppliedAtStartAndAfterAConfigurationChange() {
        AppConfiguration config = StandIn.app().configurationModel;
        config.setWebServiceUrl("http://127.0.0.1:1/");
        config.setWebServiceConnected(1);
        config.setSelectedLanguage("de");
        StandIn.app().configDao.saveConfig(config);

        MStockApp next = restart();
        // The stored "de" is applied at start both as the default Locale, with country BE, and as
        // the language of the resources.
        assertEquals(new Locale("de", "BE"), Locale.getDefault());
        assertEquals("de", language(next));

        // A copy of the current configuration set to US English plays a system language change;
        // onConfigurationChanged is called directly and must put "de" back.
        Configuration system = new Configuration(next.getResources().getConfiguration());
        system.setLocale(Locale.US);
        next.getResources().updateConfiguration(system, null);
        next.onConfigurationChanged(system);
        assertEquals("de", language(next));
    }

    @Test
    public void eventLogWritesNothingWhileTracingIsOff() {
        MStockApp app = StandIn.app();
        app.eventLogger.log(3, "Save");
        app.eventLogger.logSettingChange("Sound", true);

        // With tracing off, no log path is stored and the EventLogs directory stays empty;
        // listFiles returns null when that directory cannot be listed, which counts as empty here.
        assertNull(app.configurationModel.getEventLogFilePath());
        File[] files = app.getExternalFilesDir("EventLogs").listFiles();
        assertEquals(0, files == null ? 0 : files.length);
    }

    @Test
    public void tracingStoredOnStartsTheLogAtStartUntilItIsStopped() throws Exception {
        AppConfiguration config = StandIn.app().configurationModel;
        config.setEnableTracing(1);
        StandIn.app().configDao.saveConfig(config);

        MStockApp next = restart();
        // The restart opened the log in the EventLogs directory and wrote its header: web service,
        // app version, and the starting language as a setting change. It then saved the path in
        // the stored configuration.
        File log = new File(next.configurationModel.getEventLogFilePath());
        assertEquals(next.getExternalFilesDir("EventLogs"), log.getParentFile());
        String text = read(log);
        assertTrue(text, text.contains("Web Service : "));
        assertTrue(text, text.contains("App Version : 2.5.1.0 (Build 251002)"));
        assertTrue(text, text.contains("| SETTING_CHANGED | Language[en]"));
        assertEquals(log.getPath(), next.configDao.getConfig().getEventLogFilePath());

        next.eventLogger.log(3, "Save");
        // After stopTracking, "Cancel" must not reach the file, while the earlier "Save" stays.
        next.eventLogger.stopTracking();
        next.eventLogger.log(3, "Cancel");
        text = read(log);
        assertTrue(text, text.contains("| ACTION_CLICK | Save"));
        assertFalse(text, text.contains("Cancel"));

        // Switched on again, as the settings screen does: the start and network lines are written.
        next.eventLogger.startTracking();
        text = read(log);
        // Occurrences are counted with split: "a>>>>> Start Tracking : b>>>>> Start Tracking : c"
        // gives three pieces, so the count is 2. The leading newline means only network entries
        // that start a line are counted.
        assertEquals(text, 2, text.split(">>>>> Start Tracking : ").length - 1);
        assertEquals(text, 2, text.split("\nNetwork : ").length - 1);
    }

    private static MStockApp restart() {
        MStockApp next = new MStockApp();
        Context storage = RuntimeEnvironment.getApplication().getBaseContext();
        // attach is hidden from apps, so it is called by reflection with the Robolectric
        // application's base context. This gives the new instance the same storage before onCreate
        // runs, as at a real process start.
        ReflectionHelpers.callInstanceMethod(next, "attach", ClassParameter.from(Context.class, storage));
        next.onCreate();
        return next;
    }

    private static String language(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }
}
