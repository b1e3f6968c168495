package com.privolor.screentip.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privolor.screentip.Fragment.HomeFragment;
import com.privolor.screentip.Fragment.SettingFragment;
import com.privolor.screentip.R;

/**
 * The main screen: the tip list and the settings page in one container, switched by two tabs.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private HomeFragment mHomeFragment;
    private SettingFragment mSettingFragment;
    private TextView mTabHome;
    private TextView mTabSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // When the system recreates this screen, it has already restored both fragments.
        mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        mSettingFragment = (SettingFragment) getSupportFragmentManager().findFragmentByTag("setting");
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment(this);
            mSettingFragment = new SettingFragment(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.id_container, mHomeFragment, "home")
                    .add(R.id.id_container, mSettingFragment, "setting")
                    .commit();
        }
        mTabHome = findViewById(R.id.id_tab_home);
        mTabSetting = findViewById(R.id.id_tab_setting);
        mTabHome.setOnClickListener(this);
        mTabSetting.setOnClickListener(this);
        showTab(true);
    }

    @Override
    public void onClick(View view) {
        showTab(view.getId() == R.id.id_tab_home);
    }

    private void showTab(boolean home) {
        getSupportFragmentManager().beginTransaction()
                .show(home ? mHomeFragment : mSettingFragment)
                .hide(home ? mSettingFragment : mHomeFragment)
                .commit();
        mTabHome.setTextColor(getResources().getColor(home ? R.color.colorPrimary : R.color.tab_normal));
        mTabSetting.setTextColor(getResources().getColor(home ? R.color.tab_normal : R.color.colorPrimary));
    }

    /**
     * FilePicker, the camera, the gallery and UCrop are started from this activity, so their
     * results arrive here and go on to both fragments, which pick theirs by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mHomeFragment.onActivityResult(requestCode, resultCode, data);
        mSettingFragment.onActivityResult(requestCode, resultCode, data);
    }
}
