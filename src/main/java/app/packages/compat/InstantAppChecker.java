/*
 * Answers whether the app runs as an instant app, using the platform check on Android O and later
 * and a class probe below it.
 */
package app.packages.compat;

import android.content.Context;
import android.os.Build;

/**
 * Checks whether code is running in an instant application, caching the result per
 * application context.
 */
public class InstantAppChecker {
  private static Context appContext;
  private static Boolean cachedResult;

  public static synchronized boolean isInstantApp(Context context) {
    Context applicationContext = context.getApplicationContext();
    // The cache counts only for the same application context instance, compared by reference; any
    // other context recomputes.
    if ((appContext != null) && (cachedResult != null) && (appContext == applicationContext)) {
      return cachedResult;
    }

    cachedResult = null;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      cachedResult = applicationContext.getPackageManager().isInstantApp();
    } else {
      try {
        context
            .getClassLoader()
            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedResult = true;
      } catch (ClassNotFoundException e) {
        cachedResult = false;
      }
    }
    // Stored after the result so the cached key and value always describe the same check.
    appContext = applicationContext;

    return cachedResult;
  }
}
