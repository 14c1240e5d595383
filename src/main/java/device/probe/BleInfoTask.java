/*
 * Wraps a BleAddressTask so the address poll runs as a DriverTask step: attach, prepare, run and
 * cancel all pass through to it.
 */
package device.probe;

import com.velrifen.driver.exception.CommonError;

import transfer.Connection;

/**
 * Reads the BLE address of a BLE board over NFC, with the address poll that BleAddressTask holds.
 */
public class BleInfoTask extends NfcTaskBase {
    public final BleAddressTask addressPoll = new BleAddressTask();

    public BleInfoTask() {
        // An empty task name, so a failed run's CommonError message is just " failed".
        super("");
    }

    @Override
    public void attach(Connection connection) {
        super.attach(connection);
        // The poll gets its own proxy on the same connection, so both talk over one link.
        addressPoll.attach(connection);
    }

    @Override
    public void prepare() {
        addressPoll.prepare();
    }

    @Override
    public boolean run() throws CommonError {
        addressPoll.pollAddress();
        // A cancel during the poll returns false, which execute turns into a CommonError.
        return !isStopped();
    }

    @Override
    public void cancel() {
        super.cancel();
        addressPoll.cancel();
    }

    /**
     * The address as AA:BB:CC:DD:EE:FF, or null when the board has none.
     */
    public String getBleAddress() {
        return addressPoll.bleAddress;
    }
}
