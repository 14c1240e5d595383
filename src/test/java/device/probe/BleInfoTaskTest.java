/*
 * Reads a tag's BLE address over NFC in the order a run uses: BleAddressTask reads the info frame
 * first, then BleInfoTask polls for the address in the same NfcTransfer session. It checks the
 * address format, the number of polls while the tag replies "not ready", the failure when the
 * address never arrives, and a tag whose info frame is empty.
 */
package device.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.velrifen.driver.exception.CommonError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.ShadowNfcA;
import standin.StandInTag;
import transfer.NfcTransfer;

/** The BLE address of a tag, read over NFC after its info frame, as a run reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcA.class)
public class BleInfoTaskTest {

    /**
     * Attaching binds the task to the open session, and execute performs the info exchange on it.
     */
    private static BleAddressTask readInfo(NfcTransfer nfc) throws CommonError {
        BleAddressTask info = new BleAddressTask();
        info.attach(nfc);
        info.execute();
        return info;
    }

    /** The address step on a tag, after its info frame was read in the same NFC session. */
    private static BleInfoTask addressStep(StandInTag tag) throws CommonError {
        NfcTransfer nfc = NfcTransfer.open(tag.nfcA());
        readInfo(nfc);
        BleInfoTask task = new BleInfoTask();
        task.attach(nfc);
        return task;
    }

    @Test
    public void aBleTagGivesItsAddressAfterSayingNotReady() throws Exception {
        StandInTag tag = new StandInTag();
        // Byte 34 set to 1 marks the tag as BLE, which isBle reports below.
        tag.info[34] = 1;
        tag.bleAddress = "665544332211";
        // The tag replies "not ready" twice before giving the address.
        tag.addressWaits = 2;
        NfcTransfer nfc = NfcTransfer.open(tag.nfcA());
        assertTrue(readInfo(nfc).getPacket().isBle());
        BleInfoTask task = new BleInfoTask();
        task.attach(nfc);
        task.execute();
        // The six address bytes are given in reverse order and separated by colons.
        assertEquals("11:22:33:44:55:66", task.getBleAddress());
        // the info request, then three polls (two "not ready"), all blank
        assertEquals(4, tag.bodies.size());
    }

    @Test
    public void aTagThatNeverGivesItFailsTheStep() throws Exception {
        StandInTag tag = new StandInTag();
        tag.info[34] = 1;
        // No address is set, so the tag never answers the poll.
        assertThrows(CommonError.class, addressStep(tag)::execute);
        // the unanswered poll is tried 3 times by the NFC link
        assertEquals(1 + 3, tag.requests.size());

        // a tag that only ever says "not ready" fails after 21 polls
        StandInTag waiting = new StandInTag();
        waiting.info[34] = 1;
        waiting.bleAddress = "665544332211";
        waiting.addressWaits = Integer.MAX_VALUE;
        assertThrows(CommonError.class, addressStep(waiting)::execute);
        // One info request plus 21 polls, after which the step gives up with CommonError.
        assertEquals(1 + 21, waiting.bodies.size());
    }

    @Test
    public void aTagWithAnEmptyInfoFrameIsPolledForItsAddressAndCountsAsBle() throws Exception {
        StandInTag tag = new StandInTag();
        // An empty info frame is still polled for an address, and the tag then counts as BLE.
        tag.info = new byte[0];
        tag.bleAddress = "0A0B0C0D0E0F";
        BleAddressTask info = readInfo(NfcTransfer.open(tag.nfcA()));
        // The reversed-byte format applies here as well.
        assertEquals("0F:0E:0D:0C:0B:0A", info.bleAddress);
        assertTrue(info.getPacket().isBle());
    }
}
