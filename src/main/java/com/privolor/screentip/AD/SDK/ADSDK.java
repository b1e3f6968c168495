/*
 * Gathers three runtime permissions and launches one of two full-screen splash activities,
 * alternating between them on the single shared instance. `chosADShow` drives the flow: it calls
 * `requestPermission`, then `showAD`. `showAD` stores the result callback in a static field and
 * starts the chosen activity. `DataUtil.isGDT`, which `SplashActivity.judge` sets, decides whether
 * the whole ad step is skipped.
 */
package com.privolor.screentip.AD.SDK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.privolor.screentip.AD.GDT.GdtSplashActivity;
import com.privolor.screentip.AD.TouTiao.TTAdManagerHolder;
import com.privolor.screentip.AD.TouTiao.TouTiaoSplashActivity;
import com.privolor.screentip.Util.DataUtil;
import com.privolor.screentip.Util.LogUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

/**
 * Eagerly created singleton with a private constructor, so every `getInstance` call shares the
 * same alternation state in `mIsTT`.
 */
public class ADSDK {
    private static final String TAG = "ADSDK";
    /**
     * Holds the callback from the latest `showAD` call and is replaced on each call; `showAD`
     * stores it but never invokes it itself.
     */
    public static OnADResultListener mOnADResultListener;

    private static final ADSDK ourInstance = new ADSDK();
    public static String TouTiao_APPID = "YOUR_TOUTIAO_APPID";
    public static String TouTiao_Splash_ID01 = "YOUR_TOUTIAO_SPLASH_ID";
    public static String GDT_APPID = "YOUR_GDT_APPID";
    public static String GDT_Splash_ID01 = "YOUR_GDT_SPLASH_ID";

    private Intent mIntent;
    /**
     * Starts false, so the first `showAD` opens `GdtSplashActivity` and the second opens
     * `TouTiaoSplashActivity`; because it lives on the singleton, the alternation carries across
     * calls for the life of the process.
     */
    private boolean mIsTT = false;

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Any Exception from `TTAdManagerHolder.init` is printed and swallowed, so callers get no
     * signal that initialisation failed.
     */
    public void init(Context context, String appID) {
        try {
            TTAdManagerHolder.init(context, appID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On grant, a non-null listener receives true with an empty message; on any denial it receives
     * false with a fixed failure text.
     */
    public void requestPermission(Context context, final OnADPermissionListener listener) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (listener != null) {
                    listener.result(true, "");
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                if (listener != null) {
                    listener.result(false, "缺少必要权限！");
                }
            }
        });
    }

    private void showAD(Context context, OnADResultListener l) {
        mOnADResultListener = l;
        if (mIsTT) {
            mIntent = new Intent(context, TouTiaoSplashActivity.class);
            // `FLAG_ACTIVITY_NEW_TASK` lets `startActivity` work when the context is not an
            // Activity, which Android requires for non-Activity contexts.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            mIntent = new Intent(context, GdtSplashActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // alternate between the two ad providers on each call
        mIsTT = !mIsTT;
        context.startActivity(mIntent);
    }


    public void chosADShow(final Context context, final OnADFinishListener finishListener) {
        // When `isGDT` is true the ad step is skipped entirely: no permission request, no
        // activity, and `finishListener` is told true at once.
        if (DataUtil.isGDT) {
            if (finishListener != null) finishListener.result(true);
        } else {
            ADSDK.getInstance().requestPermission(context, new ADSDK.OnADPermissionListener() {
                @Override
                public void result(boolean isOk, String message) {
                    if (isOk) {
                        ADSDK.getInstance().showAD(context, new ADSDK.OnADResultListener() {
                            @Override
                            public void result(boolean isOk, String message) {
                                // The ad result is only logged; `finishListener` receives true
                                // whatever `isOk` holds, so the caller always moves on the same
                                // way.
                                LogUtil.d(TAG, "测试结果：" + isOk + "：" + message);
                                if (finishListener != null) finishListener.result(true);
                            }
                        });
                    }
                }
            });
        }
    }

    public interface OnADResultListener {
        void result(boolean isOk, String message);
    }

    public interface OnADPermissionListener {
        void result(boolean isOk, String message);
    }

    public interface OnADFinishListener {
        void result(boolean isDismiss);
    }

}
