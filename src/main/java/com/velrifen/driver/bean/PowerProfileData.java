/*
 * Pairs a current curve with its sample spacing; the curve spans array.length × sample_interval
 * seconds, so 20 samples at 0.1 give 2 s.
 */
package com.velrifen.driver.bean;

/**
 * A panel's current draw during a refresh: one sample in mA per sample_interval seconds.
 */
public class PowerProfileData {
    public final double[] array;
    public final double sample_interval;

    public PowerProfileData(double[] array, double sample_interval) {
        this.array = array;
        this.sample_interval = sample_interval;
    }

    public double[] getArray() {
        return array;
    }
}
