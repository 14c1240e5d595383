/*
 * Checks where AppStoreUtil.jumpToAppStore sends the user for this app's package, with the device
 * manufacturer set through ShadowBuild. One manufacturer gets a details link into its own market.
 * When only a browser can answer, the user is sent to a web page and shown a toast.
 */
package com.drasadex.anytag_hz.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStoreUtilTest {

    private static final String PKG = "com.drasadex.anytag_hz";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensTheManufacturersMarket() {
        // The manufacturer decides which market intent is built; the link must carry this package
        // after id=.
        ShadowBuild.setManufacturer("Xiaomi");
        AppStoreUtil.jumpToAppStore(app, PKG);
        assertEquals("mimarket://details?id=" + PKG, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutMarketOrMyAppFallsBackToMyAppsWebPage() {
        ShadowBuild.setManufacturer("vivo");
        // checkActivities(true) makes startActivity fail for intents that nothing resolves, so
        // only the browser's intent can start.
        shadowOf(app).checkActivities(true);
        // only a browser answers
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sj.qq.com/appdetail/" + PKG));
        // The browser is registered for the web-page intent alone, so every market intent goes
        // unanswered.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        AppStoreUtil.jumpToAppStore(app, PKG);

        assertEquals(web.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
        // The toast tells the user that no matching store was found and that a web page is opening
        // instead.
        assertEquals("未找到对应应用商店，正在跳转至应用宝下载APP...", ShadowToast.getTextOfLatestToast());
    }
}
