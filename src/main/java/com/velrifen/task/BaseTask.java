/*
 * Runs one NFC session as a queue of driver steps, executed in order on the calling thread. start
 * opens the NFC link, queues a step that reads the board firmware packet, and lets the subclass
 * append its own steps. Subclasses decide per step whether it runs and get hooks before and after
 * each one; later steps reach the packet through getBoardFirmwareInfo. The listener hears start,
 * success or failure, and completion. cancel can be called while start is running and stops the
 * current and queued steps, and each run ends by releasing the link and dropping the listener.
 */
package com.velrifen.task;

import android.nfc.Tag;
import android.nfc.tech.NfcA;

import app.epd.DeviceInfoBean;

import com.velrifen.R;
import com.velrifen.driver.exception.BleUnableError;
import com.velrifen.driver.exception.CancelError;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.driver.exception.EPDException;
import com.velrifen.task.listener.TaskListener;
import com.velrifen.utils.Logger;

import device.probe.BleAddressTask;
import device.probe.DriverTask;

import transfer.Connection;
import transfer.NfcTransfer;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseTask implements Task {
    protected TaskListener listener;
    /**
     * Filled and emptied within each start call; cancel walks it to stop pending steps.
     */
    private final LinkedList<DriverTask> queue = new LinkedList<>();
    private DeviceInfoBean boardFirmwareInfoBean;
    /**
     * The step now running or last visited, so cancel can reach it; null between runs.
     */
    private volatile AtomicReference<DriverTask> currentController = new AtomicReference<>(null);
    private NfcTransfer nfcTransfer;
    /**
     * Cleared at the start and end of each run, so a run begins uncancelled.
     */
    private volatile AtomicBoolean isCanceled = new AtomicBoolean(false);
    private ReadDeviceInfoListener readDeviceInfoListener;

    public interface ReadDeviceInfoListener {
        void onDeviceInfoRead(DeviceInfoBean deviceInfoBean);
    }

    /**
     * Called once per run after the firmware-reading step is queued; steps offered here run in
     * order after it.
     */
    public abstract void initController(NfcTransfer nfcTransfer, Queue<DriverTask> queue);

    /**
     * Decides whether task runs; previousTask is the step visited just before it, even if that one
     * was skipped.
     */
    public abstract boolean isChildExcuteCountinue(DriverTask previousTask, DriverTask task);

    public abstract void onChildExecuteBefore(DriverTask driverTask);

    public abstract void onChildExecuteSuccess(DriverTask driverTask, Tag tag) throws BleUnableError, CancelError, CommonError;

    /**
     * compareAndSet makes only the first call per run act; later calls do nothing until the flag
     * is cleared. Exceptions from stopping steps are printed, not thrown.
     */
    @Override
    public void cancel() {
        try {
            if (this.isCanceled.compareAndSet(false, true)) {
                DriverTask dtask = this.currentController.get();
                if (dtask != null) {
                    dtask.cancel();
                }
                for (DriverTask value : this.queue) {
                    value.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws until the firmware-reading step of a run has finished; afterwards it returns the
     * packet from the latest run, since the packet is not cleared when a run ends.
     */
    public DeviceInfoBean getBoardFirmwareInfo() {
        DeviceInfoBean deviceInfoBean = this.boardFirmwareInfoBean;
        if (deviceInfoBean != null) {
            return deviceInfoBean;
        }
        throw new IllegalArgumentException("DeviceInfo == NULL");
    }

    public Connection[] getTransferArray() {
        return new Connection[]{this.nfcTransfer};
    }

    public boolean isCanceled() {
        return this.isCanceled.get();
    }

    public void onFailTask(EPDException error) {
        TaskListener taskListener = this.listener;
        if (taskListener != null) {
            taskListener.onFail(error);
        }
    }

    public void onTaskComplete() {
        TaskListener taskListener = this.listener;
        if (taskListener != null) {
            taskListener.onComplete();
        }
    }

    public void onTaskSuccess() {
        TaskListener taskListener = this.listener;
        if (taskListener != null) {
            taskListener.onSuccess();
        }
    }

    public void setReadDeviceInfoListener(ReadDeviceInfoListener readDeviceInfoListener) {
        this.readDeviceInfoListener = readDeviceInfoListener;
    }

    @Override
    public void start(NfcA nfcA) {
        // Cleared first so the finally block only releases a link opened by this run.
        this.nfcTransfer = null;
        try {
            try {
                TaskListener taskListener = this.listener;
                if (taskListener != null) {
                    taskListener.onStart();
                }
                this.isCanceled.set(false);
                this.nfcTransfer = NfcTransfer.open(nfcA);
                if (this.nfcTransfer == null) {
                    throw new CommonError("请移开手机重试", R.string.driver_err_common_suggest);
                }
                BleAddressTask bleAddressTask = new BleAddressTask();
                this.queue.offer(bleAddressTask);
                // The subclass sees the queue with the firmware step already at its head.
                initController(this.nfcTransfer, this.queue);
                int i = 0;
                while (true) {
                    // Index-based, so steps the subclass added are visited in order; a null entry
                    // ends the loop as a success.
                    DriverTask task = this.queue.get(i);
                    if (task != null) {
                        // Checked before every step, so a cancel during one step takes effect when
                        // the next begins.
                        if (this.isCanceled.get()) {
                            throw new CancelError();
                        }
                        if (task instanceof BleAddressTask) {
                            // the first task reads the board firmware info that the later tasks depend on
                            this.currentController.set(task);
                            Logger.log("nfcTransfer " + nfcTransfer);
                            task.attach(this.nfcTransfer);
                            task.execute();
                            DeviceInfoBean packet = ((BleAddressTask) task).getPacket();
                            this.boardFirmwareInfoBean = packet;
                            ReadDeviceInfoListener readDeviceInfoListener = this.readDeviceInfoListener;
                            if (readDeviceInfoListener != null) {
                                readDeviceInfoListener.onDeviceInfoRead(packet);
                            }
                            Logger.log("board firmware info bean: " + boardFirmwareInfoBean.getApiVersion());
                        } else {
                            // A false answer skips this task, but the loop still moves on through
                            // the queue. The check gets the preceding task and this one.
                            if (isChildExcuteCountinue(this.currentController.getAndSet(task), task)) {
                                task.attach(this.nfcTransfer);
                                onChildExecuteBefore(task);
                                task.execute();
                                onChildExecuteSuccess(task, nfcA.getTag());
                            }
                        }
                        // Once i reaches the queue size, every step has been visited and success
                        // is reported.
                        i++;
                        if (i < this.queue.size()) {
                            continue;
                        }
                    }
                    onTaskSuccess();
                    break;
                }
            } catch (EPDException e) {
                e.printStackTrace();
                // Failures are reported only when the run was not cancelled. Other exception types
                // skip onFailTask and propagate after the finally block.
                if (!(isCanceled.get() || (e instanceof CancelError))) {
                    onFailTask(e);
                }
            }
        } finally {
            // Runs on success, failure and cancel alike, so the listener's onComplete follows
            // every run that started.
            this.queue.clear();
            this.currentController.set(null);
            NfcTransfer nfcTransfer = this.nfcTransfer;
            if (nfcTransfer != null) {
                nfcTransfer.release();
            }
            onTaskComplete();
            this.isCanceled.set(false);
            // The listener is dropped after each run and must be set again before the next start.
            this.listener = null;
        }
    }

    public void updateTextProgress(String text) {
        TaskListener taskListener = this.listener;
        if (taskListener != null) {
            taskListener.onTextProgress(text);
        }
    }
}
