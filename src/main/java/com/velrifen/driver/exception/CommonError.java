/*
 * General driver error; the two-argument form reuses the message as its suggestion.
 */
package com.velrifen.driver.exception;

public class CommonError extends EPDException {
    public CommonError(String msg, String suggest, int detailCode) {
        super(msg, suggest, detailCode);
    }

    public CommonError(String msg, int detailCode) {
        super(msg, msg, detailCode);
    }
}
