/*
 * Extends TaskListener, so one object gets both the run's lifecycle calls and the refresh's
 * progress and signal readings.
 */
package com.velrifen.task.listener;

/**
 * Hears an EPDTask run: besides the TaskListener calls, the refresh progress in percent and the
 * signal readings taken before the refresh.
 */
public interface EPDTaskListener extends TaskListener {
    void onNumberProgress(int percent);

    void onSignalUpdate(int percent, int detail);
}
