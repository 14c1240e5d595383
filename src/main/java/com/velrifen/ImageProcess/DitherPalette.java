/*
 * Describes one panel palette and answers two questions for the image code: which colour index a
 * pixel is nearest to, and which number to send for that index. The constructors all end in the
 * full one, which defaults weights to none, remap to none with txBitwidth equal to bitwidth, and k
 * to 1. Calling enableBitRemap() switches getBitwidth() and valueOf() to the remapped form for the
 * rest of the object's life.
 */
package com.velrifen.ImageProcess;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * The colours a panel can show and the value the panel takes for each, packed in bitwidth bits.
 * Weights (default 1) make a colour nearer when a pixel is matched; k is the error-diffusion
 * strength of the preview. A palette with a remap table can be sent in txBitwidth bits: the tag
 * turns each sent index i back into the value remap[i] (CD 86), once enableBitRemap was called.
 */
public class DitherPalette {
    public final String name;
    /**
     * colors, weights and values are parallel lists of Integer colours, Float weights and Integer
     * values, read by index. A null weights list counts every weight as 1.
     */
    public final ArrayList colors;
    public final ArrayList weights;
    public final ArrayList values;
    public final int bitwidth;
    public final ArrayList remap;
    public final int txBitwidth;
    public final float k;
    /**
     * Set only by enableBitRemap(), and nothing clears it.
     */
    private boolean bitRemap = false;

    public DitherPalette(String name, ArrayList colors, ArrayList values, int bitwidth) {
        this(name, colors, null, values, bitwidth, null, bitwidth, 1.0f);
    }

    public DitherPalette(String name, ArrayList colors, ArrayList weights, ArrayList values, int bitwidth, float k) {
        this(name, colors, weights, values, bitwidth, null, bitwidth, k);
    }

    public DitherPalette(String name, ArrayList colors, ArrayList values, int bitwidth, ArrayList remap, int txBitwidth) {
        this(name, colors, null, values, bitwidth, remap, txBitwidth, 1.0f);
    }

    public DitherPalette(String name, ArrayList colors, ArrayList weights, ArrayList values, int bitwidth,
                         ArrayList remap, int txBitwidth, float k) {
        this.name = name;
        this.colors = colors;
        this.weights = weights;
        this.values = values;
        this.bitwidth = bitwidth;
        this.remap = remap;
        this.txBitwidth = txBitwidth;
        this.k = k;
    }

    /**
     * Bits per pixel as sent: txBitwidth once the remap is enabled, else the raw bitwidth.
     */
    public int getBitwidth() {
        return bitRemap ? txBitwidth : bitwidth;
    }

    public int getRawBitwidth() {
        return bitwidth;
    }

    public int getTxBitwidth() {
        return txBitwidth;
    }

    public int[] getRemappingData() {
        // Needs a remap table, so call it only when isSupportBitRemap() is true.
        int[] data = new int[remap.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = (Integer) remap.get(i);
        }
        return data;
    }

    public boolean isSupportBitRemap() {
        return remap != null;
    }

    /**
     * Needs a remap table as well, since valueOf() then looks values up in it.
     */
    public void enableBitRemap() {
        bitRemap = true;
    }

    public int size() {
        return colors.size();
    }

    public int getColor(int index) {
        return (Integer) colors.get(index);
    }

    /**
     * The value sent for colour index: its value, or with the remap enabled its place in the remap
     * table.
     */
    public int valueOf(int index) {
        Object value = values.get(index);
        // With the remap on, a value absent from the table gives -1 from indexOf.
        return bitRemap ? remap.indexOf(value) : (Integer) value;
    }

    /**
     * Index of the colour nearest to r, g, b (squared RGB distance divided by the colour's weight).
     */
    public int nearest(float r, float g, float b) {
        return nearest(r, g, b, 1f);
    }

    /**
     * As nearest(r, g, b), with the weights of the colours other than black, white and grey
     * multiplied by colourWeight.
     */
    public int nearest(float r, float g, float b, float colourWeight) {
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < colors.size(); i++) {
            int c = getColor(i);
            double dr = r - Color.red(c), dg = g - Color.green(c), db = b - Color.blue(c);
            // A colour whose three channels are equal counts as grey and keeps its plain weight.
            // For example, with colourWeight 1.5, pure red at squared distance 300 scores 200,
            // while white at 250 stays 250, so red wins.
            double weight = (weights == null ? 1 : (Float) weights.get(i))
                    * (Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c) ? 1 : colourWeight);
            double distance = (dr * dr + dg * dg + db * db) / weight;
            // Strict less-than, so on a tie the earlier colour in the list wins.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }
}
