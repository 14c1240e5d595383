/*
 * Checks a device reply against a fixed prefix and, when that fails, hands the rest of the reply
 * to a subclass check together with the stored startTime.
 */
package command;

import com.velrifen.driver.bean.DeviceInfo;

/**
 * 设备响应，带数据验证,并超时等待
 */
public abstract class DeviceTimedCommand extends ResponseCommand {

    public byte[] expected;
    public DeviceInfo deviceInfo;
    public long startTime;

    public DeviceTimedCommand(byte[] bytes, byte[] expected, DeviceInfo deviceInfo, long startTime) {
        super(bytes, expected);
        this.expected = expected;
        this.deviceInfo = deviceInfo;
        this.startTime = startTime;
    }

    public abstract boolean verifyPayloadWithTimeout(byte[] payload, long startTime);

    @Override
    public boolean verifyReply(byte[] response) {
        // A matching prefix is accepted without calling the payload hook; the hook sees only
        // replies whose leading bytes differ, minus the first expected.length bytes.
        boolean res = super.verifyReply(response);
        int offset = (expected == null) ? 0 : expected.length;
        // A missing reply, or one shorter than the prefix, fails without a payload check.
        if (!res && response != null && response.length >= offset) {
            byte[] payload;
            payload = new byte[response.length - offset];
            System.arraycopy(response, offset, payload, 0, payload.length);
            res = verifyPayloadWithTimeout(payload, startTime);
        }
        return res;
    }

}
