/*
 * Checks HeadData, the two-byte frame head: encodeRequest puts 0x5A and a byte holding seq and
 * sync in front of the body, nextHeadData moves to the next seq, and decodeReply checks a reply's
 * head in a fixed order, raising a different error for each mismatch. It returns the payload when
 * the head is accepted.
 */
package packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.velrifen.driver.exception.CantSyncError;
import com.velrifen.driver.exception.CantSyncSeqError;
import com.velrifen.driver.exception.PacketHeadByteError;
import com.velrifen.driver.exception.PacketLossError;
import com.velrifen.driver.exception.PwdVerifError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeadDataTest {

    /**
     * Builds a head with only seq and sync set, which is all these checks depend on.
     */
    private static HeadData head(int seq, int sync) {
        return new HeadData.HeadDataBuilder().seq(seq).sync(sync).build();
    }

    @Test
    public void requestsCarrySeqAndSyncAndTheSeqWraps() {
        // Seq 0 with sync 1 gives the second byte 0x04, and the body follows unchanged.
        assertArrayEquals(new byte[]{0x5A, 0x04, (byte) 0xCD, 0x01}, head(0, 1).encodeRequest(new byte[]{(byte) 0xCD, 0x01}));
        HeadData next = head(0, 1).nextHeadData();
        // The next head has seq 1 and no sync, giving 0x10; seq sits in the high four bits, as
        // 0x30 for seq 3 shows below.
        assertArrayEquals(new byte[]{0x5A, 0x10}, next.encodeRequest(new byte[0]));
        // Seq 15 wraps to 0, so it never needs more than four bits.
        assertEquals(0, head(15, 0).nextHeadData().seq);
    }

    @Test
    public void repliesAreCheckedInOrder() throws Exception {
        HeadData h = head(3, 0);
        // The head matches, so the two bytes after it come back as the payload.
        assertArrayEquals(new byte[]{0x11, 0x11}, h.decodeReply(new byte[]{0x5A, 0x30, 0x11, 0x11}));
        assertThrows(PacketHeadByteError.class, () -> h.decodeReply(new byte[]{0x5B, 0x30}));
        // sync 1 is reported before a wrong seq, a wrong seq before sync 2
        assertThrows(CantSyncError.class, () -> h.decodeReply(new byte[]{0x5A, 0x44}));
        assertThrows(CantSyncSeqError.class, () -> h.decodeReply(new byte[]{0x5A, 0x48}));
        assertThrows(PacketLossError.class, () -> h.decodeReply(new byte[]{0x5A, 0x38}));
        // A correct head with the payload FD FD is reported as a password error.
        assertThrows(PwdVerifError.class, () -> h.decodeReply(new byte[]{0x5A, 0x30, (byte) 0xFD, (byte) 0xFD}));
    }
}
