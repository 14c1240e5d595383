/*
 * Parses a device-info payload into final fields. It reads a zero-terminated name of up to 30
 * bytes, a three-byte API version, and auth and BLE flags. When the API major is at least 1, the
 * minor version picks one of three payload layouts for the compression, measurement, EPD count,
 * EEPROM and power fields. A major below 1, or an unlisted minor, gets fixed defaults instead. The
 * getters return raw fields or derive flags and sizes from the compress and measure bytes.
 */
package app.epd;

import com.velrifen.utils.ByteUtils;

public class DeviceInfoBean {

    /**
     * Holds all 30 name bytes, including the zero padding after the terminator; deviceName holds
     * the trimmed text.
     */
    public final byte[] nameBytes;  // name
    public final byte[] apiBytes;  // API version
    public final String deviceName;
    public final String apiVersion;
    public final byte apiMajor;
    public final byte apiMinor;
    public final byte apiPatch;
    public final int capacitance;
    public final byte measureLevel;
    public final byte bleFlag;
    public final byte authFlag;
    public final byte compressFlag;
    public final byte powerModel;
    public final byte epdCount;
    public final byte eepromType;
    /**
     * The board's power hardware, in the units DeviceInfo scales them from: capacitance in µF,
     * voltages in 0.1 V, loadCurrent in 0.01, efficiency and leakage in 0.0001.
     */
    public final int minVoltage;
    public final int maxVoltage;
    public final int efficiency;
    public final int loadCurrent;
    public final int leakage;

    /**
     * The payload length has to cover the chosen layout, or an ArrayIndexOutOfBoundsException is
     * thrown. That is 35 bytes for the base fields or for default minors, 37 for minor 2-3, 48 for
     * minor 4 and 49 for minors 5-7.
     */
    public DeviceInfoBean(byte[] payload) {
        byte[] nameBytes = new byte[30];
        byte[] apiBytes = new byte[3];
        System.arraycopy(payload, 0, nameBytes, 0, 30);
        System.arraycopy(payload, 30, apiBytes, 0, 3);
        // In the payload, auth sits at 33 and BLE at 34, just after the three API bytes at 30-32.
        byte bleFlag = payload[34];
        byte authFlag = payload[33];
        this.nameBytes = nameBytes;
        this.apiBytes = apiBytes;
        int size = nameBytes.length;
        String name;
        try {
            // The name ends at the first zero byte, or fills all 30.
            for (int i = 0; i < this.nameBytes.length; ++i) {
                if (nameBytes[i] == 0) {
                    size = i;
                    break;
                }
            }
            name = new String(this.nameBytes, 0, size, "UTF-8");
        } catch (Exception e) {
            // This fallback decodes all 30 bytes with the platform charset, so any zero padding
            // stays in the name.
            name = new String(this.nameBytes);
        }
        this.deviceName = name;
        // The bytes are signed, so a value of 0xFF prints as -1; the bytes {1, 4, 0} give "1.4.0".
        this.apiVersion = this.apiBytes[0] + "." + this.apiBytes[1] + "." + this.apiBytes[2];

        apiMajor = this.apiBytes[0];
        apiMinor = this.apiBytes[1];
        apiPatch = this.apiBytes[2];
        this.bleFlag = bleFlag;
        this.authFlag = authFlag;

        // The API major is a signed byte, so values from 0x80 upward count as negative and take
        // the else defaults.
        if (this.apiMajor >= 1) {
            switch (this.apiMinor) {
                case 2:
                case 3:
                    // Minors 2 and 3 read only the compress and measure bytes from the payload,
                    // and take the default power values for everything else.
                    compressFlag = payload[35];
                    measureLevel = payload[36];
                    epdCount = 1;
                    powerModel = 0;
                    minVoltage = 50;
                    maxVoltage = 160;
                    // 0x258 is 600, the same capacitance the default branches use.
                    capacitance = 0x258;
                    efficiency = 0x0;
                    loadCurrent = 80;
                    leakage = 30;
                    eepromType = 0;
                    break;
                case 4:
                    compressFlag = payload[35];
                    measureLevel = payload[36];
                    epdCount = payload[37];
                    powerModel = payload[38];
                    // Masking with 255 reads each byte as unsigned, 0-255, rather than as a
                    // negative int.
                    minVoltage = payload[39] & 255;
                    maxVoltage = payload[40] & 255;
                    // The capacitance is big-endian: bytes 00 00 02 58 combine to 0x258, which is
                    // 600.
                    capacitance = (payload[41] & 255) << 24
                            | (payload[42] & 255) << 16
                            | (payload[43] & 255) << 8
                            | payload[44] & 255;
                    efficiency = payload[45] & 255;
                    loadCurrent = payload[46] & 255;
                    leakage = payload[47] & 255;
                    eepromType = 0;
                    break;
                case 5:
                case 6:
                case 7:
                    compressFlag = payload[35];
                    measureLevel = payload[36];
                    // From minor 5 on, an EEPROM byte sits at 37, so every later field moves up
                    // one offset compared with minor 4.
                    eepromType = payload[37];
                    epdCount = payload[38];
                    powerModel = payload[39];
                    minVoltage = payload[40] & 255;
                    maxVoltage = payload[41] & 255;
                    capacitance = (payload[42] & 255) << 24
                            | (payload[43] & 255) << 16
                            | (payload[44] & 255) << 8
                            | payload[45] & 255;
                    efficiency = payload[46] & 255;
                    loadCurrent = payload[47] & 255;
                    leakage = payload[48] & 255;
                    break;
                // With compressFlag 0, isCompress returns false and getBlockSize returns the
                // 256-byte minimum.
                default:
                    compressFlag = 0;
                    measureLevel = 1;
                    epdCount = 1;
                    powerModel = 0;
                    minVoltage = 50;
                    maxVoltage = 160;
                    capacitance = 600;
                    efficiency = 0x0;
                    this.loadCurrent = 80;
                    leakage = 30;
                    eepromType = 0;
                    break;
            }
        } else {
            compressFlag = 0;
            measureLevel = 1;
            epdCount = 1;
            powerModel = 0;
            minVoltage = 50;
            maxVoltage = 160;
            capacitance = 600;
            efficiency = 0x0;
            loadCurrent = 80;
            leakage = 30;
            eepromType = 0;
        }
    }

    public byte[] getApiBytes() {
        return apiBytes;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public int getCapacitance() {
        return capacitance;
    }

    // The upper nibble of the compress flag selects the block size as 256 B times a power of two
    public int getBlockSize() {
        // The +8 binds before the shift, so 0x35 gives nibble 3, then 1 << 11 = 2048. A flag of 0
        // gives 256, and the largest nibble, 15, gives 8 MiB.
        return (1 << (this.compressFlag >> 4 & 0xf) + 8);
    }

    public int getLoadCurrent() {
        return loadCurrent;
    }

    public byte getEepromInfo() {
        return eepromType;
    }

    public int getEfficiency() {
        return efficiency;
    }

    public int getLeakage() {
        return leakage;
    }

    public byte getPowerModel() {
        return powerModel;
    }

    public int getMaxVoltage() {
        return maxVoltage;
    }

    public int getMinVoltage() {
        return minVoltage;
    }

    public boolean isAuth() {
        return authFlag != 0;
    }

    public boolean isBle() {
        return bleFlag != 0;
    }

    public boolean isCompress() {
        return compressFlag != 0;
    }

    /**
     * The low nibble of the compress flag; the high nibble gives getBlockSize.
     */
    public int getCompressionLevel() {
        // For example, 0x35 gives level 5.
        return compressFlag & 0xf;
    }

    public boolean isMeasure() {
        // A measureLevel of 0 means none, 1 means basic and 2 or more means advanced. A negative
        // byte makes isMeasure true while isMeasureBasic and isMeasureAdvanced are both false.
        return measureLevel != 0;
    }

    public boolean isMeasureAdvanced() {
        return measureLevel >= 2;
    }

    public boolean isMeasureBasic() {
        return measureLevel == 1;
    }


    @Override
    public String toString() {
        // The block size is always printed, even when isCompress is false.
        return "DeviceInfoBean{" +
                "nameBytes=" + ByteUtils.bytesToString(nameBytes) +
                ", apiBytes=" + ByteUtils.bytesToString(apiBytes) +
                ", deviceName='" + deviceName + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", measure=" + measureLevel +
                ", ble=" + isBle() +
                ", auth=" + isAuth() +
                ", compress=" + isCompress() + "(" + getBlockSize() + " B)" +
                ", EPD count=" + epdCount +
                ", EEPROM =" + eepromType +
                '}';
    }

}
