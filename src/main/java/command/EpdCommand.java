/*
 * The single length byte limits epdCmdAndData to 255 bytes; a 5-byte array is sent as CD 03 05
 * followed by those five.
 */
package command;

/**
 * A panel command with its data, sent as CD 03 n followed by the n bytes.
 */
public class EpdCommand extends PrefixedCommand {

    public EpdCommand(byte[] epdCmdAndData) {
        super(new byte[]{(byte) 0xcd, 0x03, (byte) epdCmdAndData.length}, epdCmdAndData);
    }
}
