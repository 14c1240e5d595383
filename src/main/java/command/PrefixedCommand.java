/*
 * Joins a prefix and data into one command frame, e.g. prefix cd 08 and data 11 11 become cd 08 11
 * 11.
 */
package command;

public class PrefixedCommand extends ArbCommand {

    public PrefixedCommand(byte[] prefix, byte[] data) {
        super(prefix);

        byte[] bytes = new byte[prefix.length + data.length];

        System.arraycopy(prefix, 0, bytes, 0, prefix.length);
        System.arraycopy(data, 0, bytes, prefix.length, data.length);

        setBytes(bytes);
    }
}
