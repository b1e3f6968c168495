package com.privolor.screentip.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;

import com.adstandin.SplashAdStandIn;
import com.privolor.screentip.AD.SDK.ADSDK;
import com.privolor.screentip.R;
import com.privolor.screentip.Util.DataUtil;

/**
 * TouTiao splash ad, with the app ID that TTAdManagerHolder initialised and the stored splash ID;
 * it reports through ADSDK.mOnADResultListener when the ad is over and closes.
 */
public class TouTiaoSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        SplashAdStandIn.loadSplash(TTAdManagerHolder.NETWORK, DataUtil.getTTSpashID(this),
                findViewById(R.id.id_ad_container), new SplashAdStandIn.SplashListener() {
                    @Override
                    public void onEnd(boolean shown, String message) {
                        if (ADSDK.mOnADResultListener != null) {
                            ADSDK.mOnADResultListener.result(shown, message);
                        }
                        finish();
                    }
                });
    }
}
