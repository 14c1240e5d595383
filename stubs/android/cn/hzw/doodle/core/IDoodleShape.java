/*
 * Stand-in for cn.hzw.doodle's IDoodleShape (the doodle library is not served on Maven Central):
 * the shape a stroke is drawn as.
 */
package cn.hzw.doodle.core;

public interface IDoodleShape {
}
