package com.drasadex.anytag_hz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import app.epd.DeviceInfoBean;
import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.base.BaseApplication;
import com.velrifen.callback.MyEpdTaskListener;
import com.velrifen.driver.bean.DeviceInfo;
import device.probe.ImageRefreshTask;
import dialog.TransDataDialog2;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import standin.ShadowNfcA;
import standin.StandInTag;
import transfer.NfcTransfer;

import java.time.Duration;

/** Sending the chosen picture to a tag from the main screen, with the stand-in tag. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowNfcA.class)
public class SendToTagTest {
    /**
     * The failure text that the progress dialog's state line must show when a run fails.
     */
    private static final String FAILED = "请寻找最佳\n位置并重试";

    private ActivityController<NewActivity> controller;
    /**
     * Kept so tests can read its views and call its listener; the controller pauses it and
     * delivers new intents.
     */
    private NewActivity activity;

    @Before
    public void setUp() {
        // With FEATURE_NFC reported, NfcAdapter.getDefaultAdapter returns an adapter, which the
        // dispatch test relies on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        controller = Robolectric.buildActivity(NewActivity.class).setup();
        activity = controller.get();
        // NATIVE graphics mode gives the bitmap real pixels, so a 200x200 all-red picture becomes
        // the picture to send.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        activity.setSrcPicture(picture, null);
        // Idling lets any work posted by setSrcPicture run before the test starts.
        idle();
    }

    @After
    public void tearDown() {
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TransDataDialog2 dialog() {
        // The cast throws ClassCastException if the latest dialog is of another kind, so each use
        // also checks which dialog is showing.
        return (TransDataDialog2) ShadowDialog.getLatestDialog();
    }

    private String state() {
        return activity.mTvState.getText().toString();
    }

    private void tap(StandInTag tag) {
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag.newTag()));
    }

    /** Waits (up to 10 s) for the run's thread to end, then lets the main thread show what it told. */
    private static void awaitRun() throws InterruptedException {
        // The run's thread is found by name among all live threads. If none is alive, the loop
        // does nothing and only the idle below runs.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("send-to-tag")) {
                // join gives up after 10000 ms, so a stuck run fails the assertion below instead
                // of hanging the test.
                thread.join(10000);
                assertFalse("the run hangs", thread.isAlive());
            }
        }
        idle();
    }

    @Test
    public void aTagTapShowsTheProgressDialogWhichShowsTheFailureAtTheProductCheckAndCloses() throws Exception {
        StandInTag tag = new StandInTag();
        tap(tag);
        // Right after the tap, before the run's thread ends, the state line asks the user to keep
        // touching.
        assertEquals(activity.getString(R.string.keep_touch), state());
        awaitRun();

        TransDataDialog2 dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.stateLogo.getVisibility());
        assertEquals(FAILED, dialog.stateText.getText().toString());
        assertEquals(activity.getString(R.string.trans_err), state());
        // the info frame, then the product check (blank payload) refused 3 x 3 times; no picture
        assertEquals(10, tag.requests.size());
        // planes collects the picture data the tag received; it stays empty because the run stops
        // at the check.
        assertTrue(tag.planes.isEmpty());
        // Idling 1.6 s on the main looper lets the dialog's delayed close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNothingChosenATapTellsTheUserAndSendsNothing() throws Exception {
        ((BaseApplication) activity.getApplication()).setBitmap(null);
        // With no bitmap held by the application, the tap only shows the use_tip1 toast, and the
        // tag sees no request at all.
        StandInTag tag = new StandInTag();
        tap(tag);
        awaitRun();
        assertEquals(activity.getString(R.string.use_tip1), ShadowToast.getTextOfLatestToast());
        assertTrue(tag.requests.isEmpty());
    }

    @Test
    public void cancellingTheDialogStopsTheRunWithoutAFailureResult() throws Exception {
        StandInTag tag = new StandInTag();
        synchronized (tag) {
            // the run waits at its first exchange with the tag while the dialog is cancelled
            tap(tag);
            // Polls up to 1000 times at 10 ms, about 10 s, for the progress dialog, idling each
            // time so the main thread can show it.
            for (int i = 0; i < 1000 && !(ShadowDialog.getLatestDialog() instanceof TransDataDialog2); i++) {
                Thread.sleep(10);
                idle();
            }
            // cancel runs while the lock is still held, and the main looper is drained before the
            // run resumes.
            dialog().cancel();
            idle();
        }
        awaitRun();
        assertFalse(dialog().isShowing());
        // An INVISIBLE logo means no result was shown, neither success nor failure, while the
        // state line still reads trans_err.
        assertEquals(View.INVISIBLE, dialog().stateLogo.getVisibility());
        assertEquals(activity.getString(R.string.trans_err), state());
        // Fewer than the 10 requests of a full failing run show that the run stopped early.
        assertTrue(tag.requests.size() < 10);
    }

    @Test
    public void dispatchIsRegisteredWhileInFrontAndNotOnAPhoneWithoutNfc() {
        // The adapter exists because setUp turned the NFC feature on.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        // Resuming enables foreground dispatch for this activity, and pausing disables it again.
        assertSame(activity, shadowOf(adapter).getEnabledActivity());
        controller.pause();
        assertSame(activity, shadowOf(adapter).getDisabledActivity());

        // without NFC there is no adapter: the screen resumes and pauses without registering
        ShadowNfcAdapter.setNfcHardwareExists(false);
        // With no NFC hardware, a fresh screen must get through create, resume and pause without
        // throwing.
        Robolectric.buildActivity(NewActivity.class).setup().pause();
    }

    @Test
    public void behindTheCheckTheChosenPictureRefreshesWithProgressTo100AndSuccess() throws Exception {
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // a tag with the current panel, busy for a few polls while it refreshes
        StandInTag tag = new StandInTag();
        tag.panelBusyLevel = activity.getCurrentEPDInfo().busy;
        tag.busyPolls = 5;
        // sendListener(null) returns the listener the activity uses for a run, so its calls update
        // the same dialog and state text a tap would.
        MyEpdTaskListener listener = activity.sendListener(null);
        ImageRefreshTask task = new ImageRefreshTask(
                new DeviceInfo(new DeviceInfoBean(tag.info), null, activity.getCurrentEPDInfo()));
        task.setBitmap(((BaseApplication) activity.getApplication()).getBitmap());
        int[] shown = {0};
        // Only plain progress reports, those with no text resource and at most 100, are passed on;
        // shown keeps the last one so the test can check it reached 100.
        task.setProgressListener((progress, textResId) -> {
            if (textResId == 0 && progress <= 100) {
                shown[0] = progress;
                listener.onNumberProgress(progress);
            }
        });
        task.attach(NfcTransfer.open(tag.nfcA()));
        // onStart opens the progress dialog with the bar visible and the logo hidden.
        listener.onStart();
        idle();
        TransDataDialog2 dialog = dialog();
        assertEquals(View.VISIBLE, dialog.progress.getVisibility());
        assertEquals(View.INVISIBLE, dialog.stateLogo.getVisibility());

        // execute runs on the test thread, so the picture has reached the tag by the time it
        // returns.
        task.execute();
        idle();
        assertEquals(100, shown[0]);
        assertFalse(tag.planes.isEmpty());
        // onSuccess followed by onComplete shows the success logo and text, and sets the state
        // line to flash_OK.
        listener.onSuccess();
        listener.onComplete();
        idle();
        assertEquals(View.VISIBLE, dialog.stateLogo.getVisibility());
        assertEquals("刷新已完成", dialog.stateText.getText().toString());
        assertEquals(activity.getString(R.string.flash_OK), state());
        // The ringer was set to vibrate at the start of the test, and after success the vibrator
        // is left running.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // After 1.1 s the dialog's delayed close has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(dialog.isShowing());
    }
}
