/*
 * Builds one fixed eight-byte frame announcing a compressed transfer and waits for the device to
 * accept it. getBytes ignores maxGroup and keeps no state, so a frame sent again after a retry
 * reply is identical.
 */
package command;

import android.os.SystemClock;

import com.velrifen.R;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.utils.ByteUtils;

public class CompressStartCommand extends NoVerifyCommand {
    public int totalLength;
    public int lengthField;
    public long retryElapsed = 0;
    public byte[] header = new byte[] { (byte) 0xcd, 0x24};

    public CompressStartCommand(int lengthField, int totalLength) {
        this.lengthField = lengthField;
        this.totalLength = totalLength;
        // A length above 32767 is stored with the top bit set and the length divided by 64 in the
        // low bits: 40000 becomes 0x8000 | 625 = 0x8271.
        if (lengthField > 32767) { //超出short
            this.lengthField = 0x8000 | (lengthField >> 6);
        }
    }

    @Override
    public void reset() {
        retryElapsed = 0;
    }

    @Override
    public boolean handleReply(byte[] replyBytes) throws CommonError {
        // Reply 00 00 accepts; 00 01 sleeps 20 ms and returns false, throwing once the summed
        // sleeps pass 5000 ms; anything else throws.
        if (replyBytes.length == 2 && replyBytes[0] == 0)
        {
            if (replyBytes[1] == 0) {
                retryElapsed = 0;
                // OK
                return true;
            } else if (replyBytes[1] == 1) {
                SystemClock.sleep(20);
                retryElapsed += 20;
                if (retryElapsed > 5000) {
                    throw new CommonError("load image err -Retry exceeded limit","压缩-重发超过次数 ", R.string.driver_err_common_suggest);
                }

                return false;
            }
        }

        throw new CommonError("load image err "+ ByteUtils.bytesToString(replyBytes),"压缩问题 "+ ByteUtils.bytesToString(replyBytes), R.string.driver_err_common_suggest);
    }


    @Override
    public byte[] getBytes(int maxGroup) {

        // Layout: header, then totalLength as four big-endian bytes, then lengthField as two
        // big-endian bytes.
        return new byte[] {
                header[0],
                header[1],
                (byte)((totalLength >> 24) & 0xff),
                (byte)((totalLength >> 16) & 0xff),
                (byte)((totalLength >> 8) & 0xff),
                (byte)((totalLength) & 0xff),
                (byte)((lengthField >> 8) & 0xff),
                (byte)(lengthField & 0xff)
        };
    }

    @Override
    public boolean expectsReply() {
        return true;
    }
}
