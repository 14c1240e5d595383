/*
 * Checks the colour thresholds of BitmapUtils by building bitmaps one pixel high from chosen
 * colours, running getBmp_rbw, getBmp_red, getBmp_red_dip or getBmp_black on them, and reading the
 * pixels back to compare with black, white or red. Each test builds its own BitmapUtils, so no
 * state carries over between cases. The helpers row and pixels convert between colour arrays and
 * bitmaps, so an index in the result is the pixel's x position.
 */
package com.drasadex.anytag_hz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The thresholds the previews rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    /**
     * The bitmap's width equals the number of colours and its height is 1, so index i of the input
     * is pixel (i, 0). The stride passed to setPixels is that same width, which keeps the row
     * contiguous.
     */
    private static Bitmap row(int... colours) {
        Bitmap bitmap = Bitmap.createBitmap(colours.length, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(colours, 0, colours.length, 0, 0, colours.length, 1);
        return bitmap;
    }

    /**
     * Reads every pixel in row-major order with the stride equal to the width, so index = y *
     * width + x; for the one-row bitmaps here that is just x.
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void redRangeWidensWhatCountsAsRed() {
        // Red exceeds green/blue by 90: red above redRange 64 (threshold 91 > 90 at 64).
        int pink = Color.rgb(200, 110, 110);
        // Pixel 0 is the pink case from the comment above, pixel 1 is pure red and pixel 2 is
        // dominated by green, so it must never count as red.
        BitmapUtils utils = new BitmapUtils(row(pink, Color.RED, Color.rgb(90, 200, 90)));
        // Pink stays white at 50 and at 64 but turns red at 65, which puts the boundary for a red
        // margin of 90 between ranges 64 and 65.
        assertEquals(Color.WHITE, pixels(utils.getBmp_rbw(50))[0]);
        assertEquals(Color.WHITE, pixels(utils.getBmp_rbw(64))[0]);
        assertEquals(Color.RED, pixels(utils.getBmp_rbw(65))[0]);
        // Pure red is kept even at range 1, while range 0 turns it black, so a zero range disables
        // red altogether.
        assertEquals(Color.RED, pixels(utils.getBmp_rbw(1))[1]);
        assertEquals(Color.BLACK, pixels(utils.getBmp_rbw(0))[1]);
        // getBmp_red marks the red ones and keeps the others.
        int[] red = pixels(utils.getBmp_red(65));
        // getBmp_red replaces a qualifying pixel with pure red and returns the other pixels
        // unchanged, so the green one keeps its exact colour.
        assertEquals(Color.RED, red[0]);
        assertEquals(Color.rgb(90, 200, 90), red[2]);
        assertEquals(pink, pixels(utils.getBmp_red(50))[0]);
        // The dithered variant applies the same red decision: at 65 pink still becomes pure red.
        assertEquals(Color.RED, pixels(utils.getBmp_red_dip(65))[0]);
    }

    @Test
    public void greyBelow128IsBlackAndTransparentIsWhite() {
        // The inputs are grey 127, grey 128, fully transparent, and opaque pure blue. Transparent
        // comes out white even though its RGB channels are all zero, and blue comes out black.
        int[] bw = pixels(new BitmapUtils(row(Color.rgb(127, 127, 127), Color.rgb(128, 128, 128),
                Color.TRANSPARENT, Color.argb(255, 0, 0, 255))).getBmp_black());
        assertEquals(Color.BLACK, bw[0]);
        assertEquals(Color.WHITE, bw[1]);
        assertEquals(Color.WHITE, bw[2]);
        assertEquals(Color.BLACK, bw[3]);
    }

    @Test
    public void redDitherKeepsRedAndSpreadsGreyOverBlackAndWhite() {
        // The first 100 pixels are pure red and the other 300 are grey 128, so the red part and
        // the grey part can be checked separately.
        int[] colours = new int[400];
        for (int i = 0; i < colours.length; i++) {
            colours[i] = i < 100 ? Color.RED : Color.rgb(128, 128, 128);
        }
        int[] dithered = pixels(new BitmapUtils(row(colours)).getBmp_red_dip(50));
        // Counts only the black pixels that dithering produced in the grey part; the red part must
        // come through exactly unchanged.
        int black = 0;
        for (int i = 0; i < dithered.length; i++) {
            if (i < 100) {
                assertEquals(Color.RED, dithered[i]);
            } else {
                // Grey may only become black or white, never red.
                assertTrue(dithered[i] == Color.BLACK || dithered[i] == Color.WHITE);
                if (dithered[i] == Color.BLACK) black++;
            }
        }
        // Mid-grey comes out about half black.
        assertTrue(black > 120 && black < 180);
    }
}
