package com.velrifen.driver.bean;

import app.epd.BoardHardwareInfo;
import app.epd.DeviceInfoBean;

/**
 * Groups firmware, hardware and panel info for one board. The firmware info stays null when the
 * two-argument constructor is used.
 */
public class DeviceInfo {
    public DeviceInfoBean boardFirmwareInfo;
    public BoardHardwareInfo boardHardwareInfo;
    public EPDInfo epdInfo;

    public DeviceInfo(BoardHardwareInfo boardHardwareInfo, EPDInfo epdInfo) {
        this.boardFirmwareInfo = null;
        this.boardHardwareInfo = boardHardwareInfo;
        this.epdInfo = epdInfo;
    }

    /**
     * boardFirmwareInfo must be non-null and have at least two API bytes. When the second byte is
     * 3 or above, the passed hardware info is ignored and rebuilt from firmware fields. For
     * example, buffer size 2000000 gives 2.0, row count 2960 gives 296.0 and idle time 250 gives
     * 2.5.
     */
    public DeviceInfo(DeviceInfoBean boardFirmwareInfo, BoardHardwareInfo boardHardwareInfo, EPDInfo epdInfo) {
        this.boardFirmwareInfo = boardFirmwareInfo;
        if (boardFirmwareInfo.getApiBytes()[1] >= 3) {
            this.boardHardwareInfo = new BoardHardwareInfo(
                    boardFirmwareInfo.getBufferSize() / 1E06,
                    boardFirmwareInfo.getRowCount() / 10.0,
                    boardFirmwareInfo.getColumnCount() / 10.0,
                    boardFirmwareInfo.getIdleTime() / 100.0,
                    boardFirmwareInfo.getFlags() / 10000.0,
                    boardFirmwareInfo.getRamSize() / 10000.0,
                    boardFirmwareInfo.getCompressMode());
        } else {
            this.boardHardwareInfo = boardHardwareInfo;
        }
        this.epdInfo = epdInfo;
    }

    /**
     * When the second API byte is below 3, the existing hardware info is kept, even if it is null.
     */
    public void setBoardFirmwareInfo(DeviceInfoBean deviceInfoBean) {
        this.boardFirmwareInfo = deviceInfoBean;
        if (deviceInfoBean.getApiBytes()[1] >= 3) {
            this.boardHardwareInfo = new BoardHardwareInfo(
                    deviceInfoBean.getBufferSize() / 1E06,
                    deviceInfoBean.getRowCount() / 10.0,
                    deviceInfoBean.getColumnCount() / 10.0,
                    deviceInfoBean.getIdleTime() / 100.0,
                    deviceInfoBean.getFlags() / 10000.0,
                    deviceInfoBean.getRamSize() / 10000.0,
                    deviceInfoBean.getCompressMode());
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
