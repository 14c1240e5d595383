/*
 * Converts between byte arrays, hex text and integers for logging and for building and reading
 * protocol values. Every method is static and stateless; toHexString and encode build on
 * bytesToString and hexToBytes.
 */
package com.velrifen.utils;

/**
 * Byte helpers of the driver. Multi-byte values in script parameters are little-endian (intToBytes,
 * toInt); values in tag replies are big-endian (toUnsignedShort, bytesToInt).
 */
public class ByteUtils {
    /**
     * Upper-case digits, indexed by a nibble value 0 to 15.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Hex dump with a space between bytes: {0x0A, 0xFF} gives "0A FF"; null gives "".
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // The mask undoes sign extension: byte 0xFF is -1, -1 >> 4 is still -1, and & 0xF
            // gives 15, so 'F'.
            sb.append(HEX[(bytes[i] >> 4) & 0xF]).append(HEX[bytes[i] & 0xF]);
        }
        return sb.toString();
    }

    /**
     * Hex without separators: {0x0A, 0xFF} gives "0AFF"; null gives "".
     */
    public static String toHexString(byte[] bytes) {
        return bytes == null ? "" : bytesToString(bytes).replace(" ", "");
    }

    /**
     * Reads hex digit pairs, skipping anything that is not a hex digit: "0A FF" gives {0x0A, 0xFF}.
     */
    public static byte[] hexToBytes(String hex) {
        StringBuilder digits = new StringBuilder();
        // A null hex throws NullPointerException here.
        for (char c : hex.toCharArray()) {
            if (Character.digit(c, 16) >= 0) {
                digits.append(c);
            }
        }
        // An odd digit count drops the last digit: "ABC" gives {0xAB}.
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * Hex to text, one character per byte: "41 42" gives "AB".
     */
    public static String encode(String hex) {
        byte[] bytes = hexToBytes(hex);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The & 0xFF keeps chars in 0 to 255, so byte 0xE9 becomes char 233, not a negative
            // value.
            sb.append((char) (b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Four bytes, low byte first: 1000 gives {0xE8, 0x03, 0, 0}.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * Low byte first, up to four bytes: {0xE8, 0x03} gives 1000.
     */
    public static int toInt(byte[] bytes) {
        int value = 0;
        // Reads at most the first four bytes, from the highest index down; an empty array gives 0,
        // and a fifth byte is ignored.
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Two bytes, high byte first, unsigned: {0x3A, 0x98} gives 15000.
     */
    public static int toUnsignedShort(byte[] bytes) {
        // Needs at least two bytes; extra bytes are ignored.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /**
     * The same reading as toUnsignedShort.
     */
    public static int bytesToInt(byte[] bytes) {
        return toUnsignedShort(bytes);
    }
}
