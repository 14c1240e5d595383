/*
 * Adds a subclass check of the reply bytes that follow the matched prefix.
 */
package command;

/**
 * 携带数据的响应校验及处理
 */
public abstract class PayloadVerifyCommand extends ResponseCommand {

    public byte[] expected;

    public PayloadVerifyCommand(byte[] bytes, byte[] expected) {
        super(bytes, expected);
        this.expected = expected;
    }

    @Override
    public boolean verifyReply(byte[] response) {
        boolean res = super.verifyReply(response);
        if (res) {
            byte[] payload;
            // The payload is what follows the prefix: a 2-byte expected and a 6-byte reply leave 4
            // bytes for verifyPayload.
            int offset = (expected == null) ? 0 : expected.length;
            payload = new byte[response.length - offset];
            System.arraycopy(response, offset, payload, 0, payload.length);
            res = verifyPayload(payload);
        }
        return res;
    }

    public abstract boolean verifyPayload(byte[] payload);
}
