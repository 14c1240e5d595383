/*
 * Command contract: getBytes builds the next frame under a size hint; the reply hooks decide
 * acceptance and completion.
 */
package command;

import com.velrifen.driver.exception.CommonError;

public interface ProtocolCommand {

    byte[] getBytes(int maxGroup);

    void reset();

    // 是否应答
    boolean expectsReply();

    // 是否验证回应
    boolean verifyReply(byte[] replyBytes);

    // 进行回应处理
    boolean handleReply(byte[] replyBytes) throws CommonError;
}
