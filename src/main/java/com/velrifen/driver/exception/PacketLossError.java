/*
 * Carries "packet lost" as both message and suggestion, with detail code 0.
 */
package com.velrifen.driver.exception;

/**
 * The reply header carries sync 2: the tag reports a lost packet.
 */
public class PacketLossError extends EPDException {
    public PacketLossError() {
        super("packet lost");
    }
}
