package com.drasadex.anytag_hz.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.base.SetOrGetInfo;
import com.drasadex.anytag_hz.view.CommonDialog;
import com.drasadex.anytag_hz.view.PassWordLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Method;
import java.util.Arrays;

import standin.ShadowNfcA;
import standin.StandInTag;

/** The tag password screen: its add, change and delete states, a tag tap, and what lies behind the unlock. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcA.class)
public class PasswordActivityTest {

    /**
     * The application context supplies the string resources the titles are compared against, and
     * it reaches the input method service.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); the tag test calls newIntent on it to reach the activity that is already
     * running.
     */
    private ActivityController<PasswordActivity> controller;

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PasswordActivity open(int state) {
        // The state extra picks the screen's mode. setup() takes the activity through create,
        // start and resume, so its views are ready for clicks when open returns.
        Intent intent = new Intent(context, PasswordActivity.class).putExtra(PasswordActivity.PASSWORD_STATE, state);
        controller = Robolectric.buildActivity(PasswordActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(PasswordActivity activity, int id) {
        // Returns a TextView's current text as a plain String so it can be compared with getString
        // results.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types as the soft keyboard does: a tap, then committed text. */
    private static void type(PassWordLayout box, String text) {
        // A down and up pair at (1,1) is a tap inside the box; after it the tests see the box
        // focused and the soft keyboard shown.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Each call makes a fresh InputConnection. Text committed through it goes into the box's
        // password, filtered and capped as the add-state test shows.
        box.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    private static Object call(PasswordActivity activity, String name, Class<?>[] types, Object... args) throws Exception {
        // getDeclaredMethod needs the exact parameter types, the primitive int included, and finds
        // private methods declared on PasswordActivity itself only.
        Method method = PasswordActivity.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        // invoke wraps anything the method throws in InvocationTargetException, which the tests
        // let propagate.
        return method.invoke(activity, args);
    }

    private static boolean sendPass(PasswordActivity activity, String oldPass, String newPass, int state) throws Exception {
        // The reflective Object result is cast to Boolean and unboxed; a null return would throw
        // NullPointerException here.
        return (Boolean) call(activity, "sendPass", new Class<?>[]{String.class, String.class, int.class}, oldPass, newPass, state);
    }

    @Test
    public void menuOpensTheScreenInChangeState() {
        // The main screen's menu item menu_3 is the way into this screen.
        NewActivity main = Robolectric.buildActivity(NewActivity.class).setup().get();
        main.menuview.getMenu().performIdentifierAction(R.id.menu_3, 0);
        // Robolectric does not launch the activity; getNextStartedActivity returns the intent that
        // NewActivity tried to start.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), started.getComponent().getClassName());
        // The started intent must carry the change state, so the screen opens ready to replace an
        // existing password.
        assertEquals(PasswordActivity.PASSWORD_CHANGE, started.getIntExtra(PasswordActivity.PASSWORD_STATE, 0));
    }

    /** On a phone without NFC (Robolectric's default), which FirstActivity lets the user go on with. */
    @Test
    public void addStateTakesOnePasswordAndEnablesCommitAtFourCharacters() {
        PasswordActivity activity = open(PasswordActivity.PASSWORD_ADD);
        assertEquals(context.getString(R.string.add_password), text(activity, R.id.tv_password_title));
        // In add state there is nothing to delete and no old password to enter.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_delete_pass).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearlayout_old_pass).getVisibility());

        PassWordLayout box = activity.findViewById(R.id.layout_input_pass);
        View commit = activity.findViewById(R.id.bt_commit);
        // With the box empty, commit starts out unclickable.
        assertFalse(commit.isClickable());
        // The é is dropped and three characters remain, so commit stays off even though the box
        // gets focus and raises the keyboard.
        type(box, "12é3");
        assertTrue(box.hasFocus());
        assertTrue(shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        assertEquals("123", box.getPassString());
        assertFalse(commit.isClickable());
        // A hardware key press is accepted too: KEYCODE_A adds a lowercase a, which makes four
        // characters and turns commit on.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("123a", box.getPassString());
        assertTrue(commit.isClickable());
        InputConnection ic = box.onCreateInputConnection(new EditorInfo());
        // A fifth character is refused, and the box stays at "123a".
        ic.commitText("5", 1);
        assertEquals("123a", box.getPassString());
        // Deleting one character before the cursor takes the box back to three characters, and
        // commit turns off again.
        ic.deleteSurroundingText(1, 0);
        assertEquals("123", box.getPassString());
        assertFalse(commit.isClickable());
    }

    @Test
    public void changeStateNeedsBothPasswordsAndTogglesToDelete() {
        PasswordActivity activity = open(PasswordActivity.PASSWORD_CHANGE);
        assertEquals(context.getString(R.string.change_password), text(activity, R.id.tv_password_title));
        assertEquals(context.getString(R.string.new_password), text(activity, R.id.tv_InOrSure));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearlayout_old_pass).getVisibility());
        View commit = activity.findViewById(R.id.bt_commit);
        // A four-character old password is not enough on its own; commit waits for the new one as
        // well.
        type(activity.findViewById(R.id.layout_old_pass), "1234");
        assertFalse(commit.isClickable());
        type(activity.findViewById(R.id.layout_input_pass), "5678");
        assertTrue(commit.isClickable());

        // The delete link switches the screen to delete state, and the link's own label changes to
        // offer a way back to change.
        activity.findViewById(R.id.tv_delete_pass).performClick();
        assertEquals(context.getString(R.string.delete_password), text(activity, R.id.tv_password_title));
        assertEquals(context.getString(R.string.change_password), text(activity, R.id.tv_delete_pass));
        assertEquals(context.getString(R.string.check_password), text(activity, R.id.tv_InOrSure));
        // Delete asks only for the current password, so the old-password row hides while the input
        // box keeps its "5678".
        assertEquals(View.GONE, activity.findViewById(R.id.linearlayout_old_pass).getVisibility());
        PassWordLayout box = activity.findViewById(R.id.layout_input_pass);
        // Removing one character leaves "567", below four, so commit turns off; committing "8"
        // brings it back to four.
        box.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0);
        assertFalse(commit.isClickable());
        box.onCreateInputConnection(new EditorInfo()).commitText("8", 1);
        assertTrue(commit.isClickable());

        // A second click returns to change state and shows the old-password row again.
        activity.findViewById(R.id.tv_delete_pass).performClick();
        assertEquals(context.getString(R.string.change_password), text(activity, R.id.tv_password_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearlayout_old_pass).getVisibility());
        // back in change state, a short new password keeps commit off
        box.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0);
        PassWordLayout old = activity.findViewById(R.id.layout_old_pass);
        // The old box is cut to three characters and refilled to four, so the only thing still
        // holding commit off is the three-character new box.
        old.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0);
        old.onCreateInputConnection(new EditorInfo()).commitText("4", 1);
        assertFalse(commit.isClickable());
    }

    @Test
    public void tagTapRunsTheUnlockAndRefusedWritesAndStoresNothing() {
        // With NFC hardware present, clicking commit shows a guide whose iv_phone image must be in
        // the window.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        PasswordActivity activity = open(PasswordActivity.PASSWORD_ADD);
        type(activity.findViewById(R.id.layout_input_pass), "1234");
        activity.findViewById(R.id.bt_commit).performClick();
        View guide = activity.getWindow().getDecorView().findViewById(R.id.iv_phone);
        assertNotNull(guide);

        StandInTag tag = new StandInTag();
        // newIntent on the kept controller delivers the tag discovery to the running activity, and
        // the guide is gone afterwards.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag.newTag()));
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.iv_phone));
        assertEquals(2, tag.requests.size());
        assertArrayEquals(new byte[]{(byte) 0xAE, 'F', 'I'}, tag.requests.get(0));
        assertEquals('U', tag.requests.get(1)[2]);
        // The tag's password is never set. The app stores nothing under the tag's
        // Arrays.toString(identifier) key, and no result dialog opens.
        assertNull(tag.password);
        assertNull(SetOrGetInfo.getInstance().getPass(context, Arrays.toString(tag.identifier)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Behind the unlock: the send step, called directly on the stand-in tag. */
    @Test
    public void sendPassAddsChangesAndDeletesTheTagPassword() throws Exception {
        // Both boxes are filled as in a normal change, but each sendPass call takes its passwords
        // as arguments.
        PasswordActivity activity = open(PasswordActivity.PASSWORD_CHANGE);
        type(activity.findViewById(R.id.layout_old_pass), "1234");
        type(activity.findViewById(R.id.layout_input_pass), "5678");
        StandInTag tag = new StandInTag();
        activity.tntag = tag.nfcA();
        activity.tntag.connect();

        // Add, with no old password, sets the tag's password from null to "1234" and returns true.
        assertTrue(sendPass(activity, null, "1234", PasswordActivity.PASSWORD_ADD));
        assertEquals("1234", tag.password);
        // A wrong old password returns false and leaves "1234" on the tag; the right one then
        // replaces it with "5678".
        assertFalse(sendPass(activity, "0000", "5678", PasswordActivity.PASSWORD_CHANGE));
        assertEquals("1234", tag.password);
        assertTrue(sendPass(activity, "1234", "5678", PasswordActivity.PASSWORD_CHANGE));
        assertEquals("5678", tag.password);
        // Delete sends the current password and clears it, leaving null on the tag.
        assertTrue(sendPass(activity, null, "5678", PasswordActivity.PASSWORD_DELETE));
        assertNull(tag.password);
    }

    @Test
    public void resultDialogShowsItsImageAndOkCloses() throws Exception {
        PasswordActivity activity = open(PasswordActivity.PASSWORD_ADD);
        // successDialog is private, so it is called by reflection with the message to show.
        call(activity, "successDialog", new Class<?>[]{String.class}, "done");
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // getCreatedFromResId reports which drawable resource the image was loaded from; here it
        // must be ic_success.
        assertEquals(R.drawable.ic_success, shadowOf(((ImageView) dialog.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        assertEquals("done", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The result dialog offers only its positive button; the negative one is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.negtive).getVisibility());
        // Clicking the positive button closes the dialog and also finishes the activity.
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
