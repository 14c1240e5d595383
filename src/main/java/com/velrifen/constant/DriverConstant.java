/*
 * Gives the driver's timing and threshold values through static getters, each forwarding to a
 * single DriverConfig built once when the class loads. Nothing is cached here: every call asks
 * that shared config again, so a value the config changes later is seen on the next call. Callers
 * never hold the config themselves; it stays private to this class.
 */
package com.velrifen.constant;

import app.settings.DriverConfig;

/**
 * The driver's timing and threshold settings, read from one DriverConfig.
 */
public class DriverConstant {
    /**
     * Created during class initialisation, before any getter returns; every getter of every caller
     * reads this same instance.
     */
    private static final DriverConfig config = new DriverConfig();

    /** Delay in ms before the BLE link asks for its PHY. */
    public static int getBleDelaySetPhy() {
        return config.getBleDelaySetPhy();
    }

    /** Delay in ms before BLE service discovery. */
    public static int getBleDelayDiscoverServer() {
        return config.getBleDelayDiscoverServer();
    }

    /** How long in ms the refresh waits for the tag to answer its start command. */
    public static long getEPDMaxTimeCheckForStart() {
        return config.getEPDMaxTimeCheckForStart();
    }

    /** How long in ms the refresh waits for enough energy before refreshing. */
    public static long getEPDMaxTimeCheckForRefresh() {
        return config.getEPDMaxTimeCheckForRefresh();
    }

    /** The first voltage of a BD 'Q' reply must reach this share of the second one. */
    public static float getEPDMinVoltPercentForRefresh() {
        return config.getEPDMinVoltPercentForRefresh();
    }

    /** Readings above getSignalEPDMin needed to end a measurement taken before a refresh. */
    public static int getMinCountForSignalEPDMinWhenMeasure() {
        return config.getMinCountForSignalEPDMinWhenMeasure();
    }

    /** Signal percentage that is enough to refresh. */
    public static int getSignalEPDMin() {
        return config.getSignalEPDMin();
    }

    /** Above this signal percentage the signal shows as good. */
    public static int getSignalGoodMin() {
        return config.getSignalGoodMin();
    }

    /** Time limit in ms of a measurement taken before a refresh, when one is set. */
    public static long getSignalMeasureLimitTime() {
        return config.getSignalMeasureLimitTime();
    }

    /** Above this signal percentage the signal shows as ok. */
    public static int getSignalOkMin() {
        return config.getSignalOkMin();
    }

    /**
     * Whether the time limit of getSignalMeasureLimitTime is in force for a measurement taken
     * before a refresh.
     */
    public static boolean isLimitSignalMeasureTime() {
        return config.isLimitSignalMeasureTime();
    }

    /** Whether a refresh goes ahead when the energy check fails. */
    public static boolean isEPDForceRefreshWhenLossPower() {
        return config.isEPDForceRefreshWhenLossPower();
    }
}
