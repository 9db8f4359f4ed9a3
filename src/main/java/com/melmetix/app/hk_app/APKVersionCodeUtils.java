package com.melmetix.app.hk_app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads this app's version from the package manager.
 */
public class APKVersionCodeUtils {

    /** The versionName of the installed app, e.g. "1.0"; "" if the package can't be found. */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
