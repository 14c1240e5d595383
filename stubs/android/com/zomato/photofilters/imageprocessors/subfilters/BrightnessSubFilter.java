/*
 * Stand-in for zomato photofilters' BrightnessSubFilter (not served on Maven Central): adds the
 * brightness to the red, green and blue of every pixel (negative darkens), clamped to 0..255.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {

    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Color.argb(Color.alpha(p), clamp(Color.red(p) + brightness),
                    clamp(Color.green(p) + brightness), clamp(Color.blue(p) + brightness));
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
