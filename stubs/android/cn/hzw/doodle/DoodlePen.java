/*
 * Stand-in for cn.hzw.doodle's DoodlePen (the doodle library is not served on Maven Central): the
 * brush paints in the chosen colour, the eraser paints the untouched picture back.
 */
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    BRUSH,
    ERASER
}
