/*
 * Reads device information over NFC and, when the tag answers with an empty reply, polls for the
 * BLE address instead and builds the device-info record itself. run sends frameHandler through
 * executeWithRetry. For a reply of 35 bytes or more, the handler's verifyPayload parses packet;
 * for a null or empty reply it sets addressFound. In the fallback, pollAddress keeps sending
 * receiveBuffer and compares each reply with the two patterns that prepare sets up, so matching
 * depends on prepare having run. getPacket returns the resulting record.
 */
package device.probe;

import android.os.SystemClock;

import com.velrifen.R;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.utils.ByteUtils;
import com.velrifen.utils.Logger;

import command.OptionalReplyCommand;
import command.PayloadVerifyCommand;
import app.epd.DeviceInfoBean;

import java.util.Arrays;

/**
 * 获取 BLE 地址
 */
public class BleAddressTask extends NfcTaskBase {

    public BleAddressTask() {
        super("");
    }

    /**
     * Result of the task. It is parsed from a long reply, or built in run from a 35-byte template
     * on the fallback path, and is null until then.
     */
    public DeviceInfoBean packet;

    /**
     * Colon-separated address produced by pollAddress in reversed pair order. It stays null when
     * the tag reports none or polling is stopped.
     */
    public String bleAddress;

    /**
     * Compared byte for byte with the ASCII reply. A reply equal to defaultAddress means keep
     * polling; one equal to emptyAddress means the tag has no address.
     */
    public byte[] defaultAddress;
    public byte[] emptyAddress;

    /**
     * Set by frameHandler when the info read comes back empty; run uses it to choose the polling
     * path.
     */
    public boolean addressFound = false;

    public final OptionalReplyCommand receiveBuffer = new OptionalReplyCommand(new byte[]{});

    // 解析设备信息；空应答时需要单独读取蓝牙地址
    public PayloadVerifyCommand frameHandler = new PayloadVerifyCommand(new byte[]{}, new byte[0]) {
        // Both results are cleared first, so an attempt never keeps what an earlier attempt found.
        // A reply of 1 to 34 bytes is rejected with false.
        @Override
        public boolean verifyPayload(byte[] rawData) {
            packet = null;
            addressFound = false;

            // 35 bytes is the smallest reply handed to DeviceInfoBean here, the same length as the
            // template run builds.
            if (rawData != null && rawData.length >= 35) {
                packet = new DeviceInfoBean(rawData);
                Logger.info(packet.toString());
                return true;
            }

            if (rawData == null || rawData.length == 0) {
                addressFound = true;
                return true;
            }

            return false;
        }
    };

    @Override
    public void prepare() {
        // Cleared so an address from a previous run cannot carry into this one.
        bleAddress = null;
        // "00 00 00 00 00 00" 占位地址
        defaultAddress = "000000000000".getBytes();
        // "FF FF FF FF FF FF"
        emptyAddress = "FFFFFFFFFFFF".getBytes();

    }

    @Override
    public void cleanup() {

    }

    @Override
    public boolean run() throws CommonError {
        // 清空之前读取的设备信息
        packet = null;

        // frameHandler leaves either packet or addressFound set for the last reply it accepted;
        // the branch below picks the path from that.
        executeWithRetry(2, 100, frameHandler);

        if (addressFound) {

            // 设备信息模板，第 34 字节标记是否读取到蓝牙地址
            byte[] empty = Arrays.copyOf(ByteUtils.hexToBytes(""), 35);

            // pollAddress may throw after repeated failures, and then no packet is built.
            pollAddress();

            // The flag byte is 0 when the tag reported no address or polling was stopped, and 1
            // when an address was read.
            if (bleAddress == null) {
                empty[34] = 0;
            } else {
                empty[34] = 1;
            }

            packet = new DeviceInfoBean(empty);

            // A stop during polling still builds the packet, but run then reports false.
            return !isStopped();

        } else {
            // Reached when no reply was long enough to parse, so there is no device information to
            // return.
            if (packet == null) {
                throw new CommonError("未获取到设备信息", "无法获取设备信息", R.string.driver_err_device_info_read_fail);
            }

            return true;
        }
    }

    /**
     * Polls the BLE address until the tag gives one, says it has none, or the step is stopped;
     * 20 tries without an address (no answer, "not ready" or a reply of another length) fail.
     */
    public void pollAddress() throws CommonError {
        // count grows on every pass, including passes where execute failed or the reply was a
        // placeholder.
        int count = 0;
        //尝试初始化读取蓝牙地址
        while (!isStopped()) {

            if (execute(receiveBuffer)) {
                byte[] rsp = receiveBuffer.getResponse();
                //发现 0 地址 12 个字节 继续读取
                // 站位地址 ： "00:00:00:00:00:00"
                if (Arrays.equals(rsp, defaultAddress)) {
                    log("wait");

                } else if (Arrays.equals(rsp, emptyAddress)) {
                    // The tag has no address, so bleAddress stays null.
                    break;
                } else if (rsp.length == 12) {
                    //地址反序
                    String hex = new String(rsp);
                    // Walks the 12 hex characters from the last pair back to the first and joins
                    // the pairs with colons; for example, reply text 112233445566 becomes
                    // 66:55:44:33:22:11.
                    StringBuffer buf = new StringBuffer();
                    for (int i = hex.length() - 2; i >= 0; i -= 2) {
                        if (i > 0) {
                            buf.append(hex.substring(i, i + 2) + ":");
                        } else {
                            buf.append(hex.substring(i, i + 2));
                        }
                    }
                    bleAddress = buf.toString();
                    log(bleAddress);
                    break;
                }
            }

            // Pre-increment: the throw happens on the 21st pass that ends without a break.
            if (++count > 20) {
                throw new CommonError("获取蓝牙地址失败", "", R.string.driver_err_ble_init_address_get_fail);
            }

            // Checked again so a stop skips the 50 ms sleep.
            if (isStopped()) {
                break;
            }

            SystemClock.sleep(50);
        }
    }

    public DeviceInfoBean getPacket() {
        return packet;
    }
}
