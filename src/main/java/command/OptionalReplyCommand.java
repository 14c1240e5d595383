/*
 * Sends fixed bytes with no expected prefix but still reports that it expects a reply, accepting
 * any non-null one and storing it for getResponse.
 */
package command;

/**
 * 可能有响应，验证并返回响应数据
 */
public class OptionalReplyCommand extends ResponseCommand {

    public OptionalReplyCommand(byte[] bytes) {
        super(bytes, null);
    }

    @Override
    public boolean verifyReply(byte[] response) {
        this.response = response;

        if (!expectsReply()) {
            // ignore
            return true;
        }

        return response != null;
    }

    @Override
    public boolean expectsReply() {
        return true;
    }
}
