/*
 * Runs one Bluetooth LE link to a peripheral and exchanges request/reply packets over it. start()
 * marks the object as working and scans for the service UUID. The scan callback picks the device
 * whose name starts with "TN" and whose address matches the target, then connects and arms the
 * retry task. The GATT callback requests MTU and PHY, discovers the service, turns on
 * notifications and runs a ping handshake, after which onBleReady() reports success through the
 * pending ReadyCallback. Notifications fill the shared received slot, which waitMessage() polls,
 * and release() tears the link down and clears the singleton.
 */
package transfer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.util.Log;

import com.velrifen.constant.DriverConstant;
import com.velrifen.driver.exception.CancelError;
import com.velrifen.utils.Logger;
import com.velrifen.utils.ByteUtils;

import packet.HeadData;
import packet.HeadedPacket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class BleTransfer extends Connection {

    /**
     * Delays in milliseconds, passed to postDelayed: the first before setting the PHY after
     * connecting, the second before service discovery after a PHY update.
     */
    public static final int PHY_DELAY = DriverConstant.getBleDelaySetPhy();
    public static final int DISCOVER_DELAY = DriverConstant.getBleDelayDiscoverServer();

    /**
     * Descriptor that setNotification() writes to switch notifications on or off at the
     * peripheral.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothAdapter adapter;
    public Context context;
    /**
     * Created with new Handler() in the constructor, so it posts to the looper of the thread that
     * built the object, and every delayed task and the handshake run there.
     */
    public Handler handler;

    /**
     * Singleton cleared by release(), so the next getInstance() builds a fresh object.
     */
    public static BleTransfer instance = null;

    /**
     * One-slot mailbox: each notification overwrites it and waitMessage() takes and clears it, so
     * a reply not taken before the next one arrives is lost.
     */
    public final AtomicReference<byte[]> received = new AtomicReference<>();
    /**
     * True from start() until release(); the GATT callbacks disconnect instead of going on when it
     * is false.
     */
    public final AtomicBoolean working = new AtomicBoolean(false);
    public BluetoothLeScanner scanner;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGatt gatt;
    public BluetoothDevice device;
    public String targetAddress;

    public boolean scanning;
    /**
     * Set only by onBleReady() after a successful handshake and cleared by release(); transceive()
     * refuses to run without it.
     */
    public boolean ready = false;
    /**
     * Listener of the current start(). onBleReady(), failPending() and abortPending() each call it
     * and then null it under the class lock, so it gets at most one of its three calls.
     */
    public ReadyCallback readyCallback;
    /**
     * Applied to the write characteristic in onServicesDiscovered(), so setWriteType2() only
     * affects connections whose services are discovered afterwards.
     */
    public int writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;

    public BleTransfer(Context context, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        this.handler = new Handler();
        this.scanner = adapter.getBluetoothLeScanner();
    }

    /**
     * Lets through only advertisements that carry the same service UUID that
     * onServicesDiscovered() later looks up.
     */
    public final List<ScanFilter> buildScanFilters() {
        List<ScanFilter> filterList = new ArrayList<>();
        ScanFilter.Builder builder = new ScanFilter.Builder();
        ParcelUuid uuid = ParcelUuid.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
        builder.setServiceUuid(uuid);
        ScanFilter filter = builder.build();
        filterList.add(filter);
        return filterList;
    }

    public final ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        return builder.build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Double-checked creation under the class lock. It returns null while there is no adapter or
     * Bluetooth is off, and since instance stays null, a later call tries again. The application
     * context is stored so that no short-lived context is kept.
     */
    public static BleTransfer getInstance(Context context) {
        if (instance == null) {
            synchronized (BleTransfer.class) {
                if (instance == null) {
                    final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    final BluetoothAdapter adapter = manager.getAdapter();
                    if (adapter == null || !adapter.isEnabled()) {
                        return null;
                    }
                    instance = new BleTransfer(context.getApplicationContext(), adapter);
                }
            }
        }
        return instance;
    }

    public final boolean isWorking() {
        return working.get();
    }

    /**
     * Polls the mailbox with growing sleeps of 6, 12, 18 ms and so on, checking the timeout only
     * after each sleep. With a timeout of 500 the sleeps add up to 468 ms after 12 polls and 546
     * ms after 13, so a missing reply returns null after about 546 ms. It also returns null at
     * once if the connection field is null or becomes null.
     */
    public final byte[] waitMessage(long timeout) {
        long ws = System.currentTimeMillis();
        byte[] bytes = null;
        int count = 0;
        while (gatt != null) {
            count++;
            SystemClock.sleep(6 * count);
            bytes = received.getAndSet(null);
            if (bytes != null) {
                break;
            }
            if (System.currentTimeMillis() - ws >= timeout) {
                break;
            }
        }
        Logger.verbose("EPDBle", "waitMessage <- " + ByteUtils.toHexString(bytes));
        return bytes;
    }

    public final boolean writeValue(byte[] bytes) throws IOException {
        // release() may clear both fields meanwhile: the writes use the characteristic read once,
        // and each reads the connection once.
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (gatt == null || characteristic == null) {
            throw new IOException("Interface not ready");
        }
        // Android's writeCharacteristic returns false when the stack cannot queue the write, for
        // example while another operation is pending, so the loop retries with sleeps of 6, 12, 18
        // ms and so on for up to 2000 ms before returning false.
        boolean written;
        int count = 0;
        long ws = System.currentTimeMillis();
        // The value is set once, so each retry sends the same bytes.
        characteristic.setValue(bytes);
        do {
            BluetoothGatt current = gatt;
            if (current == null) {
                throw new IOException("ble not read");
            }
            written = current.writeCharacteristic(characteristic);
            count++;
            if (!written) SystemClock.sleep(6 * count);
        } while (!written && (System.currentTimeMillis() - ws < 2000));
        if (!written) Logger.warn("EPDTransferInterfaceBle", "writeCharacteristic fail");
        return written;
    }

    /**
     * Delivers onCancelled to a still pending listener. It is a no-op after failPending() or
     * onBleReady() has already consumed the listener.
     */
    public final void abortPending() {
        synchronized (BleTransfer.class) {
            if (readyCallback != null) {
                readyCallback.onCancelled();
                readyCallback = null;
            }
        }
    }

    public final void failPending() {
        synchronized (BleTransfer.class) {
            if (readyCallback != null) {
                readyCallback.onFailed();
                readyCallback = null;
            }
        }
    }

    /**
     * Marks the link ready, hands onReady to the listener and removes the pending retry task, so a
     * completed handshake stops further reconnects.
     */
    public final void onBleReady() {
        Log.i("EPDBle", "onBleReady");
        synchronized (BleTransfer.class) {
            ready = true;
            if (readyCallback != null) {
                readyCallback.onReady();
                readyCallback = null;
            }
            handler.removeCallbacks(retryTask);
        }
    }

    /**
     * Turns on local delivery of notifications, then writes the client configuration descriptor:
     * the enable value, or two zero bytes to disable. It returns false when the characteristic has
     * no such descriptor; otherwise it returns whether the descriptor write was queued.
     */
    public boolean setNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enabled) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
        if (descriptor == null) return false;
        gatt.setCharacteristicNotification(characteristic, enabled);
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : new byte[]{0x00, 0x00});
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * Allows one session at a time. The compare-and-set lets only the first caller through, and a
     * second call while working, or a call while a scan runs, gets onFailed at once without
     * changing the target or the listener.
     */
    public void start(String target, ReadyCallback callback) {
        if (working.compareAndSet(false, true)) {
            if (!scanning) {
                targetAddress = target;
                readyCallback = callback;
                scanDevices(true);
            } else {
                callback.onFailed();
            }
        } else {
            callback.onFailed();
        }
    }

    public void setWriteType2(int type) {
        writeType = type;
    }

    /**
     * Starting needs enable and working both true, and it arms a 15 s timeout. Every other call
     * takes the stop path, which cancels that timeout.
     */
    public final void scanDevices(boolean enable) {
        Logger.info("EPDBle", "scanDevice. enable=" + enable);
        if (enable && isWorking()) {
            handler.postDelayed(scanTimeoutTask, 15000);
            scanning = true;
            scanner.startScan(buildScanFilters(), buildScanSettings(), scanCallback);
        } else {
            handler.removeCallbacks(scanTimeoutTask);
            scanning = false;
            scanner.stopScan(scanCallback);
        }
    }

    /**
     * Fires when no matching device was found within 15 s of starting the scan. It fails the
     * listener before release(), so the listener sees onFailed and not onCancelled.
     */
    public final Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (BleTransfer.this.isWorking()) {
                Logger.info("EPDBle", "scanDevice timeout");
                scanning = false;
                scanner.stopScan(scanCallback);
                failPending();
                BleTransfer.this.release();
            }
        }
    };

    /**
     * Each scan result is checked against the target. The address must equal targetAddress exactly
     * as a string, and the name must be present and start with "TN".
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            Logger.trace("" + device.getAddress());
            if (BleTransfer.this.isWorking()) {
                String name = device.getName();
                String address = device.getAddress();
                if (name != null && name.startsWith("TN") && address.equals(targetAddress)) {
                    BleTransfer.this.device = device;
                    scanDevices(false);
                    Logger.info("EPDBle", "find device: " + name);
                    // Connects directly (autoConnect false). The retry task takes over this
                    // connection and fires after 3 s unless onBleReady() removes it first.
                    BluetoothGatt gatt = BleTransfer.this.device.connectGatt(context, false, gattCallback);
                    retryTask.attach(gatt);
                    handler.postDelayed(retryTask, 3000);
                }
            }
        }
    };

    /**
     * Drives the setup chain: connected, then MTU request and delayed PHY request, then
     * onPhyUpdate, then delayed service discovery, then onServicesDiscovered and the handshake.
     * Discovery is started only from onPhyUpdate.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
            Logger.info("EPDBle", "onPhyUpdate." + txPhy + ", " + rxPhy);
            if (BleTransfer.this.isWorking()) {
                // Reads the PHY back; onPhyRead only logs the result.
                gatt.readPhy();
                handler.postDelayed(() -> Logger.info("EPDBle", "Attempting to start service discovery:" + gatt.discoverServices()), DISCOVER_DELAY);
            } else {
                Logger.info("EPDBle", "isWorking == false . Gatt.disconnect");
                gatt.disconnect();
            }
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
            Logger.info("EPDBle", "onPhyRead." + txPhy + ", " + rxPhy);
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Logger.info("EPDBle", "Connected to GATT server.");
                if (BleTransfer.this.isWorking()) {
                    BleTransfer.this.gatt = gatt;
                    Logger.info("EPDBle", "Attempting requestMtu:" + gatt.requestMtu(247));
                    Logger.info("EPDBle", "Attempting to set 2M Phy.");
                    // Asks for the 2M PHY on both directions when the adapter supports it,
                    // otherwise for 1M.
                    int phyOption = adapter.isLe2MPhySupported() ? BluetoothDevice.PHY_LE_2M_MASK : BluetoothDevice.PHY_LE_1M_MASK;
                    handler.postDelayed(() -> gatt.setPreferredPhy(phyOption, phyOption, BluetoothDevice.PHY_OPTION_NO_PREFERRED), PHY_DELAY);
                    Logger.info("EPDBle", "Set Phy to " + phyOption + "M.");
                } else {
                    Logger.info("EPDBle", "isWorking == false . Gatt.disconnect");
                    gatt.disconnect();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Logger.info("EPDBle", "DISCONNECTED to GATT server.");
                BleTransfer.this.gatt = gatt;
                BleTransfer.this.release();
                BleTransfer.this.device = null;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Logger.info("EPDBle", "onServicesDiscovered.");
            if (BleTransfer.this.isWorking()) {
                BleTransfer.this.gatt = gatt;
                // Looks up the service by the UUID used in the scan filter, then the write
                // characteristic and the notify characteristic within it.
                BluetoothGattService tx_rx_Service = BleTransfer.this.gatt.getService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"));
                BleTransfer.this.writeCharacteristic = tx_rx_Service.getCharacteristic(UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"));
                BleTransfer.this.notifyCharacteristic = tx_rx_Service.getCharacteristic(UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"));
                // The write type chosen through setWriteType2() takes effect here, before any
                // write.
                BleTransfer.this.writeCharacteristic.setWriteType(writeType);
                Logger.info("EPDBle", "find service." + tx_rx_Service.getUuid());
                Logger.info("EPDBle", "tx setCharacteristicNotification." + setNotification(BleTransfer.this.gatt, BleTransfer.this.notifyCharacteristic, true));
                Logger.info("EPDBle", "writeType : " + ((writeType == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) ? "WRITE_TYPE_NO_RESPONSE" : "WRITE_TYPE_DEFAULT"));
                // Runs while the descriptor write may still be pending; the handshake itself waits
                // 200 ms before sending.
                handshake();
            } else {
                Logger.info("EPDBle", "isWorking == false . Gatt.disconnect");
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (isWorking()) {
                byte[] value = characteristic.getValue();
                Logger.debug("EPDBle", "onCharacteristicChanged." + Arrays.toString(value));
                // A two-byte 0xFF 0xFF value is only logged and never stored, so a reader waiting
                // in waitMessage() times out. Any other value replaces the mailbox.
                if (!Arrays.equals(value, new byte[]{(byte) 0xff, (byte) 0xff})) {
                    BleTransfer.this.received.getAndSet(value);
                } else {
                    Logger.error("EPDBle", "Fatal error revived.");
                }
            } else {
                Logger.info("EPDBle", "isWorking == false . Gatt.disconnect");
                gatt.disconnect();
            }

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Logger.info("EPDBle", "onCharacteristicWrite.");
        }


        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        // Sends "ping" and reports the link ready once a reply starting with 'p' arrives.
        public final void handshake() {
            // Runs 200 ms later on the handler's thread. waitMessage() blocks that thread for up
            // to 1500 ms while it waits for the reply.
            handler.postDelayed(() -> {
                Logger.trace("handshake " + Thread.currentThread().getName());
                byte[] pong = null;
                try {
                    HeadData headData = new HeadData.HeadDataBuilder().seq(0).sync(1).direction(0).extend(0).build();
                    String pingString = "ping";
                    if (BleTransfer.this.writeBytes(headData.encodeRequest(pingString.getBytes()))) {
                        pong = headData.decodeReply(BleTransfer.this.waitMessage(1500));
                        // Only a decoded reply whose first byte is 'p' counts as success.
                        // Otherwise the link is left to the retry task.
                        if (pong != null && pong[0] == (byte) 'p') {
                            BleTransfer.this.onBleReady();
                        }
                    }
                    Logger.info("EPDBle", "Ping-pong Success=" + (pong != null));
                } catch (Exception e) {
                    // a failed handshake is left to the retry task
                }
            }, 200);
        }
    };

    /**
     * Reconnects up to three times, each time closing the pending connection and opening a new one
     * to the same device. The delay is 3000 + 1000 × count ms, capped at 5000. The first run comes
     * 3 s after the match, the next ones 4 s, 5 s and 5 s later, so the fourth run, at about 17 s,
     * fails the listener and releases the link.
     */
    public final ConnectRetryTask retryTask = new ConnectRetryTask() {
        @Override
        public void run() {
            if (BleTransfer.this.isWorking()) {
                if (retryCount < 3) {
                    Logger.error("EPDBle", "重新连接...");
                    retryCount++;
                    // Unqualified gatt here is the task's own field: the pending connection, set by
                    // attach() and then by each reconnect. It is closed before the next one.
                    try {
                        gatt.disconnect();
                        gatt.close();
                    } catch (Exception ignore) {
                    }
                    BluetoothDevice device = gatt.getDevice();
                    gatt = device.connectGatt(BleTransfer.this.context, false, BleTransfer.this.gattCallback);
                    long delay = 3000 + (long) retryCount * 1000;
                    if (delay > 5000) {
                        delay = 5000;
                    }
                    // Re-posts the same task; onBleReady() removes it once the handshake succeeds.
                    handler.postDelayed(retryTask, delay);
                } else {
                    Logger.warn("EPDBle", "onBleHandshakeTimeout");
                    retryCount = 0;
                    // The last pending connection goes to release() to be closed.
                    BleTransfer.this.gatt = gatt;
                    gatt = null;
                    failPending();
                    BleTransfer.this.release();
                }
            }
        }
    };


    /**
     * Keeps the pending connection and the retry count between runs. attach() resets the count for
     * each new scan match.
     */
    public static abstract class ConnectRetryTask implements Runnable {
        public int retryCount = 0;
        public BluetoothGatt gatt;

        public void attach(BluetoothGatt gatt) {
            this.gatt = gatt;
            retryCount = 0;
        }
    }

    /**
     * Both write methods delegate to writeValue(). Whether the peripheral acknowledges a write
     * depends on the write type set at discovery, not on which method is called.
     */
    public final boolean writeBytes(byte[] bytes) throws IOException {
        return writeValue(bytes);
    }

    public final boolean writeWithResponse(byte[] bytes) throws IOException {
        Logger.verbose("EPDBle", "writeWithResponse -> " + ByteUtils.toHexString(bytes));
        return writeValue(bytes);
    }

    /**
     * Stops any scan, cancels a pending listener and clears working before closing, so callbacks
     * arriving during teardown disconnect instead of going on. Under the class lock it then closes
     * the connection, drops both characteristics, the singleton and the context.
     */
    @Override
    public void release() {
        if (scanning) scanDevices(false);
        abortPending();
        working.set(false);
        synchronized (BleTransfer.class) {
            Logger.info("EPDBle", "ble destroy connection  ");
            ready = false;
            if (gatt != null) {
                Logger.info("EPDBle", "gatt.disconnect");
                gatt.disconnect();
                try {
                    gatt.close();
                } catch (Exception ignore) {
                }
                gatt = null;
            }
            notifyCharacteristic = null;
            writeCharacteristic = null;
            instance = null;
            context = null;
        }
    }

    @Override
    public byte[] transceive(HeadedPacket headedPacket) throws CancelError, IOException {
        if (!isReady()) throw new IllegalStateException("Ble not ready");
        if (!isWorking()) throw new CancelError();
        received.getAndSet(null);
        byte[] bytes = null;
        int count = 0;
        do {
            // A packet with its flag set is written and then waited on for 500 ms, up to three
            // attempts. Without the flag it is written once and null is returned, because the loop
            // condition fails after the first pass.
            if (headedPacket.getFlag()) {
                byte[] encoded = headedPacket.getEncoded();
                byte[] data = headedPacket.getData();

                byte[] head = new byte[0];

                // Rebuild the packet: encoded header, then the payload at the end.
                byte[] buffer = new byte[encoded.length];
                System.arraycopy(encoded, 0, buffer, 0, encoded.length - data.length);
                System.arraycopy(head, 0, buffer, encoded.length - data.length, head.length);
                System.arraycopy(data, 0, buffer, encoded.length - data.length, data.length);

                writeWithResponse(buffer);
            } else {
                writeBytes(headedPacket.getEncoded());
            }
            if (headedPacket.getFlag()) bytes = waitMessage(500);
            count++;
            if (headedPacket.getFlag() && bytes == null) Log.w("EPDBle", "transfer retrying=" + count);
        } while (headedPacket.getFlag() && bytes == null && count < 3);
        if (headedPacket.getFlag() && bytes == null) Log.w("EPDBle", "transfer failed");
        return bytes;
    }

    @Override
    public void reset() {
    }

    @Override
    public byte[] transceiveRaw(byte[] data) {
        return new byte[0];
    }

    /**
     * Listener for one start(). It gets exactly one of these calls, or none if the object is
     * dropped first.
     */
    public interface ReadyCallback {

        void onFailed();

        void onReady();

        void onCancelled();

    }

}
