/*
 * A static screen: the layout holds the text and the title comes from a string resource. The back
 * control finishes it, and BaseActivity registration lets MyApp.exit close it as well.
 */
package com.privolor.screentip.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privolor.screentip.R;

/**
 * Lists the permissions the app asks for and what each is for.
 */
public class PermissionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ((TextView) findViewById(R.id.id_title)).setText(R.string.permission_title);
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
