/*
 * Carries "reply head byte error" as message and suggestion, with detail code 0.
 */
package com.velrifen.driver.exception;

/**
 * The reply does not start with the 0x5A head byte.
 */
public class PacketHeadByteError extends EPDException {
    public PacketHeadByteError() {
        super("reply head byte error");
    }
}
