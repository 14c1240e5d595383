/*
 * An immutable holder for one preview slot's three slider values, built once and read through its
 * getters. Because it is Serializable, it can be put into a Bundle or an Intent.
 */
package com.drasadex.anytag_hz.data;

import java.io.Serializable;

/**
 * The three slider values of one preview slot (0..100 each, 50 is neutral for contrast and
 * brightness).
 */
public class SeekBarData implements Serializable {

    private final int contrastValue;
    private final int brightnessValue;
    private final int redrangeValue;

    public SeekBarData(int contrastValue, int brightnessValue, int redrangeValue) {
        this.contrastValue = contrastValue;
        this.brightnessValue = brightnessValue;
        this.redrangeValue = redrangeValue;
    }

    public int getContrastValue() {
        return contrastValue;
    }

    public int getBrightnessValue() {
        return brightnessValue;
    }

    public int getRedrangeValue() {
        return redrangeValue;
    }
}
