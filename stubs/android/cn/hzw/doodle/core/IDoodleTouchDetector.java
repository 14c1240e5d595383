/*
 * Stand-in for cn.hzw.doodle's IDoodleTouchDetector (the doodle library is not served on Maven
 * Central): when a DoodleView is given one, it handles the view's touch events in place of the
 * view's own stroke drawing.
 */
package cn.hzw.doodle.core;

import android.view.MotionEvent;

public interface IDoodleTouchDetector {

    boolean onTouchEvent(MotionEvent event);
}
