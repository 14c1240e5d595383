/*
 * Checks that DeviceInfoBean reads the fields its API minor version defines and falls back to
 * fixed values for the rest. It builds synthetic info frames with frame and compares all numeric
 * fields at once as the single space-separated string from fields.
 */
package app.epd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoBeanTest {

    /** A frame of the given API version with the fields from index `at` on: values in order. */
    private static byte[] frame(int length, int minor, int at, int... values) {
        byte[] frame = new byte[length];
        System.arraycopy("Tag\0".getBytes(), 0, frame, 0, 4);
        frame[30] = 1;
        frame[31] = (byte) minor;
        frame[34] = 1;
        for (int i = 0; i < values.length; i++) {
            frame[at + i] = (byte) values[i];
        }
        return frame;
    }

    private static String fields(DeviceInfoBean b) {
        return b.compressFlag + " " + b.measureLevel + " " + b.eepromType + " " + b.epdCount + " " + b.powerModel + " "
                + b.minVoltage + " " + b.maxVoltage + " " + b.capacitance + " " + b.efficiency + " " + b.loadCurrent + " " + b.leakage;
    }

    @Test
    public void eachKnownApiVersionHasItsLayout() {
        // minor 5 to 7: compress, measure, EEPROM, panels, power model, min voltage, max voltage, capacitance (4 bytes), efficiency, load current, leakage
        DeviceInfoBean v5 = new DeviceInfoBean(frame(49, 5, 35, 0x31, 2, 0x14, 1, 1, 20, 160, 0, 1, 0x86, 0xA0, 10, 80, 5));
        // The capacitance bytes 0, 1, 0x86, 0xA0 read high byte first as 0x186A0, which is 100000;
        // compress 0x31 shows as 49.
        assertEquals("49 2 20 1 1 20 160 100000 10 80 5", fields(v5));
        assertEquals("Tag", v5.deviceName);
        assertEquals("1.5.0", v5.getApiVersion());
        assertTrue(v5.isBle());
        // 1 << 11 is 2048.
        assertEquals(1 << 11, v5.getBlockSize());
        assertEquals(1, v5.getCompressionLevel());
        assertTrue(v5.isMeasureAdvanced());
        // minor 4: the same without the EEPROM byte
        DeviceInfoBean v4 = new DeviceInfoBean(frame(48, 4, 35, 0x31, 2, 1, 1, 20, 160, 0, 1, 0x86, 0xA0, 10, 80, 5));
        assertEquals("49 2 0 1 1 20 160 100000 10 80 5", fields(v4));
        // minor 2 and 3: compress and measure, the rest fixed
        DeviceInfoBean v3 = new DeviceInfoBean(frame(37, 3, 35, 0, 1));
        assertEquals("0 1 0 1 0 50 160 600 0 80 30", fields(v3));
        assertTrue(v3.isMeasureBasic());
        assertFalse(v3.isCompress());
        // other minors and major 0: all fixed
        assertEquals("0 1 0 1 0 50 160 600 0 80 30", fields(new DeviceInfoBean(frame(35, 9, 35))));
    }
}
