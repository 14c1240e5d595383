/*
 * Runs ImageRefreshTask over NfcTransfer against StandInTag for several panels and checks what
 * reaches the tag: the bit planes or packed palette plane, the busy polls, the final CD DD body,
 * and the progress and notices reported. The EEPROM case runs twice with one picture, showing that
 * the first run stores the image and the second only refreshes it. The progress and notices lists
 * are shared across both runs of a test.
 */
package device.probe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.epd.DeviceInfoBean;
import app.epd.EpdDriverScript;
import com.velrifen.R;
import com.velrifen.driver.bean.DeviceInfo;
import com.velrifen.driver.screen.ScreenType;
import com.velrifen.entities.EPDs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.ShadowNfcA;
import standin.StandInTag;
import transfer.NfcTransfer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/** Refreshes behind the product check: ImageRefreshTask on an NfcTransfer to the stand-in tag. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcA.class)
public class ImageRefreshTaskTest {
    /**
     * Percentages reported with a text resource of 0 go here.
     */
    private final List<Integer> progress = new ArrayList<>();
    /**
     * Other progress calls add their resource id here instead, in arrival order.
     */
    private final List<Integer> notices = new ArrayList<>();

    /**
     * Clearing bodies first means every count below covers this refresh only. The DeviceInfo is
     * built from the tag's own info frame, so info bytes set in a test take effect.
     */
    private void refresh(StandInTag tag, ScreenType panel, Bitmap picture) throws Exception {
        tag.bodies.clear();
        DeviceInfo info = new DeviceInfo(new DeviceInfoBean(tag.info), null, EPDs.getEPDInfo(panel));
        ImageRefreshTask task = new ImageRefreshTask(info);
        task.setBitmap(picture);
        task.setProgressListener((p, textResId) -> (textResId == 0 ? progress : notices).add(textResId == 0 ? p : textResId));
        task.attach(NfcTransfer.open(tag.nfcA()));
        task.execute();
    }

    /**
     * Fills the first half of the pixels with top and the rest with bottom. With an even height
     * that is the top half and the bottom half of the rows.
     */
    private static Bitmap picture(int width, int height, int top, int bottom) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] px = new int[width * height];
        Arrays.fill(px, 0, px.length / 2, top);
        Arrays.fill(px, px.length / 2, px.length, bottom);
        bitmap.setPixels(px, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static byte[] filled(int length, int value) {
        byte[] bytes = new byte[length];
        Arrays.fill(bytes, (byte) value);
        return bytes;
    }

    @Test
    public void aBlackWhiteRedPanelGetsItsTwoPlanesAndRefreshes() throws Exception {
        StandInTag tag = new StandInTag();
        // With panelBusyLevel 1 and busyPolls 5, the tag reports busy for a few CD 08 polls before
        // the wait ends.
        tag.panelBusyLevel = 1;
        tag.busyPolls = 5;
        refresh(tag, ScreenType.SE2154JS0C1, picture(152, 152, Color.RED, Color.RED));
        // black/white plane (1 = black on this panel): all white; red plane: all set
        assertArrayEquals(new byte[19 * 152], tag.planes.get(0));
        assertArrayEquals(filled(19 * 152, 0xFF), tag.planes.get(1));
        assertEquals(0, (int) progress.get(0));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // With busyPolls 5, six CD 08 polls are sent in all.
        assertEquals(6, tag.bodiesStartingWith(0xCD, 0x08).size());
        // The last body sent is CD DD, which is how each successful refresh here ends.
        assertArrayEquals(new byte[]{(byte) 0xCD, (byte) 0xDD}, tag.bodies.get(tag.bodies.size() - 1));
    }

    @Test
    public void aPackedPalettePanelGetsOnePlaneOfPaletteValues() throws Exception {
        StandInTag tag = new StandInTag();
        tag.busyPolls = 5;
        refresh(tag, ScreenType.E0154A66, picture(200, 200, Color.YELLOW, Color.RED));
        // two bits a pixel: yellow 2, red 3
        byte[] plane = filled(10000, 0xFF);
        Arrays.fill(plane, 0, 5000, (byte) 0xAA);
        assertEquals(1, tag.planes.size());
        assertArrayEquals(plane, tag.planes.get(0));
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void anEepromTagStoresThePictureOnceAndThenOnlyRefreshes() throws Exception {
        StandInTag tag = new StandInTag();
        // Byte 37 set to 0x14 marks the tag as having EEPROM, so the image goes into slots instead
        // of planes.
        tag.info[37] = 0x14;
        EpdDriverScript script = EPDs.getEPDInfo(ScreenType.SE2154JS0C1).epdDriverScript;
        Bitmap picture = picture(152, 152, Color.BLACK, Color.RED);
        refresh(tag, ScreenType.SE2154JS0C1, picture);
        // The refresh must not replace the driver script that EPDs holds for the panel, since
        // later refreshes use the same object.
        assertSame(script, EPDs.getEPDInfo(ScreenType.SE2154JS0C1).epdDriverScript);
        assertTrue(tag.planes.isEmpty());
        byte[] bw = tag.slots.get(1024), red = tag.slots.get(4096);
        byte[] expectedBw = new byte[19 * 152];
        // The top half is black, and 1 means black, so the first 1444 bytes are 0xFF.
        Arrays.fill(expectedBw, 0, expectedBw.length / 2, (byte) 0xFF);
        assertArrayEquals(expectedBw, bw);
        // the "already stored?" fingerprint: the CRC32 of each image, then the script's
        byte[] ask = tag.bodiesStartingWith(0xCC, 0x02).get(0);
        // The eight bytes after the two-byte command are read big-endian: the black/white CRC in
        // the high 32 bits and the red CRC in the low 32.
        assertEquals(crc(bw) << 32 | crc(red), java.nio.ByteBuffer.wrap(ask, 2, 8).getLong());
        assertEquals(List.of(R.string.driver_use_eeprom, R.string.driver_eeprom_transfer_done), notices);

        // The same picture again: the stored fingerprint matches, so the images are not sent a
        // second time.
        refresh(tag, ScreenType.SE2154JS0C1, picture);
        assertEquals(1, tag.bodiesStartingWith(0xCC, 0x01).size());
        // only the empty wait for the refresh goes out under CD 14
        assertEquals(1, tag.bodiesStartingWith(0xCD, 0x14).size());
        assertEquals(R.string.driver_eeprom_identical, (int) notices.get(notices.size() - 1));
    }

    @Test
    public void aTagWithAdvancedMeasuringPassesThePowerCheckAndRefreshes() throws Exception {
        StandInTag tag = new StandInTag();
        // Byte 36 set to 2 makes the refresh first check power with one W measurement.
        tag.info[36] = 2;
        // Vmax, VLoad, -, Rrx, Vcap
        tag.measureW = new int[]{5000, 4500, 0, 20, 4500};
        refresh(tag, ScreenType.DEPG0397RYS677F3HP, picture(200, 200, Color.WHITE, Color.BLACK));
        assertEquals(1, tag.bodiesStartingWith(0xBD, 'W').size());
        // The power check passed, because the refresh went on to its final CD DD.
        assertArrayEquals(new byte[]{(byte) 0xCD, (byte) 0xDD}, tag.bodies.get(tag.bodies.size() - 1));
    }

    /**
     * getValue returns the unsigned 32-bit CRC in a long, so shifting one left by 32 and or-ing in
     * the other keeps both intact.
     */
    private static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
