/*
 * Tests AppUpdateManager's update check, APK download and install against a MockWebServer that is
 * started and shut down around each test. The check's URL is supplied through the
 * anytag.update.url system property. The manager answers through listener callbacks that may
 * arrive off the test thread, so each helper waits on a CountDownLatch for the single final
 * callback and returns what it recorded. check compares the server's versionCode with the
 * installed version. download writes the body into the app's external Downloads folder and reports
 * progress. installApk starts the package installer on a content URI.
 */
package com.drasadex.anytag_hz.utils;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Update check, APK download and install against a local server (the manifest's versionName 1.0.4-oppo numbers as 10004). */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {

    /**
     * One server per test instance; JUnit makes a new instance for each test, so queued answers do
     * not carry over between tests.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The property points the update check at this server, as the recorded request path
        // confirms.
        System.setProperty("anytag.update.url", server.url("/app_update.json").toString());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so later tests in the same JVM do not pick up the URL of a server that has been
        // shut down.
        System.clearProperty("anytag.update.url");
        server.shutdown();
    }

    /** One check against the server's answer: what the listener was told. */
    private String check(MockResponse answer) throws Exception {
        server.enqueue(answer);
        // The latch counts one callback: whichever of the three listener methods fires releases
        // the wait.
        CountDownLatch done = new CountDownLatch(1);
        // The result goes in an array because the anonymous listener can only capture effectively
        // final locals.
        String[] told = new String[1];
        new AppUpdateManager(activity, new AppUpdateManager.OnUpdateListener() {
            @Override
            public void onNewVersionAvailable(AppUpdateManager.UpdateResponse.AppInfo info) {
                told[0] = "new " + info.versionName + " " + info.downloadUrl + " " + info.updateTipEn + " " + info.isForce;
                done.countDown();
            }

            @Override
            public void onNoUpdateAvailable() {
                told[0] = "none";
                done.countDown();
            }

            @Override
            public void onCheckFailed(String error) {
                told[0] = "failed " + error;
                done.countDown();
            }
        }).checkForUpdate();
        // Waits at most 10 s, so a check that never calls back fails here.
        assertTrue(done.await(10, SECONDS));
        return told[0];
    }

    private static MockResponse release(int versionCode) {
        // Only versionCode varies: 10005 is newer than the installed 10004, and 10004 equals it.
        return new MockResponse().setBody("{\"code\":200,\"android\":{\"versionCode\":" + versionCode
                + ",\"versionName\":\"1.0.5\",\"downloadUrl\":\"http://127.0.0.1/app.apk\",\"updateTip\":\"新\","
                + "\"updateTipEn\":\"New\",\"isForce\":true},\"ios\":null}");
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        assertEquals("new 1.0.5 http://127.0.0.1/app.apk New true", check(release(10005)));
        // The check requested exactly the configured path.
        assertEquals("/app_update.json", server.takeRequest().getPath());
        // a version name that is not three numbers reads as 0
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.0";
        // 10005 is still newer than 0, so the same release is offered again.
        assertEquals("new 1.0.5 http://127.0.0.1/app.apk New true", check(release(10005)));
    }

    @Test
    public void sameVersionIsNoUpdate() throws Exception {
        assertEquals("none", check(release(10004)));
    }

    @Test
    public void serverErrorOrBadAnswerFailsTheCheck() throws Exception {
        // An HTTP 500 reports its status, a body that is not JSON reports a parse error, and JSON
        // whose code is 404 rather than 200 reports bad server data.
        assertEquals("failed HTTP Error: 500", check(new MockResponse().setResponseCode(500)));
        assertEquals("failed 数据解析错误", check(new MockResponse().setBody("not json")));
        assertEquals("failed 服务器返回数据异常", check(new MockResponse().setBody("{\"code\":404}")));
    }

    /** One download of the server's answer: the progress reported, then "done <file>" or "failed <error>". */
    private List<Object> download(MockResponse answer) throws Exception {
        server.enqueue(answer);
        CountDownLatch done = new CountDownLatch(1);
        // Keeps callbacks in order: progress integers first, then the File or a failure string
        // last.
        List<Object> told = new ArrayList<>();
        // Downloading needs no update listener, so null is passed.
        new AppUpdateManager(activity, null).downloadApk(server.url("/app.apk").toString(),
                new AppUpdateManager.OnDownloadListener() {
                    @Override
                    public void onProgressUpdate(int progress) {
                        told.add(progress);
                    }

                    @Override
                    public void onDownloadComplete(File apkFile) {
                        told.add(apkFile);
                        done.countDown();
                    }

                    @Override
                    public void onDownloadFailed(String error) {
                        told.add("failed " + error);
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, SECONDS));
        return told;
    }

    @Test
    public void downloadWritesTheApkWithProgressTo100() throws Exception {
        byte[] apk = new byte[5000];
        // The 5000 bytes cycle through 0 to 255, so a truncated or reordered write would not
        // match.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        List<Object> told = download(new MockResponse().setBody(new Buffer().write(apk)));

        File file = (File) told.get(told.size() - 1);
        // The file must be app_update.apk in the app's external Downloads directory.
        assertEquals(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk"), file);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // 100 is reported just before completion and the first report is below it, so progress
        // arrives in steps.
        assertEquals(100, told.get(told.size() - 2));
        assertNotEquals(100, told.get(0));
    }

    @Test
    public void failedDownloadReportsFailure() throws Exception {
        // A 404 produces only the failure with its status code, and no progress is reported.
        assertEquals(List.of("failed 下载失败，HTTP状态码: 404"), download(new MockResponse().setResponseCode(404)));
    }

    @Test
    public void installOpensTheInstallerOnTheProvidersContentUri() throws Exception {
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk");
        // The file must exist before installing; three bytes are enough because the installer
        // never runs.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});

        new AppUpdateManager(activity, null).installApk(apk);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The data is a content URI from the app's file provider, not a file path, so the
        // installer reads the file through the provider.
        assertEquals("content://com.drasadex.anytag_hz.fileprovider/download/Download/app_update.apk",
                intent.getDataString());
        // The read grant lets the installer open that content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
