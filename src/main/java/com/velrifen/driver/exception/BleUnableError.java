/*
 * Driver error for BLE setup failures; the two-argument form reuses the message as its suggestion.
 */
package com.velrifen.driver.exception;

public class BleUnableError extends EPDException {
    public BleUnableError(String msg, String suggest, int detailCode) {
        super(msg, suggest, detailCode);
    }

    public BleUnableError(String msg, int detailCode) {
        super(msg, msg, detailCode);
    }
}
