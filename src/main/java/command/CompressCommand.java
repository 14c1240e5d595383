/*
 * Sends the data in chunks under header cd 05 and, unlike its parent, waits for a reply to every
 * chunk. A reply of 2 or 6 bytes starting with 0 either accepts the chunk (second byte 0) or asks
 * for it again (second byte 1); any other reply throws CommonError.
 */
package command;

import android.os.SystemClock;

import com.velrifen.R;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.utils.ByteUtils;

public class CompressCommand extends ChunkedWriteCommand {

    public long retryElapsed = 0;

    public CompressCommand(byte[] data) {
        super(data, new byte[] {(byte) 0xcd, 0x05});
    }

    @Override
    public void reset() {
        super.reset();
        retryElapsed = 0;
    }

    @Override
    public boolean expectsReply() {
        return true;
    }

    @Override
    public boolean handleReply(byte[] replyBytes) throws CommonError {
        // OK
        if (replyBytes.length == 2 && replyBytes[0] == 0) {
            if (replyBytes[1] == 0) {
                retryElapsed = 0;
                return super.handleReply(replyBytes);
            } else if (replyBytes[1] == 1) { // Retry
                // A retry rewinds offset by the last chunk so the next getBytes resends it;
                // retryElapsed grows by 20 per sleep and resets on each accepted chunk, so up to
                // 250 consecutive retries pass and the 251st (5020 > 5000) throws.
                SystemClock.sleep(20);
                retryElapsed += 20;

                if (retryElapsed > 5000) {
                    throw new CommonError("compress err -Retry exceeded limit","压缩-重发超过次数 ", R.string.driver_err_common_suggest);
                }

                super.rewindLastChunk();
                return false;
            }
        }else if (replyBytes.length == 6 && replyBytes[0] == 0x00) {
            if (replyBytes[1] == 0) {
                retryElapsed = 0;
                return super.handleReply(replyBytes);
            } else if (replyBytes[1] == 1) { // Retry
                SystemClock.sleep(20);
                retryElapsed += 20;

                if (retryElapsed > 5000) {
                    throw new CommonError("compress err -Retry exceeded limit","压缩-重发超过次数 ", R.string.driver_err_common_suggest);
                }

                super.rewindLastChunk();
                return false;
            }
        }

        throw new CommonError("compress err "+ ByteUtils.bytesToString(replyBytes),"压缩问题 "+ ByteUtils.bytesToString(replyBytes), R.string.driver_err_common_suggest);
    }
}
