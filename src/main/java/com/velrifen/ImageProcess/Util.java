/*
 * Prepares a picture for a panel. The make* methods reorder pixels (rotation, mirroring, column
 * interleave) into new bitmaps. The EPD_* methods then scale the picture, map each pixel to a
 * palette index through DitherPalette.nearest, and pack the palette values into bytes.
 * EPD_interlaceUnifiedData2H works on the packed stream of EPD_getUnifiedData, and compress()
 * passes any of these byte arrays through the native compressor.
 */
package com.velrifen.ImageProcess;

import android.graphics.Bitmap;
import android.graphics.Color;

import miriren.velrifen.IMLib;

import java.util.Arrays;

/**
 * Turns a picture into the data planes a panel takes. Pixels are matched to the nearest colour of
 * the palette; rows run top to bottom, pixels left to right, the first pixel in the high bits.
 */
public class Util {
    /**
     * Which pixels of each row EPD_interlaceUnifiedData2H keeps: the even ones or the odd ones.
     */
    public static final int InterlaceFirstHalf = 0;
    public static final int InterlaceSecondHalf = 1;

    private static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    private static Bitmap fromPixels(int[] px, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Turns the picture clockwise by a multiple of 90 degrees.
     */
    public static Bitmap makeRotate(Bitmap bitmap, int degrees) {
        // The double modulo keeps negative angles in 0..3, so -90 gives 3 turns. Angles between
        // multiples round toward zero, so 100 gives 1.
        int turns = ((degrees / 90) % 4 + 4) % 4;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = pixels(bitmap);
        int[] out = new int[px.length];
        // A quarter or three-quarter turn swaps width and height.
        int ow = turns % 2 == 0 ? w : h, oh = turns % 2 == 0 ? h : w;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx = x, ny = y;
                if (turns == 1) {
                    // One clockwise turn: the top-left pixel (0, 0) lands at (h-1, 0), the
                    // top-right corner of the new picture.
                    nx = h - 1 - y;
                    ny = x;
                } else if (turns == 2) {
                    nx = w - 1 - x;
                    ny = h - 1 - y;
                } else if (turns == 3) {
                    nx = y;
                    ny = w - 1 - x;
                }
                out[ny * ow + nx] = px[y * w + x];
            }
        }
        return fromPixels(out, ow, oh);
    }

    /**
     * Upside down: row y becomes row height-1-y.
     */
    public static Bitmap makeMirrorVariationY(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = pixels(bitmap);
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            System.arraycopy(px, y * w, out, (h - 1 - y) * w, w);
        }
        return fromPixels(out, w, h);
    }

    /**
     * Left to right: column x becomes column width-1-x.
     */
    public static Bitmap makeMirrorVariationX(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = pixels(bitmap);
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out[y * w + w - 1 - x] = px[y * w + x];
            }
        }
        return fromPixels(out, w, h);
    }

    /**
     * Interleaves the two halves of each row for a panel that drives its columns alternately from
     * both sides: column 2i takes column i of the left half, column 2i+1 column i of the right half.
     */
    public static Bitmap makeHGDInterlaceX(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // The left half takes the extra column when w is odd: w 5 gives half 3, and columns 0..4
        // read source columns 0, 3, 1, 4, 2.
        int half = (w + 1) / 2;
        int[] px = pixels(bitmap);
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int src = x % 2 == 0 ? x / 2 : half + x / 2;
                out[y * w + x] = px[y * w + src];
            }
        }
        return fromPixels(out, w, h);
    }

    /**
     * Palette index of each pixel of the picture scaled to width x height.
     */
    private static int[] indexes(Bitmap bitmap, int width, int height, DitherPalette palette) {
        int[] px = new int[width * height];
        // Unfiltered scaling copies source pixels rather than blending them, so no in-between
        // colours are made before matching.
        Bitmap.createScaledBitmap(bitmap, width, height, false).getPixels(px, 0, width, 0, 0, width, height);
        for (int i = 0; i < px.length; i++) {
            px[i] = palette.nearest(Color.red(px[i]), Color.green(px[i]), Color.blue(px[i]));
        }
        return px;
    }

    /**
     * One bit per pixel, each row starting on a new byte. Plane 0 is the black/white plane and holds
     * the palette value of each pixel's colour; any other plane holds 1 where the pixel's colour
     * is palette colour number plane (2: the red or yellow plane of a three-colour panel).
     */
    public static byte[] EPD_getSectionData(Bitmap bitmap, int width, int height, DitherPalette palette, int plane) {
        int[] idx = indexes(bitmap, width, height, palette);
        // Each row is padded to whole bytes: width 250 gives 32 bytes per row, with the last 6
        // bits of each row zero.
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = idx[y * width + x];
                // Plane 0 keeps only the lowest bit of the value, and 0x80 >> (x % 8) puts the
                // first pixel of each byte in its top bit.
                int bit = plane == 0 ? palette.valueOf(c) & 1 : (c == plane ? 1 : 0);
                if (bit != 0) {
                    data[y * rowBytes + x / 8] |= 0x80 >> (x % 8);
                }
            }
        }
        return data;
    }

    /**
     * The palette value of every pixel packed in bitwidth bits, one stream for the whole picture.
     */
    public static byte[] EPD_getUnifiedData(Bitmap bitmap, int width, int height, DitherPalette palette, int bitwidth) {
        int[] idx = indexes(bitmap, width, height, palette);
        int[] values = new int[idx.length];
        for (int i = 0; i < idx.length; i++) {
            values[i] = palette.valueOf(idx[i]);
        }
        return pack(values, bitwidth);
    }

    /**
     * Keeps every other pixel of each row of packed data, the even ones (InterlaceFirstHalf) or the
     * odd ones (InterlaceSecondHalf), packed again in bitwidth bits.
     */
    public static byte[] EPD_interlaceUnifiedData2H(byte[] data, int width, int height, int bitwidth, int half) {
        // Width 5: half 0 keeps pixels 0, 2, 4 (outWidth 3), and half 1 keeps 1, 3 (outWidth 2).
        // The input is read as one unpadded stream, as EPD_getUnifiedData packs it, so row y
        // starts at pixel y*width.
        int outWidth = (width - half + 1) / 2;
        int[] values = new int[outWidth * height];
        for (int y = 0; y < height; y++) {
            for (int i = 0; i < outWidth; i++) {
                values[y * outWidth + i] = unpack(data, (long) y * width + 2 * i + half, bitwidth);
            }
        }
        return pack(values, bitwidth);
    }

    private static byte[] pack(int[] values, int bitwidth) {
        // Rows are not padded: the stream is filled most significant bit first, and only the final
        // byte may hold spare zero bits. Example: bitwidth 2 and values 3, 0, 1, 2 give the bits
        // 11 00 01 10, the byte 0xC6.
        byte[] data = new byte[(int) (((long) values.length * bitwidth + 7) / 8)];
        long bit = 0;
        for (int value : values) {
            for (int b = bitwidth - 1; b >= 0; b--, bit++) {
                if (((value >> b) & 1) != 0) {
                    data[(int) (bit / 8)] |= 0x80 >> (bit % 8);
                }
            }
        }
        return data;
    }

    /**
     * Reverses pack(): reads bitwidth bits starting at pixel index, most significant first, and
     * may cross a byte boundary when bitwidth does not divide 8.
     */
    private static int unpack(byte[] data, long index, int bitwidth) {
        int value = 0;
        long bit = index * bitwidth;
        for (int b = 0; b < bitwidth; b++, bit++) {
            value = (value << 1) | ((data[(int) (bit / 8)] >> (7 - bit % 8)) & 1);
        }
        return value;
    }

    /**
     * Compresses with the native library's compressor, which has one level (FcompressL1).
     */
    public static byte[] compress(byte[] data, int level) {
        // Allows output room of twice the input plus 64 bytes, and the result is cut to the length
        // the compressor returns.
        byte[] out = new byte[data.length * 2 + 64];
        int length = IMLib.FcompressL1(data, out, data.length);
        return Arrays.copyOf(out, length);
    }
}
