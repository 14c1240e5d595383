/*
 * Stand-in for the floydsteinbergdithering library's Utils (not served on Maven Central):
 * binaryBlackAndWhite turns a picture grey (saturation 0) and each pixel black below grey level 128,
 * else white, with no dithering.
 */
package com.askjeffreyliu.floydsteinbergdithering;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Utils {

    public Bitmap binaryBlackAndWhite(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float grey = 0.213f * Color.red(p) + 0.715f * Color.green(p) + 0.072f * Color.blue(p);
            pixels[i] = grey < 128 ? Color.BLACK : Color.WHITE;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
