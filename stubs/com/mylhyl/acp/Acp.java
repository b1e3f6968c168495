/*
 * Stand-in for com.mylhyl.acp (Android check permission), which no registry here serves. It
 * checks each permission, asks the user for the missing ones through AcpActivity, and reports the
 * outcome to the listener.
 */
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = missing(mContext, options.mPermissions);
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        AcpActivity.sListener = listener;
        mContext.startActivity(new Intent(mContext, AcpActivity.class)
                .putExtra(AcpActivity.PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
