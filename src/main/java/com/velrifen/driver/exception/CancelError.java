/*
 * A checked EPDException whose message and suggestion are both "cancelled", detail code 0.
 */
package com.velrifen.driver.exception;

/**
 * The run was cancelled or the link is gone; BaseTask ends such a run without onFail.
 */
public class CancelError extends EPDException {
    public CancelError() {
        super("cancelled");
    }
}
