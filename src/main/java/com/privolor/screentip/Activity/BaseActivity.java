package com.privolor.screentip.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.privolor.screentip.App.MyApp;

/**
 * Registers each activity with MyApp while it is alive, so MyApp.exit() can finish it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApp.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
