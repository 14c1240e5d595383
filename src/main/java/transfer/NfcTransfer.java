/*
 * Sends packets to an NfcA tag and returns the tag's reply bytes, as a Connection. The constructor
 * connects the tag and sets a 50 ms timeout, and open() turns any failure during construction into
 * null. transceiveRaw() retries up to three times, reconnecting after a lost tag, and paces
 * exchanges with sleeps counted in transceiveCount, which reset() and release() zero.
 */
package transfer;

import android.nfc.TagLostException;
import android.nfc.tech.NfcA;
import android.os.SystemClock;

import com.velrifen.driver.exception.CancelError;
import com.velrifen.utils.Logger;

import lombok.SneakyThrows;

import packet.HeadedPacket;

import java.io.IOException;

public class NfcTransfer extends Connection {

    public final boolean enabled = true;
    public int transceiveCount = 0;
    public NfcA tag;
    public final String tagName = "EPDTransferInterfaceNfc";

    /**
     * Keeps the tag only when NfcA is the tag's first listed technology. Otherwise tag stays null
     * and every exchange throws CancelError. If connecting fails, the tag is closed and a
     * RuntimeException is thrown.
     */
    public NfcTransfer(NfcA tag) {

        if (tag == null) {
            throw new NullPointerException("tag can't be null");
        }

        String firstTech = tag.getTag().getTechList()[0];

        if (firstTech.equals("android.nfc.tech.NfcA")) {
            this.tag = tag;

            if (this.tag.isConnected()) {
                Logger.trace("tag 已经连接");
            } else {

                try {
                    Logger.trace("tag 未连接");
                    this.tag.connect();

                    this.tag.setTimeout(50);
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        this.tag.close();
                    } catch (IOException ignored) {
                    }

                    this.tag = null;
                    throw new RuntimeException("can't open tag");
                }
            }
        }
    }

    /**
     * Returns null instead of throwing, both for a null tag and for a tag that cannot be opened.
     */
    public static NfcTransfer open(NfcA nfcA) {
        NfcTransfer nfcTransfer = null;
        try {
            nfcTransfer = new NfcTransfer(nfcA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nfcTransfer;
    }

    @Override
    public void release() {
        if (tag != null) {
            try {
                tag.close();
            } catch (Exception ignore) {
            }
        }
        // With tag null, later transceiveRaw() calls throw CancelError.
        transceiveCount = 0;
        tag = null;
    }

    @Override
    public void reset() {
        transceiveCount = 0;
    }

    final public static char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * Two uppercase hex digits per byte, high nibble first. For example, {0x0A, (byte) 0xF3} gives
     * "0AF3".
     */
    public static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexDigits[v >>> 4];
            hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars);
    }

    @SneakyThrows
    @Override
    public byte[] transceiveRaw(byte[] data) {
        byte[] result = null;
        IOException error = null;
        int cnt = 0;

        do {
            try {
                if (tag == null) throw new CancelError();
                Logger.info("EPDTransferNfc", data.length + "-> " + toHex(data));

                result = tag.transceive(data);
                Logger.info("EPDTransferNfc", data.length + "<- " + toHex(result));

                // A success clears the error, so an earlier failed try in the same call is not
                // rethrown.
                error = null;
                transceiveCount++;

                // Pause longer every 50 exchanges to let the tag keep up.
                if (transceiveCount > 50) {
                    SystemClock.sleep(100);
                    transceiveCount = 0;
                } else {
                    SystemClock.sleep(10);
                }
            } catch (TagLostException e) {
                SystemClock.sleep(500);
                try {
                    if (!tag.isConnected()) {
                        tag.connect();
                        tag.setTimeout(50);
                    }
                } catch (IOException ignore) {
                }
                error = e;

            } catch (IOException e) {
                error = e;
            }

            cnt++;

        } while (result == null && cnt < 3);

        if (error != null) {
            Logger.error(tagName, "ER " + error.getMessage());
            throw error;
        }
        return result;
    }

    @Override
    public byte[] transceive(HeadedPacket headedPacket) {
        return transceiveRaw(headedPacket.getEncoded());
    }

}
