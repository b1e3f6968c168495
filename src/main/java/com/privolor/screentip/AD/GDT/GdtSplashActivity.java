/*
 * Shows a splash ad from the GDT network inside the layout's ad container. On each creation it
 * initialises the ad library for that network with the stored app ID, then loads the stored splash
 * ID. The single onEnd callback passes whether the ad was shown to ADSDK's static listener and
 * closes the screen.
 */
package com.privolor.screentip.AD.GDT;

import android.app.Activity;
import android.os.Bundle;

import com.adstandin.SplashAdStandIn;
import com.privolor.screentip.AD.SDK.ADSDK;
import com.privolor.screentip.R;
import com.privolor.screentip.Util.DataUtil;

/**
 * GDT splash ad, with the stored GDT app and splash IDs; it reports through
 * ADSDK.mOnADResultListener when the ad is over and closes.
 */
public class GdtSplashActivity extends Activity {
    private static final String NETWORK = "GDT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        SplashAdStandIn.init(NETWORK, DataUtil.getGDTAPPID(this));
        SplashAdStandIn.loadSplash(NETWORK, DataUtil.getGDTSpashID(this),
                findViewById(R.id.id_ad_container), new SplashAdStandIn.SplashListener() {
                    @Override
                    public void onEnd(boolean shown, String message) {
                        // The static listener may be unset; the result is then dropped, but the
                        // activity still finishes.
                        if (ADSDK.mOnADResultListener != null) {
                            ADSDK.mOnADResultListener.result(shown, message);
                        }
                        finish();
                    }
                });
    }
}
