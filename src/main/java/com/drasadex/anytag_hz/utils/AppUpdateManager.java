/*
 * Checks a JSON version document over HTTP, compares it with a number derived from the installed
 * versionName, and lets the caller download and install a new APK. The constructor computes
 * localVersionCode once. checkForUpdate fetches the document asynchronously, and parseUpdateJson
 * reports exactly one OnUpdateListener outcome. The caller then passes AppInfo.downloadUrl to
 * downloadApk, which streams to a fixed file on a new thread, and passes the finished file to
 * installApk. Every listener callback runs on a background thread, so UI work in them must be
 * posted to the main thread.
 */
package com.drasadex.anytag_hz.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppUpdateManager {

    private static final String TAG = "AppUpdateManager";

    // 版本控制 JSON 文件地址
    private static final String UPDATE_URL = "https://updates.example/app_update.json";
    // The address checked: the system property anytag.update.url if set (a run sets it, e.g.
    // -Danytag.update.url=http://127.0.0.1:8080/app_update.json), else the placeholder UPDATE_URL.
    private final String updateUrl = System.getProperty("anytag.update.url", UPDATE_URL);

    private Activity activity;
    private OkHttpClient okHttpClient;
    private OnUpdateListener listener;
    /**
     * Computed once at construction. parseUpdateJson compares the server's versionCode against
     * this value, so the server must encode versions the same way.
     */
    private int localVersionCode;

    public AppUpdateManager(Activity activity, OnUpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.okHttpClient = new OkHttpClient();
        this.localVersionCode = getLocalVersionCode();
    }

    private int getLocalVersionCode() {
        try {
            String versionName = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;
            if (versionName == null) return 0;
            // Splits on dot or hyphen, so "1.2.3-beta" gives ["1","2","3","beta"] and the suffix
            // is ignored.
            String[] parts = versionName.split("[.-]");
            int major = Integer.parseInt(parts[0]);
            int minor = Integer.parseInt(parts[1]);
            int patch = Integer.parseInt(parts[2]);
            // Packs the three parts into one number, for example 2.0.11 becomes 20011 and 1.2.3
            // becomes 10203.
            return major * 10000 + minor * 100 + patch;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // A name that is not three numbers reads as 0, as a missing package does.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 检查更新：请求服务器的 JSON 文件
     */
    public void checkForUpdate() {
        Request request = new Request.Builder().url(updateUrl).build();
        // enqueue returns at once. OkHttp runs both callbacks on its own worker thread, not the UI
        // thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "网络请求失败", e);
                if (listener != null) listener.onCheckFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so this branch needs no
                    // explicit close.
                    String jsonData = response.body().string();
                    parseUpdateJson(jsonData);
                } else {
                    response.close();
                    if (listener != null) listener.onCheckFailed("HTTP Error: " + response.code());
                }
            }
        });
    }

    private void parseUpdateJson(String json) {
        try {
            Gson gson = new Gson();
            // Gson fills fields by their names. Missing keys keep defaults (0, null, false), and a
            // null result makes the field access below throw, which the catch reports as a parse
            // error.
            UpdateResponse response = gson.fromJson(json, UpdateResponse.class);

            // code is a field inside the JSON document, separate from the HTTP status already
            // checked.
            if (response.code == 200 && response.android != null) {
                UpdateResponse.AppInfo appInfo = response.android;
                // 比较版本号：线上版本号大于本地版本号，才认为是新版本
                if (appInfo.versionCode > localVersionCode) {
                    if (listener != null) listener.onNewVersionAvailable(appInfo);
                } else {
                    // 已经是最新版本
                    if (listener != null) listener.onNoUpdateAvailable();
                }
            } else {
                if (listener != null) listener.onCheckFailed("服务器返回数据异常");
            }
        } catch (Exception e) {
            Log.e(TAG, "JSON 解析失败", e);
            if (listener != null) listener.onCheckFailed("数据解析错误");
        }
    }

    /**
     * 开始在后台下载 APK
     */
    public void downloadApk(String downloadUrl, OnDownloadListener downloadListener) {
        // Each call starts its own thread, and all calls write the same file name, so a new
        // download replaces the previous file.
        new Thread(() -> {
            InputStream is = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(downloadUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // Eight seconds for the connection and for each individual read, not for the whole
                // download.
                conn.setConnectTimeout(8000);
                conn.setReadTimeout(8000);
                conn.connect();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    int fileLength = conn.getContentLength();
                    is = conn.getInputStream();

                    // 保存路径
                    File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (!dir.exists()) dir.mkdirs();
                    File apkFile = new File(dir, "app_update.apk");

                    fos = new FileOutputStream(apkFile);
                    byte[] buffer = new byte[1024];
                    int len;
                    long total = 0;

                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        // total is a long, so total * 100 cannot overflow on large files. With
                        // fileLength 2048, progress is 50 after the first 1024 bytes.
                        total += len;
                        // An unknown length (-1) or 0 reports no progress until the end.
                        int progress = fileLength > 0 ? (int) (total * 100 / fileLength) : 0;
                        if (downloadListener != null) {
                            // Called once per chunk of up to 1024 bytes, so the same percentage is
                            // usually reported many times.
                            downloadListener.onProgressUpdate(progress);
                        }
                    }
                    fos.flush();

                    // 下载完成
                    if (downloadListener != null) {
                        downloadListener.onDownloadComplete(apkFile);
                    }
                } else {
                    if (downloadListener != null) downloadListener.onDownloadFailed("下载失败，HTTP状态码: " + conn.getResponseCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (downloadListener != null) downloadListener.onDownloadFailed(e.getMessage());
            } finally {
                // Each close has its own try, so a failure closing one stream still lets the other
                // close and the connection disconnect.
                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) conn.disconnect();
            }
        }).start();
    }

    /**
     * 自动调起系统安装程序
     */
    public void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;

        // 通过 FileProvider 获取 APK 文件的 Uri
        uri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", apkFile);

        // Lets the installer read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    // =========================================================================
    // 解析数据类型定义
    // =========================================================================
    public static class UpdateResponse {
        /**
         * Field names mirror the JSON keys that Gson maps by name. code must equal 200 for the
         * document to be accepted.
         */
        int code;
        AppInfo android;
        AppInfo ios;

        public static class AppInfo {
            /**
             * Compared directly with localVersionCode, so it must use the
             * major*10000+minor*100+patch form.
             */
            int versionCode;
            public String versionName;
            public String downloadUrl;
            public String updateTip;
            public String updateTipEn;
            public boolean isForce;
        }
    }

    // =========================================================================
    // 回调接口
    // =========================================================================
    public interface OnUpdateListener {
        void onNewVersionAvailable(UpdateResponse.AppInfo appInfo);
        void onNoUpdateAvailable();
        void onCheckFailed(String error);
    }

    public interface OnDownloadListener {
        /**
         * A percentage computed from the content length; it stays 0 when the server sends no
         * length.
         */
        void onProgressUpdate(int progress);
        void onDownloadComplete(File apkFile);
        void onDownloadFailed(String error);
    }
}
