/*
 * Stand-in for the GDT and TouTiao ad SDKs, which are ad services and are not rebuilt here. It
 * keeps the app ID each network was initialised with and answers every splash request with
 * "no ad", on the main thread, so the app's ad code runs.
 */
package com.adstandin;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class SplashAdStandIn {
    private static final Map<String, String> APP_IDS = new HashMap<>();

    private SplashAdStandIn() {
    }

    public static synchronized void init(String network, String appID) {
        APP_IDS.put(network, appID);
    }

    /**
     * Requests a splash ad for the container; the stand-in never has one to show.
     */
    public static synchronized void loadSplash(String network, String slotID, ViewGroup container,
                                               final SplashListener listener) {
        final String message = "no ad: " + network + " app " + APP_IDS.get(network) + ", slot " + slotID;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onEnd(false, message);
            }
        });
    }

    public interface SplashListener {
        /**
         * The ad was shown and is over (shown true), or failed or had no fill (shown false).
         */
        void onEnd(boolean shown, String message);
    }
}
