/*
 * Stand-in for zomato photofilters' Filter (not served on Maven Central): runs its sub-filters in
 * the order they were added on a mutable ARGB_8888 copy of the picture, so the input is left as it
 * is.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public Bitmap processFilter(Bitmap inputImage) {
        // Copies first, whereas zomato's Filter works on the given bitmap and passes null through.
        Bitmap outputImage = inputImage.copy(Bitmap.Config.ARGB_8888, true);
        for (SubFilter subFilter : subFilters) {
            outputImage = subFilter.process(outputImage);
        }
        return outputImage;
    }
}
