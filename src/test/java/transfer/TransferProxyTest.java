/*
 * Scripts a fake Connection to check TransferProxy's retries. A reply that reports a lost or
 * unsynced packet makes the whole round of commands go out again. A bad reply header ends the
 * transfer with a CommonError. A raw send rethrows once its tries are used up. Link records every
 * payload it is given, so the tests can check the exact order of sends.
 */
package transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.velrifen.driver.exception.CommonError;
import command.ArbCommand;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import packet.HeadedPacket;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransferProxyTest {

    /** Answers each frame 00 00 with its seq echoed, or with the header byte queued in
     * faults (0xFD: an FD FD payload). */
    static class Link extends Connection {
        /**
         * Reply header bytes, one per frame in send order; once it is empty, each frame gets its
         * own seq echoed back.
         */
        final Deque<Integer> faults = new ArrayDeque<>();
        final List<String> sent = new ArrayList<>();
        int rawTries;

        @Override
        public byte[] transceive(HeadedPacket packet) {
            sent.add(Arrays.toString(packet.getData()));
            Integer fault = faults.poll();
            // The frame's seq goes into the high nibble, so seq 1 is echoed as 0x10.
            byte echo = (byte) (packet.headData.seq << 4);
            if (fault != null && fault == 0xFD) {
                return new byte[]{0x5A, echo, (byte) 0xFD, (byte) 0xFD};
            }
            return new byte[]{0x5A, fault != null ? fault.byteValue() : echo, 0x00, 0x00};
        }

        @Override
        public byte[] transceiveRaw(byte[] data) {
            // Counted before the throw, so a test can see how many tries reached the link.
            rawTries++;
            throw new IllegalStateException("no answer");
        }

        @Override
        public void release() {
        }

        @Override
        public void reset() {
        }
    }

    private static final ArbCommand A = new ArbCommand(new byte[]{(byte) 0xCD, 0x01});
    private static final ArbCommand B = new ArbCommand(new byte[]{(byte) 0xCD, 0x02});

    @Test
    public void aLostOrUnsyncedReplyResendsTheWholeRound() throws Exception {
        Link link = new Link();
        // round 1: A answered, B's reply reports a lost packet (sync 2); round 2: A's reply has
        // sync 1; round 3: both answered
        link.faults.addAll(List.of(0x00, 0x18, 0x24));
        assertTrue(new TransferProxy(link).transferWithRetry(3, 0, A, B));
        // Round 2 holds only A, because A's faulted reply ends that round before B is sent.
        assertEquals(List.of("[-51, 1]", "[-51, 2]", "[-51, 1]", "[-51, 1]", "[-51, 2]"), link.sent);
    }

    @Test
    public void aWrongSeqOrPasswordReplyFailsWithACommonError() {
        Link link = new Link();
        link.faults.add(0x70);
        assertThrows(CommonError.class, () -> new TransferProxy(link).transferWithRetry(3, 0, A));
        link.faults.add(0xFD);
        assertThrows(CommonError.class, () -> new TransferProxy(link).transferWithRetry(3, 0, A));
        // Each bad header fails on its first frame, and none of the three allowed tries is spent
        // on a resend.
        assertEquals(2, link.sent.size());
    }

    @Test
    public void rawSendsRethrowAfterTheLastTry() {
        Link link = new Link();
        assertThrows(IllegalStateException.class, () -> new TransferProxy(link).sendWithRetry(new byte[]{1}, 3));
        assertEquals(3, link.rawTries);
    }
}
