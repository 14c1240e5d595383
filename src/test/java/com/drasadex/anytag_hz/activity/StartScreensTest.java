/*
 * Covers the launcher FirstActivity, the first-run WelcomeActivity and its two privacy dialogs
 * under Robolectric. The NFC feature is turned on before each test unless the test turns it off.
 * Started activities are read back with getNextStartedActivity; starts that come after a delay
 * need the main looper idled 1.1 s first, which nextStarted does. Dialog buttons are clicked and
 * then the looper is drained, so work the handlers post also runs. First-run state is read and
 * written through SetOrGetInfo under the key first11111.
 */
package com.drasadex.anytag_hz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.base.SetOrGetInfo;
import com.drasadex.anytag_hz.view.AgainUserPrivacyDialog;
import com.drasadex.anytag_hz.view.AgreeUserPrivacyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launcher, the first-run screen and its privacy dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void phoneWithNfc() {
        // Without this the package manager reports no NFC, and FirstActivity opens its no-NFC
        // dialog instead of going on.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Draining after the click lets the button's handler finish, including any work it posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted(android.app.Activity activity) {
        // Any start delayed by up to 1.1 s has happened by the time the next started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutNfcTheDialogOffersExitAndContinue() {
        // Turns NFC off for this test only, overriding the @Before.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.without_nfc), shadowOf(dialog).getMessage());
        // The positive button exits, and the launcher finishes.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(first.isFinishing());

        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The negative button goes on to the welcome screen after a delay, which nextStarted waits
        // out.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(WelcomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void firstRunOpensWelcomeAndLaterRunOpensMainScreenAfterOneSecond() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // On a first run WelcomeActivity starts at once.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Recording that the first open has happened sends the next launch to the main screen
        // instead.
        SetOrGetInfo.getInstance().setFirstOpen(context, "first11111", false);
        FirstActivity later = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Nothing starts at once; NewActivity starts only after the delay, and the launcher then
        // finishes.
        assertNull(shadowOf(later).getNextStartedActivity());
        assertEquals(NewActivity.class.getName(), nextStarted(later).getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void privacyDialogsAcceptRejectAndExit() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog agree = ShadowDialog.getLatestDialog();
        assertTrue(agree instanceof AgreeUserPrivacyDialog);
        // Agreeing closes the first dialog.
        agree.findViewById(R.id.btn_agress).performClick();
        assertFalse(agree.isShowing());

        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Disagreeing opens the second dialog; agreeing there closes it and keeps the welcome
        // screen open.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagress).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof AgainUserPrivacyDialog);
        again.findViewById(R.id.btn_agress).performClick();
        assertFalse(again.isShowing());
        assertFalse(welcome.isFinishing());

        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Disagreeing in both dialogs finishes the welcome screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagress).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomePagesMoveTheDotsAndStartRecordsTheFirstOpen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The privacy dialog is dismissed so the pages can be driven directly.
        ShadowDialog.getLatestDialog().dismiss();
        // The start group stays hidden until the last page. Moving to item 3 of four shows it, and
        // the one-based counter reads "4/4".
        assertEquals(View.GONE, welcome.group_start.getVisibility());
        welcome.vpWelcome.setCurrentItem(3);
        assertEquals(View.VISIBLE, welcome.group_start.getVisibility());
        assertEquals("4/4", welcome.tvTime.getText().toString());

        // Clicking start records the first open as done and starts the main screen.
        welcome.btToMainActivity.performClick();
        assertFalse(SetOrGetInfo.getInstance().getFirstOpen(context, "first11111"));
        assertEquals(NewActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeLinkOpensWebViewWithItsUrl() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        // The licence link opens WebViewActivity and passes the URL string resource under
        // SettingActivity.WEBURL.
        welcome.findViewById(R.id.tv_softlicense).performClick();
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(context.getString(R.string.app_url_software_license_service_agreenment),
                intent.getStringExtra(SettingActivity.WEBURL));
    }
}
