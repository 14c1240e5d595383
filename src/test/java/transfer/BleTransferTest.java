/*
 * Drives EPDTask's BLE path end to end: the address is read over NFC, the connect step runs on a
 * worker while this thread advances the main looper, and then ImageRefreshTask sends its frames
 * through the BleTransfer singleton to StandInBlePeripheral, which passes them to the tag. Other
 * tests cover a scan that finds nothing, a device that never connects, and a cancel during the
 * connect. tearDown releases the singleton and stops the worker so that no connection outlives a
 * test.
 */
package transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import app.epd.DeviceInfoBean;
import com.velrifen.R;
import com.velrifen.driver.bean.DeviceInfo;
import com.velrifen.driver.exception.CancelError;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.driver.exception.EPDException;
import com.velrifen.driver.screen.ScreenType;
import com.velrifen.entities.EPDs;
import com.velrifen.task.EPDTask;
import device.probe.BleAddressTask;
import device.probe.BleInfoTask;
import device.probe.ImageRefreshTask;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.ShadowNfcA;
import standin.StandInBlePeripheral;
import standin.StandInTag;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * EPDTask's BLE step behind the product check: the address read over NFC, the connect (EPDTask waits
 * on a latch while BleTransfer runs on the main looper, so the step runs on a worker while this
 * thread idles the looper), then the refresh over BleTransfer to the stand-in peripheral.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcA.class)
public class BleTransferTest {
    /**
     * One worker thread runs the blocking connect step, while the test thread stays free to pump
     * the main looper.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // Releasing the singleton stops the next test from inheriting a connection. shutdownNow
        // interrupts any step still waiting on its latch.
        if (BleTransfer.instance != null) {
            BleTransfer.instance.release();
        }
        worker.shutdownNow();
    }

    private static StandInTag bleTag() {
        StandInTag tag = new StandInTag();
        // Byte 34 set to 1 makes the tag report BLE, so an address is read for it.
        tag.info[34] = 1;
        tag.bleAddress = "665544332211";
        return tag;
    }

    /** EPDTask's connect step for the address the tag gives over NFC; ends with its error or null. */
    private Future<EPDException> connect(EPDTask task, StandInTag tag) throws Exception {
        NfcTransfer nfc = NfcTransfer.open(tag.nfcA());
        BleAddressTask info = new BleAddressTask();
        info.attach(nfc);
        info.execute();
        BleInfoTask address = new BleInfoTask();
        address.attach(nfc);
        address.execute();
        return worker.submit(() -> {
            try {
                task.onChildExecuteSuccess(address, null);
                return null;
            } catch (EPDException e) {
                return e;
            }
        });
    }

    /**
     * Each of up to 400 rounds advances the looper by 100 ms and sleeps 5 ms so the worker can
     * progress. That allows 40 s of looper time before the assertion fails.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aBleRunHandshakesAndCarriesTheRefreshAndTheTagGetsThePlanes() throws Exception {
        StandInTag tag = bleTag();
        tag.panelBusyLevel = 1;
        tag.busyPolls = 5;
        StandInBlePeripheral peripheral = new StandInBlePeripheral(tag);
        EPDTask task = new EPDTask(RuntimeEnvironment.getApplication());
        Future<EPDException> step = connect(task, tag);
        idleUntil(step::isDone);
        assertNull(step.get());
        // The first frame over BLE is the handshake: the head 5A 04 (seq 0, sync 1) followed by
        // the bytes of "ping".
        assertArrayEquals(new byte[]{0x5A, 0x04, 'p', 'i', 'n', 'g'}, peripheral.received.get(0));

        // Clearing bodies makes the comparison with peripheral.received below count only the
        // refresh's frames.
        tag.bodies.clear();
        ImageRefreshTask refresh = new ImageRefreshTask(new DeviceInfo(new DeviceInfoBean(tag.info), null,
                EPDs.getEPDInfo(ScreenType.SE2154JS0C1)));
        Bitmap picture = Bitmap.createBitmap(152, 152, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // The top 76 of the 152 rows are black and the rest stay white.
        picture.setPixels(filled(152 * 76, Color.BLACK), 0, 152, 0, 0, 152, 76);
        refresh.setBitmap(picture);
        refresh.attach(BleTransfer.getInstance(RuntimeEnvironment.getApplication()));
        refresh.execute();

        // black/white plane (1 = black): the top half; red plane: empty
        byte[] bw = new byte[19 * 152];
        Arrays.fill(bw, 0, bw.length / 2, (byte) 0xFF);
        assertEquals(2, tag.planes.size());
        assertArrayEquals(bw, tag.planes.get(0));
        assertArrayEquals(new byte[19 * 152], tag.planes.get(1));
        assertArrayEquals(new byte[]{(byte) 0xCD, (byte) 0xDD}, tag.bodies.get(tag.bodies.size() - 1));
        // every frame after the handshake went over BLE
        assertEquals(tag.bodies.size() + 1, peripheral.received.size());
    }

    @Test
    public void aScanThatFindsNothingEndsInEPDTasksConnectError() throws Exception {
        // The adapter is on, but no peripheral is created, so the scan finds no device.
        StandInBlePeripheral.adapterOn();
        EPDTask task = new EPDTask(RuntimeEnvironment.getApplication());
        Future<EPDException> step = connect(task, bleTag());
        idleUntil(step::isDone);
        EPDException error = step.get();
        assertTrue(error instanceof CommonError);
        // The exact message text and detailCode that EPDTask's connect failure gives.
        assertEquals("蓝牙搜索或连接失败", error.getMessage());
        assertEquals(R.string.driver_err_ble_init_fail, error.detailCode);
    }

    @Test
    public void aDeviceThatNeverConnectsIsTriedFourTimesAndEveryAttemptIsClosed() throws Exception {
        StandInTag tag = bleTag();
        StandInBlePeripheral peripheral = new StandInBlePeripheral(tag);
        // The peripheral ignores connect requests, so every attempt times out.
        peripheral.answersConnect = false;
        Future<EPDException> step = connect(new EPDTask(RuntimeEnvironment.getApplication()), tag);
        idleUntil(step::isDone);
        assertTrue(step.get() instanceof CommonError);
        // Four connections were opened in all, and each one must have been closed.
        assertEquals(4, peripheral.connections.size());
        for (BluetoothGatt attempt : peripheral.connections) {
            assertTrue(shadowOf(attempt).isClosed());
        }
    }

    @Test
    public void cancelWhileConnectingReleasesTheConnection() throws Exception {
        StandInTag tag = bleTag();
        StandInBlePeripheral peripheral = new StandInBlePeripheral(tag);
        EPDTask task = new EPDTask(RuntimeEnvironment.getApplication());
        BleTransfer transfer = BleTransfer.getInstance(RuntimeEnvironment.getApplication());
        Future<EPDException> step = connect(task, tag);
        // Waits until a GATT connection exists, so the cancel lands while the connect is in
        // progress.
        idleUntil(() -> peripheral.gatt != null);
        task.cancel();
        EPDException error = step.get(10, TimeUnit.SECONDS);
        // Either result is accepted, since the cancel may come after the connect has already
        // ended.
        assertTrue(error == null || error instanceof CancelError);
        assertTrue(shadowOf(peripheral.gatt).isClosed());
        // The cancel closed the GATT, stopped the transfer, cleared the singleton, and sent no
        // frame at all.
        assertFalse(transfer.isWorking());
        assertNull(BleTransfer.instance);
        assertTrue(peripheral.received.isEmpty());
    }

    private static int[] filled(int length, int color) {
        int[] px = new int[length];
        Arrays.fill(px, color);
        return px;
    }
}
