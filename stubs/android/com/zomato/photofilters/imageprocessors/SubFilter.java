/*
 * Stand-in for zomato photofilters' SubFilter (not served on Maven Central): one step of a Filter,
 * changing the pixels of the mutable bitmap it is given.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Lacks the library's getTag and setTag.
 */
public interface SubFilter {

    Bitmap process(Bitmap inputImage);
}
