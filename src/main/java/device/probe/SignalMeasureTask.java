/*
 * Measures NFC signal strength in a loop and reports a 0–100 percentage to a listener. prepare
 * resets the counters and the 20-slot score window, and builds currentCommand once per task
 * object. The advanced variant scores voltage readings with SignalEstimator against best and worst
 * budgets taken from the board's power profile; the basic variant scales a single reading. run
 * sends currentCommand every 50 ms while the task runs, and stops once measuring is on and either
 * enough good samples were seen or the time limit passed. setDeviceInfo must be called before
 * prepare.
 */
package device.probe;

import android.os.SystemClock;

import com.velrifen.R;
import com.velrifen.constant.DriverConstant;
import com.velrifen.driver.bean.DeviceInfo;
import com.velrifen.driver.bean.PowerProfileData;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.utils.ByteUtils;

import command.PayloadVerifyCommand;
import command.ProtocolCommand;
import estimate.SignalEstimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 信号测量
 */

public class SignalMeasureTask extends NfcTaskBase {

    /**
     * Receives the percentage and a second value: the voltage-drop ratio in advanced mode or the
     * raw reading in basic mode. run and cleanup also send 0, 0.
     */
    public interface SignalListener {
        void update(int percentage, int detail);
    }

    public DeviceInfo deviceInfo;

    /**
     * Built by prepare only while null, so later runs of the same object reuse the first command
     * built.
     */
    public ProtocolCommand currentCommand = null;

    public SignalListener listener = null;

    /**
     * Start of the time limit; both run and setMeasuring set it.
     */
    public long startTimeMillis;

    /**
     * Ring buffer of the last windowSize basic-mode percentages, indexed by sampleIndex modulo
     * windowSize.
     */
    public List<Integer> scoreWindow = null;
    public int sampleIndex = 0;
    public int windowSize = 20;

    /**
     * Consecutive advanced-mode samples above the threshold while measuring; any other sample
     * resets it to 0.
     */
    public int hitCount = 0;

    // 开始信号测量
    public boolean measuring = false;

    // 满足条件后跳出测量循环
    public boolean done = false;

    public SignalMeasureTask() {
        super("");
    }

    @Override
    public void prepare() {
        // Resetting windowSize to 20 keeps it equal to the list length, which the set loop below
        // relies on.
        sampleIndex = 0;
        windowSize  = 20;
        hitCount = 0;
        done = false;
        // 窗口
        if (scoreWindow == null) {
            scoreWindow = new ArrayList<>();
            for (int i = 0; i < windowSize; i++) {
                scoreWindow.add(i, 0);
            }
        } else {
            // An existing list is zeroed in place, so samples from an earlier run never count
            // toward the new window.
            for (int i = 0; i < windowSize; i++) {
                scoreWindow.set(i, 0);
            }
        }


        if (currentCommand == null) {
            // The advanced check comes first, so firmware that reports both kinds uses the
            // advanced command; with neither, currentCommand stays null.
            if(deviceInfo.boardFirmwareInfo.isMeasureAdvanced()) {
                final int worst_score;
                final int best_score;
                PowerProfileData powerProfileData = deviceInfo.epdInfo.powerProfileData;
                double[] profile_data = powerProfileData.getArray();
                // In mode 0 both reference scores come from minBudget with fixed arguments. In
                // other modes the best score comes from energyBudget and the worst from
                // totalEnergy.
                if(deviceInfo.boardHardwareInfo.mode == 0)
                {
                    best_score = SignalEstimator.minBudget(profile_data, 16, 16, 12.8, 200,
                            deviceInfo.boardHardwareInfo.capacitance,
                            deviceInfo.boardHardwareInfo.minVoltage,
                            deviceInfo.boardHardwareInfo.loadCurrent,
                            deviceInfo.boardHardwareInfo.efficiency,
                            deviceInfo.boardHardwareInfo.leakage,
                            powerProfileData.sample_interval);

                    worst_score = SignalEstimator.minBudget(profile_data, 5, 5, 4, 1000,
                            deviceInfo.boardHardwareInfo.capacitance,
                            deviceInfo.boardHardwareInfo.minVoltage,
                            deviceInfo.boardHardwareInfo.loadCurrent,
                            deviceInfo.boardHardwareInfo.efficiency,
                            deviceInfo.boardHardwareInfo.leakage,
                            powerProfileData.sample_interval);
                }
                else {
                    best_score = SignalEstimator.energyBudget(12,
                            deviceInfo.boardHardwareInfo.maxVoltage,
                            deviceInfo.boardHardwareInfo.capacitance,
                            deviceInfo.boardHardwareInfo.minVoltage,
                            powerProfileData.sample_interval);
                    worst_score = SignalEstimator.totalEnergy(profile_data,
                            deviceInfo.boardHardwareInfo.loadCurrent,
                            deviceInfo.boardHardwareInfo.efficiency,
                            powerProfileData.sample_interval);
                }

                // The handler captures profile_data, best_score and worst_score, so its scales are
                // fixed when the command is built.
                currentCommand = new PayloadVerifyCommand(new byte[]{(byte) 0xBD, 'W'}, new byte[]{0x1, 0x1}) {
                    @Override
                    public boolean verifyPayload(byte[] rawData) {
                        // Each value is a big-endian unsigned 16-bit number made from two bytes
                        // (1–2, 3–4, 7–8 and 9–10) and is divided by 1000.0 before use; for
                        // example, 0x0C and 0x80 give 3200.
                        int VStart = (rawData[1] << 8) & 0xFF00 | rawData[2] & 0xFF;
                        int VLoad = (rawData[3] << 8) & 0xFF00 | rawData[4] & 0xFF;
                        int toff = (rawData[7] << 8) & 0xFF00 | rawData[8] & 0xFF;
                        int Vcap = (rawData[9] << 8) & 0xFF00 | rawData[10] & 0xFF;
                        // Vcap is capped at maxVoltage in thousandths; for example, 5200 with
                        // maxVoltage 5.0 becomes 5000.
                        if(Vcap/1000.0 > deviceInfo.boardHardwareInfo.maxVoltage)
                            Vcap = (int)(deviceInfo.boardHardwareInfo.maxVoltage*1000.0);
                        int measure_score;
                        // Passes VStart and the capped Vcap, raised to at least minVoltage + 1, to
                        // minBudget in mode 0 or to computeLimit otherwise.
                        if(deviceInfo.boardHardwareInfo.mode == 0)
                            measure_score = SignalEstimator.minBudget(profile_data, VStart/1000.0, deviceInfo.boardHardwareInfo.maxVoltage,
                                    Math.max(deviceInfo.boardHardwareInfo.minVoltage+1, Vcap/1000.0),
                                    toff, deviceInfo.boardHardwareInfo.capacitance, deviceInfo.boardHardwareInfo.minVoltage,
                                    deviceInfo.boardHardwareInfo.loadCurrent, deviceInfo.boardHardwareInfo.efficiency,
                                    deviceInfo.boardHardwareInfo.leakage, powerProfileData.sample_interval);
                        else
                            measure_score = SignalEstimator.computeLimit(profile_data, VStart/1000.0, deviceInfo.boardHardwareInfo.maxVoltage,
                                    Math.max(deviceInfo.boardHardwareInfo.minVoltage+1, Vcap/1000.0),
                                    toff, deviceInfo.boardHardwareInfo.capacitance, deviceInfo.boardHardwareInfo.minVoltage,
                                    deviceInfo.boardHardwareInfo.loadCurrent, deviceInfo.boardHardwareInfo.efficiency,
                                    deviceInfo.boardHardwareInfo.leakage, powerProfileData.sample_interval);
                        int AR;
                        double border = 0.5;
                        // A positive score maps against best_score with a bend at k = 0.5: k 0.5
                        // gives 70 and k 1.0 gives 100. A zero or negative score maps against
                        // worst_score: 0 gives 40 and a score equal to worst_score gives 0.
                        if(measure_score > 0) {
                            double k = ((float)measure_score)/best_score;
                            if (k > border)
                                AR = (int)(100.0*(0.7 + (k-border)/border*0.3));
                            else
                                AR = (int)(100.0*(k/border*0.3 + 0.4));
                        } else {
                            double k = ((float)measure_score)/worst_score;
                            AR = (int)(100.0*(0.4 - 0.4*k));
                        }
                        SignalMeasureTask.this.log("" + VStart + "    VLoad="+VLoad + "" + toff + "   Vcap=" + Vcap + "    measure_score="+measure_score+
                            "     percentage="+AR+"     worst_score="+worst_score+"      best_score="+best_score);

                        // ccr is the drop from VStart to VLoad as a whole percentage of VStart;
                        // for example, 3300 and 2970 give 10.
                        int ccr = (int)(100.0 * Math.abs(VStart - VLoad)/VStart);
                        if(AR > 100)
                            AR = 100;
                        // done needs the configured number of consecutive samples above the
                        // threshold; the counter also resets whenever measuring is off.
                        if(AR > DriverConstant.getSignalEPDMin() && measuring) {
                            hitCount++;
                            if(hitCount >= DriverConstant.getMinCountForSignalEPDMinWhenMeasure()) {
                                done = true;
                            }
                        } else
                            hitCount = 0;

                        if (SignalMeasureTask.this.isRunning()) {
                            if (listener != null)
                                listener.update(AR, ccr);
                        }

                        return true;
                    }
                };
            }
            else if(deviceInfo.boardFirmwareInfo.isMeasureBasic())
            {
                currentCommand = new PayloadVerifyCommand(new byte[]{(byte) 0xBD, 'Q'}, new byte[]{0x1, 0x1}) {
                    @Override
                    public boolean verifyPayload(byte[] rawData) {
                        // Bytes 1–2 give the reading that is scaled below.
                        byte[] bRESP550  = {rawData[1], rawData[2]};
                        int RESP550 = ByteUtils.bytesToInt(bRESP550);

                        byte[] bRESP1074  = {rawData[3], rawData[4]};
                        int RESP1074 = ByteUtils.bytesToInt(bRESP1074);

                        byte[] bRESP1771  = {rawData[5], rawData[6]};
                        int RESP1771 = ByteUtils.bytesToInt(bRESP1771);
                        // A reading of 65535 is scored as 0.
                        if(RESP550 == 65535)
                            RESP550 = 0;
                        // The percentage is the reading over 15000, so 7500 gives 50 and any value
                        // from 15000 up is capped at 100.
                        int AR = (int) ((RESP550*100.0)/15000.0);
                        if(AR > 100)
                            AR = 100;

                        // Overwrites the oldest slot; the 21st sample, at sampleIndex 20, lands in
                        // slot 0.
                        scoreWindow.set(sampleIndex % windowSize, AR);
                        sampleIndex++;

                        if (SignalMeasureTask.this.isRunning()) {
                            if (listener != null)
                                listener.update(AR, RESP550);
                        }

                        // Counts the scores above the threshold anywhere in the last 20, in any
                        // order. The advanced path instead needs its good samples in a row.
                        if (scoreWindow.size() == windowSize && measuring) {
                            int count = 0;
                            for (int index = windowSize - 1; index >= 0; index--) {
                                if (scoreWindow.get(index) > DriverConstant.getSignalEPDMin()) {
                                    count++;
                                }
                            }
                            if (count >= DriverConstant.getMinCountForSignalEPDMinWhenMeasure()) {
                                done = true;
                            }
                        }

                        return true;
                    }
                };
            }
        }
    }

    @Override
    public boolean run() throws CommonError {
        // Checked on each run before any command is sent.
        if (!deviceInfo.boardFirmwareInfo.isMeasure()) {
            throw new CommonError("不支持信号测量",
                    R.string.driver_err_can_not_measure_signal);
        }

        // Set here so the time limit starts with this run even if setMeasuring was called earlier.
        startTimeMillis = System.currentTimeMillis();

        if (listener != null) {
            listener.update(0, 0);
        }

        // Each pass sends one command, and its handler updates done, so the check right after sees
        // the latest sample.
        while (isRunning()) {
            execute(currentCommand);

            // With measuring off, neither condition applies, and the loop ends only when the task
            // stops running.
            if ((done && measuring) || (measuring && DriverConstant.isLimitSignalMeasureTime()
                    && System.currentTimeMillis() - startTimeMillis > DriverConstant.getSignalMeasureLimitTime())) {
                break;
            }

            SystemClock.sleep(50);
        }

        // With the listener cleared here, cleanup sends no 0, 0 update after a run that returned
        // normally.
        listener = null;

        return true;
    }

    @Override
    public void cleanup() {
        // Gives the listener a final 0, 0 when run did not clear it, for example after a throw.
        if (listener != null) {
            listener.update(0, 0);
        }

        setListener(null);
    }

    public void setMeasuring(boolean measuring) {
        // The time limit counts from when measuring is switched on (run sets it again at start).
        this.startTimeMillis = System.currentTimeMillis();
        this.measuring = measuring;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setListener(SignalMeasureTask.SignalListener listener) {
        this.listener = listener;
    }

}
