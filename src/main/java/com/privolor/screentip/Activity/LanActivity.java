/*
 * Shows a full-screen reader that scrolls a title and text one pixel per timer tick while a clock
 * counts the elapsed time. Two java.util.Timer objects run in the background: one posts a
 * ClickBean for each scroll step and one posts a FreshView carrying the clock text each second.
 * EventBus hands both events to the main thread, where onMessageEvent scrolls the view or applies
 * the update. The settings dialog stores speed, size, color and mirror values through DataUtil and
 * then posts FreshView events so the screen picks them up at once. resetData is the shared stop
 * point: it rewinds the text, cancels both timers and shows the play icon.
 */
package com.privolor.screentip.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.privolor.screentip.App.MyApp;
import com.privolor.screentip.Bean.ClickBean;
import com.privolor.screentip.Bean.FreshView;
import com.privolor.screentip.R;
import com.privolor.screentip.Util.DataUtil;
import com.privolor.screentip.Util.LayoutDialogUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanActivity extends BaseActivity {

    @Bind(R.id.id_text)
    TextView mIdText;

    @Bind(R.id.id_scroll)
    LinearLayout mIdScroll;

    @Bind(R.id.id_scroll_layout)
    ScrollView mIdScrollLayout;

    @Bind(R.id.id_back)
    ImageView mIdBack;

    @Bind(R.id.id_time)
    TextView mIdTime;

    @Bind(R.id.id_play)
    ImageView mIdPlay;

    @Bind(R.id.id_setting)
    ImageView mIdSetting;

    @Bind(R.id.container)
    RelativeLayout mContainer;

    @Bind(R.id.t_title)
    TextView mTTitle;

    @Bind(R.id.id_mainss_layout)
    LinearLayout mIdMainssLayout;

    /**
     * Listens for device tilt. It is enabled in onCreate only when system auto-rotate is on, and
     * disabled in onDestroy.
     */
    private MyOrientoinListener mMyOrientoinListener;

    /**
     * Elapsed whole seconds of playback. It is raised by the clock timer's thread, zeroed by
     * resetData, and keeps counting across a speed change.
     */
    private int mSecond;

    /**
     * True while playing. playMethod toggles it, and the scroll task reads it before posting each
     * step.
     */
    private boolean mIsRunning = false;

    /**
     * Clock timer and its task. Both are created in startTime and cancelled and nulled in
     * stopTime.
     */
    private Timer mTimer;

    private TimerTask mTimerTask;

    /**
     * Scroll timer and its task. Both are created in startMove and cancelled and nulled in
     * stopMove.
     */
    private Timer mTimerMove;

    private TimerTask mTimerTaskMove;

    /**
     * The settings dialog that is currently open, kept so that a second open can dismiss it first.
     */
    private Dialog mDialog;

    private static final String TAG = "LanActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be removed before setContentView; requesting it after the
        // content is set is not allowed.
        super.onCreate(savedInstanceState);

        // 隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_lan);

        ButterKnife.bind(this);

        // 此句代码是保持屏幕常亮的意思
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Title and body come from static fields in DataUtil, which are set before this screen
        // opens.
        mTTitle.setText(DataUtil.nowTitle + "");

        mIdText.setText(DataUtil.nowDetail + "");

        // 注册EventBus事件
        EventBus.getDefault().register(this);

        mMyOrientoinListener = new MyOrientoinListener(LanActivity.this);

        // A value of 1 in the system setting means auto-rotate is on. A missing setting falls back
        // to 0, so the tilt listener stays off.
        boolean isAutoOrientation = (Settings.System.getInt(
                getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1);

        if (isAutoOrientation) {
            mMyOrientoinListener.enable();
        }

        // Starts in the stopped state with the text rewound and the clock at 00:00:00.
        resetData();

        // 启用平滑滚动
        mIdScrollLayout.setSmoothScrollingEnabled(true);
    }

    /**
     * Runs once per scroll tick on the main thread and moves one pixel. In mirror mode the text is
     * flipped, so it scrolls upward and stops at scrollY 0. Otherwise it scrolls down and stops at
     * the bottom. Either end calls resetData, which stops playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickBean clickBean) {

        if (DataUtil.getMirrorShow(MyApp.getContext())) {
            if (mIdScrollLayout.getScrollY() == 0) {
                Log.d(TAG, "clickBean:已经滑动到顶部");
                resetData();
                return;
            }
            mIdScrollLayout.smoothScrollBy(0, -1);
        } else {
            View contentView = mIdScrollLayout.getChildAt(0);
            // Bottom is reached when the viewport height plus scrollY reaches the content height.
            // For example, 800 + 1200 == 2000. Reaching it ends playback, and so does a text
            // shorter than the viewport, which cannot scroll at all.
            if ((mIdScrollLayout.getHeight() + mIdScrollLayout.getScrollY()) >= (contentView
                    .getHeight())) {
                Log.d(TAG, "clickBean:已经滑动到底部");
                resetData();
                return;
            }
            mIdScrollLayout.smoothScrollBy(0, 1);
        }
    }

    /**
     * Restarts both timers with the current speed. stopMove runs first so no earlier timer keeps
     * posting. The clock restarts without clearing mSecond, so the shown time continues.
     */
    private void startMove() {

        stopMove();

        startTime();

        mTimerMove = new Timer();

        // The task runs on the timer's own thread. It only posts the event, and EventBus delivers
        // it on the main thread, where the view can be touched.
        mTimerTaskMove = new TimerTask() {
            @Override
            public void run() {
                if (mIsRunning) {
                    EventBus.getDefault().post(new ClickBean(""));
                }
            }
        };

        // The first delay and the repeat period are both the speed in milliseconds, for example 15
        // ms per pixel at speed 1, which is about 66 pixels a second.
        mTimerMove.schedule(mTimerTaskMove, getSpeed(), getSpeed());

    }

    /**
     * Turns the stored speed slider value into milliseconds between one-pixel steps. 0 gives 200,
     * 1 gives 15, and 2 through 9 count down from 9 to 2. Every other value, including negatives
     * and anything above 9, gives 1 ms, the fastest rate.
     */
    private long getSpeed() {

        int seed = DataUtil.getReadSeed(MyApp.getContext());

        Log.d(TAG, "getSpeed：" + seed);

        // 最慢是200，越小越快
        switch (seed) {
            case 0:
                return 200;
            case 1:
                return 15;
            case 2:
                return 9;
            case 3:
                return 8;
            case 4:
                return 7;
            case 5:
                return 6;
            case 6:
                return 5;
            case 7:
                return 4;
            case 8:
                return 3;
            case 9:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Applies one setting change on the main thread. The time type carries ready-formatted clock
     * text. The other types carry an empty value and make the handler read the stored preference
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshView freshView) {
        switch (freshView.getUpdateType()) {
            case time:
                mIdTime.setText(freshView.getValue());
                break;
            case size:
                updateSize();
                break;
            case speed:
                updateSpeed();
                break;
            case color:
                updateColor();
                break;
            case mirror:
                updateMirror();
                break;
        }
    }

    /**
     * A speed change takes effect only while playing. Restarting the timers picks up the new
     * period. When paused, the next play tap reads it anyway.
     */
    private void updateSpeed() {
        if (mIsRunning) {
            startMove();
        }
    }

    /**
     * Tapping the text area, the play button or the main layout toggles playback. Settings opens
     * the dialog. Back cancels both timers before closing, so no tick posts after the screen is
     * gone.
     */
    @OnClick({R.id.id_scroll, R.id.id_play, R.id.id_setting, R.id.id_back, R.id.id_mainss_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_scroll:
                playMethod();
                break;
            case R.id.id_play:
                playMethod();
                break;
            case R.id.id_setting:
                showReadSetting();
                break;
            case R.id.id_back:
                stopMove();
                finish();
                break;
            case R.id.id_mainss_layout:
                playMethod();
                break;
        }
    }

    /**
     * Stops the clock and then the scroll timer. It is safe to call when nothing is running,
     * because each object is checked for null and nulled after it is cancelled.
     */
    private void stopMove() {
        stopTime();
        try {
            if (mTimerTaskMove != null) {
                mTimerTaskMove.cancel();
                mTimerTaskMove = null;
            }
            if (mTimerMove != null) {
                mTimerMove.cancel();
                mTimerMove = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles between playing and paused. The button shows the pause icon while playing and the
     * play icon while paused. Pausing cancels the timers but keeps mSecond and the scroll
     * position, so play resumes from there.
     */
    private void playMethod() {
        if (!mIsRunning) {
            mIsRunning = true;
            Glide.with(this).load(R.drawable.scene_pause).into(mIdPlay);

            startMove();
        } else {
            mIsRunning = false;
            Glide.with(this).load(R.drawable.scene_play).into(mIdPlay);

            stopMove();
        }
    }

    /**
     * Ticks once a second after a one-second delay, raises mSecond and posts the formatted time.
     * Single digits get a leading zero. For example, 3725 seconds is 1 hour, 125 % 60 = 5 seconds
     * and 125 / 60 = 2 minutes, so it shows 01:02:05.
     */
    private void startTime() {

        mTimer = new Timer();

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mSecond = mSecond + 1;

                String hour = mSecond / 3600 + "";

                String minute = (mSecond % 3600) / 60 + "";

                String second = (mSecond % 3600) % 60 + "";

                if (hour.length() == 1) {
                    hour = "0" + hour;
                }

                if (minute.length() == 1) {
                    minute = "0" + minute;
                }

                if (second.length() == 1) {
                    second = "0" + second;
                }

                String msg = hour + ":" + minute + ":" + second;

                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.time, msg));
            }
        };

        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Cancels the clock. The null checks let it run when the clock was never started.
     */
    private void stopTime() {
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }

            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When the play button is visible, leaving the screen stops and rewinds playback, so returning
     * shows a fresh start.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mIdPlay.getVisibility() == View.VISIBLE) {
                resetData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewinds to the start, stops both timers and shows 00:00:00 with the play icon, and marks the
     * reader paused, so the next play tap starts playback.
     */
    private void resetData() {
        // 镜像模式滚到底部，否则滚到顶部
        try {
            if (DataUtil.getMirrorShow(MyApp.getContext())) {

                // The jump to the bottom is posted to the view's queue so it runs after work
                // already queued, such as layout, when the content height is known. scrollTo(0, 0)
                // needs no height, so it runs at once.
                mIdScrollLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mIdScrollLayout.fullScroll(View.FOCUS_DOWN);
                    }
                });

            } else {
                mIdScrollLayout.scrollTo(0, 0);
            }

            stopMove();
            mIsRunning = false;

            // 状态停止时播放按钮
            mSecond = 0;

            mIdTime.setText("00:00:00");

            Glide.with(this).load(R.drawable.scene_play).into(mIdPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reapplies size, color and mirror on each return, so values changed while the screen was
     * hidden still show.
     */
    @Override
    protected void onResume() {
        super.onResume();

        updateSize();

        updateColor();

        updateMirror();
    }

    private void updateMirror() {
        setMirrorMode(DataUtil.getMirrorShow(MyApp.getContext()));
    }

    /**
     * Stored values 0 to 4 pick background read1 to read5 and text color tt1 to tt5. Any other
     * value leaves the current colors unchanged.
     */
    private void updateColor() {
        int color = DataUtil.getReadColor(MyApp.getContext());

        switch (color) {
            case 0:
                mIdMainssLayout.setBackgroundResource(R.color.read1);
                mTTitle.setTextColor(getResources().getColor(R.color.tt1));
                mIdText.setTextColor(getResources().getColor(R.color.tt1));
                break;
            case 1:
                mIdMainssLayout.setBackgroundResource(R.color.read2);
                mTTitle.setTextColor(getResources().getColor(R.color.tt2));
                mIdText.setTextColor(getResources().getColor(R.color.tt2));
                break;
            case 2:
                mIdMainssLayout.setBackgroundResource(R.color.read3);
                mTTitle.setTextColor(getResources().getColor(R.color.tt3));
                mIdText.setTextColor(getResources().getColor(R.color.tt3));
                break;
            case 3:
                mIdMainssLayout.setBackgroundResource(R.color.read4);
                mTTitle.setTextColor(getResources().getColor(R.color.tt4));
                mIdText.setTextColor(getResources().getColor(R.color.tt4));
                break;
            case 4:
                mIdMainssLayout.setBackgroundResource(R.color.read5);
                mTTitle.setTextColor(getResources().getColor(R.color.tt5));
                mIdText.setTextColor(getResources().getColor(R.color.tt5));
                break;

        }
    }

    private void updateSize() {

        // The stored value is the raw seek bar progress. Integer division makes 0 to 4 add
        // nothing. For example, progress 50 gives 10, so the title starts from 25 and the body
        // from 20 before sp2px, which turns them into pixels.
        int size = DataUtil.getReadSize(MyApp.getContext()) / 5;
        mTTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(MyApp.getContext(), 15 + size));
        mIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(MyApp.getContext(), 10 + size));
    }

    /**
     * A vertical scale of -1 turns the text upside down while the horizontal scale stays 1.
     * Nothing happens before the views are bound. mIdScrollLayout's direction in onMessageEvent
     * and resetData has to match this flip.
     */
    public void setMirrorMode(boolean mirror) {
        if (null != mIdText) {
            if (mirror) {
                mIdScroll.setScaleY(-1f);
                mIdScroll.setScaleX(1f);
            } else {
                mIdScroll.setScaleY(1f);
                mIdScroll.setScaleX(1f);
            }
        }
    }

    /**
     * Dismisses any dialog that is already open, so only one shows at a time, then builds a new
     * one. Each control is set from the stored value before its listener is attached, so filling
     * the dialog neither saves anything nor posts an event.
     */
    private void showReadSetting() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog = LayoutDialogUtil.createBottomDailogLan(this,
                R.layout.dialog_read_setting_lan);

        mDialog.setCancelable(true);

        mDialog.findViewById(R.id.id_view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });

        final RadioButton color1Button = mDialog
                .findViewById(R.id.id_color1);

        final RadioButton color2Button = mDialog
                .findViewById(R.id.id_color2);

        final RadioButton color3Button = mDialog
                .findViewById(R.id.id_color3);

        final RadioButton color4Button = mDialog
                .findViewById(R.id.id_color4);

        final RadioButton color5Button = mDialog
                .findViewById(R.id.id_color5);

        final SwitchCompat mirrorSwitch = mDialog
                .findViewById(R.id.id_mirror_switch);

        SeekBar textSeekBar = mDialog
                .findViewById(R.id.seekbar_text);

        SeekBar seedSeekBar = mDialog
                .findViewById(R.id.seekbar_seed);

        TextView cancelView = mDialog
                .findViewById(R.id.id_cancel);

        seedSeekBar.setProgress(DataUtil.getReadSeed(MyApp.getContext()));

        // Every change, including each step of a drag, saves the speed and posts a speed event.
        // That restarts the timers only while playing.
        seedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setReadSeed(MyApp.getContext(), progress);

                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.speed, ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        textSeekBar.setProgress(DataUtil.getReadSize(MyApp.getContext()));

        // Saves the raw progress value. updateSize divides it by 5 when applying it.
        textSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                DataUtil.setReadSize(MyApp.getContext(), progress);

                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.size, ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int color = DataUtil.getReadColor(MyApp.getContext());

        switch (color) {
            case 0:
                color1Button.setChecked(true);
                break;
            case 1:
                color2Button.setChecked(true);
                break;
            case 2:
                color3Button.setChecked(true);
                break;
            case 3:
                color4Button.setChecked(true);
                break;
            case 4:
                color5Button.setChecked(true);
                break;
        }

        // Only the button that becomes checked saves its index 0 to 4, which matches the cases in
        // updateColor. The listener also fires for the button being unchecked, and that call is
        // ignored.
        color1Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataUtil.setReadColor(MyApp.getContext(), 0);
                    EventBus.getDefault().post(new FreshView(FreshView.UpdateType.color, ""));
                }
            }
        });

        color2Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataUtil.setReadColor(MyApp.getContext(), 1);
                    EventBus.getDefault().post(new FreshView(FreshView.UpdateType.color, ""));
                }
            }
        });

        color3Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataUtil.setReadColor(MyApp.getContext(), 2);
                    EventBus.getDefault().post(new FreshView(FreshView.UpdateType.color, ""));
                }
            }
        });

        color4Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataUtil.setReadColor(MyApp.getContext(), 3);
                    EventBus.getDefault().post(new FreshView(FreshView.UpdateType.color, ""));
                }
            }
        });

        color5Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataUtil.setReadColor(MyApp.getContext(), 4);
                    EventBus.getDefault().post(new FreshView(FreshView.UpdateType.color, ""));
                }
            }
        });

        // 镜像模式
        mirrorSwitch.setChecked(DataUtil.getMirrorShow(MyApp.getContext()));

        // 镜像模式
        mirrorSwitch.setOnClickListener(new View.OnClickListener() {
            // A click listener runs after the switch has already toggled, so isChecked gives the
            // new state to save before the mirror event is posted.
            @Override
            public void onClick(View v) {
                if (mirrorSwitch.isChecked()) {
                    mirrorSwitch.setChecked(true);
                    DataUtil.setMirrorShow(MyApp.getContext(), true);
                } else {
                    mirrorSwitch.setChecked(false);
                    DataUtil.setMirrorShow(MyApp.getContext(), false);
                }

                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.mirror, ""));
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Multiplies by the font scale and adds 0.5 before truncating, so the result rounds to the
     * nearest pixel. For example, 20 sp at a scale of 2.625 is 52.5, plus 0.5 gives 53.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.d(TAG+"22", "keyCode:" + keyCode);

        // Either volume key toggles playback, and returning true keeps the volume from changing.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playMethod();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            playMethod();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unregisters from EventBus so it no longer delivers events to this destroyed screen.
     * Cancelling the timers stops their threads from posting any more ticks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            mMyOrientoinListener.disable();
            stopMove();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Watches physical tilt in degrees. The 225 to 315 range requests landscape and the 45 to 135
     * range requests reverse landscape. The portrait ranges only log. The exact values 45, 135,
     * 225 and 315, and the unknown value -1, fall into no branch.
     */
    class MyOrientoinListener extends OrientationEventListener {

        public MyOrientoinListener(Context context) {
            super(context);
        }

        public MyOrientoinListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {

            Log.d(TAG, "orention" + orientation);

            int result = getResources().getConfiguration().orientation;
            if ((orientation >= 0 && orientation < 45) || orientation > 315) {

                if (result != Configuration.ORIENTATION_PORTRAIT
                        && orientation != 9) {
                    Log.d(TAG, "设置竖屏");
                }

            } else if (orientation > 225 && orientation < 315) {
                Log.d(TAG, "设置横屏");

                if (result != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            } else if (orientation > 45 && orientation < 135) {
                Log.d(TAG, "反向横屏");

                if (result != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }

            } else if (orientation > 135 && orientation < 225) {
                Log.d(TAG, "反向竖屏");
            }

        }
    }

}
