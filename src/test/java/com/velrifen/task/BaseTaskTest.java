/*
 * Runs BaseTask over NFC with a subclass that adds no steps of its own, so a run only reads the
 * tag's device-info frame. It checks the parsed DeviceInfoBean, the order of the listener
 * callbacks and the exact request bytes sent. Two StandInTag objects differ only in chosen bytes
 * of their info frame, which shows which bytes drive the name, the API version, measuring and the
 * EEPROM value.
 */
package com.velrifen.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.nfc.Tag;

import app.epd.DeviceInfoBean;
import com.velrifen.driver.exception.EPDException;
import com.velrifen.task.listener.TaskListener;
import device.probe.DriverTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.ShadowNfcA;
import standin.StandInTag;
import transfer.NfcTransfer;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcA.class)
public class BaseTaskTest {

    /** A run with no steps of its own: it only reads the device info. */
    static class InfoTask extends BaseTask {
        /**
         * Queues nothing, so the run's only exchange is the one BaseTask makes itself.
         */
        @Override
        public void initController(NfcTransfer nfcTransfer, Queue<DriverTask> queue) {
        }

        @Override
        public boolean isChildExcuteCountinue(DriverTask previousTask, DriverTask task) {
            // With no queued children this check is never consulted here, and returning true lets
            // nothing stop the run.
            return true;
        }

        @Override
        public void onChildExecuteBefore(DriverTask driverTask) {
        }

        @Override
        public void onChildExecuteSuccess(DriverTask driverTask, Tag tag) {
        }
    }

    /**
     * Records the callbacks by name in the order they arrive, so the test can assert both that
     * they happened and their sequence.
     */
    static class Events implements TaskListener {
        final List<String> events = new ArrayList<>();

        public void onStart() { events.add("start"); }
        public void onComplete() { events.add("complete"); }
        public void onSuccess() { events.add("success"); }
        public void onFail(EPDException e) { events.add("fail"); }
        public void onTextProgress(String text) { }
    }

    /**
     * The listener is set before start, so onStart is recorded too. The assertions after this call
     * rely on the run having finished by the time start returns.
     */
    private static DeviceInfoBean read(StandInTag tag, Events events) {
        InfoTask task = new InfoTask();
        task.listener = events;
        task.start(tag.nfcA());
        return task.getBoardFirmwareInfo();
    }

    @Test
    public void aRunReadsTheTagsDeviceInfoFrame() {
        StandInTag first = new StandInTag();
        Events events = new Events();
        DeviceInfoBean a = read(first, events);
        assertEquals("StandIn", a.deviceName);
        assertEquals("1.5.0", a.getApiVersion());
        assertFalse(a.isBle());
        assertFalse(a.isMeasure());
        // Success is reported before complete, and a failed run would record "fail" instead of
        // success.
        assertEquals(List.of("start", "success", "complete"), events.events);
        // the info request: an empty body in the first frame of the session (seq 0, sync 1)
        assertArrayEquals(new byte[]{0x5A, 0x04}, first.requests.get(0));

        StandInTag second = new StandInTag();
        // Starts from the default frame and changes only chosen bytes, so every other field keeps
        // its default value.
        second.info = StandInTag.defaultInfo();
        // The name is written with a NUL after it, and the parsed name stops there, giving
        // "Second".
        System.arraycopy("Second\0".getBytes(), 0, second.info, 0, 7);
        // Byte 31 changes the API version from 1.5.0 to 1.6.0, byte 36 set to 2 turns on advanced
        // measuring, and byte 37 is reported unchanged by getEepromInfo.
        second.info[31] = 6;
        second.info[36] = 2;
        second.info[37] = 0x13;
        DeviceInfoBean b = read(second, new Events());
        assertEquals("Second", b.deviceName);
        assertEquals("1.6.0", b.getApiVersion());
        assertTrue(b.isMeasureAdvanced());
        assertEquals(0x13, b.getEepromInfo());
    }
}
