/*
 * Sends protocol commands over a Connection, wrapping each command body in a header whose sequence
 * state lives in config. transferPacket asks a command for body chunks and exchanges them until
 * the command accepts a reply, then lets the command verify that reply. transferWithRetry runs a
 * sequence of commands through transferPacket and replays the whole sequence for a limited number
 * of rounds. sendWithRetry skips the header and resends raw bytes, while clear drops both fields
 * so later transfers fail.
 */
package transfer;

import android.os.SystemClock;

import com.velrifen.R;
import com.velrifen.driver.exception.CancelError;
import com.velrifen.driver.exception.CantSyncError;
import com.velrifen.driver.exception.CantSyncSeqError;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.driver.exception.PacketHeadByteError;
import com.velrifen.driver.exception.PacketLossError;
import com.velrifen.driver.exception.PwdVerifError;
import com.velrifen.utils.Logger;

import command.ProtocolCommand;

import packet.HeadData;
import packet.HeadedPacket;

import java.io.IOException;

public class TransferProxy {

    public Connection connection;

    /**
     * 头记录
     */
    public HeadData config;

    public TransferProxy(Connection connection) {
        this.connection = connection;
        config = new HeadData.HeadDataBuilder()
                .seq(0)//包序号
                .sync(1)//同步
                .direction(0)//调整方向
                .extend(0)//扩展
                .build();
    }

    /**
     * 批量发送指令集，并进行重试
     *
     * @param times    重试次数
     * @param interval 每轮重试之间的间隔
     */
    public boolean transferWithRetry(int times, long interval, ProtocolCommand... commands) throws CommonError {
        // Counts the commands completed in the current round and is reset at the start of each
        // round.
        int success;
        for (int j = 0; j < times; j++) {
            success = 0;
            for (int i = 0; i < commands.length; i++) {
                ProtocolCommand cmd = commands[i];
                try {
                    boolean isReplay = false;
                    // Only the first command of the second and later rounds is flagged as a
                    // replay.
                    if (j != 0 && i == 0) {
                        Logger.log("EPDTransferProxy", "重发index：" + j);
                        isReplay = true;
                    }
                    if (transferPacket(cmd, isReplay)) {
                        success++;
                    } else {
                        // A failed verify ends the round; the remaining commands are skipped and
                        // the next round starts again from the first command.
                        break;
                    }
                } catch (CantSyncError | PacketLossError | PacketHeadByteError e) {
                    Logger.log("EPDTransferProxy", "发生不同步和包丢失 " + e.getMessage());
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new CommonError(e.getMessage(), "请移开手机重试", R.string.driver_err_common_suggest);
                }
            }
            if (success == commands.length) {
                Logger.log("EPDTransferProxy", "transfer finish");
                return true;
            }
            // The pause also follows the last failed round, and a times value of zero or less
            // returns false without sending anything.
            SystemClock.sleep(interval);
        }
        return false;
    }

    /**
     * 发送指令并获取返回值
     *
     * @param cmd 待发送的指令
     */
    public final boolean transferPacket(ProtocolCommand cmd, boolean isReplay) throws CancelError, CantSyncError, CantSyncSeqError, CommonError, PacketHeadByteError, PacketLossError, PwdVerifError, IOException {
        // Restarts the command's chunking; the loop continues until handleReply accepts a reply,
        // and verifyReply judges only that last reply.
        cmd.reset();
        byte[] bodyBytes;
        byte[] rspBodyBytes;
        do {
            bodyBytes = cmd.getBytes(120);
            try {
                HeadedPacket packet = new HeadedPacket(config, bodyBytes, cmd.expectsReply());
                byte[] rspPacketBytes = connection.transceive(packet);
                rspBodyBytes = config.decodeReply(rspPacketBytes);
            } catch (Exception e) {
                // The header also advances on failure before the error is passed up.
                config = config.nextHeadData();
                throw e;
            }
            config = config.nextHeadData();
        } while (!cmd.handleReply(rspBodyBytes));
        return cmd.verifyReply(rspBodyBytes);
    }

    /**
     * 添加重试机制的发包
     */
    public byte[] sendWithRetry(byte[] data, int retryTime) {
        // Clamps the attempts to between 1 and 99, so 0 becomes 1 and 150 becomes 99.
        retryTime = Math.max(retryTime, 1);
        if (retryTime > 99) {
            retryTime = 99;
        }
        for (int i = 0; i < retryTime; i++) {
            try {
                return connection.transceiveRaw(data);
            } catch (Exception e) {
                // Waits 50 ms after every failure, including the last one before the error is
                // rethrown.
                SystemClock.sleep(50);
                if (i + 1 >= retryTime) {
                    throw e;
                }
            }
        }
        // Not reached: the last failed attempt rethrows its error.
        return new byte[0];
    }

    /**
     * Drops both fields, after which transfer calls fail.
     */
    public void clear() {
        connection = null;
        config = null;
    }
}
