/*
 * Base of the driver's checked exceptions, so callers can catch every driver failure in one
 * clause.
 */
package com.velrifen.driver.exception;

/**
 * Root of the driver's checked errors. msg is the message, suggest a hint for the user and
 * detailCode a string resource id that explains the error (0 when there is none).
 */
public class EPDException extends Exception {
    public final String suggest;
    public final int detailCode;

    public EPDException(String msg, String suggest, int detailCode) {
        super(msg);
        this.suggest = suggest;
        this.detailCode = detailCode;
    }

    /**
     * For the protocol errors, which carry only a message.
     */
    public EPDException(String msg) {
        // Uses msg also as the suggestion, so the user sees the same text, and 0 as detailCode.
        this(msg, msg, 0);
    }
}
