package app.packages.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

public class PackageQuery {
  private final Context context;

  public PackageQuery(Context context) {
    this.context = context;
  }

  /**
   * Checks whether the calling process or this process has the passed in permission.
   *
   * @param permission The name of the permission being checked.
   * @return {@link android.content.pm.PackageManager#PERMISSION_GRANTED} if the permission is
   *     held, {@link android.content.pm.PackageManager#PERMISSION_DENIED} otherwise.
   */
  public int checkCallingPermission(String permission) {
    return context.checkCallingOrSelfPermission(permission);
  }

  public CharSequence getApplicationLabel(String packageName)
      throws PackageManager.NameNotFoundException {
    // NameNotFoundException from the getApplicationInfo lookup passes straight to the caller.
    return context
        .getPackageManager()
        .getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
  }

  public PackageInfo getPackageInfo(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  public ApplicationInfo getApplicationInfo(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  public final String[] getPackagesForUid(int uid) {
    return context.getPackageManager().getPackagesForUid(uid);
  }

  public boolean isCallerInstantApp() {
    // A call from this process uses the cached per-context check. Other callers are looked up by
    // the name of their uid.
    if (Binder.getCallingUid() == Process.myUid()) {
      return InstantAppChecker.isInstantApp(context);
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        String name = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // getNameForUid returns null for an unknown uid, which ends in false.
        if (name != null) {
          return context.getPackageManager().isInstantApp(name);
        }
      }
      // Below Android O, callers from another process are always reported as not instant.
      return false;
    }
  }

  /** Returns the package info with signatures; the other arguments are not used. */
  public final PackageInfo getSignaturePackageInfo(
      String packageName, int flags, int callingUid) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
  }

  public final boolean isPackageOfUid(int uid, String packageName) {
    // checkPackage throws SecurityException when the package does not belong to the uid. That case
    // falls through to false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        AppOpsManager appOpsManager =
            (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        appOpsManager.checkPackage(uid, packageName);
        return true;
      } catch (SecurityException ignore) {
        /* Returning false is good here. */
      }
    } else {
      String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
      // A null package name or a uid with no packages gives false.
      if (packageName != null && packagesForUid != null) {
        for (int i = 0; i < packagesForUid.length; i++) {
          if (packageName.equals(packagesForUid[i])) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
