/*
 * Builds a panel-sized preview in two passes. The first samples and adjusts the source into float
 * RGB planes. The second maps each pixel to a palette colour through DitherPalette.nearest,
 * optionally pushing the quantisation error on to later pixels. The palette's k scales that error,
 * and colourWeight, derived from red, tilts nearest() towards or away from the non-grey colours.
 */
package com.velrifen.ImageProcess;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velrifen.driver.bean.EPDInfo;

/**
 * The preview of a picture on a panel: the picture scaled to the panel, adjusted, and drawn with
 * the colours of one of the panel's palettes only.
 */
public class BitmapCreator {

    /**
     * @param red          0-100: how readily colours (not black, white or grey) are chosen; 50 is
     *                     neutral
     * @param contrast     0-100: contrast factor contrast/50, 50 leaves the picture as it is
     * @param bright       0-100: brightness added, bright-50
     * @param mode         0 maps each pixel to its nearest colour; any other value diffuses the
     *                     remaining error to the next pixels (Floyd-Steinberg)
     * @param paletteIndex which of the panel's palettes to draw with
     * @return a panel-sized ARGB_8888 bitmap
     */
    public static Bitmap createBitmap(Bitmap src, EPDInfo epdInfo, int red, int contrast, int bright, int mode, int paletteIndex) {
        DitherPalette palette = epdInfo.palette.get(paletteIndex);
        int w = epdInfo.width, h = epdInfo.height;
        int sw = src.getWidth(), sh = src.getHeight();
        int[] srcPx = new int[sw * sh];
        src.getPixels(srcPx, 0, sw, 0, 0, sw, sh);
        float factor = contrast / 50f;
        float offset = bright - 50;
        // red 50 gives 1.0. red 100 gives 1.5, which divides the distance to every non-grey colour
        // by 1.5 and so chooses colours more often. red 0 gives 0.5, which doubles that distance.
        float colourWeight = 0.5f + red / 100f;
        float[][] rgb = new float[3][w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Nearest-neighbour scaling: with h 300 and sh 600, row y 1 reads source row 2,
                // and columns scale the same way.
                int c = srcPx[(y * sh / h) * sw + x * sw / w];
                int[] ch = {Color.red(c), Color.green(c), Color.blue(c)};
                for (int k = 0; k < 3; k++) {
                    // Contrast stretches around 128 before brightness shifts: contrast 100 and
                    // bright 60 turn 200 into (200-128)*2 + 128 + 10 = 282. Values outside 0..255
                    // stay as they are until clamped.
                    rgb[k][y * w + x] = (ch[k] - 128) * factor + 128 + offset;
                }
            }
        }
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                for (int k = 0; k < 3; k++) {
                    // Clamped only when the pixel is reached, so any error diffused into it is
                    // included before the limit applies.
                    rgb[k][i] = Math.max(0, Math.min(255, rgb[k][i]));
                }
                int color = palette.getColor(palette.nearest(rgb[0][i], rgb[1][i], rgb[2][i], colourWeight));
                out[i] = color | 0xFF000000;
                if (mode == 0) {
                    continue;
                }
                int[] ch = {Color.red(color), Color.green(color), Color.blue(color)};
                for (int k = 0; k < 3; k++) {
                    float error = (rgb[k][i] - ch[k]) * palette.k;
                    if (x + 1 < w) rgb[k][i + 1] += error * 7 / 16;
                    if (y + 1 < h) {
                        if (x > 0) rgb[k][i + w - 1] += error * 3 / 16;
                        rgb[k][i + w] += error * 5 / 16;
                        if (x + 1 < w) rgb[k][i + w + 1] += error / 16;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
