/*
 * A single-step DriverTask that sends the request prefix and the password together through the
 * ten-round sendCommands.
 */
package device.probe;

import com.velrifen.driver.exception.CommonError;

import command.PrefixedCommand;

import java.nio.charset.StandardCharsets;

/**
 * Has the tag check the panel password: the request followed by the password's bytes, answered
 * 00 00 when it matches (FD FD, a PwdVerifError, when not).
 */
public class PasswordTask extends DriverTask {
    /**
     * The password request bytes are not in the sources.
     */
    public static final byte[] PASSWORD_REQUEST = new byte[]{};

    /**
     * Public and settable, so the password can change between runs; it must be non-null when run
     * is called.
     */
    public String password;

    public PasswordTask(String password) {
        super("密码");
        this.password = password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void prepare() {
    }

    @Override
    public boolean run() throws CommonError {
        // US-ASCII encoding sends each non-ASCII character as '?'.
        return sendCommands(new PrefixedCommand(PASSWORD_REQUEST, password.getBytes(StandardCharsets.US_ASCII)));
    }
}
