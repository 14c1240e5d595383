/* Stand-in for the BLE radio of an e-paper tag that reports BLE (a device, not rebuilt here), through
 * Robolectric's Bluetooth shadows. It switches the phone's adapter on and advertises to
 * ShadowBluetoothLeScanner as the address its StandInTag gives over NFC, with the name "TN-StandIn"
 * and the Nordic UART service 6e400001…. It records each connectGatt and accepts it
 * (onConnectionStateChange CONNECTED; with answersConnect false it never connects) and offers the
 * service for discovery: write characteristic 6e400002, notify characteristic 6e400003 with its
 * 2902 descriptor. ShadowBluetoothGatt itself answers requestMtu,
 * setPreferredPhy and discoverServices with onMtuChanged, onPhyUpdate and onServicesDiscovered.
 * Each written packet is recorded in `received` and answered with a notification
 * (onCharacteristicChanged, the reply as the characteristic value):
 * - the handshake 5A H 'p' 'i' 'n' 'g' gets 5A H' 'p' 'o' 'n' 'g';
 * - every other frame goes to the StandInTag, which answers it as over NFC;
 * - CD 04 and CD 84 (written without awaiting a reply) and frames the tag refuses get none. */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInBlePeripheral {
    public static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final String NAME = "TN-StandIn";

    public final StandInTag tag;
    public final String address;
    public final BluetoothDevice device;
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    /** The latest connection to it. */
    public volatile BluetoothGatt gatt;
    /** Every connection asked for, in order. */
    public final List<BluetoothGatt> connections = new CopyOnWriteArrayList<>();
    public volatile boolean answersConnect = true;

    /**
     * The phone's Bluetooth adapter, switched on.
     */
    public static BluetoothAdapter adapterOn() {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication()
                .getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /**
     * The radio of a tag whose bleAddress is set; it advertises from now on.
     */
    public StandInBlePeripheral(StandInTag tag) {
        this.tag = tag;
        StringBuilder sb = new StringBuilder();
        for (int i = tag.bleAddress.length() - 2; i >= 0; i -= 2) {
            sb.append(tag.bleAddress, i, i + 2).append(i > 0 ? ":" : "");
        }
        address = sb.toString();
        BluetoothAdapter adapter = adapterOn();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, advertisement(), -50, 0));
    }

    private static ScanRecord advertisement() {
        ByteBuffer ad = ByteBuffer.allocate(3 + 18 + 2 + NAME.length());
        ad.put(new byte[]{2, 0x01, 0x06});
        // complete list of 128-bit service UUIDs, low byte first
        ad.put((byte) 17).put((byte) 0x07);
        ByteBuffer uuid = ByteBuffer.allocate(16).putLong(SERVICE.getMostSignificantBits()).putLong(SERVICE.getLeastSignificantBits());
        for (int i = 15; i >= 0; i--) {
            ad.put(uuid.get(i));
        }
        ad.put((byte) (1 + NAME.length())).put((byte) 0x09).put(NAME.getBytes());
        return ScanRecord.parseFromBytes(ad.array());
    }

    private void accept(BluetoothGatt gatt) {
        connections.add(gatt);
        if (!answersConnect) {
            return;
        }
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        Radio radio = new Radio(shadow.getGattCallback(), notify);
        shadow.setGattCallback(radio);
        this.gatt = gatt;
        radio.app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /**
     * Stands between ShadowBluetoothGatt and the app's callback: passes the events on and answers
     * each written packet.
     */
    private final class Radio extends BluetoothGattCallback {
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notify;

        Radio(BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            app.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(gatt, characteristic, status);
            byte[] packet = shadowOf(gatt).getLatestWrittenBytes().clone();
            received.add(packet);
            byte[] reply;
            if (packet.length == 6 && packet[0] == 0x5A && "ping".equals(new String(packet, 2, 4))) {
                reply = new byte[]{0x5A, (byte) (packet[1] & 0xF0), 'p', 'o', 'n', 'g'};
            } else {
                try {
                    reply = tag.transceive(packet);
                } catch (IOException refused) {
                    return;
                }
                if (packet.length > 3 && packet[2] == (byte) 0xCD && (packet[3] == 0x04 || packet[3] == (byte) 0x84)) {
                    return;
                }
            }
            notify.setValue(reply);
            app.onCharacteristicChanged(gatt, notify);
        }
    }
}
