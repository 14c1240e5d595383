/*
 * Checks that the connected product matches the screen type the caller expects. prepare builds two
 * request payloads with buildPayload, chosen by isSupportedType and, for other types, by the API
 * version in packet. run sends both requests, joins and encodes the replies into a type string,
 * and reports the product name recognized from characters 2 to 6. It then maps the first four
 * characters to a ScreenType through parseScreenType and the screenTypeA/B/C tables. A missing or
 * different type raises CommonError, and a different type is first passed to
 * changeScreenTypeListener.
 */
package device.probe;

import com.velrifen.R;
import com.velrifen.callback.ChangeScreenTypeListener;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.driver.screen.ScreenType;
import com.velrifen.utils.AuthUtil;
import com.velrifen.utils.ByteUtils;
import com.velrifen.utils.Logger;

import app.epd.DeviceInfoBean;

/**
 * 产品鉴权
 */

public class ProductAuthTask extends DriverTask {

    public ProductAuthTask(String mTaskName, ScreenType screenType,
                    ChangeScreenTypeListener changeScreenTypeListener,
                    ProductNameListener productNameListener) {
        super(mTaskName);
        this.screenType = screenType;
        this.changeScreenTypeListener = changeScreenTypeListener;
        this.productNameListener = productNameListener;
    }


    // 已经读取到 deviceInfo 必需的数据包
    public DeviceInfoBean packet;


    /**
     * Request bodies built in prepare and sent by run, first one then the other.
     */
    public byte[] payloadFirst;
    public byte[] payloadSecond;


    public ScreenType screenType;
    public ProductNameListener productNameListener;
    public ChangeScreenTypeListener changeScreenTypeListener;

    public void setPacket(DeviceInfoBean packet) {
        this.packet = packet;
    }

    @Override
    public void cleanup() {

    }

    /**
     * Maps a two-character code to a ScreenType through lookupScreenType; any code outside the
     * listed cases gives null.
     */
    public final ScreenType screenTypeA(String code) {
        ScreenType screenType = null;
        switch (code) {
            case "00":
                screenType = lookupScreenType("");
                break;
            case "10":
                screenType = lookupScreenType("");
                break;
            case "11":
                screenType = lookupScreenType("");
                break;
            case "12":
                screenType = lookupScreenType("");
                break;
            default:
                break;
        }

        return screenType;
    }

    /**
     * Same kind of lookup as screenTypeA over a different set of codes; unlisted codes give null.
     */
    public final ScreenType screenTypeB(String code) {
        ScreenType screenType = null;
        switch (code) {
            case "23":
                screenType = lookupScreenType("");
                break;
            case "24":
                screenType = lookupScreenType("");
                break;
            case "33":
                screenType = lookupScreenType("");
                break;
            case "34":
                screenType = lookupScreenType("");
                break;
            case "35":
                screenType = lookupScreenType("");
                break;
            case "75":
                screenType = lookupScreenType("");
                break;
            default:
                break;
        }

        return screenType;
    }

    /**
     * Accepts the same set of codes as screenTypeB; unlisted codes give null.
     */
    public final ScreenType screenTypeC(String code) {
        ScreenType screenType = null;

        switch (code) {
            case "23":
                screenType = lookupScreenType("");
                break;
            case "24":
                screenType = lookupScreenType("");
                break;
            case "33":
                screenType = lookupScreenType("");
                break;
            case "34":
                screenType = lookupScreenType("");
                break;
            case "35":
                screenType = lookupScreenType("");
                break;
            case "75":
                screenType = lookupScreenType("");
                break;
            default:
                break;
        }

        return screenType;
    }

    /**
     * Scans every ScreenType and, when one's type name equals code, converts the text with
     * valueOf, which throws IllegalArgumentException if it names no constant. The result is null
     * when no name matches.
     */
    public final ScreenType lookupScreenType(String code) {
        ScreenType screenType = null;
        for (ScreenType type : ScreenType.values()) {
            if (code.equals(type.getTypeName())) {
                Logger.debug("" + code);
                screenType = ScreenType.valueOf(code.replaceAll("", ""));
            }
        }

        return screenType;
    }

    /**
     * Chooses between the common-device and versioned payloads in prepare; screenType must be
     * non-null here or getTypeName throws.
     */
    public final boolean isSupportedType(ScreenType screenType) {
        return "".equals(screenType.getTypeName()) ||
                "".equals(screenType.getTypeName()) ||
                "".equals(screenType.getTypeName()) ||
                "".equals(screenType.getTypeName());
    }


    /**
     * 判断版本号是否不低于 1.7.2（比较第 1、3、5 个字符）
     *
     * @param codeType 版本号
     * @return true 版本号不低于 1.7.2 <br/>
     * false 版本号为空、过短或低于 1.7.2
     */
    public final boolean isValidCode(String codeType) {
        // null or empty
        if (codeType == null || codeType.isEmpty()) {
            Logger.debug("");
            return false;
        }

        // 长度小于 5
        if (codeType.length() < 5) {
            Logger.debug("");
            return false;
        }

        // Only characters 0, 2 and 4 are read as digits, so the separators at 1 and 3 are never
        // checked. "1.7.2" passes, "1.7.1" fails, and "1.8.0" passes on the minor digit alone.
        char[] chars = codeType.toCharArray();

        int value1 = chars[0] - '0';
        // 主版本号小于 1 无效，大于 1 有效
        if (value1 < 1) {
            return false;
        }

        if (value1 > 1) {
            return true;
        }

        int value2 = chars[2] - '0';
        // 主版本号为 1 时，次版本号大于 7 有效
        if (value2 > 7) {
            return true;
        }

        // 次版本号小于 7 无效
        if (value2 < 7) {
            return false;
        }

        int value3 = chars[4] - '0';

        // 次版本号为 7 时，修订号不小于 2 有效
        if (value3 > 2) {
            return true;
        }

        // Reached only for major 1 and minor 7; revisions above 2 already returned true, so this
        // accepts exactly 2.
        return value3 >= 2;

    }

    /**
     * sequence 0 selects the first payload and any other value the second. packet is read only
     * when commonDevice is false, so setPacket must have been called in that case.
     */
    public final byte[] buildPayload(boolean commonDevice, int sequence) {
        byte[] bytes;
        if (sequence == 0) {
            if (commonDevice) {
                bytes = new byte[]{};
            } else {
                Logger.debug("" + packet.getApiVersion());
                if (isValidCode(packet.getApiVersion())) {
                    bytes = new byte[]{};
                } else {
                    bytes = new byte[]{};
                }
            }
        } else {
            if (!commonDevice) {
                if (isValidCode(packet.getApiVersion())) {
                    bytes = new byte[]{};
                } else {
                    bytes = new byte[]{};
                }
            } else {
                bytes = new byte[]{};
            }
        }

        return bytes;
    }

    /**
     * Needs at least four characters: characters 2 and 3 choose the table, and characters 0 and 1
     * are the code looked up in it. A shorter string, or a table key that matches nothing, gives
     * null.
     */
    public final ScreenType parseScreenType(String TypeStr) {
        if (TypeStr == null || TypeStr.length() < 4) {
            log("");
            return null;
        }
        String ScreenTypeA26620 = TypeStr.substring(0, 2);
        String ScreenTypeA26624 = TypeStr.substring(2, 4);

        ScreenType type = null;
        if ("".equals(ScreenTypeA26624)) {
            type = screenTypeA(ScreenTypeA26620);
        } else if ("".equals(ScreenTypeA26624)) {
            type = screenTypeB(ScreenTypeA26620);
        } else if ("".equals(ScreenTypeA26624)) {
            type = screenTypeC(ScreenTypeA26620);
        }

        return type;
    }

    @Override
    public void prepare() {
        boolean needBuildCommonDevicePayload = isSupportedType(screenType);
        payloadFirst = buildPayload(needBuildCommonDevicePayload, 0);
        payloadSecond = buildPayload(needBuildCommonDevicePayload, 1);

    }

    @Override
    public boolean run() throws CommonError {

        // Each request goes to transceive with 3. The second reply's text is cut to at most 9
        // characters before it is appended to the first.
        byte[] bytes440 = transceive(payloadFirst, 3);
        byte[] bytes441 = transceive(payloadSecond, 3);

        String str440 = ByteUtils.bytesToString(bytes440);
        String str441 = ByteUtils.bytesToString(bytes441);

        String str441Sub = (str441.length() >= 9) ? (str441.substring(0, 9)) : (str441);

        // The joined text goes through ByteUtils.encode; the substring below needs at least 7
        // characters of it, or it throws StringIndexOutOfBoundsException.
        String TypeStr = ByteUtils.encode(str440 + str441Sub);

        log("" + TypeStr);

        String productFactoryCode = TypeStr.substring(2, 7);

        // The product name is reported before the type checks, so the listener receives it even
        // when run then throws.
        String productName = AuthUtil.INSTANCE.recognizeProduct(productFactoryCode);
        productNameListener.onProductName(productName);

        ScreenType type = parseScreenType(TypeStr);
        if (type == null) {
            throw new CommonError("", R.string.driver_err_common_suggest);
        }

        // Reference comparison is exact for enum constants. On a mismatch the listener is told the
        // detected type, and run still fails.
        if (screenType != type) {
            changeScreenTypeListener.onScreenTypeChange(type);
            throw new CommonError("", R.string.driver_err_common_suggest);
        }

        return true;
    }

    public interface ProductNameListener {
        void onProductName(String productName);
    }

}
