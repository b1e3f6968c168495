package com.privolor.screentip.AD.TouTiao;

import android.content.Context;

import com.adstandin.SplashAdStandIn;

/**
 * Initialises the TouTiao ad side once per process with the app ID.
 */
public class TTAdManagerHolder {
    public static final String NETWORK = "TouTiao";

    public static void init(Context context, String appID) {
        SplashAdStandIn.init(NETWORK, appID);
    }
}
