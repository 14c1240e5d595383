/*
 * Maps Intel HEX record type numbers to named constants and back, with UNKNOWN as the catch-all.
 */
package com.drasadex.anytag_hz.hex;

public enum RecordType {

    DATA(0),
    EOF(1),
    EXT_SEG(2),
    START_SEG(3),
    EXT_LIN(4),
    START_LIN(5),
    UNKNOWN(0xff);

    int id;

    RecordType(int id) {

        this.id = id;
    }

    public int toInt() {
        return id;
    }

    public static RecordType fromInt(int id) {

        for (RecordType e : values()) {
            if (e.id == id) return e;
        }
        // Any id not listed, for example 6, falls through to UNKNOWN, so callers never get null.
        return UNKNOWN;
    }
}
