/*
 * Holds what is known about one device: the board firmware packet, the board hardware figures and
 * the panel info. A firmware packet can arrive through the three-argument constructor or through
 * setBoardFirmwareInfo. When its second API byte is at least 3, the hardware figures are rebuilt
 * from the packet's own fields; below that, the supplied hardware info is used. The two-argument
 * constructor starts with no firmware packet, so setBoardFirmwareInfo is how one is added later.
 */
package com.velrifen.driver.bean;

import app.epd.BoardHardwareInfo;
import app.epd.DeviceInfoBean;

public class DeviceInfo {
    public DeviceInfoBean boardFirmwareInfo;
    public BoardHardwareInfo boardHardwareInfo;
    public EPDInfo epdInfo;

    /**
     * Firmware info starts null here, so anything reading boardFirmwareInfo must run after
     * setBoardFirmwareInfo.
     */
    public DeviceInfo(BoardHardwareInfo boardHardwareInfo, EPDInfo epdInfo) {
        this.boardFirmwareInfo = null;
        this.boardHardwareInfo = boardHardwareInfo;
        this.epdInfo = epdInfo;
    }

    /**
     * boardFirmwareInfo must be non-null and have at least two API bytes. When the second byte is
     * 3 or above, the passed hardware info is ignored and rebuilt from firmware fields. For
     * example, capacitance 2000000 gives 2.0, max voltage 2960 gives 296.0 and load current 250
     * gives 2.5.
     */
    public DeviceInfo(DeviceInfoBean boardFirmwareInfo, BoardHardwareInfo boardHardwareInfo, EPDInfo epdInfo) {
        this.boardFirmwareInfo = boardFirmwareInfo;
        if (boardFirmwareInfo.getApiBytes()[1] >= 3) {
            this.boardHardwareInfo = new BoardHardwareInfo(
                    boardFirmwareInfo.getCapacitance() / 1E06,
                    boardFirmwareInfo.getMaxVoltage() / 10.0,
                    boardFirmwareInfo.getMinVoltage() / 10.0,
                    boardFirmwareInfo.getLoadCurrent() / 100.0,
                    boardFirmwareInfo.getEfficiency() / 10000.0,
                    boardFirmwareInfo.getLeakage() / 10000.0,
                    boardFirmwareInfo.getPowerModel());
        } else {
            this.boardHardwareInfo = boardHardwareInfo;
        }
        this.epdInfo = epdInfo;
    }

    /**
     * Needs a non-null packet with at least two API bytes. Below level 3 the current hardware info
     * is kept rather than replaced. Efficiency and leakage are divided by 10000, so 8500 becomes
     * 0.85.
     */
    public void setBoardFirmwareInfo(DeviceInfoBean deviceInfoBean) {
        this.boardFirmwareInfo = deviceInfoBean;
        if (deviceInfoBean.getApiBytes()[1] >= 3) {
            this.boardHardwareInfo = new BoardHardwareInfo(
                    deviceInfoBean.getCapacitance() / 1E06,
                    deviceInfoBean.getMaxVoltage() / 10.0,
                    deviceInfoBean.getMinVoltage() / 10.0,
                    deviceInfoBean.getLoadCurrent() / 100.0,
                    deviceInfoBean.getEfficiency() / 10000.0,
                    deviceInfoBean.getLeakage() / 10000.0,
                    deviceInfoBean.getPowerModel());
        }
    }

    @Override
    public String toString() {
        return "DeviceInfoBean{"
                + "boardFirmwareInfo=" + boardFirmwareInfo
                + ", boardHardwareInfo=" + boardHardwareInfo
                + ", epdInfo=" + epdInfo
                + '}';
    }
}
