/*
 * Holds one panel model's fixed description, so drawing, transfer and refresh code can read size,
 * colours, busy handling, power profile and driver script from one object. All fields except
 * epdDriverScript and activePalette are final and set once by the constructor, which stores the
 * palette list, power profile and script as given, without copies.
 */
package com.velrifen.driver.bean;

import app.epd.EpdDriverScript;

import com.velrifen.ImageProcess.DitherPalette;

import java.util.List;

/**
 * One panel model: its size, colour type and palettes, busy level and times, power profile and
 * driver script.
 */
public class EPDInfo {
    public final String model;
    /**
     * 1 BW, 2 BWR, 3 BWY, 4 BWYR, 6 Spectra6, 7 ACeP.
     */
    public final int colorType;
    public final List<DitherPalette> palette;
    /**
     * The busy pin's level while the panel works: 0 or 1.
     */
    public final int busy;
    public final int width;
    public final int height;
    public final boolean isCheckElectricForRefresh;
    public final int dataTxType;
    public final long busyDurationNormal;
    public final long busyDurationRefresh;
    public final PowerProfileData powerProfileData;
    /**
     * Not final, so the script can be swapped after construction.
     */
    public EpdDriverScript epdDriverScript;
    /**
     * Index in palette of the palette a picture is converted with.
     */
    public int activePalette = 0;

    public EPDInfo(String model, int colorType, List<DitherPalette> palette, int busy, int width, int height,
                   boolean isCheckElectricForRefresh, int dataTxType, long busyDurationNormal,
                   long busyDurationRefresh, PowerProfileData powerProfileData, EpdDriverScript epdDriverScript) {
        this.model = model;
        this.colorType = colorType;
        this.palette = palette;
        this.busy = busy;
        this.width = width;
        this.height = height;
        this.isCheckElectricForRefresh = isCheckElectricForRefresh;
        this.dataTxType = dataTxType;
        this.busyDurationNormal = busyDurationNormal;
        this.busyDurationRefresh = busyDurationRefresh;
        this.powerProfileData = powerProfileData;
        this.epdDriverScript = epdDriverScript;
    }

    public int getActivePalette() {
        return activePalette;
    }

    @Override
    public String toString() {
        // A 296x128 panel of model X with colorType 2 prints as EPDInfo{model=X, 296x128,
        // colorType=2}; palette and timings are left out.
        return "EPDInfo{model=" + model + ", " + width + "x" + height + ", colorType=" + colorType + '}';
    }
}
