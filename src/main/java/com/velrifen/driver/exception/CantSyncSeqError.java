/*
 * Carries "reply sequence error" as message and suggestion, with detail code 0.
 */
package com.velrifen.driver.exception;

/**
 * The reply header's sequence number is not the request's.
 */
public class CantSyncSeqError extends EPDException {
    public CantSyncSeqError() {
        super("reply sequence error");
    }
}
