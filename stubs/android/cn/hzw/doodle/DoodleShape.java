/*
 * Stand-in for cn.hzw.doodle's DoodleShape (the doodle library is not served on Maven Central):
 * HAND_WRITE, a free-hand line following the finger.
 */
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleShape;

public enum DoodleShape implements IDoodleShape {
    HAND_WRITE
}
