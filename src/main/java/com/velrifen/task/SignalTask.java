/*
 * Runs one signal measurement over NFC and relays each reading to a SignalTaskListener. Its only
 * queued step is a measurement. Just before it runs, that step gets a DeviceInfo built from the
 * freshly read firmware packet and the stored board and panel info.
 */
package com.velrifen.task;

import android.nfc.Tag;

import app.epd.BoardHardwareInfo;

import com.velrifen.driver.bean.DeviceInfo;
import com.velrifen.driver.bean.EPDInfo;
import com.velrifen.task.listener.SignalTaskListener;
import com.velrifen.task.listener.TaskListener;

import device.probe.DriverTask;
import device.probe.SignalMeasureTask;

import transfer.NfcTransfer;

import java.util.Queue;

public class SignalTask extends BaseTask implements SignalMeasureTask.SignalListener {
    private BoardHardwareInfo board;
    private EPDInfo epdInfo;

    public SignalTask(BoardHardwareInfo boardHardwareInfo, EPDInfo epdInfo) {
        this.board = boardHardwareInfo;
        this.epdInfo = epdInfo;
    }

    /**
     * The measurement step is attached here and again by the base class before it runs.
     */
    @Override
    public void initController(NfcTransfer nfcTransfer, Queue<DriverTask> queue) {
        SignalMeasureTask signalMeasureTask = new SignalMeasureTask();
        signalMeasureTask.attach(nfcTransfer);
        signalMeasureTask.setListener(this);
        queue.offer(signalMeasureTask);
    }

    @Override
    public boolean isChildExcuteCountinue(DriverTask previousTask, DriverTask task) {
        return true;
    }

    /**
     * The three-argument DeviceInfo constructor replaces board with firmware figures when the
     * packet's API level is 3 or more.
     */
    @Override
    public void onChildExecuteBefore(DriverTask driverTask) {
        if (driverTask instanceof SignalMeasureTask) {
            ((SignalMeasureTask) driverTask).setDeviceInfo(new DeviceInfo(getBoardFirmwareInfo(), this.board, this.epdInfo));
        }
    }

    @Override
    public void onChildExecuteSuccess(DriverTask driverTask, Tag tag) {
    }

    /**
     * Casts, so a listener of another type throws ClassCastException.
     */
    public void setListener(final TaskListener taskListener) {
        setListener((SignalTaskListener) taskListener);
    }

    /**
     * Called by the measurement step with each reading; readings are dropped when no listener is
     * set.
     */
    @Override
    public void update(int percentage, int detail) {
        TaskListener taskListener = this.listener;
        if (taskListener != null) {
            ((SignalTaskListener) taskListener).onSignalUpdate(percentage, detail);
        }
    }

    public void setListener(final SignalTaskListener taskListener) {
        this.listener = taskListener;
    }
}
