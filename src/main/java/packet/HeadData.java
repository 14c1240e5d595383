/*
 * Models the one-byte packet header that follows a 0x5a lead byte, packing seq (4 bits), sync (2),
 * direction (1) and extend (1). encodeRequest prefixes outgoing data with that header, while
 * decodeReply strips it from a reply, checks it against this instance's seq and raises an error
 * for sync faults, lost packets or a failed password reply. nextHeadData gives the header for the
 * next request, with seq stepped modulo 16 and the other fields cleared.
 */
package packet;

import com.velrifen.driver.exception.CantSyncError;
import com.velrifen.driver.exception.CantSyncSeqError;
import com.velrifen.driver.exception.PacketHeadByteError;
import com.velrifen.driver.exception.PacketLossError;
import com.velrifen.driver.exception.PwdVerifError;
import com.velrifen.utils.ByteUtils;
import com.velrifen.utils.Logger;

public class HeadData {

    /**
     * 序列号
     */
    public int seq;

    /**
     * 同步位
     */
    public int sync = 00;

    /**
     * 传输方向
     */
    public int direction = 00;

    /**
     * 目前该位为 00
     */
    public int extend = 00;


    /**
     * Collects field values and copies them into a new HeadData on build; fields left unset build
     * as 0.
     */
    public static class HeadDataBuilder {

        public int seq;

        public int sync = 00;

        public int direction = 00;

        public int extend = 00;

        public HeadData build() {
            HeadData headData = new HeadData();
            HeadData.setSeq(headData, seq);
            HeadData.setSync(headData, sync);
            HeadData.setDirection(headData, direction);
            HeadData.setExtend(headData, extend);
            return headData;
        }

        public HeadDataBuilder extend(int extend) {
            this.extend = extend;
            return this;
        }

        public HeadDataBuilder seq(int seq) {
            this.seq = seq;
            return this;
        }

        public HeadDataBuilder sync(int sync) {
            this.sync = sync;
            return this;
        }

        public HeadDataBuilder direction(int direction) {
            this.direction = direction;
            return this;
        }
    }

    @Override
    public String toString() {
        return "HeadData{" +
                "seq=" + seq +
                ", sync=" + sync +
                ", direction=" + direction +
                ", extend=" + extend +
                '}';
    }

    public HeadData nextHeadData() {
        // 0-15 循环
        int seq = this.seq + 1;
        // After seq 15 the next header uses 0, keeping seq within four bits.
        if (seq >= 16) {
            seq = 0;
        }
        return new HeadDataBuilder().seq(seq).sync(0).direction(0).extend(0).build();
    }

    /**
     *
     * @param data 回应数据
     * @return 纯数据
     */
    public byte[] decodeReply(byte[] data) throws CantSyncError, CantSyncSeqError, PacketHeadByteError, PacketLossError, PwdVerifError {
        // A null reply gives null instead of throwing, and an empty array skips the 0x5a check.
        if(data == null) {
            return null; //忽略封包头的应答码
        }
        if(data.length > 0 && data[0] != 0x5a) {
            throw new PacketHeadByteError(); //不是应答码
        } else {
            //一个byte长度，八个位
            // A reply without byte 1 reads as header byte 0 with an empty payload.
            final int head = data.length > 1 ? data[1] : 0;
            // The masks make the sign of byte 1 irrelevant: head 0x34 splits into seq 3, sync 1,
            // direction 0, extend 0, which then raises CantSyncError.
            final int seq = (head >> 4) & 0xf;
            final int sync = (head >> 2) & 0x3;
            final int direction = (head >> 1) & 0x01;
            final int extend = (head) & 0x1;

            byte[] result;
            if(data.length > 1) { //除去 HeadByte、seq、sync 剩下数据
                int len = data.length - 2;
                result = new byte[len];
                System.arraycopy(data, 2, result, 0, len);
            } else {
                result = new byte[0];
            }
            Logger.log("HeadData", "回应码解析 ："+"seq: "+seq
                    +"   sync:"+sync+"    direction="+direction+"    extend="+extend+
                    "   result: " + ByteUtils.bytesToString(result));

            // Check order matters: a sync value of 1 is reported before a seq mismatch, and a seq
            // mismatch before a sync value of 2 for packet loss.
            if(sync == 0x1) {
                // 状态错误
                throw new CantSyncError();
            }
            if(seq != this.seq) {
                // 序列错误
                throw new CantSyncSeqError();
            }
            if(sync==0x2) {
                // 丢包了
                throw new PacketLossError();
            }

            // Only a payload of exactly FD FD counts as a failed password; longer payloads
            // starting with those bytes are returned.
            if(result.length==2 && result[0]==(byte)0xFD && result[1]==(byte)0xFD) {
                // 屏密码验证失败
                throw new PwdVerifError();
            }
            return result;
        }
    }

    public byte[] encodeRequest(byte[] data) {
        Logger.log("HeadData", "请求码解析 ："+"seq: "+seq
                +"   sync:"+sync+"    direction="+direction+"    extend="+extend+
                "   data: " + ByteUtils.bytesToString(data));

        final int seq = this.seq;
        final int sync = this.sync;
        final int direction = this.direction;
        final int extend = this.extend;

        // Fields are shifted but not masked, so each must fit its width (seq 0-15, sync 0-3,
        // direction and extend 0-1); seq 3 with the rest 0 gives header byte 0x30.
        byte[] totalData = new byte[data.length+2];
        totalData[0] = 0x5a;
        totalData[1] = (byte)( (seq<<4)  | (sync<<2)   | (direction<<1) | (extend) );
        System.arraycopy(data,0,totalData,2,data.length);
        return totalData;
    }

    /**
     * The static setters used by the builder each return the value they store.
     */
    public static int setSeq(HeadData headData, int seq) {
        headData.seq = seq;
        return seq;
    }

    public static int setSync(HeadData headData, int sync) {
        headData.sync = sync;
        return sync;
    }

    public static int setDirection(HeadData headData, int direction) {
        headData.direction = direction;
        return direction;
    }

    public static int setExtend(HeadData headData, int extend) {
        headData.extend = extend;
        return extend;
    }
}
