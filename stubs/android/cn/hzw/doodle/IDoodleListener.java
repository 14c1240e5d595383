/*
 * Stand-in for cn.hzw.doodle's IDoodleListener (the doodle library is not served on Maven
 * Central): DoodleView.save hands it the picture with the strokes drawn in.
 */
package cn.hzw.doodle;

import android.graphics.Bitmap;

public interface IDoodleListener {

    void onSaved(DoodleView doodle, Bitmap doodleBitmap, Runnable callback);
}
