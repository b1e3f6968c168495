/*
 * Runs the app's launch gate: a one-time agreement dialog, a permission explanation and request,
 * then a download of a JSON notice that may carry ad IDs and a version string, ending in an ad or
 * `MainActivity`. Control passes in order through `showTip`, `checkPermissions`,
 * `requestPermission`, `downNotic`, `judge` and `jumMain`. From the dialog onward, each step
 * starts from the previous step's click, grant or download callback, so no step runs before
 * consent and permissions. Flags persisted through `DataUtil` record that the agreement was
 * accepted and permissions granted, so later launches skip those dialogs.
 */
package com.privolor.screentip.AD;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.privolor.screentip.AD.SDK.ADSDK;
import com.privolor.screentip.Activity.MainActivity;
import com.privolor.screentip.Activity.WebViewActivity;
import com.privolor.screentip.App.MyApp;
import com.privolor.screentip.Bean.XyNoticBean;
import com.privolor.screentip.R;
import com.privolor.screentip.Util.DataUtil;
import com.privolor.screentip.Util.FileUtils;
import com.privolor.screentip.Util.LayoutDialogUtil;
import com.privolor.screentip.Util.ToastUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";

    /**
     * Reused by both document links; each click builds a fresh Intent into this field before
     * starting it.
     */
    private Intent mIntent;
    /**
     * Kept as a field so `showTip` can dismiss an already showing dialog and the button handlers
     * can close it.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataUtil.setCheckSPlashActivity(this, true);
        // `requestWindowFeature` must run before `setContentView`, otherwise Android throws at
        // runtime, so this ordering is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        showTip();
    }

    private void showTip() {
        // True until the user taps agree, which stores false; on later launches the dialog is
        // skipped and the flow goes straight to `checkPermissions`.
        if (DataUtil.getFisrtTip(SplashActivity.this)) {
            // Dismissing any previous instance before creating a new one prevents two agreement
            // dialogs from stacking.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(SplashActivity.this, R.layout.dialog_xy_agreement);
            // Not cancelable, so back or an outside touch cannot close it; only the cancel and
            // agree buttons leave the dialog.
            mDialog.setCancelable(false);
            TextView tvID_txt = mDialog.findViewById(R.id.id_content);
            TextView tvID_server = mDialog.findViewById(R.id.tv_server);
            TextView tvID_private = mDialog.findViewById(R.id.tv_private);
            TextView tvID_cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tvID_sure = mDialog.findViewById(R.id.tv_sure);

            tvID_txt.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。" +
                    "请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，" +
                    "一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");

            tvID_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the bundled service-terms page in `WebViewActivity`; the agreement
                    // dialog stays open beneath it, so the user returns to the same choice.
                    mIntent = new Intent(SplashActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    mIntent.putExtra("url", "file:///android_asset/server.html");
                    startActivity(mIntent);
                }
            });

            tvID_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(SplashActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", "file:///android_asset/private.html");
                    startActivity(mIntent);
                }
            });

            tvID_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Nothing is persisted here, so the agreement dialog appears again on the next
                    // launch.
                    mDialog.dismiss();
                    finish();
                }
            });

            tvID_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored before continuing, so even if the permission step later
                    // ends the activity, the agreement is not asked for again.
                    DataUtil.setFisrtTip(SplashActivity.this, false);
                    mDialog.dismiss();
                    checkPermissions();
                }
            });
        } else {
            checkPermissions();
        }
    }

    private void checkPermissions() {
        // Reads the flag stored at grant time, not the live permission state; once set, the
        // explanation dialog is skipped but the real request still runs so a revoked permission is
        // caught.
        if (!DataUtil.getPermission(SplashActivity.this)) {
            showPermissionDialog();
        } else {
            requestPermission();
        }
    }

    private void showPermissionDialog() {
        LayoutDialogUtil.showSureDialog(SplashActivity.this, "温馨提示", "为保证能正常运行，" +
                        "软件需获取一些必须权限，请您选择授权或点击退出。\n\n注：\n1.承诺所有权限都出于APP运行需要；\n2." +
                        "如需了解每个权限用途，请前往设置处查看。",
                true, false, "退出", "开始授权",
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean confirm) {
                        // A false result ends the activity without requesting anything; true
                        // proceeds to the system permission request.
                        if (!confirm) {
                            finish();
                        } else {
                            requestPermission();
                        }
                    }
                }, false);
    }

    private void requestPermission() {
        // Same three permissions as `ADSDK.requestPermission`, so they are normally already
        // granted when the ad step later asks for them.
        Acp.getInstance(SplashActivity.this).request(new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Persisted so the next launch skips the explanation dialog; the download begins
                // only after all three permissions are granted.
                DataUtil.setPermission(SplashActivity.this, true);
                downNotic();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.warning("缺少必要权限");
                // Denial opens this app's system settings page and finishes the splash, so the
                // user must relaunch after granting there.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        });
    }

    private void downNotic() {
        // The notice is saved as `nt.xy` under `<external storage>/Android`; the directory is
        // created first because `FileCallBack` writes the download into it.
        final File dir = new File(Environment.getExternalStorageDirectory() + "/Android");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        OkHttpUtils.get()
                .url(DataUtil.getNoticUrl(SplashActivity.this))
                .build()
                .execute(new FileCallBack(dir.getAbsolutePath(), "nt.xy") {
                    @Override
                    public void inProgress(float progress, long total) {
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Any network or write failure skips the ad step and goes straight to
                        // `MainActivity`.
                        jumMain();
                    }

                    @Override
                    public void onResponse(File file) {
                        if (file != null) {
                            String s = FileUtils.readFileToString(file);
                            Gson gson = new Gson();
                            // Gson returns null for empty content, and non-JSON text, such as a
                            // server's error page, leaves bean null too; both fall through to
                            // jumMain below.
                            XyNoticBean bean = null;
                            try {
                                bean = gson.fromJson(s, XyNoticBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // A missing or unparseable notice, or a null file, falls back to
                            // `jumMain`, so the splash always ends up somewhere for a bad
                            // download.
                            if (bean != null) {
                                String ttAPPID = bean.getTtAPPID();
                                String ttSpashID = bean.getTtSpashID();
                                String gdtAPPID = bean.getGdtAPPID();
                                String gdtSpashID = bean.getGdtSpashID();
                                // Each ID is stored only when non-empty, so a notice carrying just
                                // `gdtAPPID` updates that one value and leaves the other three as
                                // previously stored.
                                if (!TextUtils.isEmpty(ttAPPID)) {
                                    DataUtil.setTTAPPID(MyApp.getContext(), ttAPPID);
                                }
                                if (!TextUtils.isEmpty(ttSpashID)) {
                                    DataUtil.setTTSpashID(MyApp.getContext(), ttSpashID);
                                }
                                if (!TextUtils.isEmpty(gdtAPPID)) {
                                    DataUtil.setGDTAPPID(MyApp.getContext(), gdtAPPID);
                                }
                                if (!TextUtils.isEmpty(gdtSpashID)) {
                                    DataUtil.setGDTSpashID(MyApp.getContext(), gdtSpashID);
                                }

                                // The notice's version string alone decides whether an ad is
                                // shown.
                                judge(bean.getUploadVersion());
                            } else {
                                jumMain();
                            }
                        } else {
                            jumMain();
                        }
                    }

                });
    }

    private void jumMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so back from `MainActivity` does not
        // return here.
        finish();
    }

    private void judge(String version) {
        try {
            // A null or empty version still runs the ad step, using whatever `DataUtil.isGDT`
            // already holds, so a true value left from earlier makes `chosADShow` finish at once.
            if (TextUtils.isEmpty(version)) {
                ADSDK.getInstance().chosADShow(SplashActivity.this, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isDismiss) {
                        jumMain();
                    }
                });
            } else {
                // Example: a version of `1.2TTT` contains `TTT`, so `isGDT` becomes true and
                // `MainActivity` opens with no ad; `1.2` sets it false and goes through
                // permissions and an ad before `jumMain`.
                if (version.contains("TTT")) {
                    DataUtil.isGDT = true;
                    jumMain();
                } else {
                    DataUtil.isGDT = false;
                    ADSDK.getInstance().chosADShow(SplashActivity.this, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean isDismiss) {
                            jumMain();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Exceptions raised while starting the ad step are printed and not rethrown.
            e.printStackTrace();
        }
    }

    //禁止物理返回键以及HOME
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back cannot close the splash during the agreement,
        // permission or download steps.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
