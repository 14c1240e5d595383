/*
 * Accepts any reply, null included, at the verification step.
 */
package command;

public abstract class NoVerifyCommand extends BaseCommand {

    @Override
    public boolean verifyReply(byte[] replyBytes) {
        // ignore
        return true;
    }

}
