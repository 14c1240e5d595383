/*
 * Passes the bytes unchanged to ResponseCommand together with the two-byte reply 00 00.
 */
package command;

/**
 * A command sent as given, acknowledged by 00 00.
 */
public class ArbCommand extends ResponseCommand {

    public ArbCommand(byte[] bytes) {
        super(bytes, new byte[]{0x00, 0x00});
    }
}
