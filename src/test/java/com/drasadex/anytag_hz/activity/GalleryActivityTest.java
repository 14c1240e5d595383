/*
 * Robolectric tests drive GalleryActivity against PNG files written into the app's external data
 * folder. They cover newest-first listing, enlarging a picture and returning its path, deleting
 * one or several pictures, choose-all, and the back button. Each test creates its pictures through
 * open(n), which sets modification times so the listing order is fixed, and then works the views
 * through helpers that idle the main looper so posted work runs before any assert. Delete mode is
 * read through the static GalleryActivity.isDeleteMode(), so it can carry from one activity
 * instance to the next; the tests leave it or check that a new screen starts outside it.
 */
package com.drasadex.anytag_hz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.base.SetOrGetInfo;
import com.drasadex.anytag_hz.view.CommonDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** The history gallery: the saved pictures, enlarging and using one, and deleting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The folder the gallery lists; every picture a test creates and every deletion it checks is
     * inside it.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName());
    /**
     * Indexed by picture number, so open supports at most three pictures; n = 4 would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    @After
    public void idle() {
        // Runs whatever the main looper still holds after the last step, so no posted work from
        // one test runs during the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves n pictures, 1.png (oldest, red) to n.png, and opens the gallery. */
    private GalleryActivity open(int n) throws IOException {
        for (int i = 0; i < n; i++) {
            Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(COLORS[i]);
            File file = new File(dir, (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Times rise with the number, so the highest number is newest; for n = 3, 3.png is at
            // 3,000,000 ms, 1.png at 1,000,000 ms, and the grid order is 3, 2, 1.
            file.setLastModified(1_000_000L * (i + 1));
        }
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Runs any work the activity posts while it starts, before the caller reads the grid.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    private ViewGroup grid(Activity a) {
        // The tests treat child i as the i-th listed picture, which holds while every item is
        // attached to the grid.
        return a.findViewById(R.id.recycler_view);
    }

    private View item(Activity a, int i) {
        return grid(a).getChildAt(i);
    }

    private void longPress(Activity a, int i) {
        item(a, i).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CheckBox box(Activity a, int i) {
        return item(a, i).findViewById(R.id.cb_checkbox);
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        // The cast throws if the last dialog was not a CommonDialog, and the assert fails if it is
        // already closed; the positive button is the confirm action.
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int color(Activity a, int i) {
        ImageView iv = item(a, i).findViewById(R.id.iv_picture);
        // Each saved picture is one flat colour, so the thumbnail's top-left pixel shows which
        // file an item displays.
        return ((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void listsNewestFirstAndReturnsTheEnlargedPicture() throws IOException {
        // an oldest file that is no picture: listed last, and a tap on it enlarges nothing
        File broken = new File(dir, "0.png");
        // Three bytes that no image decoder can read, so this file is listed but has no picture.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        // 1000 ms is older than every time open sets, so this file sorts last at index 3.
        broken.setLastModified(1000L);
        GalleryActivity gallery = open(3);
        // Three pictures plus the unreadable file make four items.
        assertEquals(4, grid(gallery).getChildCount());
        item(gallery, 3).performClick();
        assertEquals(View.GONE, gallery.findViewById(R.id.expanded_image).getVisibility());
        assertEquals(Color.BLUE, color(gallery, 0));
        assertEquals(Color.RED, color(gallery, 2));
        // Index 1 is 2.png, the green middle picture; tapping it makes the enlarged view visible.
        item(gallery, 1).performClick();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.expanded_image).getVisibility());
        click(gallery, R.id.tv_sure);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The result carries the enlarged file's full path under the galleryImagePath extra.
        assertEquals(new File(dir, "2.png").getPath(),
                shadowOf(gallery).getResultIntent().getStringExtra("galleryImagePath"));
    }

    @Test
    public void deletesTheEnlargedPictureAfterConfirmAndKeepsChecksAligned() throws IOException {
        GalleryActivity gallery = open(3);
        // A stored slider value under a key tied to 3.png. After the deletion it reads 50, the
        // neutral value, so deleting a picture also drops what was stored for it.
        SetOrGetInfo.getInstance().setProgress("3.png_11", 70);
        item(gallery, 0).performClick();
        // Delete acts on the enlarged picture, index 0, which is the newest file, 3.png.
        click(gallery, R.id.tv_delete);
        confirm();
        assertFalse(new File(dir, "3.png").exists());
        assertEquals(50, SetOrGetInfo.getInstance().getProgress("3.png_11"));
        assertEquals(2, grid(gallery).getChildCount());
        assertEquals(Color.GREEN, color(gallery, 0));

        // Checking both pictures left checks them all.
        longPress(gallery, 0);
        box(gallery, 1).performClick();
        // Once every item is checked, the choose-all label shows the not_checked_all text.
        assertEquals(context.getString(R.string.not_checked_all),
                ((TextView) gallery.findViewById(R.id.is_choose_all)).getText().toString());
        // The first back only leaves delete mode (see the last test), so this keeps the static
        // flag from carrying into another test.
        click(gallery, R.id.iv_back);
    }

    @Test
    public void longPressEntersDeleteModeAndDeletesTheCheckedPictures() throws IOException {
        GalleryActivity gallery = open(3);
        // A long press on index 0 (3.png) enters delete mode and checks that item.
        longPress(gallery, 0);
        assertTrue(GalleryActivity.isDeleteMode());
        assertEquals(View.VISIBLE, box(gallery, 2).getVisibility());
        assertTrue(box(gallery, 0).isChecked());
        // Checking index 2 (1.png) as well leaves 2.png as the only unchecked picture.
        box(gallery, 2).performClick();
        click(gallery, R.id.IV_recycle);
        confirm();
        assertFalse(new File(dir, "3.png").exists());
        assertFalse(new File(dir, "1.png").exists());
        assertTrue(new File(dir, "2.png").exists());
        assertEquals(context.getString(R.string.pic_has_delete_all), ShadowToast.getTextOfLatestToast());
        assertFalse(GalleryActivity.isDeleteMode());
        assertEquals(1, grid(gallery).getChildCount());
        assertEquals(View.GONE, box(gallery, 0).getVisibility());
    }

    @Test
    public void chooseAllThenDeleteDeletesEveryPicture() throws IOException {
        GalleryActivity gallery = open(3);
        // The first click on the choose-all label enters delete mode (the last test shows that
        // back then has a mode to leave); the second click checks every item.
        click(gallery, R.id.is_choose_all);
        click(gallery, R.id.is_choose_all);
        assertTrue(box(gallery, 1).isChecked());
        click(gallery, R.id.IV_recycle);
        confirm();
        // The folder must end up empty, which holds only because it held nothing but the three
        // pictures.
        assertEquals(0, dir.listFiles().length);
        assertEquals(0, grid(gallery).getChildCount());
    }

    @Test
    public void nothingCheckedWarnsAndBackLeavesDeleteModeBeforeClosing() throws IOException {
        // a fresh install: nothing saved yet
        GalleryActivity gallery = open(0);
        // With no pictures, this click still enters delete mode.
        click(gallery, R.id.is_choose_all);
        // Nothing is checked, so the recycle button shows the unchecked_toast text and no confirm
        // dialog.
        click(gallery, R.id.IV_recycle);
        assertEquals(context.getString(R.string.unchecked_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        // The first back only leaves delete mode; the second back finishes the screen.
        click(gallery, R.id.iv_back);
        assertFalse(GalleryActivity.isDeleteMode());
        assertFalse(gallery.isFinishing());
        click(gallery, R.id.iv_back);
        assertTrue(gallery.isFinishing());

        // left in delete mode by the system back key, the next visit opens out of it
        click(open(2), R.id.is_choose_all);
        // The line above leaves a gallery in delete mode without pressing back. A freshly built
        // gallery must clear the static flag when it is created.
        Robolectric.buildActivity(GalleryActivity.class).setup();
        assertFalse(GalleryActivity.isDeleteMode());
    }
}
