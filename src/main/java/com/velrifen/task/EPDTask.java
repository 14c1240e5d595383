/*
 * Drives an image write to a panel over NFC and, when the board supports it, Bluetooth LE. After
 * the base firmware step it queues product authentication, an optional signal measurement, a
 * password check, an optional BLE address read and the image refresh. The firmware packet decides
 * which optional steps run and whether the refresh also uses BLE. Progress from the refresh is
 * turned into number and text updates for an EPDTaskListener. Call setDeviceInfo before setBitmap,
 * and start the task off the thread that built it, since the BLE connect waits on that thread's
 * handler.
 */
package com.velrifen.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.nfc.Tag;
import android.os.Handler;
import android.os.SystemClock;

import com.velrifen.ImageProcess.Util;
import com.velrifen.R;
import com.velrifen.callback.ChangeScreenTypeListener;
import com.velrifen.driver.bean.DeviceInfo;
import com.velrifen.driver.exception.BleUnableError;
import com.velrifen.driver.exception.CancelError;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.driver.screen.ScreenType;
import com.velrifen.task.listener.EPDTaskListener;
import com.velrifen.task.listener.TaskListener;

import device.probe.BleInfoTask;
import device.probe.DriverTask;
import device.probe.ImageRefreshTask;
import device.probe.PasswordTask;
import device.probe.ProductAuthTask;
import device.probe.SignalMeasureTask;

import listener.ProgressListener;

import transfer.BleTransfer;
import transfer.Connection;
import transfer.NfcTransfer;

import java.util.Queue;
import java.util.concurrent.CountDownLatch;

public class EPDTask extends BaseTask {
    /**
     * Shared instance from the constructor; it is released and nulled in onTaskComplete, so a
     * second run of the same object fails at the BLE step with the bleTransfer == null error.
     */
    private BleTransfer bleTransfer;
    private Bitmap bitmap;
    private ChangeScreenTypeListener changeScreenTypeListener;
    private ImageRefreshTask epdController;
    private ScreenType currentScreenType;
    private String pwd = "000000000000000000000000000000";
    /**
     * Either 1 or 2, handed to the BLE link before connecting; setBleWriteType picks 2 for true.
     */
    private int writeType = 1;
    protected DeviceInfo deviceInfo;
    /**
     * Forwards signal readings to the listener, which must be an EPDTaskListener or the cast
     * fails.
     */
    private final SignalMeasureTask.SignalListener signalListener = (percentage, detail) -> {
        TaskListener taskListener = listener;
        if (taskListener != null) {
            ((EPDTaskListener) taskListener).onSignalUpdate(percentage, detail);
        }
    };
    /**
     * The last number reported, so that 99 and 100 are each sent only when the value changes.
     */
    private int lastProgress = 0;
    /**
     * Bound to the looper of the thread that ran the constructor; the BLE connect is posted here.
     */
    private final Handler handler;
    private final String textBleConnecting;
    private final String textPwdChecking;
    private final String textBaseInfoReading;
    private String textRefreshing;
    private String textEnergyEnough;
    private Context context;
    /**
     * Connects BLE on the handler's thread and counts the latch down when the first outcome
     * arrives. Result codes: 1 ready, 2 failed, 3 cancelled, 0 not yet known.
     */
    public static class BleConnectRunnable implements Runnable {
        public String address;
        public BleTransfer transfer;
        public final CountDownLatch latch;
        public int result;

        public BleConnectRunnable(String address, BleTransfer bleTransfer, CountDownLatch latch) {
            this.address = address;
            this.transfer = bleTransfer;
            this.result = 0;
            this.latch = latch;
        }

        @Override
        public void run() {
            // Each callback writes result before counting the latch down, so the thread waiting on
            // the latch sees the value after await returns.
            result = 0;
            transfer.start(this.address, new BleTransfer.ReadyCallback() {
                @Override
                public void onReady() {
                    EPDTask.BleConnectRunnable.setResult(BleConnectRunnable.this, 1);
                    release(BleConnectRunnable.this);
                }

                @Override
                public void onFailed() {
                    EPDTask.BleConnectRunnable.setResult(BleConnectRunnable.this, 2);
                    release(BleConnectRunnable.this);
                }

                @Override
                public void onCancelled() {
                    EPDTask.BleConnectRunnable.setResult(BleConnectRunnable.this, 3);
                    release(BleConnectRunnable.this);
                }
            });
        }

        public int getResult() {
            return this.result;
        }

        /**
         * Drops the address and transfer after the first outcome; the count-1 latch ignores
         * further countdowns.
         */
        public final void clearAndCountDown() {
            this.transfer = null;
            this.address = null;
            this.latch.countDown();
        }

        public static void release(BleConnectRunnable bleConnectRunnable) {
            bleConnectRunnable.clearAndCountDown();
        }

        public static int setResult(BleConnectRunnable bleConnectRunnable, int result) {
            bleConnectRunnable.result = result;
            return result ;
        }
    }
    /**
     * Maps refresh progress to listener calls. A nonzero textResId sends only that resource's
     * text; otherwise the progress value picks a branch.
     */
    private final ProgressListener epdListener = (progress, textResId) -> {
        if (textResId != 0) {
            if (listener != null) {
                ((EPDTaskListener) listener).onTextProgress(context.getString(textResId));
            }
            return;
        }
        // For 99, the number is sent once, then a fixed waiting message is sent each time.
        if (progress == 99) {
            if (progress != this.lastProgress && listener != null) {
                ((EPDTaskListener) listener).onNumberProgress(progress);
            }
            this.lastProgress = progress;
            if (listener != null) {
                ((EPDTaskListener) listener).onTextProgress("等待充电完成...");
            }
        } else if (progress == 100) {
            // The first 100 is reported and followed by a 500 ms pause on the reporting thread;
            // every 100 then shows the refreshing text.
            if (progress != this.lastProgress) {
                if (listener != null) {
                    ((EPDTaskListener) listener).onNumberProgress(progress);
                }
                this.lastProgress = progress;
                SystemClock.sleep(500L);
            }
            this.lastProgress = progress;
            if (listener != null) {
                ((EPDTaskListener) listener).onTextProgress(textRefreshing);
            }
        } else if (progress == 101) {
            // For 101, only the energy text is sent and lastProgress is left unchanged.
            if (listener != null) {
                ((EPDTaskListener) listener).onTextProgress(textEnergyEnough);
            }
        } else if (progress >= 200) {
            // Values from 200 carry an energy percentage: 245 shows the refreshing text with 45%.
            TaskListener taskListener = listener;
            if (taskListener != null) {
                ((EPDTaskListener) taskListener).onTextProgress(textRefreshing + " 能量：" + (progress - 200) + "%");
            }
        } else {
            // All other values, such as 0 to 98 or 150, are plain percentages.
            this.lastProgress = progress;
            if (listener != null) {
                ((EPDTaskListener) listener).onNumberProgress(progress);
            }
        }
    };

    public EPDTask(Context context) {
        this.bleTransfer = BleTransfer.getInstance(context);
        this.textBleConnecting = context.getString(R.string.driver_ble_connecting);
        this.textPwdChecking = context.getString(R.string.driver_pwd_checking);
        this.textBaseInfoReading = context.getString(R.string.driver_base_info_reading);
        this.textRefreshing = context.getString(R.string.driver_screen_refreshing);
        this.textEnergyEnough = context.getString(R.string.driver_energy_enough);
        this.context = context;
        this.handler = new Handler();
    }

    private EPDTask setBleWriteType(boolean useWriteType2) {
        if (useWriteType2) {
            this.writeType = 2;
        } else {
            this.writeType = 1;
        }
        return this;
    }

    /**
     * Releases the BLE link only on the first cancel of a run, then lets the base class stop the
     * steps.
     */
    @Override
    public void cancel() {
        if (!isCanceled()) {
            BleTransfer bleTransfer = this.bleTransfer;
            if (bleTransfer != null) {
                bleTransfer.release();
            }
        }
        super.cancel();
    }

    /**
     * The NFC link first, then the BLE one, which is null once a run has completed.
     */
    @Override
    public Connection[] getTransferArray() {
        return new Connection[]{super.getTransferArray()[0], this.bleTransfer};
    }

    /**
     * Order after the firmware step: authentication, signal measurement, password, BLE address,
     * image refresh.
     */
    @Override
    public void initController(NfcTransfer nfcTransfer, Queue<DriverTask> queue) {
        PasswordTask passwordTask = new PasswordTask(this.pwd);
        // Authentication gets passwordTask's setter, so it can change the password before the
        // password step runs after it.
        ProductAuthTask productAuthTask = new ProductAuthTask("产品", this.currentScreenType, this.changeScreenTypeListener, passwordTask::setPassword);
        // Hands the firmware packet to authentication as soon as the base task reads it.
        setReadDeviceInfoListener(productAuthTask::setPacket);
        queue.offer(productAuthTask);
        SignalMeasureTask signalMeasureTask = new SignalMeasureTask();
        signalMeasureTask.setListener(this.signalListener);
        signalMeasureTask.setMeasuring(true);
        queue.offer(signalMeasureTask);
        queue.offer(passwordTask);
        queue.offer(new BleInfoTask());
        // Built from deviceInfo and the bitmap as they are at this moment, so both must be set
        // before start.
        this.epdController = new ImageRefreshTask(this.deviceInfo);
        this.epdController.setProgressListener(this.epdListener);
        this.epdController.setBitmap(this.bitmap);
        queue.offer(this.epdController);
    }

    /**
     * BLE address reading runs only on boards reporting BLE, and measurement only on boards
     * reporting it. Before measurement, the packet is set on deviceInfo, which may rebuild its
     * hardware figures.
     */
    @Override
    public boolean isChildExcuteCountinue(DriverTask previousTask, DriverTask task) {
        if (task instanceof BleInfoTask) {
            return getBoardFirmwareInfo().isBle();
        }
        if (task instanceof SignalMeasureTask) {
            this.deviceInfo.setBoardFirmwareInfo(getBoardFirmwareInfo());
            return this.getBoardFirmwareInfo().isMeasure();
        }
        return true;
    }

    @Override
    public void onChildExecuteBefore(DriverTask driverTask) {
        if (driverTask instanceof PasswordTask) {
            updateTextProgress(this.textPwdChecking);
        } else if (driverTask instanceof BleInfoTask) {
            updateTextProgress(this.textBaseInfoReading);
        } else if (driverTask instanceof ImageRefreshTask) {
            // On BLE boards the refresh step is also attached to the BLE link, after the NFC
            // attach done by the base class.
            if (getBoardFirmwareInfo().isBle()) {
                driverTask.attach(this.bleTransfer);
            }
        } else if (driverTask instanceof SignalMeasureTask) {
            // Measurement reads deviceInfo, so it is given the current packet first.
            this.deviceInfo.setBoardFirmwareInfo(getBoardFirmwareInfo());
            ((SignalMeasureTask) driverTask).setDeviceInfo(this.deviceInfo);
        }
    }

    /**
     * After the BLE address step, this connects to that address and waits; after measurement, it
     * pauses 10 ms.
     */
    @Override
    public void onChildExecuteSuccess(DriverTask driverTask, Tag tag) throws BleUnableError, CancelError, CommonError {
        if (driverTask instanceof BleInfoTask) {
            String bleAddress = ((BleInfoTask) driverTask).getBleAddress();
            if (bleAddress == null) {
                throw new BleUnableError("获取基础数据失败", R.string.driver_err_ble_init_address_get_fail);
            } else if (this.bleTransfer == null) {
                throw new CommonError("bleTransfer == null", R.string.driver_err_ble_init_fail);
            } else {
                updateTextProgress(this.textBleConnecting);
                this.bleTransfer.setWriteType2(this.writeType);
                // Count 1, so the first callback releases the waiting thread.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                BleConnectRunnable bleConnectRunnable = new BleConnectRunnable(bleAddress, this.bleTransfer, countDownLatch);
                // Posted to the constructor thread's looper; if start runs on that same thread,
                // await never returns.
                this.handler.post(bleConnectRunnable);
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    throw new CommonError(e.getMessage(), "请重试", R.string.driver_err_common_suggest);
                }
                int result = bleConnectRunnable.getResult();
                // Outcome 1 continues. When cancelled, 2 and 3 are ignored here and the base loop
                // throws CancelError before the next step.
                if (!isCanceled()) {
                    if (result == 2) {
                        throw new CommonError("蓝牙搜索或连接失败", "设备准备失败，请重试", R.string.driver_err_ble_init_fail);
                    } else if (result == 3) {
                        throw new CancelError();
                    }
                }
            }
        } else if (driverTask instanceof SignalMeasureTask) {
            SystemClock.sleep(10L);
        }
    }

    /**
     * Clears the bitmap, progress listener, password and BLE link before the base class notifies
     * completion, so the listener still hears onComplete.
     */
    @Override
    public void onTaskComplete() {
        this.bitmap = null;
        ImageRefreshTask imageRefreshTask = this.epdController;
        if (imageRefreshTask != null) {
            imageRefreshTask.setProgressListener(null);
        }
        this.pwd = "000000000000000000000000000000";
        BleTransfer bleTransfer = this.bleTransfer;
        if (bleTransfer != null) {
            bleTransfer.release();
        }
        this.bleTransfer = null;
        super.onTaskComplete();
    }

    @Override
    public void onTaskSuccess() {
        super.onTaskSuccess();
    }

    /**
     * Stores the result of Bitmap.createBitmap, rotated by 270 for model E040A01_A0. deviceInfo
     * and its epdInfo must be set first or this throws NullPointerException.
     */
    public EPDTask setBitmap(Bitmap bitmap) {
        Bitmap copy = Bitmap.createBitmap(bitmap);
        if ("E040A01_A0".equals(this.deviceInfo.epdInfo.model)) {
            copy = Util.makeRotate(copy, 270);
        }
        this.bitmap = copy;
        return this;
    }

    public EPDTask setChangeScreenTypeListener(ChangeScreenTypeListener changeScreenTypeListener) {
        this.changeScreenTypeListener = changeScreenTypeListener;
        return this;
    }

    public EPDTask setCurrentScreenType(ScreenType screenType) {
        this.currentScreenType = screenType;
        return this;
    }

    public EPDTask setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    /**
     * Casts, so only an EPDTaskListener is accepted; any other type throws ClassCastException.
     */
    public void setListener(final TaskListener taskListener) {
        setListener((EPDTaskListener) taskListener);
    }

    public EPDTask setPassword(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public void setListener(final EPDTaskListener taskListener) {
        this.listener = taskListener;
    }
}
