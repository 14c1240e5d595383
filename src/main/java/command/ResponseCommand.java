/*
 * Sends one fixed byte array and, when expected is set, accepts only replies that begin with those
 * bytes. verifyReply records every reply it sees so getResponse can return it later.
 */
package command;

import lombok.SneakyThrows;

/*
固定应答指令
 */
public class ResponseCommand extends BaseCommand {
    public byte[] bytes;
    /* 需要的返回数据，可无 */
    public byte[] expected;
    public byte[] response;

    public ResponseCommand(byte[] bytes, byte[] expected) {
        if (bytes == null) {
            throw new RuntimeException("bytes can't be null");
        }
        this.bytes = bytes;
        this.expected = expected;
    }

    @Override
    public byte[] getBytes(int maxGroup) {
        // The same array is returned on every call, so the frame is never split; a command longer
        // than maxGroup throws instead.
        if (bytes.length > maxGroup) {
            throw new RuntimeException("protocol's byteArray form length greater than allowed length");
        }
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        if (bytes == null) {
            throw new RuntimeException("bytes can't be null");
        }
        this.bytes = bytes;
    }

    @Override
    public boolean expectsReply() {
        return expected != null;
    }

    @Override
    public boolean verifyReply(byte[] response) {
        // The reply is stored before any check, so even a rejected or ignored reply is what
        // getResponse returns.
        this.response = response;

        if (!expectsReply()) {
            // ignore
            return true;
        }

        if (response == null) {
            return false;
        }

        // Only the prefix is compared: with expected 00, reply 00 12 34 passes and reply 01 fails.
        if (response.length < expected.length) {
            return false;
        }

        for (int i = 0; i < expected.length; i++) {
            if (response[i] != expected[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * 从模块得到指定应答
     */
    @SneakyThrows
    public byte[] getResponse() {
        if (response == null) throw new Exception("无回应");
        return response;
    }

    @Override
    public boolean handleReply(byte[] replyBytes) {
        return true;
    }

    @Override
    public void reset() {
        // ignore
    }
}
