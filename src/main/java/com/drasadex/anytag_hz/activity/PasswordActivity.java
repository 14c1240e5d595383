/*
 * Adds, changes or deletes a password on an NFC-A tag. The launching intent's PASSWORD_STATE extra
 * picks the mode, and the setPassword methods attach PassWordLayout listeners that enable the
 * commit button and set the send flags. Tapping commit only shows a guide overlay. The tag work
 * happens in onNewIntent when foreground dispatch delivers a tag: it connects, runs the unLockTag
 * handshake, then calls sendPass for the current mode, and on success stores or removes the
 * password in SetOrGetInfo, keyed by the tag's identifier. Every outcome ends in a dialog whose
 * button finishes the activity.
 */
package com.drasadex.anytag_hz.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.base.BaseActivity;
import com.drasadex.anytag_hz.base.SetOrGetInfo;
import com.drasadex.anytag_hz.databinding.ActivityPasswordBinding;
import com.drasadex.anytag_hz.view.CommonDialog;
import com.drasadex.anytag_hz.view.PassWordLayout;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.fusens.testgrayview.MainActivity;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;

public class PasswordActivity extends BaseActivity {
    /**
     * 这是一个用来切换密码修改 添加 删除三种状态的字段
     */
    public static final String PASSWORD_STATE = "password_state";
    /**
     * Values held in tag_password_state. initData sets up a screen only for ADD and CHANGE; the
     * DELETE screen is built by setPasswordDelete when the tvDeletePass toggle selects it.
     */
    public static final int PASSWORD_CHANGE = 2;
    public static final int PASSWORD_ADD = 1;
    public static final int PASSWORD_DELETE = -1;
    private static final String TAG = "PasswordTag";
    NfcAdapter pNfcAdapter;
    PendingIntent pNfcPendingIntent;
    IntentFilter[] mWriteTagFilters;
    /**
     * Connection to the tag most recently delivered to onNewIntent. unLockTag, sendPass and
     * resetPassword all assume it has already been connected there.
     */
    NfcA tntag;
    Tag detectedTag;
    /**
     * Twenty-byte buffer handed to MainActivity.UnlockFWC together with the tag's challenge.
     * Whatever it holds after that call is copied into bytes 3 to 22 of the second handshake
     * command. It is a field, so the same array is reused on every tap.
     */
    byte[] auth_auth = new byte[20];
    /**
     * Reply to the CD FF 04 command, read only after a successful operation. Its Arrays.toString
     * form is the key SetOrGetInfo uses to store or remove the password.
     */
    byte[] identifier;
    /**
     * Set by the single-input listeners (add and delete) when the input is finished. onNewIntent
     * requires it before it sends anything in those modes.
     */
    boolean canSend = false;
    /**
     * Change mode needs both of these flags set before onNewIntent sends anything. They are set by
     * the two listeners in setPasswordChange.
     */
    boolean oldPassCanSend = false;
    boolean newPassCanSend = false;
    int canClickColor;
    int unClickColor;
    String new_password;
    String add_password;
    String change_password;
    String delete_password;
    String check_password;
    String input_password;
    /**
     * Expected tag replies, compared with Arrays.equals. resp_true means success for the verify,
     * key and delete commands. resp_passSet_true is the only reply accepted after adding. After
     * changing, either resp_passSet_true or resp_passSet_same is accepted.
     */
    byte[] resp_true = new byte[]{0x00, 0x00};
    byte[] resp_passSet_true = new byte[]{(byte) 0x88, (byte) 0x88};
    byte[] resp_passSet_same = new byte[]{(byte) 0x55, (byte) 0x55};
    byte[] resp_false = new byte[]{(byte) 0xFF, (byte) 0xFF};
    private ActivityPasswordBinding binding;
    /**
     * Current mode, read from the intent in initData and flipped by the tvDeletePass toggle.
     * onNewIntent and sendPass branch on it.
     */
    private int tag_password_state;
    private CommonDialog commonDialog;
    /**
     * Set when the NFC guide overlay is shown, so that onNewIntent can remove the overlay once a
     * tag arrives. It stays null until commit has been tapped at least once.
     */
    private Controller mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null on a device without NFC, which is why onResume and onPause check it before use.
        pNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // From Android S on, a PendingIntent must declare its mutability. It has to be mutable
        // here so the system can attach the tag extras. SINGLE_TOP makes the tag arrive in
        // onNewIntent of this instance instead of starting a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pNfcPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pNfcPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }
        // Only ACTION_TAG_DISCOVERED is registered, and onNewIntent checks for that same action.
        mWriteTagFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};
    }

    @Override
    protected void initData() {
        new_password = getString(R.string.new_password);
        add_password = getString(R.string.add_password);
        change_password = getString(R.string.change_password);
        delete_password = getString(R.string.delete_password);
        check_password = getString(R.string.check_password);
        input_password = getString(R.string.input_password);
        canClickColor = getColor(R.color.app_color);
        unClickColor = getColor(R.color.white_grey);
        // Defaults to 0 when the extra is missing. The switch then matches no case, so no listener
        // is attached and nothing enables the commit button.
        tag_password_state = getIntent().getIntExtra(PASSWORD_STATE, 0);
        Log.v(TAG, "tag_password_state=" + tag_password_state);
        switch (tag_password_state) {
            case PASSWORD_ADD: {
                setPasswordAdd();
            }
            break;
            case PASSWORD_CHANGE: {
                setPasswordChange();
            }
            break;
        }
    }

    @Override
    protected void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        // Commit does no tag I/O. It hides the keyboard and shows the overlay; the actual send
        // waits for a tag in onNewIntent.
        binding.btCommit.setOnClickListener(v -> {
            hideKeyboard();
            showNFCAnimation();
        });
        // Starts disabled. sendPass also refuses to send unless the button is clickable, so the
        // listeners that enable it also gate the tag writes.
        binding.btCommit.setClickable(false);
        binding.tvDeletePass.setOnClickListener(v -> {
            // Toggles between change and delete. For example, state 2 becomes -1, while -1 or 1
            // becomes 2. Any other value keeps the default of PASSWORD_CHANGE.
            int state = PASSWORD_CHANGE;
            switch (tag_password_state) {
                case PASSWORD_CHANGE:
                    state = PASSWORD_DELETE;
                    break;
                case PASSWORD_DELETE:
                case PASSWORD_ADD:
                    state = PASSWORD_CHANGE;
            }
            tag_password_state = state;
            setPasswordDelete(state);
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_password);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pNfcAdapter != null) {
            // Foreground dispatch is only active while the activity is resumed. Android requires
            // it to be disabled again in onPause, which is done below.
            pNfcAdapter.enableForegroundDispatch(this, pNfcPendingIntent, mWriteTagFilters, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pNfcAdapter != null) {
            pNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (detectedTag != null) {
                // Only the first entry of the tech list is checked. A tag that reports NfcA later
                // in the list is ignored.
                String type = detectedTag.getTechList()[0], textType = "android.nfc.tech.NfcA";
                if (type.equals(textType)) {
                    tntag = NfcA.get(detectedTag);
                    try {
                        tntag.connect();
                        // Limits each transceive to 100 ms. A tag that answers slower makes that
                        // call throw IOException, which ends the whole sequence in the catch
                        // below.
                        tntag.setTimeout(100); //设置超时
                        if (canSend){
                            hideKeyboard();
                        }
                        /**
                         * 这里判断 mController!=null 的话，就去掉弹出的NFCanimation
                         */
                        if (mController != null) {
                            mController.remove();
                        }
                        // The unlock handshake must succeed before any password command is sent.
                        // If it fails, the tag is only closed and no dialog appears.
                        if (unLockTag()) {
                            // Each branch needs both the matching mode and that mode's ready
                            // flags. If they don't hold, the tag is unlocked but nothing is sent
                            // and no dialog is shown.
                            if (tag_password_state == PASSWORD_ADD && canSend) {
                                //这是添加密码
                                Log.v(TAG, "onNewIntent______输入的密码是：");
                                // Add mode passes no old password; the input box text becomes the
                                // new one.
                                if (sendPass(null, binding.layoutInputPass.getPassString(), PASSWORD_ADD)) {
                                    successDialog("添加密码成功");
                                    //添加成功增加一条该ID的对应密码数据
                                    identifier = tntag.transceive(new byte[]{(byte) 0xCD, (byte) 0xFF, 0x04});
                                    SetOrGetInfo.getInstance().setPass(this, Arrays.toString(identifier), binding.layoutInputPass.getPassString());
                                } else {
                                    failDialog("添加密码失败");
                                }
                                Log.v(TAG, "onNewIntent______identifier=" + Arrays.toString(identifier));
                            } else if (tag_password_state == PASSWORD_CHANGE && oldPassCanSend && newPassCanSend) {
                                //这是修改密码
                                Log.v(TAG, "onNewIntent______输入的密码是：");
                                // Change mode sends the old password from layoutOldPass first and
                                // the new one from layoutInputPass.
                                if (sendPass(binding.layoutOldPass.getPassString(), binding.layoutInputPass.getPassString(), PASSWORD_CHANGE)) {
                                    successDialog("修改密码成功");
                                    identifier = tntag.transceive(new byte[]{(byte) 0xCD, (byte) 0xFF, 0x04});
                                    SetOrGetInfo.getInstance().setPass(this, Arrays.toString(identifier), binding.layoutInputPass.getPassString());
                                } else {
                                    failDialog("修改密码失败");
                                }
                            } else if (tag_password_state == PASSWORD_DELETE && canSend) {
                                //这是删除密码
                                if (sendPass(null, binding.layoutInputPass.getPassString(), PASSWORD_DELETE)) {
                                    successDialog("删除密码成功");
                                    //删除密码则需要把该IdentifierCode码对应的密码去掉
                                    identifier = tntag.transceive(new byte[]{(byte) 0xCD, (byte) 0xFF, 0x04});
                                    SetOrGetInfo.getInstance().removeData(Arrays.toString(identifier));
                                } else {
                                    failDialog("删除密码失败");
                                }
                            }
                            Log.v(TAG, "onNewIntent_____解锁");
                        } else {
                            Log.v(TAG, "onNewIntent_____未解锁");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The tag is let go, so that it can be connected again.
                        try {
                            // Runs on every path, including an IOException, so the next tap can
                            // connect again.
                            tntag.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Logged for every intent, including ones that were just handled.
        Log.v(TAG, "onNewIntent______null" + intent.getAction());
    }

    /**
     * 获取TAG的权限
     */
    private boolean unLockTag() {
        // Pauses 100 ms after connect before the first command.
        SystemClock.sleep(100);
        try {
            // Requests a challenge from the tag. The reply must be at least 23 bytes, because
            // bytes 3 to 22 are shifted to the front of the same array.
            byte[] auth_start = tntag.transceive(new byte[]{(byte) 0xAE, 'F', 'I'});
            System.arraycopy(auth_start, 3, auth_start, 0, 20);
            Log.v("UnlockTag", "auth_auth0=" + Arrays.toString(auth_auth));
            // auth_start is passed with its first 20 bytes set to the challenge. The trailing
            // bytes are left over from the shift.
            MainActivity.UnlockFWC(auth_start, auth_auth);
            Log.v("UnlockTag", "auth_auth1=" + Arrays.toString(auth_auth));
            byte[] auth_test = new byte[23];
            auth_test[0] = (byte) 0xAE;
            auth_test[1] = (byte) 'F';
            auth_test[2] = (byte) 'U';
            // The reply command is the three header bytes followed by the 20 bytes in auth_auth.
            System.arraycopy(auth_auth, 0, auth_test, 3, 20);
            byte[] resp = tntag.transceive(auth_test);
            // Success is decided by a single byte: byte 1 of the reply must equal 'O'. A reply
            // shorter than two bytes throws instead.
            if (resp[1] == 'O') {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @return 解锁TAG
     */
    boolean UnlockTag(Tag mTag) {
        // Same handshake as unLockTag, but it opens and closes its own NfcA connection instead of
        // using tntag. The finally block closes it again on every path.
        String type = mTag.getTechList()[0], textType = "android.nfc.tech.NfcA";
        if (type.equals(textType)) {
            NfcA nfcA = NfcA.get(mTag);
            try {
                nfcA.connect();
                SystemClock.sleep(100);
                byte[] auth_start = nfcA.transceive(new byte[]{(byte) 0xAE, 'F', 'I'});
                System.arraycopy(auth_start, 3, auth_start, 0, 20);
                Log.v("UnlockTag", "auth_auth0=" + Arrays.toString(auth_auth));
                MainActivity.UnlockFWC(auth_start, auth_auth);
                Log.v("UnlockTag", "auth_auth1=" + Arrays.toString(auth_auth));
                byte[] auth_test = new byte[23];
                auth_test[0] = (byte) 0xAE;
                auth_test[1] = (byte) 'F';
                auth_test[2] = (byte) 'U';
                System.arraycopy(auth_auth, 0, auth_test, 3, 20);
                byte[] auth_finish = nfcA.transceive(auth_test);
                nfcA.close();
                if (auth_finish[1] == 'O') {
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (nfcA != null) {
                        nfcA.close();
                    }
                } catch (IOException ignore) {
                }
            }
        }
        return false;
    }


    /**
     * 加载顶部的动画NFC动画图
     */
    private void showNFCAnimation() {
        // The overlay asks the user to hold the phone to the tag and animates iv_phone. Tapping
        // anywhere dismisses it.
        NewbieGuide.with(this)
                .setLabel("showNFCAnimation")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.show_usenfc_dialoglayout)
                        .setEverywhereCancelable(true)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                Animation translateAnimation = AnimationUtils.loadAnimation(PasswordActivity.this, R.anim.translate_anim);
                                view.findViewById(R.id.iv_phone).startAnimation(translateAnimation);
                            }
                        })
                )
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        // Stores the controller so onNewIntent can remove this overlay when a tag
                        // is read.
                        mController = controller;
                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .show();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 发送新密码给TAG
     */
    private boolean sendPass(String oldPass, String newPass, int state) {
        // Command layouts: CD FF 01 plus 4 encoded bytes sets a password, CD FF 02 plus 4 encoded
        // bytes verifies one, and CD FF 05 on its own deletes.
        byte[] command = new byte[7];
        byte[] verifyCommand = new byte[7];
        byte[] deleteCommand = new byte[3];
        command[0] = (byte) 0xCD;
        command[1] = (byte) 0xFF;
        command[2] = 0x01;
        verifyCommand[0] = (byte) 0xCD;
        verifyCommand[1] = (byte) 0xFF;
        verifyCommand[2] = 0x02;
        deleteCommand[0] = (byte) 0xCD;
        deleteCommand[1] = (byte) 0xFF;
        deleteCommand[2] = 0x05;
        byte[] rand_key = new byte[4];
        new SecureRandom().nextBytes(rand_key);
        try {
            // Checks the button state again, so a send can only happen while the current listeners
            // consider the input complete.
            if (binding.btCommit.isClickable()) {
                switch (state) {
                    case PASSWORD_ADD: {
                        // resetPassword exchanges a fresh key with the tag and returns the encoded
                        // bytes, or null on failure. A null makes this method return false.
                        byte[] new_pass = resetPassword(newPass);
                        if (new_pass != null) {
                            // Only the first 4 encoded bytes are sent, so the input is expected to
                            // be 4 characters long.
                            System.arraycopy(new_pass, 0, command, 3, 4);
                            Log.v(TAG, "onNewIntent______sendPass______发送内容：" + Arrays.toString(command));
                            byte[] resp_addpass = tntag.transceive(command);
                            Log.v(TAG, "onNewIntent______sendPass______接收内容：" + Arrays.toString(resp_addpass));
                            if (Arrays.equals(resp_addpass, resp_passSet_true)) {
                                Log.v(TAG, "onNewIntent______sendPass______添加密码成功");
                                return true;
                            } else {
                                Log.v(TAG, "onNewIntent______sendPass______添加密码失败");
                                return false;
                            }
                        }
                        break;
                    }
                    case PASSWORD_CHANGE: {
                        // The old password is verified first. Only if the tag answers resp_true is
                        // a second key exchange done and the new password encoded and sent.
                        byte[] old_pass = resetPassword(oldPass);
                        if (old_pass != null) {
                            System.arraycopy(old_pass, 0, verifyCommand, 3, 4);
                            byte[] resp_true_old = tntag.transceive(verifyCommand);
                            if (Arrays.equals(resp_true_old, resp_true)) {
                                byte[] new_pass = resetPassword(newPass);
                                if (new_pass != null) {
                                    System.arraycopy(new_pass, 0, command, 3, 4);
                                    byte[] resp_changepass = tntag.transceive(command);
                                    Log.v(TAG, "onNewIntent______sendPass______接收内容：" + Arrays.toString(resp_changepass));
                                    // In change mode a resp_passSet_same reply also counts as
                                    // success.
                                    if (!(Arrays.equals(resp_changepass, resp_passSet_true) || Arrays.equals(resp_changepass, resp_passSet_same))) {
                                        Log.v(TAG, "onNewIntent______sendPass______添加密码失败");
                                        return false;
                                    } else {
                                        Log.v(TAG, "onNewIntent______sendPass______添加密码成功");
                                        return true;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case PASSWORD_DELETE: {
                        // Delete encodes the entered password, sends it with the verify command
                        // and needs resp_true. Only then does it send the delete command, which
                        // must also answer resp_true.
                        byte[] newPass_byte = resetPassword(newPass);
                        if (newPass_byte != null) {
                            System.arraycopy(newPass_byte, 0, verifyCommand, 3, 4);
                            byte[] resp_true_old = tntag.transceive(verifyCommand);
                            if (Arrays.equals(resp_true_old, resp_true)) {
                                resp_true_old = tntag.transceive(deleteCommand);
                                Log.v(TAG, "onNewIntent______sendPass______密码删除___response=" + Arrays.toString(resp_true_old));
                                if (Arrays.equals(resp_true, resp_true_old)) {
                                    Log.v(TAG, "onNewIntent______sendPass______密码已删除");
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据输入密码生成 字节数组密码
     */
    private byte[] resetPassword(String newPass) {
        // Each call draws a new 4-byte key and sends it to the tag in CD FF 03. The tag must
        // answer resp_true before the password is encoded with that key.
        byte[] rand_key = new byte[4];
        new SecureRandom().nextBytes(rand_key);

        byte[] verify_temp = new byte[7];
        verify_temp[0] = (byte) 0xCD;
        verify_temp[1] = (byte) 0xFF;
        verify_temp[2] = 0x03;
        verify_temp[3] = rand_key[0];
        verify_temp[4] = rand_key[1];
        verify_temp[5] = rand_key[2];
        verify_temp[6] = rand_key[3];

        String id = getString(R.string.TAG_ID);
        // getBytes uses the platform default charset, and both the id and the password are encoded
        // that way.
        byte[] id_byte = id.getBytes();
        byte[] newPass_byte = newPass.getBytes();

        try {
            byte[] resp_verify = tntag.transceive(verify_temp);
            if (Arrays.equals(resp_true, resp_verify)) {
                Log.v(TAG, "onNewIntent______sendPass______动态秘钥验证成功");
                // Each password byte is XORed first with the matching TAG_ID byte and then with
                // the matching key byte. For example, with password byte 0x31, a hypothetical id
                // byte 0x41 and key byte 0x0F: 0x31 ^ 0x41 = 0x70, and 0x70 ^ 0x0F = 0x7F. Since
                // the key has 4 bytes, a password longer than 4 bytes would index past it.
                for (int i = 0; i < newPass_byte.length; i++) {
                    newPass_byte[i] ^= id_byte[i];
                    newPass_byte[i] = (byte) (newPass_byte[i] ^ rand_key[i]);
                }
                return newPass_byte;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 这是一个监听器，监听输入的密码位数，满足就点亮完成按钮
     */
    private void setPasswordAdd() {
        //添加密码的时候，需要去除删除密码的按钮
        binding.tvDeletePass.setVisibility(View.GONE);
        // Add mode has a single input. Its listener drives both the button and canSend.
        binding.tvPasswordTitle.setText(add_password);
        binding.linearlayoutOldPass.setVisibility(View.GONE);
        binding.layoutInputPass.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {
                // Only a length of 3 or less disables the button. The button is enabled only by
                // onFinished.
                if (pwd.length() <= 3) {
                    binding.btCommit.setBackgroundColor(unClickColor);
                    binding.btCommit.setClickable(false);
                    canSend = false;
                }
            }

            @Override
            public void onNull() {
                Log.v(TAG, "pwdChangeListener______onNull___");
            }

            @Override
            public void onFinished(String pwd) {
                Log.v(TAG, "pwdChangeListener______onFinished___");
                binding.btCommit.setBackgroundColor(canClickColor);
                binding.btCommit.setClickable(true);
                canSend = true;
            }
        });
    }

    /**
     * 这是一个监听器，监听输入的密码位数，满足就打亮完成按钮,由于存在两个输入框，所以需要两个监听器
     */
    private void setPasswordChange() {
        // Change mode has two inputs. Each listener sets its own flag, and setCommitBT enables the
        // button only once both flags are set.
        binding.tvDeletePass.setVisibility(View.VISIBLE);
        binding.tvPasswordTitle.setText(change_password);
        binding.linearlayoutOldPass.setVisibility(View.VISIBLE);
        binding.tvInOrSure.setText(new_password);
        binding.layoutOldPass.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {
                if (pwd.length() <= 3) {
                    binding.btCommit.setBackgroundColor(unClickColor);
                    binding.btCommit.setClickable(false);
                    oldPassCanSend = false;
                }
            }

            @Override
            public void onFinished(String pwd) {
                oldPassCanSend = true;
                // A finished input can only enable the button through setCommitBT, which needs the
                // other input to be finished as well.
                setCommitBT();
            }

            @Override
            public void onNull() {

            }
        });
        binding.layoutInputPass.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {
                if (pwd.length() <= 3) {
                    binding.btCommit.setBackgroundColor(unClickColor);
                    binding.btCommit.setClickable(false);
                    newPassCanSend = false;
                }
            }

            @Override
            public void onFinished(String pwd) {
                newPassCanSend = true;
                setCommitBT();
            }

            @Override
            public void onNull() {

            }
        });
    }

    /**
     * 这是根据删除密码按钮切换删除状态和修改状态
     */
    private void setPasswordDelete(int state) {
        // Rebuilds the texts and listeners for the chosen state. The click handler in initView
        // sets tag_password_state before calling this.
        switch (state) {
            case PASSWORD_CHANGE: {
                // The input box reports to the change check again, not to the delete listener.
                setPasswordChange();
                binding.tvPasswordTitle.setText(change_password);
                binding.tvDeletePass.setText(delete_password);
                // Overrides the new_password label that setPasswordChange has just set.
                binding.tvInOrSure.setText(input_password);
                binding.linearlayoutOldPass.setVisibility(View.VISIBLE);
                break;
            }
            case PASSWORD_DELETE: {
                // Delete mode hides the old-password row and replaces the input listener. From
                // then on, a finished input sets canSend instead of newPassCanSend.
                binding.tvPasswordTitle.setText(delete_password);
                binding.tvDeletePass.setText(change_password);
                binding.tvInOrSure.setText(check_password);
                binding.linearlayoutOldPass.setVisibility(View.GONE);
                binding.layoutInputPass.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
                    @Override
                    public void onChange(String pwd) {
                        if (pwd.length() <= 3) {
                            binding.btCommit.setBackgroundColor(unClickColor);
                            binding.btCommit.setClickable(false);
                            canSend = false;
                        }
                    }

                    @Override
                    public void onFinished(String pwd) {
                        binding.btCommit.setBackgroundColor(canClickColor);
                        binding.btCommit.setClickable(true);
                        canSend = true;
                    }

                    @Override
                    public void onNull() {

                    }
                });
                break;
            }
        }
    }

    /**
     * Only enables the button. Disabling happens in the onChange listeners.
     */
    private void setCommitBT() {
        if (oldPassCanSend && newPassCanSend) {
            binding.btCommit.setBackgroundColor(canClickColor);
            binding.btCommit.setClickable(true);
        }
    }

    /**
     * One CommonDialog is created lazily and reused by both the success and the failure dialogs.
     * Its positive button dismisses the dialog and finishes the activity, so every completed tag
     * operation closes this screen.
     */
    private void successDialog(String info) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        commonDialog.setMessage(info)
                .setImageResId(R.drawable.ic_success)
                .setTitle(getResources().getString(R.string.tips))
                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {

            @Override
            public void onPositiveClick() {
                commonDialog.dismiss();
                finish();
            }

            @Override
            public void onNegtiveClick() {
            }
        }).show();
    }

    /**
     * Same as successDialog but with the failure icon, and its button also finishes the activity.
     */
    private void failDialog(String info) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        commonDialog.setMessage(info)
                .setImageResId(R.drawable.ic_failed)
                .setTitle(getResources().getString(R.string.tips))
                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {

            @Override
            public void onPositiveClick() {
                commonDialog.dismiss();
                finish();
            }

            @Override
            public void onNegtiveClick() {

            }
        }).show();
    }
}
