/*
 * Checks how Util packs a picture into panel data: one-bit section planes with each row starting
 * on a byte, scaling to the panel size, packed two-bit palette values, splitting those into
 * alternate pixels, and rotating and mirroring. Pictures come from literal pixel grids, and each
 * assertion gives the expected bytes, so every case can be followed bit by bit.
 */
package com.velrifen.ImageProcess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * One-letter aliases keep the pixel literals below laid out as readable grids.
     */
    private static final int B = Color.BLACK, W = Color.WHITE, R = Color.RED, Y = Color.YELLOW;

    /**
     * px must hold width * height colours in row-major order. The stride equals the width, so rows
     * follow one another without gaps.
     */
    private static Bitmap bitmap(int width, int height, int... px) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(px, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    @Test
    public void sectionPlanesHoldOneBitAPixelAndStartEachRowOnAByte() {
        // Black has the palette value 1 and white and red have 0, with one bit per pixel.
        DitherPalette bwr = new DitherPalette("BWR", new ArrayList(Arrays.asList(B, W, R)),
                new ArrayList(Arrays.asList(1, 0, 0)), 1);
        // a dark grey pixel counts as black, a pink one as red
        Bitmap picture = bitmap(10, 2,
                B, W, R, 0xFF202020, W, W, W, W, B, 0xFFFF4040,
                W, W, W, W, W, W, W, W, W, R);
        // Each row of 10 pixels takes 2 bytes, with the last 6 bits as zero padding. In section 0,
        // row 0 is black at x 0, 3 (dark grey) and 8, which sets bits 7 and 4 of byte 0 (0x90) and
        // bit 7 of byte 1 (0x80). Row 1 has no black, so it gives 0, 0.
        assertArrayEquals(new byte[]{(byte) 0x90, (byte) 0x80, 0, 0}, Util.EPD_getSectionData(picture, 10, 2, bwr, 0));
        // In section 2, red sits at x 2 and 9 in row 0 (pink counts as red), giving 0x20 and 0x40.
        // In row 1 it sits only at x 9, giving 0 and 0x40.
        assertArrayEquals(new byte[]{0x20, 0x40, 0, 0x40}, Util.EPD_getSectionData(picture, 10, 2, bwr, 2));
    }

    @Test
    public void sectionDataScalesThePictureToThePanel() {
        DitherPalette bwr = new DitherPalette("BWR", new ArrayList(Arrays.asList(B, W, R)),
                new ArrayList(Arrays.asList(1, 0, 0)), 1);
        // 4x2 to a narrower, taller 2x4 panel: each row keeps its black and white halves
        Bitmap picture = bitmap(4, 2, B, B, W, W, R, R, R, R);
        // A panel 2 wide gives one byte per row and 4 rows give 4 bytes. Picture row 0 (B B W W)
        // becomes panel rows 0 and 1, each black then white, which is 0x80. Picture row 1 (all
        // red) becomes rows 2 and 3, which are 0 in the black plane and 0xC0 in the red plane.
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0x80, 0, 0}, Util.EPD_getSectionData(picture, 2, 4, bwr, 0));
        assertArrayEquals(new byte[]{0, 0, (byte) 0xC0, (byte) 0xC0}, Util.EPD_getSectionData(picture, 2, 4, bwr, 2));
    }

    @Test
    public void unifiedDataPacksPaletteValuesAndInterlaceKeepsEveryOtherPixel() {
        DitherPalette bwyr = new DitherPalette("BWYR", new ArrayList(Arrays.asList(B, W, Y, R)),
                new ArrayList(Arrays.asList(0, 1, 2, 3)), 2);
        // Values B0 Y2 R3 W1 Y2 pack as bits 00 10 11 01 | 10 followed by zero padding, which is
        // 0x2D, 0x80. Each row is padded to a whole byte.
        byte[] data = Util.EPD_getUnifiedData(bitmap(5, 1, B, Y, R, W, Y), 5, 1, bwyr, 2);
        assertArrayEquals(new byte[]{0x2D, (byte) 0x80}, data);
        // pixels 0, 2, 4 (values 0, 3, 2) and pixels 1, 3 (values 2, 1)
        assertArrayEquals(new byte[]{0x38}, Util.EPD_interlaceUnifiedData2H(data, 5, 1, 2, Util.InterlaceFirstHalf));
        assertArrayEquals(new byte[]{(byte) 0x90}, Util.EPD_interlaceUnifiedData2H(data, 5, 1, 2, Util.InterlaceSecondHalf));
    }

    @Test
    public void rotateAndMirrorMovePixels() {
        // a b c / d e f
        int a = 0xFF000001, b = 0xFF000002, c = 0xFF000003, d = 0xFF000004, e = 0xFF000005, f = 0xFF000006;
        // The six colours are distinct and opaque, so each one comes back unchanged and shows
        // where its pixel moved.
        Bitmap picture = bitmap(3, 2, a, b, c, d, e, f);
        // 270 turns the 3x2 picture counterclockwise into a 2x3 one: the top-right pixel c moves
        // to the top-left.
        Bitmap turned = Util.makeRotate(picture, 270);
        assertEquals(2, turned.getWidth());
        assertArrayEquals(new int[]{c, f, b, e, a, d}, pixels(turned));
        // 90 turns it clockwise, so the bottom-left pixel d moves to the top-left.
        assertArrayEquals(new int[]{d, a, e, b, f, c}, pixels(Util.makeRotate(picture, 90)));
        // Mirroring in X reverses each row, and mirroring in Y swaps the two rows.
        assertArrayEquals(new int[]{c, b, a, f, e, d}, pixels(Util.makeMirrorVariationX(picture)));
        assertArrayEquals(new int[]{d, e, f, a, b, c}, pixels(Util.makeMirrorVariationY(picture)));
    }
}
