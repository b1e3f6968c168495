/*
 * Static helpers read and write one private SharedPreferences file named "DataUtil". Each getter
 * returns its stored value or a fixed default, and each setter saves through apply, which writes
 * to disk in the background. The ad ID getters fall back to ADSDK's constants, so the ad screens
 * and MyApp have an ID before anything is stored. Static fields also hold the tip the reader is to
 * play, shared across screens for the life of the process.
 */
package com.privolor.screentip.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.privolor.screentip.AD.SDK.ADSDK;

/**
 * The app's settings, kept in SharedPreferences, and the tip that the reader plays now.
 */
public class DataUtil {
    /**
     * Set when the notice file's uploadVersion contains "TTT": no ad is shown then.
     */
    public static boolean isGDT = false;
    /**
     * Set together with nowDetail when a tip is chosen to play; null until then, and lost when the
     * process ends.
     */
    public static String nowTitle;
    public static String nowDetail;

    /**
     * Where the splash downloads the notice file, unless the NoticUrl setting says otherwise.
     */
    public static final String NOTIC_URL = "https://api.tipservice.example/download/HelpVideo/gscreentip/noticText.txt";

    /**
     * Every accessor goes through here, so all keys live in this one file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getFisrtTip(Context context) {
        return sp(context).getBoolean("FisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean value) {
        sp(context).edit().putBoolean("FisrtTip", value).apply();
    }

    public static boolean getPermission(Context context) {
        return sp(context).getBoolean("Permission", false);
    }

    public static void setPermission(Context context, boolean value) {
        sp(context).edit().putBoolean("Permission", value).apply();
    }

    public static void setCheckSPlashActivity(Context context, boolean value) {
        sp(context).edit().putBoolean("CheckSPlashActivity", value).apply();
    }

    public static boolean getMirrorShow(Context context) {
        return sp(context).getBoolean("MirrorShow", false);
    }

    public static void setMirrorShow(Context context, boolean value) {
        sp(context).edit().putBoolean("MirrorShow", value).apply();
    }

    /**
     * The speed seek bar's progress, 0 (slowest) to 9.
     */
    public static int getReadSeed(Context context) {
        return sp(context).getInt("ReadSeed", 0);
    }

    public static void setReadSeed(Context context, int value) {
        sp(context).edit().putInt("ReadSeed", value).apply();
    }

    /**
     * The colour button's index, 0 to 4.
     */
    public static int getReadColor(Context context) {
        return sp(context).getInt("ReadColor", 0);
    }

    public static void setReadColor(Context context, int value) {
        sp(context).edit().putInt("ReadColor", value).apply();
    }

    /**
     * The text size seek bar's progress, 0 to 100.
     */
    public static int getReadSize(Context context) {
        // The default of 50 puts the size bar at the middle of its 0 to 100 range before anything
        // is stored.
        return sp(context).getInt("ReadSize", 50);
    }

    public static void setReadSize(Context context, int value) {
        sp(context).edit().putInt("ReadSize", value).apply();
    }

    public static String getNoticUrl(Context context) {
        // A stored URL takes the place of NOTIC_URL; the constant is used until setNoticUrl runs.
        return sp(context).getString("NoticUrl", NOTIC_URL);
    }

    public static void setNoticUrl(Context context, String value) {
        sp(context).edit().putString("NoticUrl", value).apply();
    }

    public static String getTTAPPID(Context context) {
        // MyApp passes this to ADSDK.init at startup, so a newly stored value takes effect only at
        // the next process start.
        return sp(context).getString("TTAPPID", ADSDK.TouTiao_APPID);
    }

    public static void setTTAPPID(Context context, String value) {
        sp(context).edit().putString("TTAPPID", value).apply();
    }

    public static String getTTSpashID(Context context) {
        // TouTiaoSplashActivity reads this each time it loads a splash, so a newly stored ID
        // applies to the next splash.
        return sp(context).getString("TTSpashID", ADSDK.TouTiao_Splash_ID01);
    }

    public static void setTTSpashID(Context context, String value) {
        sp(context).edit().putString("TTSpashID", value).apply();
    }

    public static String getGDTAPPID(Context context) {
        // GdtSplashActivity reads both GDT IDs each time it is created.
        return sp(context).getString("GDTAPPID", ADSDK.GDT_APPID);
    }

    public static void setGDTAPPID(Context context, String value) {
        sp(context).edit().putString("GDTAPPID", value).apply();
    }

    public static String getGDTSpashID(Context context) {
        return sp(context).getString("GDTSpashID", ADSDK.GDT_Splash_ID01);
    }

    public static void setGDTSpashID(Context context, String value) {
        sp(context).edit().putString("GDTSpashID", value).apply();
    }
}
