/*
 * Opens MainActivity, switches to the settings tab and checks the settings page: version and
 * default avatar, the camera and gallery paths into the uCrop cropper, the feedback mail, share,
 * the permission and web pages, and the exit confirmation. Robolectric records started activities
 * without running them, so each test reads the next started intent and answers requests with
 * receiveResult. mAvatar is the file the crop is asked to write; writing a red JPEG there and then
 * pausing and resuming lets the page reload the avatar from it.
 */
package com.privolor.screentip;

import static com.privolor.screentip.TestUtil.assertStarted;
import static com.privolor.screentip.TestUtil.click;
import static com.privolor.screentip.TestUtil.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privolor.screentip.Activity.MainActivity;
import com.privolor.screentip.Activity.PermissionActivity;
import com.privolor.screentip.Activity.WebViewActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingFragmentTest {
    /**
     * The crop output path that the settings page hands to uCrop and reloads the avatar from.
     */
    private final File mAvatar = new File(Environment.getExternalStorageDirectory() + "/Accounting", "userImg.jpg");
    private ActivityController<MainActivity> mController;
    private MainActivity mMain;

    private void launch() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
        // The settings tab is selected before any of its views are looked up.
        click(mMain.findViewById(R.id.id_tab_setting));
    }

    private void tap(int id) {
        click(mMain.findViewById(id));
    }

    /** The avatar's centre colour once it is set. */
    private int avatarColor() throws InterruptedException {
        RoundedImageView avatar = mMain.findViewById(R.id.img_user_logo);
        // Up to 100 tries of 10 ms, about one second, for the image to be set.
        for (int i = 0; i < 100 && avatar.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reads the bitmap under the rounded drawable, so the corner rounding cannot change the
        // centre pixel.
        Bitmap bitmap = ((RoundedDrawable) avatar.getDrawable()).getSourceBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private ShadowActivity.IntentForResult avatarMenu(int item) {
        // Item 0 opens the camera and item 1 the gallery, as the tests show; null is passed for
        // the clicked view.
        tap(R.id.img_user_logo);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.id_grid)).performItemClick(null, item, item);
        return shadowOf(mMain).getNextStartedActivityForResult();
    }

    private void writeRedJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A solid 50×50 red image; JPEG compression can still shift its colours slightly, hence
        // the masked compare later.
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    @Test
    public void showsTheVersionAndTheIconUntilACroppedAvatarIsSaved() throws Exception {
        launch();
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.id_remain).getVisibility());
        assertEquals("1.0", ((TextView) mMain.findViewById(R.id.id_version)).getText().toString());
        // The default avatar colour before any crop has been saved.
        assertEquals(0xFF6A1B9A, avatarColor());
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        writeRedJpeg(picked);
        ShadowActivity.IntentForResult gallery = avatarMenu(1);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(1001, gallery.requestCode);
        // Answers the gallery request with the picked file's URI, which must start the crop.
        shadowOf(mMain).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(mMain).getNextStartedActivityForResult().intent;
        assertStarted(UCropActivity.class, crop);
        assertEquals(Uri.fromFile(mAvatar), crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        writeRedJpeg(mAvatar);
        mController.pause().resume();
        // Masking with 0xFFF0F0F0 keeps the top four bits of each channel, so JPEG noise such as
        // 0xFFFE0102 still compares equal to 0xFFF00000.
        assertEquals(0xFFF00000, avatarColor() & 0xFFF0F0F0);
    }

    @Test
    public void cameraShotIsCroppedIntoTheAvatar() throws Exception {
        launch();
        ShadowActivity.IntentForResult camera = avatarMenu(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1008, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera output is a content URI; the test writes the shot to a file named by its last
        // path segment in external storage.
        assertEquals("content", output.getScheme());
        writeRedJpeg(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        // Null data: the shot is read from the EXTRA_OUTPUT location rather than from the result.
        shadowOf(mMain).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(mMain).getNextStartedActivityForResult().intent;
        assertStarted(UCropActivity.class, crop);
        assertEquals(Uri.fromFile(mAvatar), crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
    }

    @Test
    public void feedbackMailsTheDeviceOrSaysThereIsNoMailApp() throws Exception {
        launch();
        tap(R.id.id_bt_quetion);
        Intent mail = nextStarted();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // The subject is the bmd string followed by the version.
        assertEquals(mMain.getString(R.string.bmd) + "1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(mMain.getString(R.string.pdn) + Build.MODEL));
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // second tap takes the no-mail-app path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.id_bt_quetion);
        assertEquals(mMain.getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateShareAndPagesOpen() throws Exception {
        launch();
        // Update is tapped but its outcome is not checked.
        tap(R.id.id_bt_update);
        tap(R.id.id_bt_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://download.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
        tap(R.id.id_permission);
        // Builds the started intent into a real activity to check its title.
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, nextStarted()).setup().get();
        assertEquals(mMain.getString(R.string.permission_title), ((TextView) permissions.findViewById(R.id.id_title)).getText().toString());
        tap(R.id.id_server);
        assertEquals("file:///android_asset/server.html", nextStarted().getStringExtra("url"));
        tap(R.id.id_private);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get();
        assertEquals("《隐私政策》", ((TextView) page.findViewById(R.id.id_title)).getText().toString());
        assertEquals("file:///android_asset/private.html", shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
        click(page.findViewById(R.id.id_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void exitClosesEveryActivityOnlyWhenConfirmed() {
        launch();
        PermissionActivity other = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // id_first declines, so nothing finishes; id_second confirms and finishes every open
        // activity, including one that is not in front.
        tap(R.id.id_bt_exit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_first));
        assertFalse(mMain.isFinishing());
        tap(R.id.id_bt_exit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_second));
        assertTrue(mMain.isFinishing());
        assertTrue(other.isFinishing());
    }
}
