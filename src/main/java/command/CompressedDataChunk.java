/*
 * Differs from its parent only in the CD 15 prefix; the threshold and package size pass through
 * unchanged to DataTransferCommand.
 */
package command;

/**
 * A DataTransferCommand for compressed data: the same slot and size fields, sent under CD 15,
 * the compressed twin of CD 14 as CD 05 is of CD 04.
 */
public class CompressedDataChunk extends DataTransferCommand {

    public CompressedDataChunk(byte[] data, byte compressThreshold, int packageSize) {
        super(data, new byte[]{(byte) 0xcd, 0x15}, compressThreshold, packageSize);
    }
}
