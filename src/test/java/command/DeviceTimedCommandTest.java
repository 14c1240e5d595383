/*
 * Checks DeviceTimedCommand.verifyReply on a poll command. A reply equal to the expected prefix
 * passes, a missing or shorter reply fails, and any other reply goes to verifyPayloadWithTimeout,
 * which is replaced here by a length check.
 */
package command;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The busy-or-energy poll's reply check: the prefix, else the payload after it. */
public class DeviceTimedCommandTest {

    @Test
    public void aMissingOrShortReplyFailsAndALongerOneGoesToThePayloadCheck() {
        // The override accepts exactly two payload bytes, so a pass or fail below shows what
        // verifyReply handed on to it.
        DeviceTimedCommand poll = new DeviceTimedCommand(new byte[]{(byte) 0xCD, 0x08}, new byte[]{0x11, 0x11}, null, 0) {
            @Override
            public boolean verifyPayloadWithTimeout(byte[] payload, long startTime) {
                return payload.length == 2;
            }
        };
        assertTrue(poll.verifyReply(new byte[]{0x11, 0x11}));
        // A 4-byte reply that does not match passes, so the payload check received 2 bytes:
        // whatever follows the first two.
        assertTrue(poll.verifyReply(new byte[]{0x0F, (byte) 0xA0, 0x00, 0x01}));
        assertFalse(poll.verifyReply(null));
        // A one-byte reply fails before it ever reaches the payload check.
        assertFalse(poll.verifyReply(new byte[]{0x11}));
    }
}
