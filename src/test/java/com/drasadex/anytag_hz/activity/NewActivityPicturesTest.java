/*
 * Robolectric tests feed a picture into NewActivity from each source (album pick, camera capture,
 * the template list and the saved-history gallery) and check what preview slot 0 then shows. They
 * also cover saving and the exit prompt. Outside apps never run: a test takes the intent that
 * NewActivity started for a result and hands back a result with receiveResult. For in-app screens,
 * the test builds that screen from the same intent, works it, and passes its result code and
 * intent back through answer. A new NewActivity is built before each test, and idle() serves both
 * as the @After hook and as the helper that runs posted work.
 */
package com.drasadex.anytag_hz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.view.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The main screen's picture sources (album, camera, templates, history), saving and exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewActivityPicturesTest {

    private NewActivity main;

    @Before
    public void open() {
        main = Robolectric.buildActivity(NewActivity.class).setup().get();
        idle();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap plain(int colour) {
        // One flat 40x30 colour; sameAs compares size, config and every pixel, so a match means
        // the picture arrived unchanged.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private static void writePng(Bitmap bitmap, OutputStream out) throws IOException {
        // The caller's stream, including one from the content resolver, is closed here, so the
        // file is complete before the activity reads it.
        try (OutputStream o = out) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** The original picture as the main screen shows it (preview slot 0). */
    private Bitmap shown() {
        // The cast assumes slot 0 holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_pic0)).getDrawable()).getBitmap();
    }

    private Dialog chooseSource(int id) {
        // take_pic opens the source dialog; the id picks which of its options to tap.
        main.findViewById(R.id.take_pic).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
        return dialog;
    }

    private void answer(IntentForResult request, Activity from) {
        // Passing back the original request intent lets NewActivity match the result to its
        // request; the code and data are whatever the other screen set.
        shadowOf(main).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private void menu(int id) {
        main.menuview.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void albumPictureBecomesThePicture() throws IOException {
        chooseSource(R.id.tv_album);
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The album is reached by ACTION_PICK; the result below returns a file Uri to a PNG in the
        // cache dir for the activity to decode.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File png = new File(main.getCacheDir(), "album.png");
        writePng(plain(Color.BLUE), new FileOutputStream(png));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        assertTrue(shown().sameAs(plain(Color.BLUE)));
    }

    @Test
    public void cameraPhotoBecomesThePicture() throws IOException {
        chooseSource(R.id.tv_shoot);
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent names where the photo must go through EXTRA_OUTPUT. The test writes
        // there and returns no data, as a camera does when given an output location.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePng(plain(Color.GREEN), main.getContentResolver().openOutputStream(output));
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(shown().sameAs(plain(Color.GREEN)));
    }

    @Test
    public void cancelClosesTheSourceDialog() {
        Dialog dialog = chooseSource(R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        // Cancel starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void templatePictureBecomesThePicture() {
        main.findViewById(R.id.ll_photo).performClick();
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The template screen is started for a result with REQUEST_TEMPLATE; the test builds
        // PictureListActivity from that intent.
        assertEquals(NewActivity.REQUEST_TEMPLATE, request.requestCode);
        PictureListActivity list = Robolectric.buildActivity(PictureListActivity.class, request.intent).setup().get();
        idle();
        ViewGroup rv = list.findViewById(R.id.rv);
        // The list offers three templates; index 1 is the second one.
        assertEquals(3, rv.getChildCount());
        rv.getChildAt(1).performClick();
        answer(request, list);
        // 2.png: a black block in the middle, red bands at the sides.
        assertEquals(Color.BLACK, shown().getPixel(148, 76));
        // Column 5 falls in a red side band, while the earlier check at 148 falls in the black
        // block.
        assertEquals(Color.RED, shown().getPixel(5, 76));

        // Built without a request; back ends it with RESULT_CANCELED.
        PictureListActivity back = Robolectric.buildActivity(PictureListActivity.class).setup().get();
        back.findViewById(R.id.tv_back).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void saveTwiceThenUseTheFirstFromTheHistory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + main.getPackageName());
        // A null name means the picture has no saved file behind it.
        main.setSrcPicture(plain(Color.RED), null);
        idle();
        // Set before the first save, so that slider value is stored with the red picture.
        main.seekBarTable[1][0] = 70;
        menu(R.id.menu_save);
        assertEquals(main.getString(R.string.pic_saved), ShadowToast.getTextOfLatestToast());
        main.setSrcPicture(plain(Color.BLUE), null);
        idle();
        menu(R.id.menu_save);
        // Only names made of digits plus .png are counted, so other files in the folder don't
        // affect the count of two.
        String[] saved = dir.list((d, name) -> name.matches("\\d+\\.png"));
        assertEquals(2, saved.length);

        main.setSrcPicture(plain(Color.WHITE), null);
        idle();
        // menu_1 starts the gallery for a result; the gallery is then built from that intent.
        menu(R.id.menu_1);
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        idle();
        ViewGroup grid = gallery.findViewById(R.id.recycler_view);
        // Index 1 is the older of the two saves, the red one, since the gallery lists newest
        // first.
        grid.getChildAt(1).performClick();
        gallery.findViewById(R.id.tv_sure).performClick();
        answer(request, gallery);
        assertTrue(shown().sameAs(plain(Color.RED)));
        // Using a saved picture also brings back the slider value stored with it.
        assertEquals(70, main.seekBarTable[1][0]);
    }

    @Test
    public void backAsksBeforeLeaving() {
        main.onBackPressed();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // negtive dismisses the prompt and keeps the screen; the positive button then finishes it.
        dialog.findViewById(R.id.negtive).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((CommonDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positive).performClick();
        assertTrue(main.isFinishing());
    }
}
