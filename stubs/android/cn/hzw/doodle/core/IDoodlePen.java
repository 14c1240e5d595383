/*
 * Stand-in for cn.hzw.doodle's IDoodlePen (the doodle library is not served on Maven Central):
 * the kind of pen a DoodleView draws its next strokes with.
 */
package cn.hzw.doodle.core;

public interface IDoodlePen {
}
