/*
 * A single-method callback, so a lambda can serve as the listener for a panel type mismatch.
 */
package com.velrifen.callback;

import com.velrifen.driver.screen.ScreenType;

/**
 * Told the panel type the tag reports when it is not the one the run was set up for.
 */
public interface ChangeScreenTypeListener {
    void onScreenTypeChange(ScreenType screenType);
}
