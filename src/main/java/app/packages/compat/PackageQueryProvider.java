package app.packages.compat;

import android.content.Context;

/**
 * Provider to get an instance of {@link PackageQuery} to continue getting information on packages.
 */
public class PackageQueryProvider {
  private PackageQuery helper = null;
  private static PackageQueryProvider instance = new PackageQueryProvider();

  public static PackageQuery getPackageQuery(Context context) {
    return instance.getOrCreate(context);
  }

  /**
   * Only the first call's context is kept, and later contexts are ignored. The application context
   * is used when available so the singleton does not hold a short-lived context.
   */
  private synchronized PackageQuery getOrCreate(Context context) {
    if (helper == null) {
      if (context.getApplicationContext() != null) {
        context = context.getApplicationContext();
      }

      helper = new PackageQuery(context);
    }
    return helper;
  }
}
