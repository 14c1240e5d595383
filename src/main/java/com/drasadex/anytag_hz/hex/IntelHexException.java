/*
 * Checked exception, with or without a message, for Intel HEX handling.
 */
package com.drasadex.anytag_hz.hex;

public class IntelHexException extends Exception {
    public IntelHexException() {
    }

    public IntelHexException(String message) {
        super(message);
    }
}
