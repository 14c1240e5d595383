/*
 * Adds only onSignalUpdate to TaskListener, with the same signature as EPDTaskListener's.
 */
package com.velrifen.task.listener;

/**
 * Hears a SignalTask run: each reading as a percentage and its raw detail value.
 */
public interface SignalTaskListener extends TaskListener {
    void onSignalUpdate(int percent, int detail);
}
