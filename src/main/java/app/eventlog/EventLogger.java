/*
 * Keeps an append-only event log in a text file. startTracking prepares the file, saves its path
 * in the shared configuration and writes a header. After that, log formats each entry as time,
 * type label and message and appends it. The file path lives only in AppConfiguration, so every
 * append reopens the file named there. The enabled flag gates every write path: the constructor
 * restores it from the saved enableTracing value, and stopTracking clears it.
 */
package app.eventlog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.dao.ConfigDao;
import app.util.UiHelper;

import kotlin.text.StringsKt;

/**
 * Appends timestamped lines to a text file under the app's external "EventLogs" folder. The file
 * path is stored through config.setEventLogFilePath and read back on every write.
 */
public final class EventLogger {

    /**
     * Used to resolve the external EventLogs folder, the package version, the app_name string and
     * the network type.
     */
    private final Context appContext;
    /**
     * Carries the log file path from prepareLogFile to appendToLog, and supplies the web service
     * URL for the header.
     */
    private final AppConfiguration config;
    /**
     * Persists config right after the log file path is set, so the path outlives this instance.
     */
    private final ConfigDao configStore;

    /**
     * Gate for every write; read by log, logIfEnabled and appendToLog, and set by the constructor,
     * startTracking and stopTracking.
     */
    private boolean enabled;
    /**
     * SimpleDateFormat is not thread-safe on its own; here it is used only inside the synchronized
     * log method, which serializes access.
     */
    private final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm:ss.SSS");

    public EventLogger(
            Context context,
            AppConfiguration savedConfig,
            ConfigDao configDao) {

        this.appContext = context;
        this.config = savedConfig;
        this.configStore = configDao;

        // A nonzero saved enableTracing restores tracking. Set before startTracking so its header lines
        // pass the enabled check in appendToLog.
        this.enabled = savedConfig.getEnableTracing() != 0;

        if (enabled) {
            startTracking();
        }
    }

    /**
     * Checks the flag again under the same lock that log holds, then hands the formatted line to
     * appendToLog.
     */
    private synchronized void logIfEnabled(String line) {
        if (!enabled) {
            return;
        }
        appendToLog(line);
    }

    private static final class Constants {
        private Constants() {}

        /**
         * Only this type code has a named constant; log matches the other codes as bare literals.
         */
        static final int TYPE_ACTION_CLICK = 3;

        static final String LOG_FILE_SUFFIX = "_251002_";
        static final String TXT_EXT = ".txt";
    }

    /**
     * Returns false only when the folder is missing and cannot be created. Every other outcome
     * returns true, including a header write that throws IOException, so startTracking proceeds.
     */
    private boolean prepareLogFile() {

        File root =
                appContext.getExternalFilesDir("EventLogs");

        String folderPath =
                (root == null
                        ? null
                        : root.getAbsolutePath())
                        + File.separator;

        File folder =
                new File(folderPath);

        if (!folder.exists()
                && !folder.mkdirs()) {
            return false;
        }

        // Stays null if the package lookup fails, which leaves the version blank in the header.
        PackageInfo info = null;

        try {
            info = appContext
                    .getPackageManager()
                    .getPackageInfo(
                            appContext.getPackageName(),
                            0);
        } catch (
                PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The name joins the app_name string, the fixed suffix and UiHelper.getCurrentDate(), so
        // calls that get the same date string reuse one file.
        String fileName =
                appContext.getString(
                        R.string.app_name)
                        + Constants.LOG_FILE_SUFFIX
                        + UiHelper.getCurrentDate()
                        + Constants.TXT_EXT;

        File outFile =
                new File(folder, fileName);

        // The path is stored and saved before the existence check, so a reused file is also
        // recorded as the current target.
        config.setEventLogFilePath(
                outFile.getAbsolutePath());
        configStore.saveConfig(config);

        // An existing file already has its header; new lines are simply appended after it.
        if (outFile.exists()) {
            return true;
        }

        try {
            // Append mode on a new file. The header is a row of asterisks, then the web service
            // URL, app version and device info, closed by another asterisk row.
            FileOutputStream fos =
                    new FileOutputStream(
                            outFile,
                            true);

            OutputStreamWriter writer =
                    new OutputStreamWriter(fos);

            writer.append(
                    "****************************************");

            writer.append(
                    StringsKt.trimIndent(
                            "\n                    \n                    Web Service : "
                                    + config.getWebServiceUrl()
                                    + "\n                    "));

            writer.append(
                    "\nApp Version : "
                            + (info == null
                            ? ""
                            : info.versionName)
                            + " (Build 251002)");

            writer.append(
                    StringsKt.trimIndent(
                            "\n                    \n                    Device : "
                                    + UiHelper.getDeviceInfo()
                                    + "\n                    "));

            writer.append(
                    "\n****************************************\n");

            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Builds one block with the network type and the employee id; if the employee lookup throws,
     * only the network line is written.
     */
    private void logNetworkInfo() {

        String netType =
                "\nNetwork : "
                        + UiHelper.getNetworkType(appContext);

        try {
            netType +=
                    StringsKt.trimIndent(
                            "Employee : "
                                    + AppConfigHolder
                                    .getInstance()
                                    .getEmployee()
                                    .getId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        appendToLog(netType + "\n");
    }

    /**
     * Reopens the file at the path saved in config on every call, in append mode, and writes a
     * newline first so each entry starts on its own line. Any exception is printed and reported as
     * false.
     */
    private synchronized boolean appendToLog(String message) {

        if (!enabled) {
            return false;
        }

        try {
            File logFile =
                    new File(
                            config.getEventLogFilePath());

            FileOutputStream fos =
                    new FileOutputStream(
                            logFile,
                            true);

            OutputStreamWriter writer =
                    new OutputStreamWriter(fos);

            writer.append("\n");
            writer.append(message);
            writer.close();

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Example: type 3 with message "Save" at 09:15:02.123 writes "09:15:02.123 | ACTION_CLICK |
     * Save". A type with no case, such as 1, leaves the label empty: "09:15:02.123 |  | Save".
     */
    public synchronized void log(
            int type,
            String message) {

        if (!enabled) {
            return;
        }

        String prefix;

        switch (type) {

            case 0:
                prefix = "SERVICE_LOG";
                break;

            case Constants.TYPE_ACTION_CLICK:
                prefix = "ACTION_CLICK";
                break;

            case 4:
                prefix = "SCREEN_OPEN";
                break;

            case 5:
                prefix = "SCREEN_CLOSE";
                break;

            case 6:
                prefix = "SETTING_CHANGED";
                break;

            case 7:
                prefix = "EMPLOYEE_LOGIN";
                break;

            case 8:
                prefix = "FRAGMENT_OPEN";
                break;

            case 9:
                prefix = "FRAGMENT_CLOSE";
                break;

            case 10:
                prefix = "SOCKET";
                break;

            case 11:
                prefix = "EXCEPTION";
                break;

            case 12:
                prefix = "BARCOAD";
                break;

            default:
                prefix = "";
                break;
        }

        String line =
                timeFormat.format(
                        new Date()) +
                        " | " +
                        prefix +
                        " | " +
                        message;

        logIfEnabled(line);
    }

    /**
     * Example: title "Item" and value 42 log "Item[42]" under the BARCOAD label (type 12).
     */
    public void logBarcode(
            String title,
            Object value) {

        log(12,
                title +
                        "[" +
                        value +
                        "]");
    }

    /**
     * Same bracketed format as logBarcode, logged under SETTING_CHANGED (type 6).
     */
    public void logSettingChange(
            String title,
            Object value) {

        log(6,
                title +
                        "[" +
                        value +
                        "]");
    }

    /**
     * If the folder cannot be prepared, the flag is left as it was and nothing is written.
     */
    public void startTracking() {

        if (!prepareLogFile()) {
            return;
        }

        // Set before the start and network lines, so that appendToLog writes them.
        enabled = true;

        // Uses the default locale's date style for the start marker, unlike the time-only format
        // of log entries.
        String dateText =
                DateFormat.getDateInstance()
                        .format(new Date());

        appendToLog(
                ">>>>> Start Tracking : "
                        + dateText
                        + " <<<<<");

        logNetworkInfo();
    }

    /**
     * Only the in-memory flag changes; the enableTracing value and the file path held in config
     * are left untouched here.
     */
    public void stopTracking() {

        enabled = false;
    }
}
