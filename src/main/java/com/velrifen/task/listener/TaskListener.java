/*
 * Lifecycle callbacks of a run; onFail receives the EPDException with its message, suggestion and
 * detail code for display.
 */
package com.velrifen.task.listener;

import com.velrifen.driver.exception.EPDException;

/**
 * Hears one BaseTask run: onStart, text notices, then onSuccess or onFail, and always onComplete
 * last. The calls come on the thread that runs start().
 */
public interface TaskListener {
    void onStart();

    void onComplete();

    void onSuccess();

    void onFail(EPDException e);

    void onTextProgress(String text);
}
