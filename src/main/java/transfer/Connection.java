/*
 * Subclasses supply the four operations; transceive declares CancelError and IOException for a
 * stopped run or a link failure, while reset and transceiveRaw declare no checked exception.
 */
package transfer;

import com.velrifen.driver.exception.CancelError;

import packet.HeadedPacket;

import java.io.IOException;

/**
 * A link to the tag (NFC or BLE). TransferProxy sends framed packets through transceive;
 * transceiveRaw sends bytes as they are.
 */
public abstract class Connection {

    /**
     * Closes the link; the connection is not used again.
     */
    public abstract void release();

    public abstract void reset();

    public abstract byte[] transceiveRaw(byte[] data);

    /**
     * Sends the encoded packet and returns the reply, or null when the packet awaits none.
     */
    public abstract byte[] transceive(HeadedPacket headedPacket) throws CancelError, IOException;
}
