/*
 * Makes e-paper previews from one source bitmap, each method returning a new ARGB_8888 bitmap of
 * the same size. Every method starts from pixels(), which copies the source and flattens
 * transparency onto white. It then classifies each pixel through isRed() and grey() and writes the
 * result back through toBitmap(). The source bitmap is only read, so one instance can give several
 * previews with different redRange values.
 */
package com.drasadex.anytag_hz.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The previews of one picture for a black/white/red e-paper. A pixel counts as red when its red
 * exceeds the larger of its green and blue by more than (100 - redRange) percent of 255, so a
 * higher redRange (0..100) takes in more pixels as red. Other pixels become black or white by their
 * grey level (below 128 is black). Transparent parts count as white.
 */
public class BitmapUtils {

    private final Bitmap bmp_src;

    public BitmapUtils(Bitmap bmp_src) {
        this.bmp_src = bmp_src;
    }

    public Bitmap getBmp_src() {
        return bmp_src;
    }

    /** Black and white by a threshold on the grey level. */
    public Bitmap getBmp_black() {
        int[] pixels = pixels();
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = grey(pixels[i]) < 128 ? Color.BLACK : Color.WHITE;
        }
        return toBitmap(pixels);
    }

    /** Red where the pixel counts as red, otherwise black and white by a threshold. */
    public Bitmap getBmp_rbw(int redRange) {
        int[] pixels = pixels();
        for (int i = 0; i < pixels.length; i++) {
            if (isRed(pixels[i], redRange)) {
                pixels[i] = Color.RED;
            } else {
                pixels[i] = grey(pixels[i]) < 128 ? Color.BLACK : Color.WHITE;
            }
        }
        return toBitmap(pixels);
    }

    /**
     * Red where the pixel counts as red; the other pixels are dithered to black and white
     * (Floyd-Steinberg error diffusion over the grey levels, passing over the red pixels).
     */
    public Bitmap getBmp_red_dip(int redRange) {
        int width = bmp_src.getWidth();
        int height = bmp_src.getHeight();
        int[] pixels = pixels();
        float[] grey = new float[pixels.length];
        boolean[] red = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            red[i] = isRed(pixels[i], redRange);
            grey[i] = grey(pixels[i]);
        }
        // Rows are walked top to bottom and left to right, so error is only pushed to pixels not
        // yet visited. A red pixel keeps whatever error reached it and passes none on.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                if (red[i]) {
                    pixels[i] = Color.RED;
                    continue;
                }
                // Example: grey 100 becomes black with error 100. The right neighbour gains 43.75,
                // and the pixels below-left, below and below-right gain 18.75, 31.25 and 6.25.
                float value = grey[i] < 128 ? 0 : 255;
                float error = grey[i] - value;
                pixels[i] = value == 0 ? Color.BLACK : Color.WHITE;
                if (x + 1 < width) grey[i + 1] += error * 7 / 16;
                if (y + 1 < height) {
                    if (x > 0) grey[i + width - 1] += error * 3 / 16;
                    grey[i + width] += error * 5 / 16;
                    if (x + 1 < width) grey[i + width + 1] += error / 16;
                }
            }
        }
        return toBitmap(pixels);
    }

    /** The picture with the pixels that count as red made pure red; the others are kept. */
    public Bitmap getBmp_red(int redRange) {
        // Pixels not counted as red keep their colour, though any transparency has already been
        // flattened onto white by pixels().
        int[] pixels = pixels();
        for (int i = 0; i < pixels.length; i++) {
            if (isRed(pixels[i], redRange)) {
                pixels[i] = Color.RED;
            }
        }
        return toBitmap(pixels);
    }

    /**
     * Integer arithmetic: redRange 50 gives a threshold of 127, so (200, 60, 40), with an excess
     * of 140, counts as red, while (200, 120, 40), with 80, does not. redRange 0 gives 255, which
     * no excess can pass. redRange 100 gives 0, so any pixel whose red is above both other
     * channels counts.
     */
    static boolean isRed(int pixel, int redRange) {
        int excess = Color.red(pixel) - Math.max(Color.green(pixel), Color.blue(pixel));
        return excess > (100 - redRange) * 255 / 100;
    }

    /**
     * Weighted sum with the BT.601 luma weights, running from 0 for black to about 255 for white.
     */
    private static float grey(int pixel) {
        return 0.299f * Color.red(pixel) + 0.587f * Color.green(pixel) + 0.114f * Color.blue(pixel);
    }

    private int[] pixels() {
        int width = bmp_src.getWidth();
        int height = bmp_src.getHeight();
        int[] pixels = new int[width * height];
        bmp_src.getPixels(pixels, 0, width, 0, 0, width, height);
        // Transparent parts are seen on white, the colour of the paper.
        for (int i = 0; i < pixels.length; i++) {
            int a = Color.alpha(pixels[i]);
            if (a < 255) {
                pixels[i] = Color.rgb(onWhite(Color.red(pixels[i]), a), onWhite(Color.green(pixels[i]), a),
                        onWhite(Color.blue(pixels[i]), a));
            }
        }
        return pixels;
    }

    /**
     * Blends a channel over white by its alpha: alpha 255 keeps the channel, alpha 0 gives 255,
     * and channel 0 at alpha 128 gives (0 + 255*127)/255 = 127.
     */
    private static int onWhite(int channel, int alpha) {
        return (channel * alpha + 255 * (255 - alpha)) / 255;
    }

    private Bitmap toBitmap(int[] pixels) {
        int width = bmp_src.getWidth();
        int height = bmp_src.getHeight();
        // A fresh bitmap each call, so the previews never share pixels with the source or with
        // each other.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
