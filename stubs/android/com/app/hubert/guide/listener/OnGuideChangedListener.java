/*
 * Stand-in for com.app.hubert.guide's OnGuideChangedListener (not served on Maven Central):
 * told when a guide has been put on screen and when it has been taken off.
 */
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
