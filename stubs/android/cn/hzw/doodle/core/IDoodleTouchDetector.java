/*
 * Stand-in for cn.hzw.doodle's IDoodleTouchDetector (the doodle library is not served on Maven
 * Central): the type of DoodleView's touch-detector parameter; the app hands in none.
 */
package cn.hzw.doodle.core;

public interface IDoodleTouchDetector {
}
