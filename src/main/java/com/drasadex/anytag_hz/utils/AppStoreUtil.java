/*
 * Opens an app's store listing, trying a store chosen from the device manufacturer first and then
 * a chain of fallbacks. jumpToAppStore builds one view intent from a manufacturer-specific scheme
 * or the generic market scheme. If no activity can handle it, it shows a toast and calls
 * jumpToYingYongBao. That method tries a deep link and then a market link, both restricted to one
 * store package, and finally a web page. Every intent carries FLAG_ACTIVITY_NEW_TASK, so a
 * non-Activity Context such as the application context can start it.
 */
package com.drasadex.anytag_hz.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public class AppStoreUtil {

    // 腾讯应用宝的包名
    private static final String TENCENT_MYAPP_PACKAGE = "com.tencent.android.qqdownloader";

    /**
     * 跳转到系统默认应用市场或常规市场
     * @param context 上下文
     * @param packageName 目标应用包名
     */
    public static void jumpToAppStore(Context context, String packageName) {
        Uri uri;
        // Lower-casing makes the match case-insensitive, and contains() lets one brand string
        // match several reported names. The branches are tested in order, so the first matching
        // brand wins.
        String manufacturer = Build.MANUFACTURER.toLowerCase();

        // 1. 尝试通过品牌特定的市场 URI 跳转
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            uri = Uri.parse("appmarket://details?id=" + packageName);
        } else if (manufacturer.contains("xiaomi") || manufacturer.contains("redmi")) {
            uri = Uri.parse("mimarket://details?id=" + packageName);
        } else if (manufacturer.contains("oppo") || manufacturer.contains("realme")) {
            // This store's scheme takes the package under the query key packagename instead of id.
            uri = Uri.parse("oppomarket://details?packagename=" + packageName);
        } else if (manufacturer.contains("vivo")) {
            uri = Uri.parse("vivomarket://details?id=" + packageName);
        } else if (manufacturer.contains("samsung")) {
            // This store takes the package as a path segment rather than a query parameter.
            uri = Uri.parse("samsungapps://ProductDetail/" + packageName);
        } else if (manufacturer.contains("meizu")) {
            uri = Uri.parse("mstore://details?id=" + packageName);
        } else {
            // 通用市场 URI
            uri = Uri.parse("market://details?id=" + packageName);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Only ActivityNotFoundException is caught. A store that opens but has no such listing
        // counts as success, and any other exception reaches the caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // 2. 如果品牌市场跳转失败（或者没有安装），统一转向腾讯应用宝备选方案
            Toast.makeText(context, "未找到对应应用商店，正在跳转至应用宝下载APP...", Toast.LENGTH_SHORT).show();
            // The toast is shown before the fallback chain starts, so it appears even when the
            // first fallback succeeds.
            jumpToYingYongBao(context, packageName);
        }
    }

    /**
     * 跳转到腾讯应用宝详情页
     */
    public static void jumpToYingYongBao(Context context, String packageName) {
        try {
            // 方式A：使用腾讯应用宝的 tmast 深度链接
            Uri uri = Uri.parse("tmast://appdetails?pkgName=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Because the intent is pinned to one package, a device without that store throws
            // ActivityNotFoundException, which moves on to the next method.
            intent.setPackage(TENCENT_MYAPP_PACKAGE); // 锁定只由应用宝响应
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
            // 方式B：使用通用 market 链接，仍限定由应用宝响应
            try {
                Uri apiUri = Uri.parse("market://details?id=" + packageName);
                Intent apiIntent = new Intent(Intent.ACTION_VIEW, apiUri);
                apiIntent.setPackage(TENCENT_MYAPP_PACKAGE);
                apiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(apiIntent);

            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
                // 方式C：兜底方案，通过浏览器打开应用宝的网页详情页
                try {
                    Uri webUri = Uri.parse("https://sj.qq.com/appdetail/" + packageName);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
                    // No setPackage here, so any installed browser can handle this last attempt.
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(webIntent);
                } catch (ActivityNotFoundException e3) {
                    // Last step in the chain: nothing else is tried, and only the toast tells the
                    // user.
                    Toast.makeText(context, "无法打开应用宝，请手动前往下载", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
