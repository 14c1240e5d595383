/*
 * Runs BitmapCreator.createBitmap on a 100x100 picture for the E0154A66 panel and checks that the
 * preview is 200x200, uses only the panel's black, white, yellow and red, keeps the red half red,
 * and dithers the grey half to roughly equal black and white.
 */
package com.velrifen.ImageProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velrifen.driver.bean.EPDInfo;
import com.velrifen.driver.screen.ScreenType;
import com.velrifen.entities.EPDs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BitmapCreatorTest {

    @Test
    public void thePreviewShowsThePictureInThePanelsColours() {
        EPDInfo panel = EPDs.getEPDInfo(ScreenType.E0154A66);
        // left half red, right half mid grey, at half the panel's size
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        int[] px = new int[100 * 100];
        // i % 100 is the column, so columns 0 to 49 are red and columns 50 to 99 are grey 128.
        for (int i = 0; i < px.length; i++) px[i] = i % 100 < 50 ? Color.RED : Color.rgb(128, 128, 128);
        picture.setPixels(px, 0, 100, 0, 0, 100, 100);

        // The picture is half the panel's size, yet the preview comes out at 200x200, so
        // createBitmap fits the picture to the panel.
        Bitmap preview = BitmapCreator.createBitmap(picture, panel, 50, 50, 50, 3, 0);
        assertEquals(200, preview.getWidth());
        assertEquals(200, preview.getHeight());
        int[] out = new int[200 * 200];
        preview.getPixels(out, 0, 200, 0, 0, 200, 200);
        // Every preview pixel must be one of these four colours; anything else, such as an
        // unmapped grey, fails the test.
        List<Integer> colours = List.of(Color.BLACK, Color.WHITE, Color.YELLOW, Color.RED);
        int red = 0, black = 0;
        for (int i = 0; i < out.length; i++) {
            assertTrue(colours.contains(out[i]));
            // i % 200 is the preview column. Red is counted only in columns 0 to 99 and black only
            // in columns 100 to 199.
            if (i % 200 < 100 && out[i] == Color.RED) red++;
            if (i % 200 >= 100 && out[i] == Color.BLACK) black++;
        }
        // The left half holds 100 columns by 200 rows, that is 20000 pixels, and every one of them
        // must be red.
        assertEquals(100 * 200, red);
        // grey is dithered to about as much black as white
        assertTrue("" + black, black > 8000 && black < 12000);
    }
}
