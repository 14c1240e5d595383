/*
 * Splits a byte array into frames of header, chunk length and chunk data, framing the next slice
 * on each getBytes call and reporting progress. offset marks how far the data has been framed;
 * rewindLastChunk moves it back one chunk so a subclass can resend it, and handleReply ignores the
 * reply bytes and reports completion once offset reaches the end.
 */
package command;

import com.velrifen.driver.exception.CommonError;
import com.velrifen.utils.Logger;
import listener.ProgressListener;

/**
 * 传输数据
 */
public class ChunkedWriteCommand extends NoVerifyCommand {
    public final byte[] data;
    public byte[] header = new byte[] { (byte) 0xcd, 0x04};
    public int offset = 0;
    public ProgressListener progressListener;
    public int lastProgress = 0;
    public int lastChunkSize = 0;

    public ChunkedWriteCommand(byte[] data) {
        this.data = data;
    }

    public ChunkedWriteCommand(byte[] data, byte[] header) {
        this.data = data;
        this.header = header;
    }

    @Override
    public void reset() {
        this.offset = 0; //重置
    }

    public void rewindLastChunk() {
        this.offset -= lastChunkSize;
    }

    @Override
    public byte[] getBytes(int maxGroup) {
        // Frames are capped at 255 bytes, three of them header, so a chunk carries at most 252
        // data bytes; with maxGroup 100 and 1000 bytes left, size is 97.
        maxGroup = maxGroup > 255 ? 255 : maxGroup; // max group
        int size = Math.min(maxGroup - 3, data.length - offset);
        byte[] result = new byte[size + 3];
        result[0] = header[0];
        result[1] = header[1];
        result[2] = (byte)size;

        System.arraycopy(this.data, offset, result, 3, size);

        if (progressListener != null) {
            // Progress is taken before offset advances and divides by twice the length: offset 500
            // of 1000 gives 500*100/2000 = 25.
            int progress = ((offset) * 100) / (data.length * 2);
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
    public boolean expectsReply() {
        return false;
    }

    @Override
    public boolean handleReply(byte[] replyBytes) throws CommonError {
        return offset >= this.data.length;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
