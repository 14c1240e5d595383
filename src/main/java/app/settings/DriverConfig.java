/*
 * Holds default tuning values for the driver: waveform bytes, BLE delays, EPD check times, a
 * voltage share for refresh and signal-strength thresholds. The fields are public and writable,
 * and each getter returns its field unchanged.
 */
package app.settings;

public class DriverConfig {
    /**
     * getWaveform returns this same array, so changing its elements changes the config.
     */
    public byte[] waveform = {1, 6, 0};
    public int bleDelaySetPhy = 1000;
    public int bleDelayDiscoverServer = 100;
    public long epdMaxTimeCheckForStart = 30000;
    /**
     * 100 * 1000 is computed as an int, 100000, then widened to long, well below any overflow.
     */
    public long epdMaxTimeCheckForRefresh = 100 * 1000;
    /**
     * The 90F literal makes this a float division, so the share is 0.9 rather than the 0 an int
     * division would give.
     */
    public float epdMinVoltPercentForRefresh = 90F / 100;
    public int minCountForSignalEpdMinWhenMeasure = 10;
    /**
     * signalEpdMin and signalOkMin share the default 39, while signalGoodMin is higher at 70.
     */
    public int signalEpdMin = 39;
    public int signalGoodMin = 70;
    public long signalMeasureLimitTime = 10000;
    public int signalOkMin = 39;
    /**
     * With this false by default, signalMeasureLimitTime is only a stored value unless a caller
     * turns the limit on.
     */
    public boolean limitSignalMeasureTime = false;
    public boolean epdForceRefreshWhenLossPower = false;


    public byte[] getWaveform() {
        return waveform;
    }

    public int getBleDelaySetPhy() {
        return bleDelaySetPhy;
    }

    public int getBleDelayDiscoverServer() {
        return bleDelayDiscoverServer;
    }

    public long getEPDMaxTimeCheckForStart() {
        return epdMaxTimeCheckForStart;
    }

    public long getEPDMaxTimeCheckForRefresh() {
        return epdMaxTimeCheckForRefresh;
    }

    public float getEPDMinVoltPercentForRefresh() {
        return epdMinVoltPercentForRefresh;
    }

    public int getMinCountForSignalEPDMinWhenMeasure() {
        return minCountForSignalEpdMinWhenMeasure;
    }

    public int getSignalEPDMin() {
        return signalEpdMin;
    }

    public int getSignalGoodMin() {
        return signalGoodMin;
    }

    public long getSignalMeasureLimitTime() {
        return signalMeasureLimitTime;
    }

    public int getSignalOkMin() {
        return signalOkMin;
    }

    public boolean isLimitSignalMeasureTime() {
        return limitSignalMeasureTime;
    }

    public boolean isEPDForceRefreshWhenLossPower() {
        return epdForceRefreshWhenLossPower;
    }
}
