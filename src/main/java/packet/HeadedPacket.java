/*
 * Holds a header, its raw payload and a flag, along with the frame encodeRequest builds once in
 * the constructor; later changes to headData do not refresh encoded.
 */
package packet;

/**
 * 封包信息
 *
 */
public class HeadedPacket {
    public HeadData headData;

    public byte[] data;

    public byte[] encoded;

    public boolean flag;

    public HeadedPacket(HeadData headData, byte[] data, boolean flag) {
        this.headData = headData;
        this.data = data;
        this.encoded = headData.encodeRequest(data);
        this.flag = flag;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getEncoded() {
        return encoded;
    }

    public boolean getFlag() {
        return flag;
    }
}
