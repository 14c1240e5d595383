/*
 * Base class for the protocol steps a run executes in turn. A step is attached to a connection;
 * execute then calls the subclass's prepare and run and ends with cleanup and clearData, while the
 * send helpers differ only in the rounds and pauses they pass to TransferProxy.transferWithRetry.
 * The stopped flag is the state shared with other threads: cancel sets it, and waiting loops read
 * it.
 */
package device.probe;

import android.os.SystemClock;

import com.velrifen.R;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.utils.Logger;

import command.ProtocolCommand;
import transfer.Connection;
import transfer.TransferProxy;

/**
 * One step of a BaseTask run. attach gives it a fresh TransferProxy on a connection (the last one
 * attached is used); execute runs prepare, run, then cleanup and clearData. A cancelled step stays
 * stopped.
 */
public abstract class DriverTask {
    /**
     * Rounds and pause of sendCommands, the reliable send.
     */
    public static final int SEND_RETRY_TIMES = 10;
    public static final long SEND_RETRY_INTERVAL = 50;
    /**
     * Pause between the tries of waitForCommands.
     */
    public static final long WAIT_INTERVAL = 50;

    public final String taskName;
    /**
     * Null until attach; every send helper dereferences it, so attach must come before execute.
     */
    public TransferProxy proxy;
    /**
     * Volatile so a cancel from another thread is seen by a running loop without locking; nothing
     * here resets it.
     */
    private volatile boolean stopped = false;

    public DriverTask(String taskName) {
        this.taskName = taskName;
    }

    public void attach(Connection connection) {
        this.proxy = new TransferProxy(connection);
    }

    public abstract void prepare();

    public abstract boolean run() throws CommonError;

    public void cleanup() {
    }

    public void clearData() {
    }

    /**
     * A run that returns false fails with a CommonError.
     */
    public boolean execute() throws CommonError {
        prepare();
        try {
            if (!run()) {
                // A step named "x" fails with the message "x failed", the shared suggestion and
                // its resource id.
                throw new CommonError(taskName + " failed", "请移开手机重试", R.string.driver_err_common_suggest);
            }
            return true;
        } finally {
            // Runs whether run returns or throws, with cleanup before clearData.
            cleanup();
            clearData();
        }
    }

    public void cancel() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isRunning() {
        return !stopped;
    }

    /**
     * Steps report their progress while they run.
     */
    public boolean isProgressEnabled() {
        return true;
    }

    public void log(String msg) {
        Logger.log(taskName, msg);
    }

    public void logMessage(String msg) {
        log(msg);
    }

    /**
     * One try of the commands, in order.
     */
    public boolean execute(ProtocolCommand... commands) throws CommonError {
        // One round, so the interval is given as 0.
        return proxy.transferWithRetry(1, 0, commands);
    }

    /**
     * Up to times rounds of the whole list, interval ms apart.
     */
    public boolean executeWithRetry(int times, long interval, ProtocolCommand... commands) throws CommonError {
        return proxy.transferWithRetry(times, interval, commands);
    }

    public boolean sendCommandsWithMode(int times, long interval, ProtocolCommand... commands) throws CommonError {
        return proxy.transferWithRetry(times, interval, commands);
    }

    public boolean sendCommands(ProtocolCommand... commands) throws CommonError {
        return proxy.transferWithRetry(SEND_RETRY_TIMES, SEND_RETRY_INTERVAL, commands);
    }

    /**
     * Tries the commands until they succeed or maxTime ms have passed; always tries once.
     */
    public boolean waitForCommands(long maxTime, ProtocolCommand... commands) throws CommonError {
        // uptimeMillis is monotonic, so a wall-clock change cannot end or stretch the wait.
        long start = SystemClock.uptimeMillis();
        while (true) {
            if (proxy.transferWithRetry(1, 0, commands)) {
                return true;
            }
            // Checked after each failed try, so a cancelled step still makes one try and maxTime 0
            // gives exactly one. With maxTime 200 the tries start about 0, 50, 100, 150 and 200 ms
            // in, plus send time.
            if (isStopped() || SystemClock.uptimeMillis() - start >= maxTime) {
                return false;
            }
            SystemClock.sleep(WAIT_INTERVAL);
        }
    }

    /**
     * Sends raw bytes (no frame header) with up to retries tries; a link failure becomes a
     * CommonError.
     */
    public byte[] transceive(byte[] raw, int retries) throws CommonError {
        try {
            return proxy.sendWithRetry(raw, retries);
        } catch (Exception e) {
            // Any exception, runtime ones included, becomes a CommonError with the shared
            // suggestion; only its message carries over.
            throw new CommonError(e.getMessage(), "请移开手机重试", R.string.driver_err_common_suggest);
        }
    }
}
