/*
 * Base for tasks that must run over an NFC link: attach passes only an NfcTransfer on to
 * DriverTask and rejects any other connection, including null, with an IllegalArgumentException.
 */
package device.probe;

import com.velrifen.utils.Logger;

import transfer.Connection;
import transfer.NfcTransfer;

/**
 * NFC 任务基类
 */

public abstract class NfcTaskBase extends DriverTask {

    public NfcTaskBase(String mTaskName) {
        super(mTaskName);
    }

    @Override
    public void attach(Connection connection) {
        if (connection instanceof NfcTransfer) {
            super.attach(connection);
        } else {
            if (connection == null) {
                Logger.debug("transferInterface == null");
            }
            throw new IllegalArgumentException("This " + getClass().getSimpleName() + " can only work with NFC");
        }
    }

}
