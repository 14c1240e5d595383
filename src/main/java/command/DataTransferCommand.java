/*
 * Streams a data array to the device in frames of up to 255 bytes under a two-byte header, waiting
 * for an acknowledgement after each frame. The first frame carries encodedLength, a size value
 * derived from the package size, and later frames carry ff ff there instead. handleReply either
 * finishes, rewinds for a resend or throws, and reset lets the whole transfer start over.
 */
package command;

import android.os.SystemClock;

import com.velrifen.R;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.utils.ByteUtils;
import com.velrifen.utils.Logger;
import listener.ProgressListener;

import java.util.Arrays;

/**
 * 数据传输
 */
public class DataTransferCommand extends NoVerifyCommand {
    public final byte[] data;
    public byte[] header = new byte[] { (byte) 0xcd, 0x14};
    public int offset = 0;
    public int encodedLength = 0;
    public ProgressListener progressListener;
    public int lastProgress = 0;
    public long elapsedMs = 0;
    /**
     * Budget for retry sleeps; only the constructor taking timeoutMs changes it.
     */
    public long timeoutMs = 5000;
    public int lastChunkSize = 0;

    
    public DataTransferCommand(byte[] basedata, byte[] header, int compressThreshold, int packageSize) {
        this.data = basedata;
        int len = packageSize;
        // Rounds the size up in 1024-byte steps: packageSize 4096 with compressThreshold 2 gives
        // 1024 * ((5120 * 1) / 1024 + 1) = 6144, which fits a short and is kept as is.
        len = 1024 * ((len + 1024) * (compressThreshold - 1) / 1024 + 1);
        this.encodedLength = len;
        // Too large for 15 bits, the value is sent with the top bit set and divided by 64: 33792
        // becomes 0x8000 | 528.
        if (len > 32767) { //超出short
            this.encodedLength = 0x8000 | (len >> 6);
        }
        this.header = header;
    }

    public DataTransferCommand(byte[] basedata, byte compressThreshold, int packageSize) {
        this.data = basedata;
        int len = packageSize;
       
        len = 1024 * ((len + 1024) * (compressThreshold - 1) / 1024 + 1);
        this.encodedLength = len;
        if (len > 32767) { //超出short
            this.encodedLength = 0x8000 | (len >> 6);
        }
    }

    public DataTransferCommand(byte[] basedata, int encodedLength, int packageSize, long timeoutMs) {
        // Arrays.copyOf cuts or zero-pads the data to exactly packageSize bytes, so the frames
        // cover packageSize bytes whatever the input length, while the first two constructors keep
        // the caller's array as given.
        this.data = Arrays.copyOf(basedata, packageSize);
        this.encodedLength = encodedLength;
        if (encodedLength > 32767) { //超出short
            this.encodedLength = 0x8000 | (encodedLength >> 6);
        }
        this.timeoutMs = timeoutMs;
    }

    public DataTransferCommand(byte[] basedata, int encodedLength, int packageSize) {
        this.data = Arrays.copyOf(basedata, packageSize);
        this.encodedLength = encodedLength;
        if (encodedLength > 32767) { //超出short
            this.encodedLength = 0x8000 | (encodedLength >> 6);
        }
    }


    @Override
    public boolean expectsReply() {
        return true;
    }

    @Override
    public boolean handleReply(byte[] replyBytes) throws CommonError {
        if (replyBytes.length == 2 && replyBytes[0] == 0)
        {
            if (replyBytes[1] == 0) {
                elapsedMs = 0;
                // OK
                return this.offset >= this.data.length;
            } else if (replyBytes[1] == 1) {
                SystemClock.sleep(20);
                elapsedMs += 20;
                if (elapsedMs > timeoutMs) {
                    throw new CommonError("tx err -Retry exceeded limit","数据-重发超过次数 ", R.string.driver_err_common_suggest);
                }

                rewindLastChunk();
                return false;
            }
        }
        throw new CommonError("tx err "+ ByteUtils.bytesToString(replyBytes),"数据传输问题 "+ ByteUtils.bytesToString(replyBytes), R.string.driver_err_common_suggest);
    }

    public void rewindLastChunk() {
        this.offset -= lastChunkSize;
    }

    @Override
    public byte[] getBytes(int maxGroup) {
        maxGroup = maxGroup > 255 ? 255 : maxGroup; // max group
        // Five header bytes leave at most 250 data bytes per frame, so the length fits byte 2;
        // with maxGroup 100 a frame holds 95.
        int size = Math.min(maxGroup - 5, data.length - offset);
        byte[] result = new byte[size + 5];
        result[0] = header[0];
        result[1] = header[1];
        result[2] = (byte)size;

        // Only a frame at offset 0 carries encodedLength; after the first chunk is rewound offset
        // is 0 again, so its resend carries it too.
        if (offset == 0) {
            result[3] = (byte)((encodedLength >> 8) & 0xff);
            result[4] = (byte)(encodedLength & 0xff);
        } else {
            result[3] = (byte)0xff;
            result[4] = (byte)0xff;
        }

        System.arraycopy(this.data, offset, result, 5, size);

        if (progressListener != null) {
            int progress = 100;

            // Progress uses the offset before this chunk is added, so it counts bytes already
            // sent; empty data reports 100 instead of dividing by zero.
            if (data.length != 0) {
                progress = (offset * 100) / data.length;
            }

            if (progress != lastProgress) {
                Logger.print(offset + " * 100 / " + data.length + " : EPD.progress = " + progress);
                progressListener.onProgress(progress, 0);
                lastProgress = progress;
            }
        }

        offset += size;
        lastChunkSize = size;
        return result;
    }

    @Override
    public void reset() {
        offset = 0;
        elapsedMs = 0;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
