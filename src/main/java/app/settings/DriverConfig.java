package app.settings;

/**
 * Fields are public and the getters return them directly, so getWaveform hands out the stored
 * array and any change a caller makes to it changes this config.
 */
public class DriverConfig {
    public byte[] waveform = {1, 6, 0};
    public int busyTimeout = 1000;
    public int refreshDelay = 100;
    public long idleTimeout = 30000;
    /**
     * Evaluates to 100000.
     */
    public long fullRefreshInterval = 100 * 1000;
    /**
     * The 90F literal makes this a float division, so threshold is 0.9 rather than the 0 an int
     * division would give.
     */
    public float threshold = 90F / 100;
    public int retryCount = 10;
    public int sectionHeight = 39;
    public int contrast = 70;
    public long pollInterval = 10000;
    public int sectionWidth = 39;
    public boolean invertEnabled = false;
    public boolean debugEnabled = false;


    public byte[] getWaveform() {
        return waveform;
    }

    public int getBusyTimeout() {
        return busyTimeout;
    }

    public int getRefreshDelay() {
        return refreshDelay;
    }

    public long getIdleTimeout() {
        return idleTimeout;
    }

    public long getFullRefreshInterval() {
        return fullRefreshInterval;
    }

    public float getThreshold() {
        return threshold;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getSectionHeight() {
        return sectionHeight;
    }

    public int getContrast() {
        return contrast;
    }

    public long getPollInterval() {
        return pollInterval;
    }

    public int getSectionWidth() {
        return sectionWidth;
    }

    public boolean isInvertEnabled() {
        return invertEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }
}
