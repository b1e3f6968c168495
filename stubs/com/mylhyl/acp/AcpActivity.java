/*
 * Stand-in for com.mylhyl.acp (see Acp): a screen with no content that shows the system's
 * permission request and reports the answer.
 */
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.List;

public class AcpActivity extends Activity {
    static final String PERMISSIONS = "permissions";
    static AcpListener sListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the system at once; unlike the acp library, this stub shows no rationale or
        // go-to-settings dialog.
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = Acp.missing(this, getIntent().getStringArrayExtra(PERMISSIONS));
        AcpListener listener = sListener;
        sListener = null;
        finish();
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
