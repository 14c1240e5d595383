/*
 * Robolectric tests click through the way into settings and out of it: the main menu item,
 * SettingActivity's help, about, feedback and back entries, AboutActivity's two links, and
 * WebViewActivity. Page addresses travel as an intent extra keyed by SettingActivity.WEBURL, which
 * settings and about set and WebViewActivity reads. The tests compare that extra with string
 * resources, not with literal addresses. The click helper idles the main looper so dialogs and
 * started activities are recorded before the checks.
 */
package com.drasadex.anytag_hz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drasadex.anytag_hz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings menu, the settings entries, the about page and the web page viewer. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsMenuItemOpensSettings() {
        NewActivity main = Robolectric.buildActivity(NewActivity.class).setup().get();
        // Fires the menu item by id on the activity's menuview, without opening the menu on
        // screen.
        main.menuview.getMenu().performIdentifierAction(R.id.menu_4, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingEntries() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Help shows an AlertDialog whose message is the use_tip1 string.
        click(setting, R.id.tv_help);
        assertEquals(context.getString(R.string.use_tip1),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        click(setting, R.id.tv_about_us);
        // Each getNextStartedActivity call takes one recorded intent, so the feedback check below
        // sees only the feedback intent.
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.tv_feedback);
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(context.getString(R.string.app_url_feedback), web.getStringExtra(SettingActivity.WEBURL));
        click(setting, R.id.iv_back);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutLinksOpenTheirPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Each about link starts a page intent whose WEBURL extra is that link's URL string.
        click(about, R.id.tv_url_use_privacy);
        assertEquals(context.getString(R.string.app_url_user_privacy_policy),
                shadowOf(about).getNextStartedActivity().getStringExtra(SettingActivity.WEBURL));
        click(about, R.id.tv_url_service);
        assertEquals(context.getString(R.string.app_url_software_license_service_agreenment),
                shadowOf(about).getNextStartedActivity().getStringExtra(SettingActivity.WEBURL));
    }

    @Test
    public void webViewLoadsTheGivenUrlAndBackCloses() {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra(SettingActivity.WEBURL, "https://www.example.com/a.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The shadow records the last URL given to the webView field, so the test can check it
        // matches the extra passed in.
        assertEquals("https://www.example.com/a.html", shadowOf(web.webView).getLastLoadedUrl());
        click(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }
}
