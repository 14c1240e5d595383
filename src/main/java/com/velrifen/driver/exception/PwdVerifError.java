/*
 * Carries "password verification failed" as message and suggestion, with detail code 0.
 */
package com.velrifen.driver.exception;

/**
 * The tag answered FD FD: the panel password was not accepted.
 */
public class PwdVerifError extends EPDException {
    public PwdVerifError() {
        super("password verification failed");
    }
}
