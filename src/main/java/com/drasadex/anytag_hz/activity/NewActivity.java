/*
 * Runs the picture-editing screen. ViewsFragment renders the picture into preview slots and
 * reports the source, the chosen slot and its bitmap back through callbacks. EditViewFragment's
 * tool buttons open one panel at a time in fragment_add, plus an editing stage over the previews.
 * The shared state is a per-slot slider table of four rows by contrast, brightness and red: it is
 * loaded under the picture's file name, changed by ChangeFragment, pushed into ViewsFragment's
 * arguments and saved back under the last-picture name. Every new picture, from the album, camera,
 * templates, history or a save, goes through setSrcPicture, which replaces ViewsFragment. While in
 * front, the screen takes NFC tags by foreground dispatch and writes the chosen preview to them on
 * a worker thread.
 */
package com.drasadex.anytag_hz.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.base.BaseApplication;
import com.drasadex.anytag_hz.base.SetOrGetInfo;
import com.drasadex.anytag_hz.data.PicData;
import com.drasadex.anytag_hz.data.SeekBarData;
import com.drasadex.anytag_hz.fragment.ChangeFragment;
import com.drasadex.anytag_hz.fragment.ChooseColorFragment;
import com.drasadex.anytag_hz.fragment.DoodleElementFragment;
import com.drasadex.anytag_hz.fragment.EditViewFragment;
import com.drasadex.anytag_hz.fragment.ViewsFragment;
import com.drasadex.anytag_hz.utils.AssetsFileUtils;
import com.drasadex.anytag_hz.view.CommonDialog;
import com.drasadex.anytag_hz.view.InputTextDialog;
import com.velrifen.callback.MyEpdTaskListener;
import com.velrifen.driver.bean.DeviceInfo;
import com.velrifen.driver.bean.EPDInfo;
import com.velrifen.driver.screen.ScreenType;
import com.velrifen.entities.EPDs;
import com.velrifen.task.EPDTask;
import com.velrifen.task.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import butterknife.ButterKnife;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleView;
import kotlin.Unit;

/**
 * The main screen: the picture with its previews, the edit tools, and the toolbar menu.
 */
public class NewActivity extends AppCompatActivity implements ViewsFragment.ViewsFragmentCallBack,
        EditViewFragment.EditViewFragmentCallBack, ChangeFragment.ChangeFragmentCallBack,
        ChooseColorFragment.ChooseColorFragmentCallBack, DoodleElementFragment.DoodleElementFragmentCallBack {

    /** Argument key of the PicData that ViewsFragment starts from. */
    public static final String PIC_DATA = "pic_data";

    /** SetOrGetInfo key under which ViewsFragment records the last picture's file name. */
    private static final String LAST_PIC_NAME = "lastBitmapName";
    /** The model whose panel has yellow. */
    private static final String MODEL_YELLOW = "E0154A66";
    /** Length of ViewsFragment's rotate animation. */
    private static final int ROTATE_MILLIS = 1000;
    /** The slider value that leaves a picture as it is. */
    private static final int NEUTRAL = 50;
    /** The labels of ViewsFragment's four preview slots. */
    private static final int[] SLOT_NAMES = {R.id.tv_pic_name0, R.id.tv_pic_name1, R.id.tv_pic_name2,
            R.id.tv_pic_name3};

    FrameLayout fragmentViews;
    FrameLayout fragmentEditView;
    TextView mtvTopPicName;
    ImageView mtakePic;
    ImageView mImageViewLarge;
    TextView mTvState;
    FrameLayout contentLayout;
    LinearLayout top_layout;
    LinearLayout imageContentLayout;
    Toolbar mToolbar;
    ActionMenuView menuview;
    LinearLayout layoutBgBlock;
    FrameLayout fragmentAdd;
    Bitmap bmp_src;
    Drawable bg_block;
    String updateOta;
    String picSaved;
    String wrongSelection;
    String dialogTransData;
    String firmwareUpgrading;
    String appActivated;
    String cannotEmpty;
    String keepTouch;
    String flashOK;
    String tryAgain;
    String exitApp;
    String notice;
    String whetherQuit;

    /** The panel model in use; the previews and the colour choices follow it. */
    ScreenType currentScreenType = ScreenType.HINKE0154A07A1;
    ViewsFragment viewsFragment;
    EditViewFragment editViewFragment;
    ChangeFragment changeFragment;
    ChooseColorFragment chooseColorFragment;
    DoodleElementFragment doodleElementFragment;
    DoodleView doodleView;
    InputTextDialog inputTextDialog;
    /** The picture given to ViewsFragment as its argument; null while it shows the restored one as restored. */
    PicData picData;
    /** The current picture's file name, null while it is not saved. */
    String picName;
    /** The chosen preview: the picture to send. */
    Bitmap bmp_choose;
    /** The chosen preview slot, ViewsFragment.VIEW1..VIEW3. */
    int chooseId = ViewsFragment.VIEW1;
    /** The current picture's slider table: one row per slot, columns contrast, brightness, red. */
    int[][] seekBarTable = loadSeekBarTable(null);
    /** The text being added, its colour and its background (transparent: the picture itself). */
    String text;
    int textColor;
    int textBgColor;
    private ImageView textPreview;
    /**
     * Bound to the main looper, so endRotation touches the fragments on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted ROTATE_MILLIS after each rotate click. A burst of clicks therefore ends with a single
     * reset after the last one.
     */
    private final Runnable endRotation = () -> {
        viewsFragment.clearAnimation();
        editViewFragment.resetRotateNum();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        ButterKnife.bind(this);
        // The menu is inflated into the ActionMenuView rather than the options menu, so its clicks
        // reach onMenuItemClick and not onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu, menuview.getMenu());
        menuview.setOnMenuItemClickListener(this::onMenuItemClick);

        FragmentManager fm = getFragmentManager();
        // On a rebuilt screen the framework has already recreated both fragments in their
        // containers, so they are looked up before any are made.
        viewsFragment = (ViewsFragment) fm.findFragmentById(R.id.fragment_views);
        editViewFragment = (EditViewFragment) fm.findFragmentById(R.id.fragment_edit_view);
        if (viewsFragment == null) {
            // No arguments: ViewsFragment restores the last picture and its slider table itself.
            viewsFragment = new ViewsFragment();
            editViewFragment = new EditViewFragment();
            fm.beginTransaction()
                    .add(R.id.fragment_views, viewsFragment)
                    .add(R.id.fragment_edit_view, editViewFragment)
                    .commit();
        } else if (viewsFragment.getArguments() != null) {
            // A rebuilt screen goes on with the picture its ViewsFragment was given, and its sliders.
            picData = (PicData) viewsFragment.getArguments().getSerializable(PIC_DATA);
            // When a restored ViewsFragment has no arguments, this branch is skipped and picData
            // stays null. getSrcPicName then loads the table under the restored name.
            seekBarTable = picData.getSeekBardata();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // ViewsFragment names slot 1 after the model in its onResume, which runs before this.
        showChooseName();
    }

    @Override
    protected void onDestroy() {
        // A pending rotation reset would otherwise run against the fragments of a destroyed
        // screen.
        handler.removeCallbacks(endRotation);
        if (inputTextDialog != null) {
            // An open text dialog is dismissed so its window does not outlive the activity.
            inputTextDialog.dismiss();
        }
        super.onDestroy();
    }

    /** The description of the panel model in use. */
    public EPDInfo getCurrentEPDInfo() {
        return EPDs.getEPDInfo(currentScreenType);
    }

    /** The chosen slot's slider value: 0 contrast, 1 brightness, 2 red threshold (each 0..100). */
    public int getAdjustParam(int i) {
        // The row follows chooseId, so the values change as soon as another slot is chosen.
        return seekBarTable[chooseId][i];
    }

    /**
     * Makes the bitmap the picture: ViewsFragment starts again from it and rebuilds the previews.
     * name is its file name under the app's folder (its saved slider table is used), or null for a
     * picture not saved yet (it starts with neutral sliders and is cached by ViewsFragment).
     */
    public void setSrcPicture(Bitmap bitmap, String name) {
        // Loaded before the PicData is built, so the new fragment starts with this picture's
        // sliders. For example, name "5.png" reads keys "5.png_00" to "5.png_32", and null gives
        // all NEUTRAL.
        seekBarTable = loadSeekBarTable(name);
        // ViewsFragment records the name (an unsaved picture's is its tempPicName "1.png") only in
        // onStart, after its first previews have reported the table: that table must not be saved
        // under the previous picture's name.
        SetOrGetInfo.getInstance().setLastPicName(this, LAST_PIC_NAME, name != null ? name : "1.png");
        // From here on picData is non-null, which tells getSrcPicName to save the table rather
        // than load it.
        picData = new PicData(bitmap, name, seekBarTable, pictureCache());
        Bundle args = new Bundle();
        args.putSerializable(PIC_DATA, picData);
        // A new fragment is made instead of giving the old one new arguments. The replace drops
        // the old previews, and the new fragment renders from this PicData.
        viewsFragment = new ViewsFragment();
        viewsFragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.fragment_views, viewsFragment).commit();
    }

    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_1 || item.getItemId() == R.id.menu_save) {
            return onPictureMenuItem(item);
        }
        if (item.getItemId() == R.id.menu_4) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_3) {
            startActivity(new Intent(this, PasswordActivity.class)
                    .putExtra(PasswordActivity.PASSWORD_STATE, PasswordActivity.PASSWORD_CHANGE));
            return true;
        }
        // Items not handled here return false, so the click is not consumed.
        return false;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.imageView) {
            // Tapping the large image hides the content layer again.
            contentLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.take_pic) {
            showChoosePicDialog();
        }
    }

    // Sending to a tag: while the screen is in front, a tag tapped comes here (singleTop) and
    // gets the chosen preview.

    @Override
    protected void onResume() {
        super.onResume();
        // getDefaultAdapter is null on devices without NFC; the screen then works without tag
        // sending.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            // The PendingIntent brings tags back to this same instance through onNewIntent. From
            // Android 12 it must be mutable so the system can add the tag extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            // Only ACTION_TAG_DISCOVERED is filtered, with no tech lists, so any tag reaches
            // onNewIntent while the screen is resumed.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent,
                    new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)}, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            // Foreground dispatch must end before the activity leaves the foreground; onResume
            // enables it again.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Both checks are needed, because other intents can arrive here without a tag.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) && tag != null) {
            sendToTag(tag);
        }
    }

    /**
     * Writes the chosen preview to the tag with an EPDTask for the current panel, with the tag's
     * stored password if it has one. The task is made here, as its BLE connect runs on the thread
     * it is made on (a Looper thread) while start() waits for it; start() runs on a thread of its
     * own.
     */
    private void sendToTag(Tag tag) {
        // This is the chosen preview as getChoosePic last shared it. It is null until
        // ViewsFragment has reported one.
        Bitmap bitmap = ((BaseApplication) getApplication()).getBitmap();
        if (bitmap == null) {
            Toast.makeText(this, R.string.use_tip1, Toast.LENGTH_LONG).show();
            return;
        }
        EPDTask task = new EPDTask(this);
        // DeviceInfo carries no address here, only the current panel's description.
        task.setDeviceInfo(new DeviceInfo(null, getCurrentEPDInfo()))
                .setBitmap(bitmap)
                .setCurrentScreenType(currentScreenType)
                .setChangeScreenTypeListener(screenType -> runOnUiThread(() -> {
                    currentScreenType = screenType;
                    mTvState.setText(wrongSelection);
                }));
        // Passwords are stored per tag id, in the form Arrays.toString gives, e.g. "[4, 18, -7]".
        // With none stored, the task runs without a password.
        String pass = SetOrGetInfo.getInstance().getPass(this, Arrays.toString(tag.getId()));
        if (pass != null) {
            task.setPassword(pass);
        }
        task.setListener(sendListener(task));
        // Set before the thread starts, because the end check compares against this exact text.
        mTvState.setText(keepTouch);
        new Thread(() -> {
            // Blocks the worker thread until the run ends; only then is the state checked on the
            // UI thread.
            task.start(NfcA.get(tag));
            runOnUiThread(() -> {
                // No success and no panel switch was told: the run failed or was cancelled.
                if (keepTouch.contentEquals(mTvState.getText())) {
                    mTvState.setText(tryAgain);
                }
            });
        }, "send-to-tag").start();
    }

    /**
     * The run's progress dialog: success shows in the tag state, and cancelling the dialog stops
     * the task (the run then ends as failed).
     */
    MyEpdTaskListener sendListener(Task task) {
        MyEpdTaskListener listener = new MyEpdTaskListener(this);
        listener.addSuccessListener(() -> {
            mTvState.setText(flashOK);
            // The listener's lambdas are Kotlin functions, so each returns Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        listener.addCancelListener(() -> {
            task.cancel();
            return Unit.INSTANCE;
        });
        return listener;
    }

    // Picture sources, saving and exit

    private static final int REQUEST_ALBUM = 201;
    private static final int REQUEST_CAMERA = 202;
    /** PictureListActivity's request code, as EditViewFragment.openPhotoActivity starts it. */
    public static final int REQUEST_TEMPLATE = 203;
    private static final int REQUEST_GALLERY = 204;
    /** Album and camera pictures longer than this are decoded at a half, a quarter... of their size. */
    private static final int MAX_SIDE = 1024;

    /** menu_1 opens the history gallery; menu_save saves the picture. */
    private boolean onPictureMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.menu_1) {
            // The history screen returns a saved file's path as galleryImagePath, which
            // onActivityResult reads.
            startActivityForResult(new Intent(this, GalleryActivity.class), REQUEST_GALLERY);
        } else {
            savePicture();
        }
        return true;
    }

    /** The picture-source dialog: the album, the camera, or cancel. */
    private void showChoosePicDialog() {
        Dialog dialog = new Dialog(this, R.style.ShowPicDialog);
        dialog.setContentView(R.layout.dialog_choose_pic);
        dialog.findViewById(R.id.tv_album).setOnClickListener(v -> {
            dialog.dismiss();
            startActivityForResult(new Intent(Intent.ACTION_PICK)
                    .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_ALBUM);
        });
        dialog.findViewById(R.id.tv_shoot).setOnClickListener(v -> {
            dialog.dismiss();
            // The camera app writes straight to photoFile through a FileProvider URI, with write
            // permission granted on the intent. onActivityResult reads that file, not the result
            // data.
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile());
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Where the camera writes its photo. */
    private File photoFile() {
        // Always the same file, so each photo overwrites the last.
        return new File(getExternalFilesDir(null), "photo.jpg");
    }

    /** A picture from the album, the camera, the templates or the history becomes the picture. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap picture;
        // Only history files keep their name, so only they get their saved slider table; all other
        // sources start with neutral sliders.
        String name = null;
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            picture = decodePicture(data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            // data is not checked here, since the photo is read from photoFile.
            picture = decodePicture(Uri.fromFile(photoFile()));
        } else if (requestCode == REQUEST_TEMPLATE && data != null) {
            // Templates come from assets, bounded to MAX_SIDE in both directions.
            picture = AssetsFileUtils.getBitmap(this, PictureListActivity.TEMPLATE_FOLDER,
                    data.getStringExtra(PictureListActivity.PIC_NAME), MAX_SIDE, MAX_SIDE);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getStringExtra("galleryImagePath") != null) {
            File file = new File(data.getStringExtra("galleryImagePath"));
            // History files are decoded at their full size, with no sampling.
            picture = BitmapFactory.decodeFile(file.getPath());
            name = file.getName();
        } else {
            return;
        }
        if (picture == null) {
            // A source that gives no bitmap leaves the current picture in place.
            Toast.makeText(this, wrongSelection, Toast.LENGTH_SHORT).show();
            return;
        }
        setSrcPicture(picture, name);
    }

    /** Decodes the picture behind uri, at most MAX_SIDE long; null when it is not a picture. */
    private Bitmap decodePicture(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. A 4000×3000 photo goes 4000 → 2000 →
        // 1000, so inSampleSize ends at 4 and the decode is about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // The stream is opened again because the first pass has consumed it.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Saves the picture as the next numbered PNG in the app's folder (where ViewsFragment and
     * GalleryActivity look; ViewsFragment.maxName reads the numbers as longs) with its slider
     * table, and goes on with it as that saved picture.
     */
    private void savePicture() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getPackageName());
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        long max = 0;
        String[] names = dir.list();
        if (names != null) {
            for (String saved : names) {
                // Only plain-number PNG names count: "17.png" counts, while "17a.png" or
                // "photo.png" do not.
                if (saved.matches("\\d+\\.png")) {
                    max = Math.max(max, Long.parseLong(saved.substring(0, saved.length() - 4)));
                }
            }
        }
        // The time of saving, above every saved number, and far above the "1.png" under which
        // ViewsFragment caches an unsaved picture, whose slider keys a small number would share.
        String name = Math.max(System.currentTimeMillis(), max + 1) + ".png";
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value has no effect.
            bmp_src.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed write nothing else is saved, and the picture stays unsaved.
            return;
        }
        // The table is written under the new name before setSrcPicture reads it back, so the saved
        // picture keeps its sliders.
        for (int i = 0; i < seekBarTable.length; i++) {
            for (int j = 0; j < seekBarTable[i].length; j++) {
                SetOrGetInfo.getInstance().setProgress(name + "_" + i + j, seekBarTable[i][j]);
            }
        }
        // The same bitmap becomes the picture again, now with its name, so later slider changes
        // are saved under it.
        setSrcPicture(bmp_src, name);
        Toast.makeText(this, picSaved, Toast.LENGTH_SHORT).show();
    }

    /** Back asks before the app is left. */
    @Override
    public void onBackPressed() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(exitApp).setMessage(whetherQuit).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // Only the positive button finishes the screen; the other one just closes the
                // dialog.
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // ViewsFragment

    @Override
    public void getChoosePic(Bitmap bmp) {
        // Shared through the application object, where sendToTag reads what goes to the tag.
        bmp_choose = bmp;
        ((BaseApplication) getApplication()).setBitmap(bmp);
    }

    @Override
    public void getSrcPic(Bitmap bmp) {
        // Every edit draws on this source: the text drawing, the text preview and the doodle
        // canvas all start from it.
        bmp_src = bmp;
    }

    @Override
    public void getChooseID(int id) {
        // Compared before the assignment, so the slider panel is rebuilt only on a real change.
        boolean changed = id != chooseId;
        chooseId = id;
        showChooseName();
        // Only while the adjust panel is open. Otherwise the next open builds it from the current
        // slot anyway.
        if (changed && changeFragment != null) {
            // The sliders show the newly chosen slot's values.
            changeFragment = newChangeFragment();
            showPanel(changeFragment, false);
        }
    }

    @Override
    public void getSrcPicName(String mLastBipmapName) {
        // Kept as the name that a PicData made in viewsArgs will carry.
        picName = mLastBipmapName;
        if (picData == null) {
            // ViewsFragment restored the last picture and read its table under the same keys.
            seekBarTable = loadSeekBarTable(mLastBipmapName);
        } else {
            // With a PicData, the table in memory is written under the last-picture name
            // ViewsFragment has recorded.
            saveSeekBarTable();
        }
    }

    // EditViewFragment: each tool reports its state from before the click, so 0 opens it.

    @Override
    public void getRotateNum(int rotateNum) {
        // The rotate count goes to ViewsFragment for its animation.
        viewsFragment.flashRotateViews(rotateNum);
        keepPicture();
        if (bmp_choose != null) {
            // The chosen bitmap goes through rota with 90 and is shared again as the chosen
            // picture, so the tag gets the same turn as the preview.
            getChoosePic(viewsFragment.rota(90, bmp_choose));
        }
        // Removing the pending reset first restarts the timer, so a quick second click is not cut
        // short by the first click's reset.
        handler.removeCallbacks(endRotation);
        handler.postDelayed(endRotation, ROTATE_MILLIS);
    }

    @Override
    public void editPic(int edit_num) {
        if (edit_num == EditViewFragment.TEXT_CLOSE) {
            // The adjust panel shares fragment_add, so it is closed through its button first.
            closeChangePanel();
            text = null;
            // The default text colour follows the panel: yellow on the yellow model, red
            // otherwise.
            textColor = isYellowModel() ? Color.YELLOW : Color.RED;
            textBgColor = Color.TRANSPARENT;
            chooseColorFragment = new ChooseColorFragment();
            showPanel(chooseColorFragment, true);
            // This works only because showPanel committed at once, so the panel's views already
            // exist.
            chooseColorFragment.reSetBg();
            // A fresh ImageView on the stage shows the picture with the text as it is entered.
            textPreview = new ImageView(this);
            showOnStage(textPreview);
            showTextPreview();
            inputTextDialog = new InputTextDialog(this).setOnClickListener(new InputTextDialog.OnClickListener() {
                @Override
                public void onPositiveClick(String s) {
                    // The text stays on the preview while a colour is chosen; closing the tool
                    // puts it on the picture.
                    text = s;
                    inputTextDialog.dismiss();
                    showTextPreview();
                }

                @Override
                public void onNegtiveClick() {
                    // Cancelling clears the text, and the tool's button is reset through
                    // EditViewFragment.
                    text = null;
                    inputTextDialog.dismiss();
                    editViewFragment.resetTextView();
                }

                @Override
                public void getEditText(String s) {
                    // Each text reported here is drawn into the preview at once.
                    text = s;
                    showTextPreview();
                }
            });
            inputTextDialog.show();
        } else {
            // Closing the tool removes the dialog, the panel and the stage, then draws non-empty
            // text into the picture once.
            if (inputTextDialog != null) {
                inputTextDialog.dismiss();
            }
            closePanel(chooseColorFragment);
            chooseColorFragment = null;
            closeStage();
            textPreview = null;
            if (text != null && !text.isEmpty()) {
                // All previews are rebuilt from the picture with the text, and keepPicture then
                // updates the PicData.
                viewsFragment.flashAllViews(drawText(bmp_src));
                keepPicture();
            }
            // Cleared so a later open starts without the old text.
            text = null;
        }
    }

    @Override
    public void brushPic(int brush_num) {
        if (brush_num == EditViewFragment.BRUSH_CLOSE) {
            closeChangePanel();
            // As with text, the adjust panel closes first and the new panel is committed at once,
            // so its size slider can be found below.
            doodleElementFragment = new DoodleElementFragment();
            showPanel(doodleElementFragment, true);
            doodleElementFragment.reSetBg();
            // The canvas starts from bmp_src. Its listener rebuilds all previews from the bitmap
            // it receives and updates the PicData.
            doodleView = doodleElementFragment.new DoodleViewWrapper(this, bmp_src,
                    (doodle, bitmap, callback) -> {
                        viewsFragment.flashAllViews(bitmap);
                        keepPicture();
                    });
            doodleView.setPen(DoodlePen.BRUSH);
            doodleView.setColor(isYellowModel() ? Color.YELLOW : Color.RED);
            SeekBar size = findViewById(R.id.seekbar_textSize);
            // The pen starts at the size the panel's slider shows.
            doodleView.setSize(size.getProgress());
            showOnStage(doodleView);
        } else {
            // save runs before the canvas reference is cleared, since the drawing reaches the
            // previews only through the listener above.
            doodleView.save();
            doodleView = null;
            closePanel(doodleElementFragment);
            doodleElementFragment = null;
            closeStage();
        }
    }

    @Override
    public void getChangeValue(int data_num) {
        if (data_num == EditViewFragment.CHANGE_CLOSE) {
            // Opening builds the panel from the chosen slot's row.
            changeFragment = newChangeFragment();
            showPanel(changeFragment, true);
        } else {
            closePanel(changeFragment);
            changeFragment = null;
        }
    }

    // ChangeFragment

    @Override
    public void getChangeSeekBar(int function, int progress) {
        // function is 1-based: 1 is contrast, 2 brightness, 3 red. For example, (2, 70) sets
        // column 1 of the chosen row to 70.
        seekBarTable[chooseId][function - 1] = progress;
        // Saved at once, so the value survives a restart under the last-picture name.
        saveSeekBarTable();
        // ViewsFragment's arguments get a new SeekBarData snapshot of the row, and ViewsFragment
        // then re-renders with it.
        viewsArgs().putSerializable(getString(R.string.bundle_seekbardata), chosenSeekBarData());
        if (changeFragment != null) {
            // An open panel's arguments are refreshed too, so a rebuilt panel shows these values.
            changeFragment.getArguments().putSerializable(getString(R.string.bundle_seekbardata), chosenSeekBarData());
        }
        viewsFragment.changeSeekBarData();
    }

    @Override
    public void getContrast(int contrast) {
        // Stored only in the arguments; no re-render is asked for here.
        viewsArgs().putInt(getString(R.string.bundle_cons), contrast);
    }

    @Override
    public void getBrightness(int brightness) {
        viewsArgs().putInt(getString(R.string.bundle_bright), brightness);
    }

    @Override
    public void getRedrange(int redrange) {
        viewsArgs().putInt(getString(R.string.bundle_red), redrange);
        // ViewsFragment keeps this as the red threshold of its later slot renderings.
        viewsFragment.flashRedrange();
    }

    // ChooseColorFragment

    @Override
    public void clickChooseRed() {
        // Each text colour keeps the current background, each background keeps the current text
        // colour, and the preview redraws every time.
        setTextColors(Color.RED, textBgColor);
    }

    @Override
    public void clickChooseYellow() {
        setTextColors(Color.YELLOW, textBgColor);
    }

    @Override
    public void clickChooseBlack() {
        setTextColors(Color.BLACK, textBgColor);
    }

    @Override
    public void clickChooseWhite() {
        setTextColors(Color.WHITE, textBgColor);
    }

    @Override
    public void clickBgSrc() {
        setTextColors(textColor, Color.TRANSPARENT);
    }

    @Override
    public void clickBgYellow() {
        setTextColors(textColor, Color.YELLOW);
    }

    @Override
    public void clickBgRed() {
        setTextColors(textColor, Color.RED);
    }

    @Override
    public void clickBgBlack() {
        setTextColors(textColor, Color.BLACK);
    }

    @Override
    public void clickBgWhite() {
        setTextColors(textColor, Color.WHITE);
    }

    // DoodleElementFragment

    @Override
    public void doodleChangeSize(int progress) {
        // Ignored while no doodle canvas is open.
        if (doodleView != null) {
            doodleView.setSize(progress);
        }
    }

    @Override
    public void doodleChooseYellow() {
        doodleView.setColor(Color.YELLOW);
    }

    @Override
    public void doodleChooseRed() {
        doodleView.setColor(Color.RED);
    }

    @Override
    public void doodleChooseBlack() {
        doodleView.setColor(Color.BLACK);
    }

    @Override
    public void doodleChooseWhite() {
        doodleView.setColor(Color.WHITE);
    }

    @Override
    public void doodleUndo() {
        doodleView.undo();
    }

    @Override
    public void doodleWrite() {
        doodleView.setPen(DoodlePen.BRUSH);
    }

    @Override
    public void doodleEraser() {
        doodleView.setPen(DoodlePen.ERASER);
    }

    // Helpers

    private boolean isYellowModel() {
        // Any model other than MODEL_YELLOW gets red as the default colour.
        return MODEL_YELLOW.equals(getCurrentEPDInfo().model);
    }

    /** Shows the chosen slot's label in the top bar once ViewsFragment's view is in place. */
    private void showChooseName() {
        // chooseId must be a valid index into the four labels. findViewById gives null before
        // ViewsFragment's view exists.
        TextView name = findViewById(SLOT_NAMES[chooseId]);
        if (name != null) {
            mtvTopPicName.setText(name.getText());
        }
    }

    /**
     * ViewsFragment's arguments. A fragment that restored the last picture by itself has none; it
     * gets the picture as its PicData, so that it starts from the current one from then on.
     */
    private Bundle viewsArgs() {
        // The first call on a self-restored fragment creates the PicData; later calls return the
        // same bundle.
        Bundle args = viewsFragment.getArguments();
        if (args == null) {
            picData = new PicData(bmp_src, picName, seekBarTable, pictureCache());
            args = new Bundle();
            args.putSerializable(PIC_DATA, picData);
            viewsFragment.setArguments(args);
        }
        return args;
    }

    /**
     * An edit changed the picture: ViewsFragment's PicData follows, as the fragment starts from it
     * again each time it starts.
     */
    private void keepPicture() {
        viewsArgs();
        picData.setBitmap(bmp_src);
    }

    /** Where PicData keeps the picture while the screen's state is saved. */
    private String pictureCache() {
        // The same path on every call, so a single cached file is reused.
        return new File(getCacheDir(), "picture.png").getPath();
    }

    private SeekBarData chosenSeekBarData() {
        // The values are copied into a new SeekBarData, so every later slider move needs a new
        // one, as getChangeSeekBar makes.
        int[] row = seekBarTable[chooseId];
        return new SeekBarData(row[0], row[1], row[2]);
    }

    private ChangeFragment newChangeFragment() {
        ChangeFragment fragment = new ChangeFragment();
        Bundle args = new Bundle();
        args.putSerializable(getString(R.string.bundle_seekbardata), chosenSeekBarData());
        fragment.setArguments(args);
        return fragment;
    }

    /** Closes the adjust tool through its button, so that the button shows it closed. */
    private void closeChangePanel() {
        if (changeFragment != null) {
            editViewFragment.clickChangeView();
        }
    }

    /** Puts a tool's panel above the tool bar; now (from a click) so its views can be set up. */
    private void showPanel(Fragment panel, boolean now) {
        // replace keeps at most one panel at a time in fragment_add.
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.fragment_add, panel);
        if (now) {
            // commitNow runs the transaction before returning, so callers can use the panel's
            // views at once; commit runs it later.
            transaction.commitNow();
        } else {
            transaction.commit();
        }
        fragmentAdd.setVisibility(View.VISIBLE);
    }

    private void closePanel(Fragment panel) {
        // isAdded skips a panel that was already replaced or never added.
        if (panel != null && panel.isAdded()) {
            getFragmentManager().beginTransaction().remove(panel).commitNow();
        }
        // The container hides only when no panel is left. When another tool's panel replaced this
        // one, it stays visible.
        if (getFragmentManager().findFragmentById(R.id.fragment_add) == null) {
            fragmentAdd.setVisibility(View.GONE);
        }
    }

    /** The editing stage over the previews: the text preview or the doodle canvas. */
    private void showOnStage(View view) {
        // Clearing first keeps only one view on the stage.
        layoutBgBlock.removeAllViews();
        layoutBgBlock.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layoutBgBlock.setVisibility(View.VISIBLE);
    }

    private void closeStage() {
        layoutBgBlock.removeAllViews();
        layoutBgBlock.setVisibility(View.GONE);
    }

    private void setTextColors(int color, int bgColor) {
        textColor = color;
        textBgColor = bgColor;
        showTextPreview();
    }

    private void showTextPreview() {
        if (textPreview != null) {
            // Empty or missing text shows the plain picture.
            textPreview.setImageBitmap(text == null || text.isEmpty() ? bmp_src : drawText(bmp_src));
        }
    }

    /**
     * A copy of the picture with the text in the middle, in the text colour, on a block of the
     * background colour. The text is a sixth of the picture's shorter side high, smaller if it
     * would not fit the width.
     */
    private Bitmap drawText(Bitmap picture) {
        // A mutable ARGB_8888 copy, so the source picture is left unchanged.
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For a 600×300 picture the size starts at 300 / 6 = 50.
        paint.setTextSize(Math.min(result.getWidth(), result.getHeight()) / 6f);
        float width = paint.measureText(text);
        if (width > result.getWidth() * 0.9f) {
            // Scaled so the text fills 90% of the width: with width 600 and a measured 700, the
            // size becomes 50 × 540 / 700 ≈ 38.6.
            paint.setTextSize(paint.getTextSize() * result.getWidth() * 0.9f / width);
            width = paint.measureText(text);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = (result.getWidth() - width) / 2;
        // ascent is negative, so this centres the text box. Height 300, ascent -40 and descent 10
        // give a baseline of (300 + 40 - 10) / 2 = 165, with the text from 125 to 175.
        float baseline = (result.getHeight() - metrics.ascent - metrics.descent) / 2;
        // A transparent background draws no block, so the picture shows behind the text.
        if (textBgColor != Color.TRANSPARENT) {
            // The block reaches a quarter of the text size beyond the text on every side.
            float pad = paint.getTextSize() / 4;
            Paint bg = new Paint();
            bg.setColor(textBgColor);
            canvas.drawRect(x - pad, baseline + metrics.ascent - pad, x + width + pad,
                    baseline + metrics.descent + pad, bg);
        }
        paint.setColor(textColor);
        canvas.drawText(text, x, baseline, paint);
        return result;
    }

    /** The picture's saved slider table (neutral where nothing was saved, or without a name). */
    private static int[][] loadSeekBarTable(String name) {
        // Row and column indices are single digits, so the key name + "_" + row + column stays
        // unique; e.g. "5.png_21" is slot 2 brightness.
        int[][] table = new int[4][3];
        for (int i = 0; i < table.length; i++) {
            for (int j = 0; j < table[i].length; j++) {
                // With a name, every value comes from getProgress, including keys that were never
                // saved.
                table[i][j] = name == null ? NEUTRAL : SetOrGetInfo.getInstance().getProgress(name + "_" + i + j);
            }
        }
        return table;
    }

    /** Saves the slider table under the name ViewsFragment reads it back with on the next start. */
    private void saveSeekBarTable() {
        // Uses the recorded last-picture name, not picName, because that is what ViewsFragment
        // reads. Nothing is saved before a name is recorded.
        String name = SetOrGetInfo.getInstance().getLastPicName(this, LAST_PIC_NAME);
        if (name == null) {
            return;
        }
        for (int i = 0; i < seekBarTable.length; i++) {
            for (int j = 0; j < seekBarTable[i].length; j++) {
                SetOrGetInfo.getInstance().setProgress(name + "_" + i + j, seekBarTable[i][j]);
            }
        }
    }
}
