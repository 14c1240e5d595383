/*
 * Robolectric tests work NewActivity's main screen as a user would. They set a source picture,
 * read the four preview slots, pick a slot, rotate, move the adjustment sliders, add text, draw
 * with the brush, and outlast destroy, recreate and process death. Test pictures are upright
 * colour bands from bands(), so a column shows which band a pixel came from, and rotation or
 * filtering can be checked at single points. The picture to send is read from BaseApplication,
 * where the chosen slot's bitmap is expected; slider values are read through getAdjustParam and
 * SetOrGetInfo. Every helper idles the main looper after acting, so posted rendering finishes
 * before a check.
 */
package com.drasadex.anytag_hz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.base.BaseApplication;
import com.drasadex.anytag_hz.base.SetOrGetInfo;
import com.velrifen.driver.screen.ScreenType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the main screen does, tried through NewActivity and its fragments as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewActivityTest {

    private static final int RED = Color.RED;
    /**
     * PINK is reddish; contrast and red-range settings push it to pure red in slot 2.
     */
    private static final int PINK = Color.rgb(200, 110, 110);
    /**
     * The previews turn MID white and DARK black, so these two greys lie on opposite sides of the
     * black-and-white cut.
     */
    private static final int MID = Color.rgb(140, 140, 140);
    private static final int DARK = Color.rgb(40, 40, 40);
    /**
     * Maps a slot number to its preview view; slot 0 is the unchanged picture.
     */
    private static final int[] PREVIEWS = {R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3};

    /**
     * Kept so tests can drive the lifecycle (pause, destroy, recreate) of the same activity.
     */
    private ActivityController<NewActivity> controller;
    private NewActivity activity;

    @Before
    public void setUp() {
        open();
    }

    @After
    public void tearDown() {
        idle();
    }

    private void open() {
        controller = Robolectric.buildActivity(NewActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Four upright bands, left to right, on a 200x200 picture. */
    private static Bitmap bands(int... colours) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // The band index is x * n / 200; with four colours, columns 0-49 get band 0, 50-99
                // band 1, 100-149 band 2 and 150-199 band 3. So the tests sample x = 25, 75, 125
                // and 175, one column inside each band.
                bitmap.setPixel(x, y, colours[x * colours.length / 200]);
            }
        }
        return bitmap;
    }

    private void show(Bitmap picture) {
        activity.setSrcPicture(picture, null);
        idle();
    }

    private Bitmap preview(int slot) {
        ImageView view = activity.findViewById(PREVIEWS[slot]);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Bitmap sent() {
        return ((BaseApplication) activity.getApplication()).getBitmap();
    }

    private void slide(int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        // setProgress does not fire onStopTrackingTouch, so the helper calls the listener's stop
        // callback itself, as a finger lift would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    private void rotate() {
        click(R.id.iv_edit_rotate);
        // Moves the looper clock 1100 ms ahead, so any delayed work the rotate click posts, up to
        // that long, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Leaves the screen (e.g. for Settings) and comes back to it. */
    private void tripAway() {
        // Keeps the same instance through stop and restart, unlike recreate or destroy.
        controller.pause().stop().restart().resume();
        idle();
    }

    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Counts exact ARGB matches only, so anti-aliased edge pixels don't count.
                if (bitmap.getPixel(x, y) == colour) n++;
            }
        }
        return n;
    }

    private void typeText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_input)).setText(text);
        // Confirms the text dialog; an empty text leaves it open, as the text test shows.
        dialog.findViewById(R.id.positive).performClick();
        idle();
    }

    @Test
    public void showsFourPreviewsOfThePicture() {
        Bitmap first = bands(RED, PINK, MID, DARK);
        show(first);
        assertTrue(preview(0).sameAs(first));
        // Slot 1 keeps red at x = 25; slot 2 keeps red but turns the mid band white and the dark
        // band black.
        assertEquals(RED, preview(1).getPixel(25, 100));
        assertEquals(RED, preview(2).getPixel(25, 100));
        assertEquals(Color.WHITE, preview(2).getPixel(125, 100));
        assertEquals(Color.BLACK, preview(2).getPixel(175, 100));
        // A plain threshold, no dithering: the mid-grey band all white, the dark band all black.
        Bitmap blackWhite = preview(3);
        assertEquals(50 * 200, count(Bitmap.createBitmap(blackWhite, 100, 0, 50, 200), Color.WHITE));
        assertEquals(50 * 200, count(Bitmap.createBitmap(blackWhite, 150, 0, 50, 200), Color.BLACK));
    }

    @Test
    public void choosingASlotMakesItThePictureToSendAndNamesIt() {
        show(bands(RED, PINK, MID, DARK));
        // Before any tap, slot 1 is the picture stored for sending, and the very same bitmap
        // object.
        assertSame(preview(1), sent());

        click(R.id.iv_pic3);
        assertSame(preview(3), sent());
        assertEquals(activity.getString(R.string.pic_black_white), activity.mtvTopPicName.getText().toString());
    }

    @Test
    public void rotateTurnsThePictureAQuarterClockwise() {
        show(bands(RED, PINK, MID, DARK));
        rotate();
        // Clockwise: the left band is now at the top.
        assertEquals(RED, activity.bmp_src.getPixel(100, 25));
        // After a clockwise turn, the new pixel (100, 25) comes from old column 25, which is red.
        // Slots 0 and 2 and the sent picture must all show the turn.
        assertEquals(RED, preview(0).getPixel(100, 25));
        assertEquals(RED, preview(2).getPixel(100, 25));
        assertEquals(RED, sent().getPixel(100, 25));
    }

    @Test
    public void eachSliderRerendersTheChosenPreview() {
        show(bands(RED, PINK, MID, DARK));
        click(R.id.iv_pic2);
        click(R.id.iv_edit_change);

        // At contrast 100, the pink band (x = 75) becomes pure red, and slot 2 stays the picture
        // to send.
        slide(R.id.seekbar_contrast, 100);
        assertEquals(RED, preview(2).getPixel(75, 100));
        assertSame(preview(2), sent());

        // Brightness 0 darkens the mid band (x = 125) to black in this slot.
        slide(R.id.seekbar_brightness, 0);
        assertEquals(Color.BLACK, preview(2).getPixel(125, 100));

        slide(R.id.seekbar_redrange, 80);
        assertEquals(RED, preview(2).getPixel(75, 100));
        assertEquals(80, activity.getAdjustParam(2));
        // Another slot brings its own slider values.
        click(R.id.iv_pic1);
        // Slot 1 was never adjusted, so its red-range slider shows the neutral 50.
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.seekbar_redrange)).getProgress());
    }

    @Test
    public void addsTypedTextToThePicture() {
        show(bands(Color.WHITE));
        click(R.id.iv_add_text);
        // An empty text is refused with the cannot_empty toast and no text is added.
        typeText("");
        assertEquals(activity.getString(R.string.cannot_empty), ShadowToast.getTextOfLatestToast());

        typeText("AB");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A second tap applies the text; by default it is drawn red on the picture, while most of
        // the 40,000 pixels stay white.
        click(R.id.iv_add_text);
        assertTrue(count(preview(0), RED) > 20);
        assertTrue(count(preview(0), Color.WHITE) > 30000);
    }

    @Test
    public void textTakesTheChosenColoursWithYellowOnlyForE0154A66() {
        show(bands(Color.WHITE));
        click(R.id.iv_add_text);
        // The yellow row is hidden unless the screen type is E0154A66, which the test sets
        // directly on currentScreenType further down.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_color_yellow).getVisibility());
        typeText("AB");
        click(R.id.color_black);
        click(R.id.bg_color_red);
        click(R.id.iv_add_text);
        assertTrue(count(preview(0), Color.BLACK) > 20);
        assertTrue(count(preview(0), RED) > 500);

        activity.currentScreenType = ScreenType.E0154A66;
        click(R.id.iv_add_text);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_color_yellow).getVisibility());
        typeText("CD");
        click(R.id.bg_color_yellow);
        click(R.id.color_white);
        click(R.id.iv_add_text);
        assertTrue(count(preview(0), Color.YELLOW) > 500);
    }

    private void stroke(View view, float fromX, float toX, float y) {
        // The picture (200x200) is fitted and centred in the view.
        float scale = Math.min(view.getWidth(), view.getHeight()) / 200f;
        float left = (view.getWidth() - 200 * scale) / 2;
        float top = (view.getHeight() - 200 * scale) / 2;
        // All three events share one timestamp; only the positions matter to the drawing.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + fromX * scale, top + y * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, left + toX * scale, top + y * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, left + toX * scale, top + y * scale, 0));
    }

    @Test
    public void brushDrawsInColourAndSizeWithEraserAndUndo() {
        show(bands(Color.WHITE));
        // iv_brush opens the drawing view; a second tap ends drawing and writes the strokes into
        // the picture.
        click(R.id.iv_brush);
        View canvas = activity.doodleView;
        // A view with no size would put every stroke at the same point, so the test needs it laid
        // out.
        assertTrue(canvas.getWidth() > 0);
        float scale = Math.min(canvas.getWidth(), canvas.getHeight()) / 200f;

        // Drawn first at the default size and later wiped by the eraser along the same row.
        stroke(canvas, 20, 180, 40);
        click(R.id.doodle_color_black);
        ((SeekBar) activity.findViewById(R.id.seekbar_textSize)).setProgress(60);
        stroke(canvas, 20, 180, 150);
        click(R.id.doodle_eraser);
        // The eraser sweeps the full width at row 40, wiping the first stroke.
        stroke(canvas, 0, 200, 40);
        click(R.id.doodle_handwrite);
        click(R.id.doodle_color_red);
        stroke(canvas, 20, 180, 100);
        // Undo takes back the last stroke, the red one at row 100, so that row stays white.
        click(R.id.doodle_undo);
        click(R.id.iv_brush);

        Bitmap picture = preview(0);
        assertEquals(Color.WHITE, picture.getPixel(100, 40));
        assertEquals(Color.WHITE, picture.getPixel(100, 100));
        assertEquals(Color.BLACK, picture.getPixel(100, 150));
        // 60 view pixels wide: well past what the first size (20) would cover.
        assertEquals(Color.BLACK, picture.getPixel(100, 150 + (int) (25 / scale)));

        click(R.id.iv_brush);
        // doodleView is read again in case a new view was made. The red found at row 40 shows that
        // a new drawing session accepts strokes after the earlier one ended.
        stroke(canvas = activity.doodleView, 20, 180, 40);
        click(R.id.iv_brush);
        assertEquals(RED, preview(0).getPixel(100, 40));
    }

    @Test
    public void reopenedScreenRestoresTheLastPictureAndItsSliders() {
        Bitmap picture = bands(RED, PINK, MID, DARK);
        show(picture);
        click(R.id.iv_pic2);
        click(R.id.iv_edit_change);
        slide(R.id.seekbar_contrast, 100);
        // Destroyed with no saved state, so the new instance must restore the picture and sliders
        // from stored data.
        controller.pause().stop().destroy();

        open();
        assertTrue(preview(0).sameAs(picture));
        // Slot 2 is rebuilt with its saved contrast: pink is red at contrast 100.
        assertEquals(RED, preview(2).getPixel(75, 100));
        click(R.id.iv_pic2);
        click(R.id.iv_edit_change);
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.seekbar_contrast)).getProgress());
        // An edit of the restored picture stays after a trip away.
        rotate();
        // The rotated picture must survive a stop and restart of the same instance.
        tripAway();
        assertEquals(RED, preview(0).getPixel(100, 25));
    }

    @Test
    public void aRebuiltScreenKeepsThePictureItsEditAndItsSliders() {
        show(bands(RED, PINK, MID, DARK));
        click(R.id.iv_pic2);
        click(R.id.iv_edit_change);
        slide(R.id.seekbar_contrast, 90);
        slide(R.id.seekbar_brightness, 30);
        // recreate passes the saved instance state to the new activity.
        controller.recreate();
        activity = controller.get();
        idle();
        click(R.id.iv_pic2);
        slide(R.id.seekbar_redrange, 10);
        // The contrast 90 set before recreate is the stored value under this key.
        assertEquals(90, SetOrGetInfo.getInstance().getProgress("1.png_20"));
        // getAdjustParam(1) gives back the brightness 30 set before recreate.
        assertEquals(30, activity.getAdjustParam(1));
        rotate();
        tripAway();
        assertEquals(RED, preview(0).getPixel(100, 25));

        // The process is stopped: the screen is built again from its saved state.
        Bundle state = new Bundle();
        // The parcel round trip below keeps only what can be parcelled, as when the process is
        // killed and the screen is rebuilt.
        controller.pause().stop().saveInstanceState(state).destroy();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // setup with a Bundle hands the parcelled state to onCreate of a brand-new activity.
        controller = Robolectric.buildActivity(NewActivity.class).setup(Bundle.CREATOR.createFromParcel(parcel));
        activity = controller.get();
        idle();
        assertEquals(RED, preview(0).getPixel(100, 25));
        click(R.id.iv_pic2);
        assertEquals(10, activity.getAdjustParam(2));
    }

    @Test
    public void namedPictureUsesItsSavedSliderCellsAndNeutralForTheRest() {
        // Stored before the picture is set, under a key tied to 7.png.
        SetOrGetInfo.getInstance().setProgress("7.png_21", 10);
        activity.setSrcPicture(bands(RED, PINK, MID, DARK), "7.png");
        idle();
        click(R.id.iv_pic2);
        // Only parameter 1 comes from storage; parameters 0 and 2 fall back to the neutral 50.
        assertEquals(50, activity.getAdjustParam(0));
        assertEquals(10, activity.getAdjustParam(1));
        assertEquals(50, activity.getAdjustParam(2));
        // Brightness 10 (-40) turns the mid-grey band black.
        assertEquals(Color.BLACK, preview(2).getPixel(125, 100));
        // The given name is kept as the last picture name.
        assertEquals("7.png", SetOrGetInfo.getInstance().getLastPicName(activity, "lastBitmapName"));
    }
}
