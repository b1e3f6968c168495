/*
 * Reads device and app facts: the app's versionName through the package manager of MyApp's
 * context, and the brand and model from Build.
 */
package com.privolor.screentip.Util;

import android.content.Context;
import android.os.Build;

import com.privolor.screentip.App.MyApp;

public class PhoneUtil {
    /**
     * The app's versionName, or an empty string when it cannot be read.
     */
    public static String getAPPVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
