/*
 * Sends one bitmap to an e-paper panel by walking the blocks of the panel's driver script. prepare
 * turns the bitmap into per-plane byte arrays and stores them in dataMap, keyed by the hashCode of
 * the script Command that will send them. When the board's EEPROM can hold the image, prepare also
 * rewrites the script into a single script-mode block. run waits for the device to start, then
 * sends each block by its blockType: 0 and 2 go through executeCommand, 1 through sendImageSection
 * and 3 through runScriptSection. run stops at the first failed block. progress, progressMax,
 * reservedSteps and lastProgress are shared by every sender and reach the listener through
 * advanceProgress and updateProgressUi.
 */
package device.probe;

import android.graphics.Bitmap;
import android.os.SystemClock;

import command.ArbCommand;
import command.ChunkedWriteCommand;
import command.CommandConstants;
import command.CompressCommand;
import command.CompressStartCommand;
import command.CompressedDataChunk;
import command.DataTransferCommand;
import command.DeviceTimedCommand;
import command.EpdCommand;
import command.PayloadVerifyCommand;
import command.PrefixedCommand;
import command.ProtocolCommand;
import command.SimpleWriteCommand;
import app.epd.EpdDriverScript;
import estimate.SignalEstimator;
import listener.ProgressListener;

import com.velrifen.ImageProcess.Util;
import com.velrifen.R;
import com.velrifen.constant.DriverConstant;
import com.velrifen.driver.bean.DeviceInfo;
import com.velrifen.driver.bean.EPDInfo;
import com.velrifen.driver.bean.PowerProfileData;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.utils.ByteUtils;
import com.velrifen.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

/**
 * Sends one bitmap to the panel by running its driver script. prepare must run before run: it
 * resets lastProgress, may swap in the EEPROM script, and fills dataMap with the image bytes that
 * run looks up by Command.hashCode().
 */
public class ImageRefreshTask extends DriverTask {

    /**
     * Highest percentage already passed to the listener. updateProgressUi drops any later value
     * below 100 that is smaller than this one, so prepare resets it to zero for each new image.
     */
    public int lastProgress = 0;
    /**
     * Set to true by prepare once the script has been replaced by convertScript's output. The
     * local variable of the same name inside prepare only holds the size check.
     */
    public boolean useEeprom = false;
    /**
     * Whether prepare stored the red plane compressed. It is cleared when compression would make
     * the plane larger. sendImageSection reads it to choose CompressCommand or ChunkedWriteCommand
     * for that plane.
     */
    public boolean redCompressed = false;
    /**
     * Same as redCompressed, for the black-and-white plane.
     */
    public boolean bwCompressed = false;
    public Bitmap bitmap;
    public ProgressListener progressListener;
    /**
     * Maps a script Command's hashCode (an Integer) to the byte array it sends. The send sections
     * also divide by its size, so it must not be empty when they run.
     */
    public Map dataMap;
    /**
     * Current position on the 0..progressMax scale. Most senders move it through advanceProgress,
     * which also reports it.
     */
    public int progress;
    /**
     * Always 100 after prepare, because computeProgressMax returns a fixed 100. It is the upper
     * bound that advanceProgress enforces.
     */
    public int progressMax;
    /**
     * Number of counted script steps plus one or two. progressMax minus this value is the share of
     * the bar given to image transfers, split evenly across the dataMap entries.
     */
    public int reservedSteps;

    /**
     * The device whose script and firmware info every method reads. prepare and clearData swap the
     * script inside its epdInfo.
     */
    public DeviceInfo deviceInfo;
    /**
     * Set to the same object as deviceInfo in the constructor.
     */
    public DeviceInfo sourceDeviceInfo;
    /**
     * The panel's own script. The EPDInfo is shared by every run on that panel, so the EEPROM
     * script that prepare puts there is replaced by this one again in clearData.
     */
    public final EpdDriverScript sourceScript;

    /**
     * Captures the script present at construction, so that prepare and clearData can always return
     * to it after an EEPROM conversion.
     */
    public ImageRefreshTask(DeviceInfo deviceInfo) {
        super("发图");
        this.deviceInfo = deviceInfo;
        this.sourceDeviceInfo = deviceInfo;
        this.sourceScript = deviceInfo.epdInfo.epdDriverScript;
        // Holds register read payloads for the current type-0 block.
        readBuffer = new ArrayList();
    }

    /**
     * Function 18 fills it at the slot given by parameter[1]. Function 85 copies bytes out of it.
     * run clears it after every type-0 block, so reads never carry over between blocks.
     */
    public List readBuffer;

    /**
     * Compares the EEPROM size reported by the firmware with the room the image needs. Returns
     * false when the high nibble of the EEPROM info is zero.
     */
    public boolean isEepromLargeEnough() {
        boolean ret = false;

        // eepromSize is a byte. The masks are applied to it one nibble at a time, and only a
        // zero/non-zero test is made on the high nibble.
        byte eepromSize = deviceInfo.boardFirmwareInfo.getEepromInfo();
        eepromSize &= 0xF0;
        if (eepromSize != 0) {
            eepromSize = deviceInfo.boardFirmwareInfo.getEepromInfo();
            eepromSize &= 0x0F;
            // The low nibble n gives 2^n KiB. For example, n = 3 gives 8 * 1024 = 8192 bytes.
            int effectedSize = (1 << eepromSize) * 1024;

            // Plane size in bytes, using palette 0's bit width. For example, 200 x 200 / 8 * 1 =
            // 5000.
            int epdSize = deviceInfo.epdInfo.width * deviceInfo.epdInfo.height / 8 * deviceInfo.epdInfo.palette.get(0).getBitwidth();
            // Rounds up to whole KiB, and always adds one KiB even when the size is an exact
            // multiple. For example, 5000 / 1024 = 4, and adding one gives 5.
            epdSize = epdSize / 1024 + 1;
            // Multiplies by (1 + dataTxType) and adds one more KiB. For example, 5 * 1024 * 1 +
            // 1024 = 6144, which fits in an 8192-byte EEPROM.
            epdSize = epdSize * 1024 * (1 + deviceInfo.epdInfo.dataTxType) + 1024;

            ret = (epdSize <= effectedSize);
        }

        return ret;
    }

    /**
     * Queries the board's voltages and passes when the first voltage is at least a configured
     * fraction of the second. The result is whatever waitForCommands returns within the configured
     * refresh check time.
     */
    public final boolean checkVoltageForRefresh() throws CommonError {
        PayloadVerifyCommand command = new PayloadVerifyCommand(new byte[]{(byte) 0xBD, 0x51}, new byte[]{1, 1}) {
            @Override
            public boolean verifyPayload(byte[] payload) {
                // The two compared values are taken as unsigned 16-bit numbers from payload bytes
                // 1-2 and 3-4. A third pair at bytes 5-6 is converted below but not used.
                int voltage1 = ByteUtils.toUnsignedShort(new byte[]{payload[1], payload[2]});
                int voltage2 = ByteUtils.toUnsignedShort(new byte[]{payload[3], payload[4]});
                ByteUtils.toUnsignedShort(new byte[]{payload[5], payload[6]});

                float v1 = voltage1;
                float v2 = voltage2;
                Logger.log("v1 = " + v1 + "    v2 = " + v2 + "     v2*" + DriverConstant.getEPDMinVoltPercentForRefresh() + "=" + (DriverConstant.getEPDMinVoltPercentForRefresh() * v2));
                // For example, v2 = 3000 with a fraction of 0.8 requires v1 >= 2400.
                return v1 >= v2 * DriverConstant.getEPDMinVoltPercentForRefresh();
            }
        };

        return waitForCommands(DriverConstant.getEPDMaxTimeCheckForRefresh(), command);
    }

    /**
     * Queries the board's power state and asks SignalEstimator whether the stored power profile
     * curve can be completed. It passes only on a positive score.
     */
    public final boolean checkPowerCurve() throws CommonError {
        double[] curve = deviceInfo.epdInfo.powerProfileData.getArray();
        PowerProfileData profile = deviceInfo.epdInfo.powerProfileData;
        PayloadVerifyCommand command = new PayloadVerifyCommand(new byte[]{(byte) 0xBD, 0x57}, new byte[]{1, 1}) {
            @Override
            public boolean verifyPayload(byte[] payload) {
                // Each field is a big-endian 16-bit value. Masking the shifted high byte with
                // 0xFF00 removes the sign extension of the Java byte. Payload bytes 5-6 are not
                // read.
                int Vmax = ((payload[1] << 8) & 0xFF00) | (payload[2] & 0xFF);
                int VLoad = ((payload[3] << 8) & 0xFF00) | (payload[4] & 0xFF);
                int Rrx = ((payload[7] << 8) & 0xFF00) | (payload[8] & 0xFF);
                int Vcap = ((payload[9] << 8) & 0xFF00) | (payload[10] & 0xFF);
                int score;
                // powerModel 0 selects minBudget. Any other model selects computeLimit. Both
                // receive Vmax and Vcap divided by 1000 together with the board's electrical
                // constants.
                if (ImageRefreshTask.this.deviceInfo.boardHardwareInfo.powerModel == 0) {
                    score = SignalEstimator.minBudget(
                            curve,
                            Vmax / 1e3,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.maxVoltage,
                            Vcap / 1e3,
                            Rrx,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.capacitance,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.minVoltage,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.internalResistance,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.efficiency,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.quiescentCurrent,
                            profile.sample_interval
                    );
                } else {
                    score = SignalEstimator.computeLimit(
                            curve,
                            Vmax / 1e3,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.maxVoltage,
                            Vcap / 1e3,
                            Rrx,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.capacitance,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.minVoltage,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.internalResistance,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.efficiency,
                            ImageRefreshTask.this.deviceInfo.boardHardwareInfo.quiescentCurrent,
                            profile.sample_interval
                    );
                }

                // Forces a failing score whenever Vcap/1000 is below minVoltage + 1, whatever the
                // estimator returned. For example, with minVoltage 2.0, a Vcap of 2900 gives 2.9 <
                // 3.0, so the check fails.
                if (Vcap / 1e3 < (ImageRefreshTask.this.deviceInfo.boardHardwareInfo.minVoltage + 1)) {   // 停止运行电压阈值
                    score = -1;
                }
                ImageRefreshTask.this.logMessage("功率：   Vmax=" + Vmax + "   VLoad=" + VLoad + "   Rrx=" + Rrx + "   Vcap=" + Vcap + "   Score=" + score);
                return score > 0;
            }
        };

        return waitForCommands(DriverConstant.getEPDMaxTimeCheckForRefresh(), command);
    }


    /**
     * Waits for the reset command to be answered within the start timeout. It counts one progress
     * step whether or not the wait succeeds.
     */
    public final boolean waitForDeviceStart() throws CommonError {
        boolean retDeviceStart = waitForCommands(DriverConstant.getEPDMaxTimeCheckForStart(), CommandConstants.RESET_COMMAND);
        progress++;
        advanceProgress(progress);
        return retDeviceStart;
    }

    /**
     * Returns true without any query when the firmware cannot measure. Otherwise it uses the power
     * curve check on advanced-measuring firmware and the plain voltage check on other firmware.
     */
    public final boolean checkElectricEnough() throws CommonError {
        boolean ret = true;
        if (deviceInfo.boardFirmwareInfo.isMeasure()) {
            if (deviceInfo.boardFirmwareInfo.isMeasureAdvanced()) {
                ret = this.checkPowerCurve();
            } else {
                ret = this.checkVoltageForRefresh();
            }

            // Only the counter moves here. The listener sees the step on the next advanceProgress
            // call, such as the one a busy wait in a type-2 block makes.
            progress++;

        }

        return ret;
    }


    /**
     * Must finish before run. It restores the panel's script, optionally replaces it with an
     * EEPROM script, builds dataMap and sets progressMax and reservedSteps.
     */
    @Override
    public void prepare() {
        lastProgress = 0;
        // Restores the construction-time script first, so the EEPROM decision below always starts
        // from the panel's own script rather than one converted by an earlier run.
        deviceInfo.epdInfo.epdDriverScript = sourceScript;
        // Uses the same high-nibble test as isEepromLargeEnough. Boards without EEPROM info skip
        // both the conversion and the progress messages.
        if ((deviceInfo.boardFirmwareInfo.getEepromInfo() & 0xF0) > 0) {
            boolean useEeprom = isEepromLargeEnough();
            if (useEeprom) {
                Logger.log("Use EEPROM procedure, size checked OK.");
                // The script is replaced before bitmapConverters and blocks are read below.
                // dataMap keys therefore come from the converted script's commands, which run
                // later walks.
                deviceInfo.epdInfo.epdDriverScript = convertScript(deviceInfo.epdInfo.epdDriverScript);
                if (progressListener != null && isProgressEnabled()) {
                    logMessage("* epdProgress1 = " + lastProgress);
                    progressListener.onProgress(0, R.string.driver_use_eeprom);
                }

                this.useEeprom = true;
            } else {
                Logger.log("EEPROM is too small, use regular procedure.");
                if (progressListener != null && isProgressEnabled()) {
                    logMessage("* epdProgress2 = " + lastProgress);
                    progressListener.onProgress(0, R.string.driver_eeprom_too_small);
                }
                // Pauses one second after the too-small message before continuing with the regular
                // procedure.
                SystemClock.sleep(1000);
            }
        }

        // Bit remapping is switched on for the active palette before any plane is converted below.
        if (isBitRemapSupported()) {
            deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()).enableBitRemap();
        }

        Map bitmapConverters = deviceInfo.epdInfo.epdDriverScript.bitmapConverters;
        dataMap = new HashMap();
        Bitmap newBitmap = bitmap;
        Set keys = bitmapConverters.keySet();
        // Applies every mirror or interlace transform named in bitmapConverters, each one to the
        // output of the previous one, in the map's iteration order. Names that are not transforms
        // are ignored here.
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            Integer i = (Integer) it.next();
            if (bitmapConverters.get(i).equals("bitmapTransformMirrorY")) {
                newBitmap = Util.makeMirrorVariationY(newBitmap);
            } else if (bitmapConverters.get(i).equals("bitmapTransformMirrorX")) {
                newBitmap = Util.makeMirrorVariationX(newBitmap);
            } else if (bitmapConverters.get(i).equals("bitmapTransformInterlaceHGD")) {
                newBitmap = Util.makeHGDInterlaceX(newBitmap);
            }
        }

        //check bitmap data whether is bigger
        bwCompressed = true;
        // Both flags start true. Only a plane whose compressed form turns out larger, or a
        // firmware without compression, clears them below.
        redCompressed = true;
        List blockList = deviceInfo.epdInfo.epdDriverScript.blocks;
        for (int b = 0; b < blockList.size(); b++) {
            EpdDriverScript.Block block = (EpdDriverScript.Block) blockList.get(b);
            // Type-1 blocks are sent later by sendImageSection. Function 14 carries its bytes
            // inline in the parameter, compressed whole when the firmware supports it, with no
            // size comparison.
            if (block.blockType == 1) {
                for (int idx = 0; idx < block.commands.size(); idx++) {
                    EpdDriverScript.Command img = (EpdDriverScript.Command) block.commands.get(idx);
                    if (img.function == 14) {
                        byte[] imgData = img.parameter;

                        if (isCompressionSupported()) {
                            int val = deviceInfo.boardFirmwareInfo.getCompressionLevel();
                            imgData = Util.compress(img.parameter, val);
                        }
                        dataMap.put(img.hashCode(), imgData);
                    } else if (img.function == 15 || img.function == 25) {

                        Integer dataRefNum = ByteUtils.toInt(img.parameter);
                        byte[] imgData = null;
                        if (bitmapConverters.get(dataRefNum).equals("bitmapToBlackWhiteData")) {
                            // Section index 0 produces the black-and-white plane, and index 2
                            // below produces the red plane.
                            imgData = Util.EPD_getSectionData(newBitmap, deviceInfo.epdInfo.width, deviceInfo.epdInfo.height, deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()), 0);
                            Logger.log("img.bw : " + imgData.length + "   " + dataRefNum);
                        } else if (bitmapConverters.get(dataRefNum).equals("bitmapToRedData")) {
                            imgData = Util.EPD_getSectionData(newBitmap, deviceInfo.epdInfo.width, deviceInfo.epdInfo.height, deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()), 2);
                            Logger.log("img.red : " + imgData.length + "   " + dataRefNum);
                        } else if (bitmapConverters.get(dataRefNum).equals("bitmapToUnifiedData")) {
                            // Unified data packs all colours at the active palette's bit width.
                            imgData = Util.EPD_getUnifiedData(newBitmap, deviceInfo.epdInfo.width, deviceInfo.epdInfo.height, deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()), deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()).getBitwidth());
                            Logger.log("img.unified : " + imgData.length + "   " + dataRefNum);
                        } else if (bitmapConverters.get(dataRefNum).equals("bitmapToUnifiedInterlace2VPart0Data")) {
                            byte[] unifiedData = Util.EPD_getUnifiedData(newBitmap, deviceInfo.epdInfo.width, deviceInfo.epdInfo.height, deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()), deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()).getBitwidth());
                            // The two interlace names build the unified data and then keep one
                            // half of it. Part0 takes the half named InterlaceSecondHalf and Part1
                            // the half named InterlaceFirstHalf.
                            imgData = Util.EPD_interlaceUnifiedData2H(
                                    unifiedData,
                                    deviceInfo.epdInfo.width, deviceInfo.epdInfo.height,
                                    deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()).getBitwidth(),
                                    Util.InterlaceSecondHalf);
                            Logger.log("img.unified_2HCombine0 : " + imgData.length + "   " + dataRefNum);
                        } else if (bitmapConverters.get(dataRefNum).equals("bitmapToUnifiedInterlace2VPart1Data")) {
                            byte[] unifiedData = Util.EPD_getUnifiedData(newBitmap, deviceInfo.epdInfo.width, deviceInfo.epdInfo.height, deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()), deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()).getBitwidth());
                            imgData = Util.EPD_interlaceUnifiedData2H(
                                    unifiedData,
                                    deviceInfo.epdInfo.width, deviceInfo.epdInfo.height,
                                    deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()).getBitwidth(),
                                    Util.InterlaceFirstHalf);
                            Logger.log("img.unified_2HCombine1 : " + imgData.length + "   " + dataRefNum);
                        }


                        // Trial compression. If the output is larger than the input, the
                        // black-and-white and red planes keep their raw bytes and clear their
                        // flag. Any other plane still uses the compressed bytes. For example, a
                        // 5000-byte black-and-white plane that compresses to 5100 bytes is stored
                        // raw with bwCompressed false.
                        if (isCompressionSupported()) {
                            int originSize = imgData.length;
                            int val = deviceInfo.boardFirmwareInfo.getCompressionLevel();
                            byte[] tempdata = Util.compress(imgData, val);
                            if (tempdata.length > originSize) {
                                if (bitmapConverters.get(dataRefNum).equals("bitmapToBlackWhiteData")) {
                                    logMessage("prepare: black&white data is not compress");
                                    bwCompressed = false;
                                } else if (bitmapConverters.get(dataRefNum).equals("bitmapToRedData")) {
                                    logMessage("prepare: red data is not compress");
                                    redCompressed = false;
                                } else {
                                    logMessage("is bigger than origin, but not bw or red data");
                                    imgData = tempdata;
                                }
                            } else {
                                if (bitmapConverters.get(dataRefNum).equals("bitmapToBlackWhiteData")) {
                                    logMessage("prepare: black&white data is compress √");
                                    bwCompressed = true;
                                } else if (bitmapConverters.get(dataRefNum).equals("bitmapToRedData")) {
                                    logMessage("prepare: red data is compress √");
                                    redCompressed = true;
                                }
                                imgData = tempdata;
                            }
                            Logger.log("compress data, origin size = " + originSize + ", compress size = " + imgData.length);
                        } else {
                            // Without firmware compression, both flags end false, so
                            // sendImageSection sends plain ChunkedWriteCommands.
                            bwCompressed = false;
                            redCompressed = false;
                        }
                        // Stored under this Command's hashCode, which is the key sendImageSection
                        // computes from the same Command object.
                        dataMap.put(img.hashCode(), imgData);
                    }
                }
            } else if (block.blockType == 3) {
                for (int idx = 0; idx < block.commands.size(); idx++) {
                    EpdDriverScript.Command img = (EpdDriverScript.Command) block.commands.get(idx);
                    if (img.function == 25) {
                        Integer dataRefNum = ByteUtils.toInt(img.parameter);
                        byte[] imgData = null;

                        if (bitmapConverters.get(dataRefNum).equals("bitmapToBlackWhiteData")) {
                            imgData = Util.EPD_getSectionData(newBitmap, deviceInfo.epdInfo.width, deviceInfo.epdInfo.height, deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()), 0);
                            Logger.log("img.bw2 : " + imgData.length + "   " + dataRefNum);
                        } else if (bitmapConverters.get(dataRefNum).equals("bitmapToRedData")) {
                            imgData = Util.EPD_getSectionData(newBitmap, deviceInfo.epdInfo.width, deviceInfo.epdInfo.height, deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()), 2);
                            Logger.log("img.red2 : " + imgData.length + "   " + dataRefNum);
                        } else if (bitmapConverters.get(dataRefNum).equals("bitmapToUnifiedData")) {
                            imgData = Util.EPD_getUnifiedData(newBitmap, deviceInfo.epdInfo.width, deviceInfo.epdInfo.height, deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()), deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()).getBitwidth());
                            Logger.log("img.acep.clear2 : " + imgData.length + "   " + dataRefNum);
                        }

                        if (isCompressionSupported()) {
                            int val = deviceInfo.boardFirmwareInfo.getCompressionLevel();
                            imgData = Util.compress(imgData, val);
                        }
                        Logger.log("img.bitmapDataMap  key=" + img.commandId);
                        dataMap.put(img.hashCode(), imgData);
                    }
                }
            }
        }

        // Also sets reservedSteps, which the send sections need for their progress split.
        progressMax = computeProgressMax();

        // Only a bitmap produced by a transform is recycled. The caller's bitmap is left as it
        // was.
        if (newBitmap != bitmap) {
            newBitmap.recycle();
        }
    }

    /**
     * Counts the steps that consume progress outside the image transfers and stores the count plus
     * one or two in reservedSteps. It returns a fixed 100.
     */
    public final int computeProgressMax() {
        int progressMax = 0;
        List blockList = deviceInfo.epdInfo.epdDriverScript.blocks;
        for (int b = 0; b < blockList.size(); b++) {
            EpdDriverScript.Block block = (EpdDriverScript.Block) blockList.get(b);
            // In type-0 blocks, only the listed function codes count as steps.
            if (block.blockType == 0) {
                for (int cmd = 0; cmd < block.commands.size(); cmd++) {
                    EpdDriverScript.Command c = (EpdDriverScript.Command) block.commands.get(cmd);
                    if (c.function == 2
                            || c.function == 20
                            || c.function == 41
                            || c.function == 43
                            || c.function == 45
                            || c.function == 18
                            || c.function == 0
                            || c.function == 1
                            || c.function == 13
                            || c.function == 14
                            || c.function == 84
                            || c.function == 16) {
                        progressMax++;
                    }
                }
            } else if (block.blockType == 2) {
                // In type-2 blocks, commands count only up to the first function 1 (busy). That
                // busy wait then drives the bar itself through waitForCondition.
                for (int cmd = 0; cmd < block.commands.size(); cmd++) {
                    EpdDriverScript.Command c = (EpdDriverScript.Command) block.commands.get(cmd);
                    if (c.function == 1) {
                        break;
                    } else {
                        progressMax++;
                    }
                }
            } else if (block.blockType == 3) {
                // In type-3 blocks, image references (25) and function 100 count.
                for (int cmd = 0; cmd < block.commands.size(); cmd++) {
                    EpdDriverScript.Command c = (EpdDriverScript.Command) block.commands.get(cmd);
                    if (c.function == 25 || c.function == 100) {
                        progressMax++;
                    }
                }
            }
        }

        // One extra step is reserved for the device start wait, and a second one when the voltage
        // check will also run. For example, 10 counted steps with the check give reservedSteps 12,
        // leaving 88 percent for the transfers.
        if (deviceInfo.epdInfo.isCheckElectricForRefresh && deviceInfo.boardFirmwareInfo.isMeasure()) {
            reservedSteps = progressMax + 2;
        } else {
            reservedSteps = progressMax + 1;
        }

        return 100;
    }

    /**
     * Executes the prepared script. It throws when the device never starts, and returns false
     * after the first block that fails or when the final done command fails.
     */
    @Override
    public boolean run() throws CommonError {
        long startTime = System.currentTimeMillis();
        // Starts at zero. updateProgressUi accepts this value only because prepare reset
        // lastProgress.
        progress = 0;
        updateProgressUi(progress);

        boolean execut = waitForDeviceStart();
        if (!execut) {
            throw new CommonError("设备未准备好发图", R.string.driver_device_not_ready);
        }

        List blockList = deviceInfo.epdInfo.epdDriverScript.blocks;

        boolean retTest = true;
        for (int b = 0; b < blockList.size(); b++) {
            EpdDriverScript.Block block = (EpdDriverScript.Block) blockList.get(b);
            //cmd type
            if (block.blockType == 0) {
                retTest = runCommandSection(block);
                // Register payloads read in one type-0 block are discarded before the next block.
                readBuffer.clear();
            } else if (block.blockType == 1) {
                retTest = sendImageSection(block);
                if (retTest) logMessage("runtime.image_time = " + (System.currentTimeMillis() - startTime));
            } else if (block.blockType == 2) {
                //test 电源是否电压够
                if (deviceInfo.epdInfo.isCheckElectricForRefresh) {
                    if (!checkElectricEnough()) {   //电压电量不足
                        if (!DriverConstant.isEPDForceRefreshWhenLossPower()) {
                            throw new CommonError("能量不足刷新图片", "请移开手机重试", R.string.driver_err_common_suggest);
                        }
                    }
                }
                retTest = runCommandSection(block);
            } else if (block.blockType == 3) {
                retTest = runScriptSection(block);
                if (retTest) logMessage("runtime.script_time = " + (System.currentTimeMillis() - startTime));
            }

            if (!retTest) {
                break;
            }
        }

        //notify operation done
        logMessage("* notify operation done");
        // The done command is sent after the loop even when a block failed, except for the listed
        // panel models. A failed send returns false whatever the blocks returned.
        if (!"HINK-E0154A07-A1".equals(deviceInfo.epdInfo.model)
                && !"HE0154203Y".equals(deviceInfo.epdInfo.model)
                && !"E0154A66".equals(deviceInfo.epdInfo.model)
                && !"EL040".equals(deviceInfo.epdInfo.model)
                && !"E0154A206".equals(deviceInfo.epdInfo.model)
                && !sendCommands(new ArbCommand(new byte[]{(byte) 0xCD, (byte) 0xDD}))) {
            return false;
        }

        if (retTest) logMessage("runtime.total_time = " + (System.currentTimeMillis() - startTime));
        return retTest;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


    /**
     * Runs each command of a type-0 or type-2 block through executeCommand, stopping at the first
     * false.
     */
    public final boolean runCommandSection(EpdDriverScript.Block block) throws CommonError {
        for (int cmd = 0; cmd < block.commands.size(); cmd++) {
            EpdDriverScript.Command c = (EpdDriverScript.Command) block.commands.get(cmd);
            if (!executeCommand(block.blockType, c)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Packs a type-3 block into a script buffer and a 64-byte register image, then offers the
     * device the CRCs of the image data and the script. If the device already has the same
     * content, only the refresh is triggered. Otherwise the images, the script, the registers and
     * an empty terminator are transferred.
     */
    public final boolean runScriptSection(EpdDriverScript.Block block) throws CommonError {
        byte reg[] = new byte[64];
        ProtocolCommand img[] = new ProtocolCommand[10];
        int progressTmp = progress;
        // Each image's share of the bar. For example, (100 - 12) / 2 = 44 with two dataMap
        // entries.
        int progressIncrement = (progressMax - reservedSteps) / dataMap.size();
        byte scriptBuffer[] = new byte[256];
        long crc32_bw = 0;
        int scriptBufferCount = 0;
        int commandsCount = 0;
        for (int cmd = 0; cmd < block.commands.size(); cmd++) {
            EpdDriverScript.Command c = (EpdDriverScript.Command) block.commands.get(cmd);
            switch (c.function) {
                case 0:
                    // Delay entry. The two parameter bytes are written in reverse order after the
                    // two-byte prefix.
                    byte delay[] = new byte[]{(byte) 0xCC, 0x03, c.parameter[1], c.parameter[0]};
                    System.arraycopy(delay, 0, scriptBuffer, scriptBufferCount, 4);
                    scriptBufferCount += 4;
                    break;
                case 1:
                    // Busy-wait entry. It has two bytes and no parameter.
                    byte[] busy_data = new byte[]{(byte) 0xCD, 0x08};
                    System.arraycopy(busy_data, 0, scriptBuffer, scriptBufferCount, 2);
                    scriptBufferCount += 2;
                    break;
                case 2:
                    // Init entry. An 8-byte group: a two-byte command, a delay record built like
                    // case 0, and a second two-byte command.
                    System.arraycopy(new byte[]{(byte) 0xCD, 0x01}, 0, scriptBuffer, scriptBufferCount, 2);
                    byte init[] = new byte[]{(byte) 0xCC, 0x03, c.parameter[1], c.parameter[0]};
                    System.arraycopy(init, 0, scriptBuffer, scriptBufferCount + 2, 4);
                    System.arraycopy(new byte[]{(byte) 0xCD, 0x02}, 0, scriptBuffer, scriptBufferCount + 6, 2);
                    scriptBufferCount += 8;
                    break;
                case 13:
                    // Command entry. A three-byte header ending with the parameter length (as a
                    // single byte), followed by the parameter bytes.
                    System.arraycopy(new byte[]{(byte) 0xCD, 0x03, (byte) c.parameter.length}, 0, scriptBuffer, scriptBufferCount, 3);
                    scriptBufferCount += 3;
                    System.arraycopy(c.parameter, 0, scriptBuffer, scriptBufferCount, c.parameter.length);
                    scriptBufferCount += c.parameter.length;
                    break;
                case 16:
                    // Raw bytes, copied as they are.
                    System.arraycopy(c.parameter, 0, scriptBuffer, scriptBufferCount, c.parameter.length);
                    scriptBufferCount += c.parameter.length;
                    break;
                case 31:
                    // Not written to the script. It is held in register slot 48 and decides after
                    // the transfer whether an extra trigger command is sent.
                    reg[48] = c.parameter[0];
                    break;
                case 25:
                    Integer key = c.hashCode();
                    logMessage("img.key= " + key);
                    byte[] imgData = (byte[]) dataMap.get(key);
                    CRC32 crc = new CRC32();
                    crc.update(imgData);
                    // Each image CRC is shifted into a 64-bit value. With two images, the first
                    // CRC ends up in the high 32 bits and the second in the low 32 bits. A third
                    // image would push the first out.
                    crc32_bw = (crc32_bw << 32) | crc.getValue();
                    EPDInfo dt = deviceInfo.epdInfo;
                    // The uncompressed plane size, sent with each chunk even when imgData is
                    // compressed.
                    int dataSize = dt.height * dt.width / 8 * dt.palette.get(0).getBitwidth();

                    if (isCompressionSupported()) {
                        // Queued here and sent only when the device does not already hold
                        // identical content. At most ten images fit in img.
                        img[commandsCount++] = new CompressedDataChunk(imgData, c.parameter[0], dataSize);
                    } else {
                        img[commandsCount++] = new DataTransferCommand(imgData, c.parameter[0], dataSize);
                    }
                    break;
                case 26:
                    int cDataSize = deviceInfo.epdInfo.height * deviceInfo.epdInfo.width / 8 *
                            deviceInfo.epdInfo.palette.get(0).getBitwidth();
                    // Space requested for parameter[0] - 1 extra planes, in whole KiB. For
                    // example, 5000 bytes with parameter 2 gives (6024 * 1 / 1024 + 1) * 1024 =
                    // 6144.
                    int requestSize = ((cDataSize + 1024) * (c.parameter[0] - 1) / 1024 + 1) * 1024;
                    if (requestSize > 0x7FFF) {
                        // Sizes above 0x7FFF are sent in 64-byte units with the top bit set. For
                        // example, 40960 becomes 0x8000 | 640 = 0x8280.
                        requestSize = 0x8000 | (requestSize >> 6);
                    }

                    // An 8-byte record: the two-byte prefix, the plane size as 32-bit big-endian,
                    // and the request size as 16-bit big-endian.
                    byte[] data = new byte[]{(byte) 0xCD, 0x24,
                            (byte) ((cDataSize >> 24) & 0xFF), (byte) ((cDataSize >> 16) & 0xFF),
                            (byte) ((cDataSize >> 8) & 0xFF), (byte) (cDataSize & 0xFF),
                            (byte) ((requestSize >> 8) & 0xFF), (byte) (requestSize & 0xFF)
                    };
                    System.arraycopy(data, 0, scriptBuffer, scriptBufferCount, 8);
                    scriptBufferCount += 8;
                    break;
                case 100:
                    System.arraycopy(new byte[]{(byte) 0xCD, (byte) 0xDD}, 0, scriptBuffer, scriptBufferCount, 2);
                    scriptBufferCount += 2;
                    break;
                case 101:
                    byte[] moddata = new byte[]{(byte) 0xCD, (byte) 0xD0, 0x00, 0x00, 0x00, 0x00};
                    System.arraycopy(moddata, 0, scriptBuffer, scriptBufferCount, 6);
                    scriptBufferCount += 6;
                    break;
                default:
                    // Any function code without a case stops the whole send with an unchecked
                    // exception, not a false return.
                    throw new RuntimeException("unsupported command in script mode.");
            }
        }
        // Only the bytes actually written go into the CRC and the transfer.
        byte[] d = Arrays.copyOf(scriptBuffer, scriptBufferCount);

        CRC32 crc = new CRC32();
        crc.update(d);
        // The int cast sign-extends the value, but only the low 32 bits are shifted out below, so
        // the bytes are unchanged.
        long script_crc = (int) crc.getValue();
        // Layout: a two-byte prefix, the 8 image-CRC bytes big-endian, 4 zero bytes, then the 4
        // script-CRC bytes big-endian.
        byte selCommandBuf[] = new byte[]{(byte) 0xCC, 0x02,
                (byte) ((crc32_bw >> 56) & 0xFF), (byte) ((crc32_bw >> 48) & 0xFF),
                (byte) ((crc32_bw >> 40) & 0xFF), (byte) ((crc32_bw >> 32) & 0xFF),
                (byte) ((crc32_bw >> 24) & 0xFF), (byte) ((crc32_bw >> 16) & 0xFF),
                (byte) ((crc32_bw >> 8) & 0xFF), (byte) ((crc32_bw) & 0xFF),
                0x00, 0x00, 0x00, 0x00,
                (byte) ((script_crc >> 24) & 0xFF), (byte) ((script_crc >> 16) & 0xFF),
                (byte) ((script_crc >> 8) & 0xFF), (byte) ((script_crc) & 0xFF)};

        // the device already holds identical data and script: only trigger the refresh
        if (sendCommandsWithMode(1, 100L, new ArbCommand(selCommandBuf))) {
            if (!sendCommands(new ArbCommand(new byte[]{(byte) 0xCC, 0x01}))) {
                return false;
            }
            progressListener.onProgress(0, R.string.driver_eeprom_identical);
            // Waits on an empty transfer for the refresh busy time plus 15 seconds.
            sendCommands(new DataTransferCommand(new byte[0], 1, 0, deviceInfo.epdInfo.busyDurationRefresh + 15000L));
            return true;
        }

        // Reached when the device reported different content. reg[0] takes the panel's busy level,
        // and slots 16..31 take the 16 bytes after the prefix, so the stored CRCs match what will
        // be offered next time.
        SystemClock.sleep(1000);
        reg[0] = (byte) deviceInfo.epdInfo.busy;
        reg[16] = selCommandBuf[2];
        reg[17] = selCommandBuf[3];
        reg[18] = selCommandBuf[4];
        reg[19] = selCommandBuf[5];
        reg[20] = selCommandBuf[6];
        reg[21] = selCommandBuf[7];
        reg[22] = selCommandBuf[8];
        reg[23] = selCommandBuf[9];
        reg[24] = selCommandBuf[10];
        reg[25] = selCommandBuf[11];
        reg[26] = selCommandBuf[12];
        reg[27] = selCommandBuf[13];
        reg[28] = selCommandBuf[14];
        reg[29] = selCommandBuf[15];
        reg[30] = selCommandBuf[16];
        reg[31] = selCommandBuf[17];
        ProtocolCommand[] imgTemp = Arrays.copyOf(img, commandsCount);

        for (int idx = 0; idx < commandsCount; idx++) {
            DataTransferCommand dataImg = (DataTransferCommand) imgTemp[idx];
            // Maps the command's 0..100 transfer percentage onto this image's share, starting at
            // the progress value in effect when the listener is created. Repeated or falling
            // percentages are ignored.
            dataImg.setProgressListener(new ProgressListener() {
                int lastProgress = 0;
                private final int startProgress = progress;
                private final int progressIncrement = (progressMax - reservedSteps) / dataMap.size();

                @Override
                public void onProgress(int progress, int errCode) {
                    if (lastProgress < progress) {
                        lastProgress = progress;
                        ImageRefreshTask.this.advanceProgress((int) (startProgress + progressIncrement * (progress / 100.0)));
                    }
                }
            });
            boolean sendCustomCommand = sendCommands(dataImg);
            // After each image, the bar is set to the start of this section plus one whole share
            // per finished image, whatever the listener last reported.
            advanceProgress(progressTmp + progressIncrement * (idx + 1));
            if (!sendCustomCommand) {
                return sendCustomCommand;
            }
        }
        DataTransferCommand dataImg = new DataTransferCommand(d, 256, scriptBufferCount);
        DataTransferCommand dataReg = new DataTransferCommand(reg, 0, 64);
        DataTransferCommand dataIsFull = new DataTransferCommand(new byte[]{}, 1, 0);
        // The script bytes, the 64 register bytes and an empty terminator go in one call. A false
        // result stops here, before the completion message.
        boolean eeprom_result = sendCommands(dataImg, dataReg, dataIsFull);
        if (!eeprom_result) {
            return eeprom_result;
        }
        // The value set by function 31 equal to 2 makes the section also send the same two-byte
        // trigger that the identical-content path sends.
        if (reg[48] == 2) {
            if (!sendCommands(new ArbCommand(new byte[]{(byte) 0xCC, 0x01}))) {
                return false;
            }
        }
        progressListener.onProgress(0, R.string.driver_eeprom_transfer_done);
        SystemClock.sleep(1000);
        return eeprom_result;
    }

    /**
     * Turns a type-1 block into a list of protocol commands and sends them all in one sendCommands
     * call. Only image data commands report progress while sending.
     */
    public final boolean sendImageSection(EpdDriverScript.Block block) throws CommonError {
        int progressTmp = progress;
        int progressIncrement = (progressMax - reservedSteps) / dataMap.size();
        // Each script command adds at most three entries to img, with the extra ten slots on top.
        ProtocolCommand img[] = new ProtocolCommand[block.commands.size() + 10];
        int commandsCount = 0;
        for (int cmd = 0; cmd < block.commands.size(); cmd++) {
            Logger.log("loop " + cmd);
            EpdDriverScript.Command img_cmd = (EpdDriverScript.Command) block.commands.get(cmd);

            if (img_cmd.function == 13) {
                logMessage("img.before= " + ByteUtils.toHexString(img_cmd.parameter));
                img[commandsCount++] = new EpdCommand(img_cmd.parameter);
            } else if (img_cmd.function == 16) {
                img[commandsCount++] = new ArbCommand(img_cmd.parameter);
            } else if (img_cmd.function == 20) {
                img[commandsCount++] = new PrefixedCommand(new byte[]{(byte) 0xCD, 0x09}, img_cmd.parameter);
            } else if (img_cmd.function == 41) {
                img[commandsCount++] = new PrefixedCommand(new byte[]{(byte) 0xCD, 0x34}, img_cmd.parameter);
            } else if (img_cmd.function == 43) {
                img[commandsCount++] = new PrefixedCommand(new byte[]{(byte) 0xCD, 0x39}, img_cmd.parameter);
            } else if (img_cmd.function == 25) {
                // The key is the same hashCode prepare used. Each data chunk is followed by an
                // empty chunk of the same class.
                Integer key = img_cmd.hashCode();
                logMessage("img.key= " + key);
                byte[] imgData = (byte[]) dataMap.get(key);
                EPDInfo dt = deviceInfo.epdInfo;
                int dataSize = dt.height * dt.width / 8 * dt.palette.get(0).getBitwidth();
                DataTransferCommand dataCommand;
                if (isCompressionSupported()) {
                    dataCommand = new CompressedDataChunk(imgData, img_cmd.parameter[0], dataSize);
                    img[commandsCount++] = dataCommand;
                    img[commandsCount++] = new CompressedDataChunk(new byte[0], (byte) 0x01, dataSize);
                } else {
                    dataCommand = new DataTransferCommand(imgData, img_cmd.parameter[0], dataSize);
                    img[commandsCount++] = dataCommand;
                    img[commandsCount++] = new DataTransferCommand(new byte[0], (byte) 0x01, dataSize);
                }

                dataCommand.setProgressListener(new ProgressListener() {
                    int lastProgress = 0;
                    private final int startProgress = progress;
                    private final int progressIncrement = (progressMax - reservedSteps) / dataMap.size();

                    @Override
                    public void onProgress(int progress, int errCode) {
                        if (lastProgress < progress) {
                            lastProgress = progress;
                            ImageRefreshTask.this.advanceProgress((int) (startProgress + progressIncrement * (progress / 100.0)));
                        }
                    }
                });
            } else if (img_cmd.function == 26) {
                EPDInfo dt = deviceInfo.epdInfo;
                int dataSize = dt.height * dt.width / 8 * dt.palette.get(0).getBitwidth();
                // Same request-size formula as in runScriptSection, but passed as a plain int
                // without the 64-byte encoding. A zero-sized start command follows.
                int requestSize = ((dataSize + 1024) * (img_cmd.parameter[0] - 1) / 1024 + 1) * 1024;

                img[commandsCount++] = new CompressStartCommand(requestSize, dataSize);
                img[commandsCount++] = new CompressStartCommand(0, 0);
            } else if (img_cmd.function == 15 || img_cmd.function == 14) {
                // When remapping is on, a remap table is sent before the data. It contains the raw
                // and transmitted bit widths of palette 0, then each entry as a 16-bit
                // little-endian pair.
                if (isBitRemapSupported()) {
                    int[] data = deviceInfo.epdInfo.palette.get(0).getRemappingData();
                    byte[] remappingData = new byte[data.length * 2 + 4];
                    remappingData[0] = (byte) 0xCD;
                    remappingData[1] = (byte) 0x86;
                    remappingData[2] = (byte) deviceInfo.epdInfo.palette.get(0).getRawBitwidth();
                    remappingData[3] = (byte) deviceInfo.epdInfo.palette.get(0).getTxBitwidth();
                    for (int i = 0; i < data.length; i++) {
                        remappingData[i * 2 + 4] = (byte) (data[i] & 0xFF);
                        remappingData[i * 2 + 5] = (byte) ((data[i] >> 8) & 0xFF);
                    }

                    img[commandsCount++] = new ArbCommand(remappingData);
                }

                Integer key = img_cmd.hashCode();
                logMessage("img.key= " + key);
                logMessage("===FUNCTION_WRITE_DATA_REFERENCE===");
                byte[] imgData = (byte[]) dataMap.get(key);

                ChunkedWriteCommand imageData = null;
                Map bitmapConverters = deviceInfo.epdInfo.epdDriverScript.bitmapConverters;
                // The converter name chosen in prepare decides the command class. Black-and-white
                // and red planes are sent compressed only if prepare kept them compressed. Unified
                // data is always sent compressed when the firmware supports it. Every other name
                // is sent as plain ChunkedWriteCommand.
                Integer dataRefNum = ByteUtils.toInt(img_cmd.parameter);
                if (isCompressionSupported()) {
                    if (bitmapConverters.get(dataRefNum).equals("bitmapToBlackWhiteData") && bwCompressed) {
                        logMessage("send compress black&white data");
                        imageData = new CompressCommand(imgData);
                        img[commandsCount++] = imageData;
                        img[commandsCount++] = new CompressCommand(new byte[0]);
                    } else if (bitmapConverters.get(dataRefNum).equals("bitmapToRedData") && redCompressed) {
                        logMessage("send compress red data");
                        imageData = new CompressCommand(imgData);
                        img[commandsCount++] = imageData;
                        img[commandsCount++] = new CompressCommand(new byte[0]);
                    } else if (bitmapConverters.get(dataRefNum).equals("bitmapToUnifiedData")) {
                        logMessage("send compress unified data");
                        imageData = new CompressCommand(imgData);
                        img[commandsCount++] = imageData;
                        img[commandsCount++] = new CompressCommand(new byte[0]);
                    } else {
                        logMessage("send origin data");
                        imageData = new ChunkedWriteCommand(imgData);
                        img[commandsCount++] = imageData;
                        img[commandsCount++] = new ChunkedWriteCommand(new byte[0]);
                    }
                } else {
                    imageData = new ChunkedWriteCommand(imgData);
                    img[commandsCount++] = imageData;
                    img[commandsCount++] = new ChunkedWriteCommand(new byte[0]);
                }
                imageData.setProgressListener(new ProgressListener() {
                    int lastProgress = 0;
                    private final int startProgress = progress;
                    private final int progressIncrement = (progressMax - reservedSteps) / dataMap.size();

                    @Override
                    public void onProgress(int progress, int errCode) {
                        if (lastProgress < progress) {
                            lastProgress = progress;
                            ImageRefreshTask.this.advanceProgress((int) (startProgress + progressIncrement * (progress / 100.0)));
                        }
                    }
                });
            }
        }

        boolean sent = sendCommands(Arrays.copyOf(img, commandsCount));
        // Once the whole block is sent, the bar moves by only half a share. For example, with a
        // share of 44, progress advances 22 past the section start.
        advanceProgress((int) (progressTmp + progressIncrement / 2.0F));

        return sent;
    }

    /**
     * Executes one command of a type-0 or type-2 block. It returns false only when one of its
     * sends fails. Unknown function codes do nothing and return true.
     */
    public final boolean executeCommand(int blockType, EpdDriverScript.Command cmd) throws CommonError {
        if (cmd.function == 2) { //command: init
            logMessage("* execute init");
            // Init: reset, sleep for the parameter in milliseconds, then cancel. Either send
            // failing stops the command.
            boolean reset = sendCommands(CommandConstants.RESET_COMMAND);
            if (!reset) {
                return false;
            }
            SystemClock.sleep(ByteUtils.toInt(cmd.parameter));
            boolean cancel = sendCommands(CommandConstants.CANCEL_COMMAND);
            if (!cancel) {
                return false;
            }
        } else if (cmd.function == 0) { //command: delay
            int delay = ByteUtils.toInt(cmd.parameter);
            logMessage("* execute delay = " + delay);
            SystemClock.sleep(delay);
        } else if (cmd.function == 1) {
            logMessage("* execute busy");
            ProtocolCommand busyCmd;
            // A parameter chooses the busy command directly: non-zero picks A, zero picks B.
            // Without a parameter, a panel busy level of 0 picks A and any other level picks B.
            if (cmd.parameter != null) {
                if (cmd.parameter[0] != 0) {
                    busyCmd = CommandConstants.SET_PARAM_A_COMMAND;
                } else {
                    busyCmd = CommandConstants.SET_PARAM_B_COMMAND;
                }
            } else {
                if (deviceInfo.epdInfo.busy == 0) {
                    busyCmd = CommandConstants.SET_PARAM_A_COMMAND;
                } else {
                    busyCmd = CommandConstants.SET_PARAM_B_COMMAND;
                }
            }
            // In type-0 blocks with a configured normal duration, the wait result is ignored and
            // the command succeeds.
            if (blockType == 0) {
                long duration = deviceInfo.epdInfo.busyDurationNormal;
                if (duration > 0) {
                    waitForCommands(duration, busyCmd);
                    return true;
                }
            }

            // In type-2 blocks, reporting the current progress first publishes steps that were
            // only counted, such as the one from checkElectricEnough. waitForCondition then throws
            // if the busy state never clears in time.
            if (blockType == 2) {
                advanceProgress(progress);
                long duration = deviceInfo.epdInfo.busyDurationRefresh;
                if (duration > 0) {
                    waitForCondition(duration, busyCmd);
                }
            }

        } else if (cmd.function == 5) {
            logMessage("* execute busy or efull");
            final DeviceInfo info = deviceInfo;
            byte[] correctPayload;
            // A busy level of 0 expects the payload bytes 0x11 0x11, and any other level expects
            // 0x22 0x22.
            if (info.epdInfo.busy == 0) {
                correctPayload = new byte[]{0x11, 0x11};
            } else {
                correctPayload = new byte[]{0x22, 0x22};
            }
            byte[] command = new byte[]{(byte) 0xCD, 0x08};
            final long _time = System.currentTimeMillis();
            DeviceTimedCommand busyPoll = new DeviceTimedCommand(command, correctPayload, info, _time) {
                @Override
                public boolean verifyPayloadWithTimeout(byte[] payload, long startTime) {
                    // Reads the capacitor voltage in millivolts, clamps it to the board maximum,
                    // and converts it to a stored-energy percentage. For example, with a 5 V
                    // maximum, a 2 V minimum and 4 V read: (16 - 4) * 100 / (25 - 4) = 57.
                    int millivolt = ((payload[0] << 8) & 0xFF00) | (payload[1] & 0xFF);
                    if (millivolt / 1e3 > info.boardHardwareInfo.maxVoltage)
                        millivolt = (int) (info.boardHardwareInfo.maxVoltage * 1e3);
                    double voltage = millivolt / 1e3;
                    int remain_energy = (int) ((voltage * voltage - info.boardHardwareInfo.minVoltage * info.boardHardwareInfo.minVoltage) * 100.0
                            / (info.boardHardwareInfo.maxVoltage * info.boardHardwareInfo.maxVoltage - info.boardHardwareInfo.minVoltage * info.boardHardwareInfo.minVoltage));
                    if (remain_energy < 0) {
                        remain_energy = 0;
                    }
                    ImageRefreshTask.this.logMessage("Vcap:" + millivolt);
                    // Energy is reported as 200 + percent. Values of 100 and above bypass the
                    // lastProgress ordering check in updateProgressUi.
                    ImageRefreshTask.this.updateProgressUi(200 + remain_energy);
                    // powerModel 0 selects canSustain, and any other model canSustainAlt. The
                    // elapsed time is measured from _time, captured before polling began.
                    if (info.boardHardwareInfo.powerModel == 0) {
                        return SignalEstimator.canSustain(
                                info.epdInfo.powerProfileData.getArray(),
                                voltage,
                                info.boardHardwareInfo.capacitance,
                                info.boardHardwareInfo.maxVoltage,
                                info.boardHardwareInfo.minVoltage,
                                info.boardHardwareInfo.efficiency,
                                info.boardHardwareInfo.quiescentCurrent,
                                info.epdInfo.powerProfileData.sample_interval,
                                System.currentTimeMillis() - startTime
                        );
                    } else {
                        return SignalEstimator.canSustainAlt(
                                info.epdInfo.powerProfileData.getArray(),
                                voltage,
                                info.boardHardwareInfo.capacitance,
                                info.boardHardwareInfo.maxVoltage,
                                info.boardHardwareInfo.minVoltage,
                                info.boardHardwareInfo.internalResistance,
                                info.boardHardwareInfo.efficiency,
                                info.boardHardwareInfo.quiescentCurrent,
                                info.epdInfo.powerProfileData.sample_interval,
                                System.currentTimeMillis() - startTime
                        );
                    }
                }
            };

            // Jumps the bar to progressMax before the energy polling. The final 101 after the wait
            // is sent whether or not the wait succeeded.
            advanceProgress(progressMax);
            long duration = deviceInfo.epdInfo.busyDurationRefresh;
            if (duration > 0) {
                waitForCommands(duration, busyPoll);
            }

            updateProgressUi(101);
        } else if (cmd.function == 13) { //command: cmd
            logMessage("* execute epdCmd");
            byte[] imgData = cmd.parameter;
            boolean command = sendCommands(new EpdCommand(imgData));
            if (!command) {
                return false;
            }
        } else if (cmd.function == 18) {
            logMessage("* execute epdRegRead");
            // Reads the register in parameter[0] and stores the payload at slot parameter[1]. When
            // that slot does not exist yet, the payload is appended instead. For example, an empty
            // buffer with slot 2 stores the payload at index 0.
            byte[] sendData = new byte[]{(byte) 0xCD, 0x07, cmd.parameter[0]};
            boolean isEnd = sendCommands(new PayloadVerifyCommand(sendData, new byte[]{0, 0}) {
                @Override
                public boolean verifyPayload(byte[] payload) {
                    if (cmd.parameter[1] >= readBuffer.size()) {
                        readBuffer.add(payload);
                    } else {
                        readBuffer.set(cmd.parameter[1], payload);
                    }
                    return true;
                }
            });
            if (!isEnd) {
                return false;
            }
        } else if (cmd.function == 85) {
            logMessage("* execute epdRawDataFromBuffer");
            // Sends parameter[2] bytes copied from buffer entry parameter[0], starting at offset
            // parameter[1]. All three values are single Java bytes.
            byte[] rBuf = new byte[cmd.parameter[2]];
            System.arraycopy(readBuffer.get(cmd.parameter[0]), cmd.parameter[1], rBuf, 0, cmd.parameter[2]);
            boolean command = sendCommands(new SimpleWriteCommand(rBuf));
            if (!command) {
                return false;
            }
        } else if (cmd.function == 84) {
            logMessage("* execute epdRawData");
            byte[] imgData = cmd.parameter;
            boolean command = sendCommands(new SimpleWriteCommand(imgData));
            if (!command) {
                return false;
            }
        } else if (cmd.function == 14) { //command: data
            logMessage("* execute epdData");
            byte[] imgData = cmd.parameter;
            boolean data = sendCommands(new ChunkedWriteCommand(imgData));
            if (!data) {
                return false;
            }
        } else if (cmd.function == 16) { //command: ctrl
            logMessage("* execute ArbCmd");
            byte[] imgData = cmd.parameter;
            boolean command = sendCommands(new ArbCommand(imgData));
            if (!command) {
                return false;
            }
        } else if (cmd.function == 20) {
            logMessage("* execute EPDSelCmd");
            boolean command = sendCommands(new PrefixedCommand(new byte[]{(byte) 0xCD, 0x09}, cmd.parameter));
            if (!command) {
                return false;
            }
        } else if (cmd.function == 41) {
            logMessage("* execute EPDSetIOModeCmd");
            boolean command = sendCommands(new PrefixedCommand(new byte[]{(byte) 0xCD, 0x34}, cmd.parameter));
            if (!command) {
                return false;
            }
        } else if (cmd.function == 43) {
            logMessage("* execute EPDSetIOLevelCmd");
            boolean command = sendCommands(new PrefixedCommand(new byte[]{(byte) 0xCD, 0x39}, cmd.parameter));
            if (!command) {
                return false;
            }
        } else if (cmd.function == 100) {
            logMessage("* notify operation done");
            boolean command = sendCommands(new ArbCommand(new byte[]{(byte) 0xCD, (byte) 0xDD}));
            if (!command) {
                return false;
            }
        }

        return true;
    }

    /**
     * 刷新时使用，阻塞等待命令成功或者超时
     *
     * @param maxTime
     * @param command
     */
    public final void waitForCondition(long maxTime, ProtocolCommand command) throws CommonError {
        long start = System.currentTimeMillis();
        int int_progress = 1;
        int temp_progress = progress;
        // For example, starting at 60 with rate 40, each poll adds 1 percent. With rate 15, each
        // poll adds about 2.67 percent.
        float interval = (100 - temp_progress) / getProgressRate();
        Logger.log("interval = " + interval);
        while (System.currentTimeMillis() - start < maxTime) {
            int p = (int) (temp_progress + int_progress * interval);
            if (p >= 100) p = 99; //progress 必须小于 100
            updateProgressUi(p);
            Logger.log("刷图进度：" + p);
            if (waitForCommands(1, command)) {
                // Success on one of the first four polls returns without sending 100. From the
                // fifth poll on, success reports 100.
                if (int_progress < 5) {
                    return;
                } else {
                    Logger.log("刷新完成！！！");
                    updateProgressUi(100);
                    return;
                }
            }
            int_progress++;

            SystemClock.sleep(50);
        }


        throw new CommonError("刷图失败", "刷图失败", R.string.app_send_image_failed);
    }

    /**
     * Forwards a percentage to the listener when progress reporting is enabled. Values below 100
     * that are lower than the last one sent are dropped. Values of 100 or more always pass and
     * raise lastProgress.
     */
    public final void updateProgressUi(int perProgress) {
        if (!isProgressEnabled()) {
            return;
        }
        // For example, after 101 is sent, a later 50 is ignored, but 260 would still be passed on.
        if (perProgress < 100) {
            if (perProgress < lastProgress) {
                return;
            }
        }

        lastProgress = perProgress;

        if (progressListener != null && isProgressEnabled()) {
            logMessage("* epdProgress3 = " + lastProgress);
            progressListener.onProgress(lastProgress, 0);
        }
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void clearData() {
        // After this, prepare must run again before run, because an empty dataMap makes the
        // progress division in the send sections throw.
        dataMap.clear();
        deviceInfo.epdInfo.epdDriverScript = sourceScript;
    }

    /**
     * The divisor that waitForCondition uses for its step size. One panel model uses 15, so its
     * bar climbs faster per poll.
     */
    public final float getProgressRate() {
        float rate = 40;

        String model = deviceInfo.epdInfo.model;
        if ("E0154A206".equals(model)) {
            rate = 15;
        }
        return rate;
    }

    /**
     * prepare and both send sections read this flag separately. dataMap holds compressed bytes
     * exactly when it is true at prepare time.
     */
    public final boolean isCompressionSupported() {
        return deviceInfo.boardFirmwareInfo.isCompress();
    }

    /**
     * Requires firmware API bytes [1].[2] to be at least 6.1, and an active palette that supports
     * remapping.
     */
    public final boolean isBitRemapSupported() {
        if (deviceInfo.boardFirmwareInfo.getApiBytes()[1] < 6) {
            return false;
        } else if (deviceInfo.boardFirmwareInfo.getApiBytes()[1] == 6
                && deviceInfo.boardFirmwareInfo.getApiBytes()[2] < 1) {
            return false;
        }

        if (!deviceInfo.epdInfo.palette.get(deviceInfo.epdInfo.getActivePalette()).isSupportBitRemap()) {
            return false;
        }

        return true;
    }

    /**
     * Rebuilds a regular script as one script-mode block for the EEPROM path. It returns origin
     * unchanged when a type-3 block already exists.
     */
    public EpdDriverScript convertScript(EpdDriverScript origin) {
        EpdDriverScript.ScriptBuilder builder = new EpdDriverScript.ScriptBuilder();

        // Copies the converters under keys 1..size. Converters stored under other keys are not
        // carried over.
        for (int i = 0; i < origin.bitmapConverters.size(); i++) {
            builder = builder.setBitmapConverter((byte) (i + 1), (String) origin.bitmapConverters.get(i + 1));
        }

        EpdDriverScript.Block.BlockBuilder blkBuilder = builder.newBlockType3();
        List indexes = new ArrayList();
        // The blocks are read from deviceInfo's current script. prepare passes that same script as
        // origin.
        List blockList = deviceInfo.epdInfo.epdDriverScript.blocks;
        for (int b = 0; b < blockList.size(); b++) {
            EpdDriverScript.Block block = (EpdDriverScript.Block) blockList.get(b);
            if (block.blockType == 3) {
                // Found while walking, so any builder work done for earlier blocks is discarded.
                return origin;
            }

            if (block.blockType == 2) {
                // Each type-2 block starts with a raw payload entry of null before its commands.
                blkBuilder = blkBuilder.addRawPayload(null);
            }

            for (int cmd = 0; cmd < block.commands.size(); cmd++) {
                EpdDriverScript.Command c = (EpdDriverScript.Command) block.commands.get(cmd);
                switch (c.function) {
                    case 0: // delay
                        // The two parameter bytes form a little-endian 16-bit value. For example,
                        // {0x10, 0x27} gives 10000.
                        int d = (c.parameter[1] & 0xFF) << 8 | (c.parameter[0] & 0xFF);
                        blkBuilder = blkBuilder.addDelay(d);
                        break;

                    case 1: // busy
                        blkBuilder = blkBuilder.newBlockType1();
                        break;

                    case 2: // init
                        int initDelay = (c.parameter[1] & 0xFF) << 8 | (c.parameter[0] & 0xFF);
                        blkBuilder = blkBuilder.setTimeout(initDelay);
                        break;

                    case 13: // command
                        blkBuilder = blkBuilder.addData(c.parameter);
                        break;

                    case 15: // data reference
                        if (isBitRemapSupported()) {
                            int[] data = deviceInfo.epdInfo.palette.get(0).getRemappingData();
                            // This remap record has an extra entry-count byte after the two bit
                            // widths, so its pairs start one byte later than in sendImageSection's
                            // record.
                            byte[] remappingData = new byte[data.length * 2 + 5];
                            remappingData[0] = (byte) 0xCD;
                            remappingData[1] = (byte) 0x86;
                            remappingData[2] = (byte) deviceInfo.epdInfo.palette.get(0).getRawBitwidth();
                            remappingData[3] = (byte) deviceInfo.epdInfo.palette.get(0).getTxBitwidth();
                            remappingData[4] = (byte) data.length;
                            for (int i = 0; i < data.length; i++) {
                                remappingData[i * 2 + 5] = (byte) (data[i] & 0xFF);
                                remappingData[i * 2 + 6] = (byte) ((data[i] >> 8) & 0xFF);
                            }
                            blkBuilder = blkBuilder.addWriteBuffer(remappingData);
                        }
                        blkBuilder = blkBuilder.loadValue(c.parameter[0]);
                        // Each referenced index is remembered in order and appended as a value
                        // after all blocks are processed. Other function codes are dropped.
                        indexes.add(Byte.valueOf(c.parameter[0]));
                        break;

                    default:
                        break;
                }
            }
        }

        for (Iterator it = indexes.iterator(); it.hasNext(); ) {
            Byte b = (Byte) it.next();
            blkBuilder = blkBuilder.addValue(b.byteValue());
        }

        return blkBuilder.addCount(1).addBytes(null).build().build();
    }

    /**
     * Ignores values above progressMax. For example, with progressMax 100, a request for 101
     * leaves progress and the listener unchanged.
     */
    public final void advanceProgress(int p) {
        if (p > progressMax) {
            return;
        }

        progress = p;
        updateProgressUi(p);
    }
}
