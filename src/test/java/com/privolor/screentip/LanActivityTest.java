/*
 * Drives the landscape reading screen under Robolectric with native graphics, checking its window
 * flags and stored look, the play/pause clock with auto-scroll, mirror mode, accelerometer
 * rotation, the speed table and the settings dialog. Each test sets any preferences it needs, then
 * calls launch, which builds the activity through setup and idles the main looper. The scrolling
 * runs on Timer threads in real time, so tests poll with waitMs, which sleeps and then idles the
 * looper, until the clock shows an expected text. tearDown calls destroy on mController, so every
 * test must have called launch first.
 */
package com.privolor.screentip;

import static com.privolor.screentip.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.privolor.screentip.Activity.LanActivity;
import com.privolor.screentip.Util.DataUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanActivityTest {
    /**
     * Pixel colours that iconColor is compared against; new button art would need new values here.
     */
    private static final int PLAY = 0xFF2E7D32;
    private static final int PAUSE = 0xFFEF6C00;
    private final Application mApp = RuntimeEnvironment.getApplication();
    private ActivityController<LanActivity> mController;
    private LanActivity mLan;

    @Before
    public void setUp() {
        // 200 numbered lines make the text taller than the scroll view, so there is room to scroll
        // and bottom() is positive.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            text.append("line ").append(i).append('\n');
        }
        // Set before each launch so the activity reads this title and text when it is created.
        DataUtil.nowTitle = "Speech";
        DataUtil.nowDetail = text.toString();
    }

    /**
     * A cancelled Timer can still post one last tick. EventBus hands the ticks to the main thread
     * through one looper message and sends no other while that one is pending; Robolectric drops
     * what is left in the looper after a test, and then no later tick would arrive. So wait for the
     * stopped Timers' threads to end, then deliver their last ticks.
     */
    @After
    public void tearDown() throws InterruptedException {
        destroy();
    }

    private void destroy() throws InterruptedException {
        // Takes the activity down in the usual lifecycle order; mController must hold the
        // controller built by the last launch.
        mController.pause().stop().destroy();
        // java.util.Timer names its threads with a "Timer-" prefix; each join waits at most one
        // second, so a thread that does not end cannot hang the test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                thread.join(1000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void launch() {
        // setup runs create, start, postCreate, resume and makes the activity visible.
        mController = Robolectric.buildActivity(LanActivity.class).setup();
        mLan = mController.get();
        // Runs messages posted during start-up before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        // Unchecked cast: T is taken from the caller's target type, so a view of another type
        // fails with ClassCastException where it is used.
        return (T) mLan.findViewById(id);
    }

    private String time() {
        return ((TextView) view(R.id.id_time)).getText().toString();
    }

    private ScrollView scroll() {
        return view(R.id.id_scroll_layout);
    }

    private int bottom() {
        // Largest scroll offset is the content height minus the viewport height, e.g. 4000 px of
        // text in a 700 px view gives 3300.
        return scroll().getChildAt(0).getHeight() - scroll().getHeight();
    }

    /** The colour of the play button's image, once Glide has set it: green play, orange pause. */
    private int iconColor() throws InterruptedException {
        ImageView play = view(R.id.id_play);
        // Polls every 10 ms, idling the looper each time, until the image has a drawable; this
        // loop has no time limit.
        while (play.getDrawable() == null) {
            waitMs(10);
        }
        // getCurrent returns the drawable now shown inside any container; the cast expects Glide
        // to have set a GlideBitmapDrawable.
        Bitmap bitmap = ((GlideBitmapDrawable) play.getDrawable().getCurrent()).getBitmap();
        // Samples half the width and a sixth of the height, e.g. (30, 10) in a 60×60 bitmap.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 6);
    }

    private void waitMs(long ms) throws InterruptedException {
        // The sleep lets Timer threads run in real time; idling then delivers what they posted to
        // the main thread.
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, at most five seconds, for the clock to show the text. */
    private void waitForTime(String text) throws InterruptedException {
        // 500 tries of 10 ms give the five-second limit; the loop ends early once the text
        // matches.
        for (int i = 0; i < 500 && !text.equals(time()); i++) {
            waitMs(10);
        }
        // Asserting after the loop makes a timeout fail with both the expected and the shown text.
        assertEquals(text, time());
    }

    private void waitForReset() throws InterruptedException {
        waitForTime("00:00:00");
        // the rewind's smooth scroll, as a frame after it would draw it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll applies the scroller's current offset, so getScrollY reads the place the
        // rewind ends at.
        scroll().computeScroll();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void opensFullScreenLandscapeWithTheStoredLook() throws Exception {
        // Colour index 2 selects read3 and tt3, as asserted below; it is stored before launch so
        // onCreate reads it.
        DataUtil.setReadColor(mApp, 2);
        // Under the xhdpi qualifier this stored size gives the 70 px title asserted below.
        DataUtil.setReadSize(mApp, 100);
        launch();
        int flags = mLan.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The orientation is read from the activity's manifest info, not from the window.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                mApp.getPackageManager().getActivityInfo(mLan.getComponentName(), 0).screenOrientation);
        TextView title = view(R.id.t_title);
        assertEquals("Speech", title.getText().toString());
        assertEquals(70f, title.getTextSize(), 0.01);
        assertEquals(mApp.getResources().getColor(R.color.read3), ((ColorDrawable) view(R.id.id_mainss_layout).getBackground()).getColor());
        assertEquals(mApp.getResources().getColor(R.color.tt3), title.getCurrentTextColor());
        // Scale 1 shows mirror mode is off when nothing is stored.
        assertEquals(1f, view(R.id.id_scroll).getScaleY(), 0);
        assertEquals("00:00:00", time());
    }

    @Test
    public void playScrollsAndCountsPauseKeepsThePlaceTheEndRewinds() throws Exception {
        launch();
        assertEquals(PLAY, iconColor());
        // Volume up starts playback; the true result shows the key is consumed.
        assertTrue(mLan.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
        waitForTime("00:00:01");
        assertEquals(PAUSE, iconColor());
        // Tapping the text pauses; the place is read right after the tap.
        click(view(R.id.id_scroll));
        int place = scroll().getScrollY();
        assertTrue(place > 0);
        // Half a second of pause must move neither the text nor the clock.
        waitMs(500);
        assertEquals(PLAY, iconColor());
        assertEquals(place, scroll().getScrollY());
        assertEquals("00:00:01", time());
        click(view(R.id.id_play));
        // Jumping to the last offset makes the next tick reach the end, which resets the clock and
        // rewinds to the top.
        scroll().scrollTo(0, bottom());
        waitForReset();
        assertEquals(0, scroll().getScrollY());
        // Volume down while stopped; its result is not asserted.
        mLan.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        click(view(R.id.id_back));
        assertTrue(mLan.isFinishing());
    }

    @Test
    public void mirrorModeStartsAtTheBottomAndEndsAtTheTop() throws Exception {
        DataUtil.setMirrorShow(mApp, true);
        launch();
        // Mirror mode flips the text with scale -1, so reading starts at the bottom offset and
        // moves toward 0.
        assertEquals(-1f, view(R.id.id_scroll).getScaleY(), 0);
        assertEquals(bottom(), scroll().getScrollY());
        click(view(R.id.id_play));
        waitForTime("00:00:01");
        assertTrue(scroll().getScrollY() < bottom());
        // In mirror mode the top is the end, so reaching 0 rewinds back to the bottom.
        scroll().scrollTo(0, 0);
        waitForReset();
        assertEquals(bottom(), scroll().getScrollY());
    }

    @Test
    public void leavingTheScreenResetsAndPlayStartsOnReturn() throws Exception {
        launch();
        click(view(R.id.id_play));
        waitForTime("00:00:01");
        // Pausing the activity stops playback and resets clock and place at once, with no waiting.
        mController.pause();
        assertEquals("00:00:00", time());
        assertEquals(0, scroll().getScrollY());
        // After resuming, play must start counting again.
        mController.resume();
        click(view(R.id.id_play));
        waitForTime("00:00:01");
    }

    @Test
    public void aReaderLeftWhilePlayingLeavesTheNextOneStill() throws Exception {
        // Leaves while playing, then destroys that reader here so its Timer is stopped and its
        // last ticks drained before the second launch; tearDown later destroys the second one.
        launch();
        click(view(R.id.id_play));
        waitForTime("00:00:01");
        click(view(R.id.id_back));
        destroy();
        launch();
        // Changing the speed in the dialog must not set the new reader moving.
        click(view(R.id.id_setting));
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbar_seed)).setProgress(5);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_cancel));
        // 1.5 s is longer than one clock tick, so any Timer still running would have moved the
        // clock or the text.
        waitMs(1500);
        assertEquals("00:00:00", time());
        assertEquals(0, scroll().getScrollY());
    }

    @Test
    public void autoRotateTurnsBetweenLandscapeAndReverseLandscape() {
        Settings.System.putInt(mApp.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        SensorManager sensors = (SensorManager) mApp.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        launch();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{-9.8f, 0, 0}).setTimestamp(1).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, mLan.getRequestedOrientation());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0, 0}).setTimestamp(2).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mLan.getRequestedOrientation());
    }

    @Test
    public void speedTableAndClockPastAnHour() throws Exception {
        launch();
        // getSpeed is private, so reflection reaches it; it maps the stored seed to the values in
        // periods.
        Method speed = LanActivity.class.getDeclaredMethod("getSpeed");
        speed.setAccessible(true);
        // Paired by index: seed 9 gives 2, 10 gives 1, -1 gives 1 and 0 gives 200, so 10 and -1
        // check values past the ends of the table.
        int[] seeds = {9, 10, -1, 0};
        long[] periods = {2, 1, 1, 200};
        for (int i = 0; i < seeds.length; i++) {
            DataUtil.setReadSeed(mApp, seeds[i]);
            // periods[i] is boxed to Long and compared with the boxed result, so this passes only
            // if getSpeed returns long.
            assertEquals(periods[i], speed.invoke(mLan));
        }
        Field second = LanActivity.class.getDeclaredField("mSecond");
        second.setAccessible(true);
        // 3724 s is 1 h 2 min 4 s; one tick after play shows 01:02:05, which checks the hour
        // field.
        second.set(mLan, 3724);
        click(view(R.id.id_play));
        waitForTime("01:02:05");
    }

    @Test
    public void settingsDialogStoresAndAppliesEachChange() throws Exception {
        launch();
        // The seek bar's listener stores the new speed at once.
        click(view(R.id.id_setting));
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbar_seed)).setProgress(9);
        assertEquals(9, DataUtil.getReadSeed(mApp));
        // A speed change while stopped must not start scrolling.
        waitMs(300);
        assertEquals(0, scroll().getScrollY());
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbar_text)).setProgress(0);
        // Progress 0 is the smallest size, a 15 px title at the default density.
        assertEquals(15f, ((TextView) view(R.id.t_title)).getTextSize(), 0.01);
        // The fifth colour button stores index 4, as indexes count from zero.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_color5));
        assertEquals(4, DataUtil.getReadColor(mApp));
        assertEquals(mApp.getResources().getColor(R.color.tt5), ((TextView) view(R.id.id_text)).getCurrentTextColor());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_mirror_switch));
        assertTrue(DataUtil.getMirrorShow(mApp));
        assertEquals(-1f, view(R.id.id_scroll).getScaleY(), 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(view(R.id.id_setting));
        // id_view closes the dialog just as cancel did above.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_view));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
