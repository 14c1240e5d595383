/*
 * Carries "reply sync error" as both message and suggestion, with detail code 0.
 */
package com.velrifen.driver.exception;

/**
 * The reply header carries sync 1: the tag has not taken up this exchange.
 */
public class CantSyncError extends EPDException {
    public CantSyncError() {
        super("reply sync error");
    }
}
