/*
 * Loads images from the app's assets, either one named file or every entry in a folder. Both paths
 * open the asset stream and hand it to decodeSampledBitmapFromInputStream, which decodes at full
 * size and closes the stream. The width and height limits are passed along but never applied. On
 * an IOException the single-file path returns null, and the folder path returns the bitmaps
 * collected before the failure. calculateInSampleSize derives a power-of-two subsampling factor
 * from source dimensions already held in BitmapFactory.Options.
 */
package com.drasadex.anytag_hz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetsFileUtils {

    public static Bitmap getBitmap(Context context, String folderName, String fileName, int maxWidth, int maxHeight) {
        // Stays null if the asset cannot be opened. decodeStream also returns null for data it
        // cannot decode.
        Bitmap bitmap = null;
        try {
            // 打开Assets资源的流
            InputStream inputStream = context.getAssets().open(folderName + "/" + fileName);
            // 将流解码成为Bitmap（流在解码后关闭）
            bitmap = decodeSampledBitmapFromInputStream(inputStream, maxWidth, maxHeight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static List<Bitmap> getBitmaps(Context context, String folderName, int maxWidth, int maxHeight) {
        List<Bitmap> bitmaps = new ArrayList<>();
        try {
            // The entries are names relative to folderName, which is why each one is joined back
            // onto the folder below.
            String[] fileNames = context.getAssets().list(folderName);
            Log.e("TAG", "--------fileName:"+ Arrays.toString(fileNames));
            if (fileNames != null) {
                for (String name : fileNames) {
                    // 拼接路径
                    String filePath = folderName + "/" + name;

                    // 打开Assets资源的流
                    InputStream inputStream = context.getAssets().open(filePath);
                    // 将流解码成为Bitmap
                    Bitmap bitmap = decodeSampledBitmapFromInputStream(inputStream, maxWidth, maxHeight);

                    // Undecodable entries add null elements, so callers must check each bitmap.
                    bitmaps.add(bitmap);
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmaps;
    }

    /**
     * 从输入流解码成为Bitmap，并关闭输入流（不进行缩放）
     *
     * @param inputStream 文件输入流
     * @param reqWidth    期望输出的最大宽度（未使用）
     * @param reqHeight   期望输出的最大高度（未使用）
     * @return 返回解码后的Bitmap
     */
    private static Bitmap decodeSampledBitmapFromInputStream(InputStream inputStream, int reqWidth, int reqHeight) {
        // Decoding without Options keeps the source's full resolution and default pixel format.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 计算要解码的Bitmap的缩放率
     *
     * @param options   options
     * @param reqWidth  期望输出的最大宽度
     * @param reqHeight 期望输出的最大高度
     * @return 缩放率
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        // options must already hold the source size in outHeight and outWidth, typically from a
        // bounds-only decode.
        final int width = options.outWidth;

        // 1 means no subsampling, returned whenever the source already fits within the requested
        // size.
        int inSampleSize = 1;
        // 只有当源图片高度或者宽度大于需求的高度或者宽度的时候才进行缩放
        if (height > reqHeight || width > reqWidth) {
            // 取源图片宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            // 不断加倍inSampleSize，直到一半宽高除以它后小于需求的宽高
            while ((heightRatio / inSampleSize) >= reqHeight && (widthRatio / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
