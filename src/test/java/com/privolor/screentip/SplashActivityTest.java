/*
 * Checks the splash gate: the first-launch agreement dialog, the permission dialog and request,
 * and what follows from the downloaded notice. setUp starts a MockWebServer and stores its URL as
 * the notice URL, so each enqueued response answers the next notice download in order. Once
 * permissions are settled, the notice decides whether MainActivity opens directly or through one
 * of two ad splash activities, and its ids are stored in DataUtil. Dialog views are looked up in
 * ShadowDialog's latest dialog, so each lookup sees the dialog opened last.
 */
package com.privolor.screentip;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.privolor.screentip.TestUtil.assertStarted;
import static com.privolor.screentip.TestUtil.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.mylhyl.acp.AcpActivity;
import com.privolor.screentip.AD.GDT.GdtSplashActivity;
import com.privolor.screentip.AD.SDK.ADSDK;
import com.privolor.screentip.AD.SplashActivity;
import com.privolor.screentip.AD.TouTiao.TouTiaoSplashActivity;
import com.privolor.screentip.Activity.MainActivity;
import com.privolor.screentip.Activity.WebViewActivity;
import com.privolor.screentip.App.MyApp;
import com.privolor.screentip.Util.DataUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final MockWebServer mServer = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        mServer.start();
        DataUtil.setNoticUrl(mApp, mServer.url("/noticText.txt").toString());
        // Reset before each test, since one test asserts that it becomes true.
        DataUtil.isGDT = false;
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
    }

    private TextView view(int id) {
        return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Serves the notice (null: a 404) and starts the splash past agreement and permissions. */
    private SplashActivity launchPastGate(String notice) {
        // Enqueued before launch so the response is ready when the splash requests the notice.
        mServer.enqueue(notice == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(notice));
        // Clearing the first-launch flag skips the agreement and marking permissions done skips
        // their dialog, so with the grants below the splash goes straight to the notice.
        DataUtil.setFisrtTip(mApp, false);
        DataUtil.setPermission(mApp, true);
        shadowOf(mApp).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstLaunchShowsAgreementWhosePagesOpenAndCancelCloses() throws Exception {
        // The runner uses the application class named in the manifest.
        assertTrue(mApp instanceof MyApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(view(R.id.id_content).getText().toString().contains("《服务协议》和《隐私政策》"));
        view(R.id.tv_server).performClick();
        Intent page = nextStarted();
        assertStarted(WebViewActivity.class, page);
        assertEquals("file:///android_asset/server.html", page.getStringExtra("url"));
        view(R.id.tv_private).performClick();
        assertEquals("《隐私政策》", nextStarted().getStringExtra("title"));
        view(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Cancelling leaves the first-launch flag set, so the agreement shows again next time.
        assertTrue(DataUtil.getFisrtTip(mApp));
    }

    @Test
    public void agreeIsStoredAndExitOnThePermissionDialogCloses() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        view(R.id.tv_sure).performClick();
        // Agreeing clears the flag, and the permission dialog follows.
        assertFalse(DataUtil.getFisrtTip(mApp));
        assertEquals("开始授权", view(R.id.id_second).getText().toString());
        // A new splash with the flag cleared opens the permission dialog straight away.
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("退出", view(R.id.id_first).getText().toString());
        view(R.id.id_first).performClick();
        assertTrue(next.isFinishing());
    }

    private void answerPermissions(boolean grant) throws Exception {
        DataUtil.setFisrtTip(mApp, false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        view(R.id.id_second).performClick();
        Intent request = nextStarted();
        assertStarted(AcpActivity.class, request);
        if (grant) {
            shadowOf(mApp).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        }
        // Running AcpActivity issues the system permission request, which is recorded as the next
        // started intent.
        AcpActivity acp = Robolectric.buildActivity(AcpActivity.class, request).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // The arrays are empty in both cases, so grant or denial comes from the permissions
        // granted above.
        acp.onRequestPermissionsResult(1, new String[0], new int[0]);
    }

    @Test
    public void deniedPermissionsWarnAndOpenTheAppSettings() throws Exception {
        answerPermissions(false);
        assertEquals("缺少必要权限", ShadowToast.getTextOfLatestToast());
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.privolor.screentip", settings.getData().toString());
        assertFalse(DataUtil.getPermission(mApp));
    }

    @Test
    public void grantedThenTttNoticeStoresIdsAndSkipsTheAd() throws Exception {
        // Enqueued before answerPermissions so the notice request after granting gets this JSON;
        // this version sends the splash straight to MainActivity with no ad.
        mServer.enqueue(new MockResponse().setBody("{\"ttAPPID\":\"tt-9\",\"gdtAPPID\":\"\",\"uploadVersion\":\"2TTT\"}"));
        answerPermissions(true);
        assertTrue(DataUtil.getPermission(mApp));
        assertStarted(MainActivity.class, nextStarted());
        assertTrue(DataUtil.isGDT);
        assertEquals("tt-9", DataUtil.getTTAPPID(mApp));
        // An empty gdtAPPID leaves the built-in default id stored.
        assertEquals(ADSDK.GDT_APPID, DataUtil.getGDTAPPID(mApp));
        // The granted path also writes this file under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/nt.xy").exists());
    }

    private void showAdThenMain(Class<? extends Activity> adClass, String logged) throws Exception {
        Intent ad = nextStarted();
        assertStarted(adClass, ad);
        Robolectric.buildActivity(adClass, ad).setup();
        assertStarted(MainActivity.class, nextStarted());
        // Reads the last ADSDK log line, which names the app id and slot the ad was loaded with.
        assertTrue(ShadowLog.getLogsForTag("ADSDK").get(ShadowLog.getLogsForTag("ADSDK").size() - 1).msg.contains(logged));
    }

    @Test
    public void otherOrEmptyVersionShowsGdtThenTouTiao() throws Exception {
        // A notice read from the stubs file, whose version leads to the GDT splash.
        SplashActivity splash = launchPastGate(new String(Files.readAllBytes(Paths.get("stubs/noticText.txt")), "UTF-8"));
        showAdThenMain(GdtSplashActivity.class, "GDT app 1100000001, slot 9000000000000001");
        assertTrue(splash.isFinishing());
        // An empty uploadVersion leads to the TouTiao splash with its built-in app id.
        launchPastGate("{\"uploadVersion\":\"\"}");
        showAdThenMain(TouTiaoSplashActivity.class, "TouTiao app " + ADSDK.TouTiao_APPID + ", slot 887000001");
    }

    @Test
    public void failedDownloadEmptyOrNonJsonFileOpensMain() throws Exception {
        // A 404, an empty body and an HTML body each fall through to MainActivity without an ad.
        launchPastGate(null);
        assertStarted(MainActivity.class, nextStarted());
        launchPastGate("");
        assertStarted(MainActivity.class, nextStarted());
        launchPastGate("<html>502 Bad Gateway</html>");
        assertStarted(MainActivity.class, nextStarted());
    }
}
