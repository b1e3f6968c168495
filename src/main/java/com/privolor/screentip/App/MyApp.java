package com.privolor.screentip.App;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.privolor.screentip.AD.SDK.ADSDK;
import com.privolor.screentip.Util.DataUtil;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application context for the utilities, starts the ad and upgrade SDKs, and tracks
 * the open activities so that exit() can close them all.
 */
public class MyApp extends Application {
    /**
     * Placeholder, as ADSDK keeps placeholder ad IDs.
     */
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";

    private static MyApp sInstance;

    private final List<Activity> mActivityList = new ArrayList<>();

    public static Context getContext() {
        return sInstance;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ADSDK.getInstance().init(this, DataUtil.getTTAPPID(this));
        // Beta.checkUpgrade in the settings page needs Bugly started first.
        Bugly.init(this, BUGLY_APPID, false);
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * Finishes every open activity; the process itself is left to the system.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
