/*
 * Callback pair receiving data blocks at a base address, then end-of-file.
 */
package com.drasadex.anytag_hz.hex;

public interface DataListener {
    public void data(long base, byte[] data);

    public void eof();

}
