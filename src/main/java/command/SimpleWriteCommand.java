/*
 * Streams data in frames under header cd 84 without waiting for replies; each getBytes frames the
 * next slice of up to 252 bytes, and handleReply reports whether all of it has been framed.
 */
package command;

import com.velrifen.utils.Logger;
import listener.ProgressListener;

/**
 * 传输数据
 */
public class SimpleWriteCommand extends NoVerifyCommand {
    public final byte[] data;
    public byte[] header = new byte[] { (byte) 0xcd, (byte) 0x84};
    public int offset = 0;
    public ProgressListener progressListener;
    public int lastProgress = 0;
    public int lastChunkSize = 0;

    public SimpleWriteCommand(byte[] data) {
        this.data = data;
    }

    @Override
    public void reset() {
        offset = 0;
    }

    @Override
    public byte[] getBytes(int maxGroup) {
        maxGroup = maxGroup > 255 ? 255 : maxGroup; // max group
        // With maxGroup 255 and 600 bytes of data, the frames carry 252, 252 and 96 bytes.
        int size = Math.min(maxGroup - 3, data.length - offset);
        byte[] result = new byte[size + 3];
        result[0] = header[0];
        result[1] = header[1];
        result[2] = (byte)size;

        System.arraycopy(this.data, offset, result, 3, size);

        if (progressListener != null) {
            // Math.max keeps empty data from dividing by zero; progress is measured before offset
            // advances, so the last frame reports less than 100.
            int progress = ((offset) * 100) / Math.max(data.length, 1);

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
    public boolean handleReply(byte[] replyBytes){
        return offset >= this.data.length;
    }

    @Override
    public boolean expectsReply() {
        return false;
    }
}
