/*
 * Shows one source picture as four previews, the picture itself in slot 0 and three colour-reduced
 * versions in slots 1 to 3, and reports the selected one to the hosting activity. onStart picks
 * the source bitmap, either from the fragment arguments or from the last picture name saved on
 * external storage. initData then builds bmp_list and fills the image views, and changePicData
 * highlights the selected slot and passes its bitmap out through ViewsFragmentCallBack. The public
 * flash and changeSeekBarData methods read values that the caller has put into the arguments
 * bundle and rebuild only the slot held in currentPosition, through switchViews. Rotation takes
 * two calls: flashRotateViews animates the views and turns bmp_src, and clearAnimation then turns
 * the stored previews.
 */
package com.drasadex.anytag_hz.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.forward.androids.utils.LogUtil;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.activity.NewActivity;
import com.drasadex.anytag_hz.base.BaseApplication;
import com.drasadex.anytag_hz.base.BaseFragment;
import com.drasadex.anytag_hz.base.SetOrGetInfo;
import com.drasadex.anytag_hz.data.PicData;
import com.drasadex.anytag_hz.data.SeekBarData;
import com.drasadex.anytag_hz.databinding.LayoutViewsBinding;
import com.drasadex.anytag_hz.utils.BitmapUtils;
import com.askjeffreyliu.floydsteinbergdithering.Utils;
import com.velrifen.ImageProcess.BitmapCreator;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ViewsFragment extends BaseFragment {

    /**
     * Slot indexes shared by the three view lists, bmp_list and the rows of picSeekbarData, so
     * every list must keep this order of four.
     */
    public static final int VIEW0 = 0;
    public static final int VIEW1 = 1;
    public static final int VIEW2 = 2;
    public static final int VIEW3 = 3;
    /**
     * Size that bmp_src is scaled to before any filter runs in changeLogoBright, initSPdata and
     * the flash methods.
     */
    public static final int BMP_WIDTH = 200;
    public static final int BMP_HEIGHT = 200;

    BaseApplication mApplication;
    private LayoutViewsBinding binding;
    List<ImageView> mImageViewList = new ArrayList<>();
    List<TextView> mTextViewList = new ArrayList<>();
    List<RelativeLayout> mRelativeLayoutList = new ArrayList<>();
    /**
     * The slot that the slider methods rewrite through switchViews. It starts on VIEW1, so the
     * first highlight in initData goes to that slot.
     */
    private int currentPosition = VIEW1;
    /**
     * Colour threshold passed to the BitmapUtils converters. flashRedrange overwrites it, and
     * later switchViews calls keep using the new value.
     */
    private int redRange = 50;
    String seekbarData;
    /**
     * The slot highlighted last, which changePicData clears before highlighting a new one. Its
     * default of 0 means the first call un-highlights VIEW0.
     */
    private int oldPosition;

    Drawable hasBackground;

    int mColorApp;

    int mColorWhite;

    private ViewsFragmentCallBack mViewsFragmentCallBack;

    Bitmap bmp_src;

    /**
     * Saved settings per slot: row index is the slot, column 0 is contrast, column 1 is brightness
     * and column 2 is the colour threshold. When it is non-null, initBitmapList builds slots 1 to
     * 3 from it instead of from defaults.
     */
    private int[][] picSeekbarData;

    private static String TAG = "ViewsFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and the three lists are filled before super.onCreateView, so they are ready
        // for anything that call triggers. A recreated view replaces the old views in them.
        binding = LayoutViewsBinding.inflate(getLayoutInflater(), container, false);
        // Logo used as the default source. onStart may replace it before initData runs.
        bmp_src = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
        mImageViewList.clear();
        mTextViewList.clear();
        mRelativeLayoutList.clear();
        mImageViewList.add(binding.ivPic0);
        mImageViewList.add(binding.ivPic1);
        mImageViewList.add(binding.ivPic2);
        mImageViewList.add(binding.ivPic3);
        mTextViewList.add(binding.tvPicName0);
        mTextViewList.add(binding.tvPicName1);
        mTextViewList.add(binding.tvPicName2);
        mTextViewList.add(binding.tvPicName3);
        mRelativeLayoutList.add(binding.relativeLayoutPic0);
        mRelativeLayoutList.add(binding.relativeLayoutPic1);
        mRelativeLayoutList.add(binding.relativeLayoutPic2);
        mRelativeLayoutList.add(binding.relativeLayoutPic3);

        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        // The string value is used as the bundle key in changeSeekBarData, so that method depends
        // on initData having run first.
        seekbarData = getString(R.string.bundle_seekbardata);
        hasBackground = requireContext().getDrawable(R.drawable.imageview_bg1);

        mColorApp = requireContext().getColor(R.color.app_color);
        mColorWhite = requireContext().getColor(R.color.white);
        // Created only once. initBitmapList clears it and refills it, so bitmaps are replaced in
        // place rather than a new list being made.
        if (bmp_list == null) {
            bmp_list = new ArrayList<>();
        }

        initBitmapList(bmp_src);

        for (int i = 0; i < mImageViewList.size(); i++) {
            mImageViewList.get(i).setImageBitmap(bmp_list.get(i));
        }
        // Re-applies the highlight and the callbacks for the current slot, because bmp_list now
        // holds new bitmaps.
        changePicData(currentPosition);

        mApplication = (BaseApplication) getActivity().getApplication();
        // The app's own directory on external storage, with a trailing slash. onStart reads saved
        // pictures here, and the same directory is built again in saveCacheBmp and maxName.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/";

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement ViewsFragmentCallBack; otherwise this cast throws
        // ClassCastException.
        mViewsFragmentCallBack = (ViewsFragmentCallBack) getActivity();
    }

    @Override
    protected View initView() {
        // A tap changes currentPosition every time, but changePicData runs only when the tapped
        // slot is not the one already highlighted. VIEW0 has no listener here.
        binding.ivPic1.setOnClickListener(view -> {
            currentPosition = VIEW1;
            if (VIEW1 != oldPosition) changePicData(VIEW1);
        });

        binding.ivPic2.setOnClickListener(view -> {
            currentPosition = VIEW2;
            if (VIEW2 != oldPosition) changePicData(VIEW2);
        });

        binding.ivPic3.setOnClickListener(view -> {
            currentPosition = VIEW3;
            if (VIEW3 != oldPosition) changePicData(VIEW3);
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For model E0154A66, slot 1 is produced by BitmapCreator, in initSPdata and switchViews,
        // so its label text differs.
        if (((NewActivity) getActivity()).getCurrentEPDInfo().model.equals("E0154A66")) {
            binding.tvPicName1.setText("黑白红黄");
        } else {
            binding.tvPicName1.setText("红抖动");
        }
    }

    private String mLastBipmapName;

    File[] files;
    File storageDir;
    String rootPath;
    String picName;
    String tempPicName = "1.png";

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.e("Views Fragment OnStart");
        Bundle args = getArguments();
        // With arguments present, the source comes from the PicData in them. Only when there are
        // no arguments does the method fall back to the saved name.
        if (args != null) {
            PicData data = (PicData) args.getSerializable(NewActivity.PIC_DATA);
            if (data != null) {
                if (data.getBitmap() != null) {
                    bmp_src = data.getBitmap();
                    picName = data.getPicName();
                    if (picName != null) {
                        SetOrGetInfo.getInstance().setLastPicName(getActivity(), "lastBitmapName", picName);
                    }
                    mLastBipmapName = picName;
                    // Saved settings passed in with the picture. If they are null, initBitmapList
                    // uses the default converters.
                    picSeekbarData = data.getSeekBardata();
                    if (picSeekbarData != null) {
                        for (int i = 0; i < picSeekbarData.length; i++) {
                            Log.v("onStart", "获取到的picSeekbarData=" + Arrays.toString(picSeekbarData[i]));
                        }
                    }
                    Log.v("onStart", "获取到的picName=" + picName);
                    // A picture with no name is written to the cache file 1/1.png, and that name
                    // is recorded so the next start without arguments can find it again.
                    if (picName == null) {
                        saveCacheBmp();
                        SetOrGetInfo.getInstance().setLastPicName(getActivity(), "lastBitmapName", tempPicName);
                    }
                }
            }
        } else {
            mLastBipmapName = SetOrGetInfo.getInstance().getLastPicName(getActivity(), "lastBitmapName");
            Log.v("onStart11", "mLastBipmapName=" + mLastBipmapName);
            if (mLastBipmapName != null) {
                // The cached unnamed picture lives in the 1 subdirectory, while named pictures sit
                // directly under rootPath.
                if (mLastBipmapName.equals(tempPicName)) {
                    bmp_src = BitmapFactory.decodeFile(rootPath + "/1/" + mLastBipmapName);
                } else {
                    bmp_src = BitmapFactory.decodeFile(rootPath + mLastBipmapName);
                }
                // If the saved file can no longer be decoded, the method falls back to the picture
                // with the highest numeric name, and then to the logo. The fallback name replaces
                // the saved one.
                if (bmp_src == null) {
                    mLastBipmapName = maxName();
                    if (mLastBipmapName != null) {
                        bmp_src = BitmapFactory.decodeFile(rootPath + mLastBipmapName);
                        SetOrGetInfo.getInstance().setLastPicName(getActivity(), "lastBitmapName", mLastBipmapName);
                    } else {
                        bmp_src = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
                        Log.v("onStart11", "bmp_src=LOGO");
                    }

                }
                // Loads this picture's saved slider values into picSeekbarData, so initBitmapList
                // builds the previews with them.
                getSPPicData(mLastBipmapName);
            }
        }
        // initData runs on every start, so the previews are rebuilt each time the fragment becomes
        // visible.
        initData();
    }

    /**
     * Keys combine the picture name with the row and column as two digits. For example, name
     * 5.png, row 1 and column 2 give the key 5.png_12.
     */
    private void getSPPicData(String mLastBipmapName) {
        if (picSeekbarData == null) {
            // Four rows, so that slots 1 to 3 can be indexed directly by their VIEW constant; row
            // 0 is also filled.
            picSeekbarData = new int[4][3];
        }
        for (int i = 0; i < picSeekbarData.length; i++) {
            for (int j = 0; j < picSeekbarData[i].length; j++) {
                picSeekbarData[i][j] = SetOrGetInfo.getInstance().getProgress(mLastBipmapName + "_" + i + j);
                Log.v("shareperfence_fragment", mLastBipmapName + "_" + i + j);
                Log.v("shareperfence_fragment", "bmpData[i][j]=" + picSeekbarData[i][j]);
                Log.v("shareperfence_fragment", "[i]=" + i + "[j]=" + j);
            }
        }
    }

    /**
     * Writes bmp_src as a PNG to the cache file, creating the directory and the file first when
     * they are missing. The quality value is ignored for PNG, which is lossless.
     */
    private String saveCacheBmp() {
        File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/1");
        if (!cacheDir.exists()) {
            try {
                cacheDir.mkdirs();
            } catch (Exception e) {
            }
        }
        File cacheFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/1/" + tempPicName);
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try (FileOutputStream out = new FileOutputStream(cacheFile)) {
            bmp_src.compress(Bitmap.CompressFormat.PNG, 30, out);
            bmp_src = Bitmap.createScaledBitmap(bmp_src, bmp_src.getWidth(), bmp_src.getHeight(), false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile.getName();
    }

    /**
     * Finds the .png file whose base name is the largest number, comparing the names as numbers
     * rather than as text. For example, 9.png and 10.png give 10.png. Every .png base name in the
     * directory must parse as a long.
     */
    private String maxName() {
        storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/");
        files = storageDir.listFiles();
        List<Long> helpList = new ArrayList<Long>();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".png")) {
                    String name = f.getName();
                    name = name.substring(0, name.lastIndexOf("."));

                    helpList.add(Long.parseLong(name));
                }
            }
        } else {
            // A directory that cannot be listed and one with no .png files both give null, which
            // onStart treats as a request for the logo.
            return null;
        }
        if (helpList.size() == 0) {
            return null;
        }
        Long max = Collections.max(helpList);
        return max + ".png";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Needs bmp_list filled by initBitmapList first. It clears the old slot's highlight, sets the
     * new one, and then reports the id before the bitmap.
     */
    private void changePicData(int position) {
        mTextViewList.get(oldPosition).setTextColor(mColorWhite);
        mRelativeLayoutList.get(oldPosition).setBackgroundResource(0);
        mRelativeLayoutList.get(position).setBackground(hasBackground);
        mTextViewList.get(position).setTextColor(mColorApp);
        mViewsFragmentCallBack.getChooseID(position);
        mViewsFragmentCallBack.getChoosePic(bmp_list.get(position));
        oldPosition = position;
    }

    List<Bitmap> bmp_list;

    /**
     * Slot 0 is the unmodified input. Slots 1 to 3 come either from defaults using redRange or
     * from the saved per-slot settings, and the order of the adds must match the VIEW constants.
     */
    private void initBitmapList(Bitmap bitmap) {
        BitmapUtils bitmapUtils = new BitmapUtils(bitmap);
        if (bmp_list != null) {
            bmp_list.clear();
        }
        bmp_list.add(bitmap);
        if (picSeekbarData == null) {
            bmp_list.add(bitmapUtils.getBmp_red_dip(redRange));
            bmp_list.add(changeLogoBright(bitmap));
            bmp_list.add(bitmapUtils.getBmp_black());
        } else {
            bmp_list.add(initSPdata(VIEW1));
            bmp_list.add(initSPdata(VIEW2));
            bmp_list.add(initSPdata(VIEW3));
        }

        // Gives the activity the full source picture and its name; the name may be null when the
        // arguments carried an unnamed picture.
        mViewsFragmentCallBack.getSrcPic(bitmap);

        mViewsFragmentCallBack.getSrcPicName(mLastBipmapName);
    }

    /**
     * Default for slot 2. It scales to 200 by 200, raises brightness by 50, and then applies the
     * rbw conversion with the current redRange.
     */
    private Bitmap changeLogoBright(Bitmap bitmap) {
        Bitmap bitmap_logo = Bitmap.createScaledBitmap(bitmap, BMP_WIDTH, BMP_HEIGHT, false);
        Filter filter = new Filter();
        float brightness = 50;
        filter.addSubFilter(new BrightnessSubFilter((int) brightness));
        Bitmap result = filter.processFilter(bitmap_logo);
        BitmapUtils bitmapUtils = new BitmapUtils(result);
        Log.v("onStart11", "changeLogoBright");
        return bitmapUtils.getBmp_rbw(redRange);
    }

    /**
     * Rebuilds one slot from its saved row. Contrast is divided by 50, so 50 gives a factor of
     * 1.0, and brightness is shifted by 50, so 75 gives +25. The third value is the threshold for
     * that slot's converter.
     */
    private Bitmap initSPdata(int position) {
        Bitmap bitmap_temp = null;
        Filter filter = new Filter();
        float cons = picSeekbarData[position][0];
        filter.addSubFilter(new ContrastSubFilter((float) (cons / 50.0)));
        float brightness = picSeekbarData[position][1] - 50;
        filter.addSubFilter(new BrightnessSubFilter((int) brightness));
        Bitmap bitmap_src = Bitmap.createScaledBitmap(this.bmp_src, BMP_WIDTH, BMP_HEIGHT, false);
        // This local bmp_src hides the field. The filter works on a mutable RGB_565 copy, while
        // this.bmp_src stays the unscaled source.
        Bitmap bmp_src = bitmap_src.copy(Bitmap.Config.RGB_565, true);
        Bitmap result = filter.processFilter(bmp_src);
        BitmapUtils bitmapUtils = new BitmapUtils(result);
        switch (position) {
            case VIEW1:
                if (((NewActivity) getActivity()).getCurrentEPDInfo().model.equals("E0154A66")) {
                    // For this model, slot 1 ignores the filtered result and converts the
                    // full-size source with the activity's adjust parameters. The values are
                    // passed in the order 2, 0, 1, which changeSeekBarData fills with red,
                    // contrast and brightness.
                    bitmap_temp = BitmapCreator.createBitmap(this.bmp_src, ((NewActivity) getActivity()).getCurrentEPDInfo(), ((NewActivity) getActivity()).getAdjustParam(2), ((NewActivity) getActivity()).getAdjustParam(0), ((NewActivity) getActivity()).getAdjustParam(1), 3, 0);
                } else {
                    bitmap_temp = bitmapUtils.getBmp_red_dip(picSeekbarData[position][2]);
                }
                break;
            case VIEW2:
                bitmap_temp = bitmapUtils.getBmp_rbw(picSeekbarData[position][2]);
                break;
            case VIEW3:
                int redColor = picSeekbarData[position][2];
                // Slot 3 applies the red threshold first and then reduces the result to pure black
                // and white.
                bitmap_temp = new Utils().binaryBlackAndWhite(bitmapUtils.getBmp_red(redColor));
                break;
        }
        return bitmap_temp;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Reads bundle_cons from the arguments and applies only contrast, at value divided by 50, to a
     * mutable ARGB_8888 copy of the scaled source. switchViews then converts that copy for the
     * current slot.
     */
    public void flashContrast() {
        Bundle args = getArguments();
        if (args != null) {
            int cons = args.getInt("bundle_cons");
            int bright = args.getInt("bundle_bright");
            Filter filter = new Filter();
            float contrast = cons;
            filter.addSubFilter(new ContrastSubFilter((float) (contrast / 50.0)));
            Bitmap mbitmap = Bitmap.createScaledBitmap(bmp_src, BMP_WIDTH, BMP_HEIGHT, false);
            Bitmap src1 = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            switchViews(filter.processFilter(src1));
            Log.v(TAG, "flashContrast_cons=" + cons);
            Log.v(TAG, "flashContrast_bright=" + bright);
            Log.v(TAG, "flashContrast_redRange=" + redRange);
        }

    }

    public void flashBrightness() {
        Bundle args = getArguments();
        if (args != null) {
            int bright = args.getInt("bundle_bright");
            Filter filter = new Filter();
            // The brightness slider is centred on 50, so a value of 30 becomes -20.
            float brightness = bright - 50;

            filter.addSubFilter(new BrightnessSubFilter((int) brightness));
            Bitmap mbitmap = Bitmap.createScaledBitmap(bmp_src, BMP_WIDTH, BMP_HEIGHT, false);
            Bitmap src1 = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            switchViews(filter.processFilter(src1));
            Log.v(TAG, "flashBrightness=" + bright);
        }

    }

    public void flashRedrange() {
        Bundle args = getArguments();
        if (args != null) {
            // Stored in the field, so later rebuilds of slots 1 and 2 in switchViews use this
            // threshold as well.
            redRange = args.getInt("bundle_red");
            Bitmap bmpTEMP = Bitmap.createScaledBitmap(bmp_src, BMP_WIDTH, BMP_HEIGHT, false);
            Bitmap srcTEMP = bmpTEMP.copy(Bitmap.Config.ARGB_8888, true);
            BitmapUtils bitmapUtils = new BitmapUtils(srcTEMP);
            switchViews(bitmapUtils.getBmp_red(redRange));
            Log.v(TAG, "flashRedrange=" + redRange);
        }

    }

    public void changeSeekBarData() {
        Bundle args = getArguments();
        if (args != null) {
            // The key is the string loaded in initData. The method applies contrast and brightness
            // together, unlike the separate flash methods.
            SeekBarData bmp_data = (SeekBarData) args.getSerializable(seekbarData);
            int cons = bmp_data.getContrastValue();
            int bright = bmp_data.getBrightnessValue();
            int red = bmp_data.getRedrangeValue();
            Filter filter = new Filter();
            float contrast = cons;
            filter.addSubFilter(new ContrastSubFilter((float) (contrast / 50.0)));
            filter.addSubFilter(new BrightnessSubFilter(bright - 50));

            Bitmap mbitmap = Bitmap.createScaledBitmap(bmp_src, BMP_WIDTH, BMP_HEIGHT, false);
            // If the filter throws, the scaled but unfiltered bitmap is still used, so the slot is
            // refreshed anyway.
            Bitmap real_result = mbitmap;
            try {
                real_result = filter.processFilter(mbitmap);
            } catch (Exception e) {
                LogUtil.e("处理图片时出错了~");
                e.printStackTrace();
            }
            BitmapUtils bitmapUtils = new BitmapUtils(real_result);
            LogUtil.e("cons = " + cons + ", bright = " + bright + ", red = " + red);
            if (((NewActivity) getActivity()).getCurrentEPDInfo().model.equals("E0154A66")) {
                // For this model, the unscaled source and the raw slider values go straight to
                // BitmapCreator, and the filtered bitmap is not used.
                switchViews(BitmapCreator.createBitmap(bmp_src, ((NewActivity) getActivity()).getCurrentEPDInfo(), red, cons, bright, 3, 0));
            } else {
                switchViews(bitmapUtils.getBmp_red(red));
            }


        }

    }

    /**
     * The quarter-turn count from the last flashRotateViews call. clearAnimation uses it as the
     * angle for the stored previews and then resets it to 0.
     */
    int mRotate_num;

    /**
     * The views animate from 90×(n−1) to 90×n degrees, but bmp_src always turns by one quarter. So
     * calls passing 1, 2 and 3 in turn give bmp_src 270 degrees, which matches the later rotation
     * of the list by 90×3.
     */
    public void flashRotateViews(int rotate_num) {
        mRotate_num = rotate_num;


        //位置旋转动画
        Animation am = new RotateAnimation(90 * (rotate_num - 1), 90 * (rotate_num), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        am.setDuration(1000);

        //防止动画执行完毕后 View  回到起始位置。
        am.setFillAfter(true);

        for (ImageView mImageView : mImageViewList) {
            mImageView.startAnimation(am);
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(90, bmp_src.getWidth() / 2, bmp_src.getHeight() / 2);
        // Turning by 90 degrees with createBitmap swaps the width and height of the new bitmap.
        bmp_src = Bitmap.createBitmap(bmp_src, 0, 0, bmp_src.getWidth(), bmp_src.getHeight(), matrix, true);
        mViewsFragmentCallBack.getSrcPic(bmp_src);
    }


    //清除动画
    public void clearAnimation() {
        Log.e("clearAnimation", "清除动画 ");
        // The stored bitmaps must be rotated before the animation is removed and the views are
        // refilled, or the views would snap back to the unrotated pictures.
        rotateAllBmp();
        for (int i = 0; i < mImageViewList.size(); i++) {
            mImageViewList.get(i).clearAnimation();
            mImageViewList.get(i).setImageBitmap(bmp_list.get(i));
        }
    }

    private void rotateAllBmp() {
        int id = 0;
        for (Bitmap value : bmp_list) {
            // List.set replaces an element without a structural change, so doing it inside this
            // for-each loop does not throw ConcurrentModificationException.
            bmp_list.set(id, rota(90 * mRotate_num, value));
            Log.e("clearAnimation", "旋转了 " + 90 * mRotate_num);
            id++;
        }
        // Reset so that a second clearAnimation without a new rotation turns the previews by 0
        // degrees.
        mRotate_num = 0;
    }


    public Bitmap rota(float degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Converts the adjusted bitmap for the slot in currentPosition, then stores it in bmp_list,
     * shows it, and reports it. Slots 1 to 3 also hand it to the application, and slot 0 keeps the
     * bitmap as BitmapUtils returns it.
     */
    private void switchViews(Bitmap result) {

        BitmapUtils bitmapUtils = new BitmapUtils(result);
        switch (currentPosition) {
            case VIEW0:
                bmp_list.set(currentPosition, bitmapUtils.getBmp_src());
                mImageViewList.get(currentPosition).setImageBitmap(bitmapUtils.getBmp_src());
                mViewsFragmentCallBack.getChoosePic(bitmapUtils.getBmp_src());
                break;
            case VIEW1:

                if (((NewActivity) getActivity()).getCurrentEPDInfo().model.equals("E0154A66")) {
                    // For this model the caller has already produced the final bitmap with
                    // BitmapCreator, so it is used without further conversion.
                    bmp_list.set(currentPosition, result);
                    mImageViewList.get(currentPosition).setImageBitmap(result);
                    mApplication.setBitmap(result);
                    mViewsFragmentCallBack.getChoosePic(result);
                } else {
                    Bitmap bmp_red_dip = bitmapUtils.getBmp_red_dip(redRange);
                    bmp_list.set(currentPosition, bmp_red_dip);
                    mImageViewList.get(currentPosition).setImageBitmap(bmp_red_dip);
                    mApplication.setBitmap(bmp_red_dip);
                    mViewsFragmentCallBack.getChoosePic(bmp_red_dip);
                }
                break;
            case VIEW2:
                Bitmap bmp_rbw = bitmapUtils.getBmp_rbw(redRange);
                bmp_list.set(currentPosition, bmp_rbw);
                mImageViewList.get(currentPosition).setImageBitmap(bmp_rbw);
                mApplication.setBitmap(bmp_rbw);
                mViewsFragmentCallBack.getChoosePic(bmp_rbw);
                break;
            case VIEW3:
                Bitmap bmp_black = bitmapUtils.getBmp_black();
                bmp_list.set(currentPosition, bmp_black);
                mImageViewList.get(currentPosition).setImageBitmap(bmp_black);
                mApplication.setBitmap(bmp_black);
                mViewsFragmentCallBack.getChoosePic(bmp_black);

                break;

            default:
                break;
        }
    }

    /**
     * Replaces the source and rebuilds all four slots, reusing picSeekbarData if it is set.
     */
    public void flashAllViews(Bitmap bitmap) {
        bmp_src = bitmap;
        initData();
    }

    /**
     * Implemented by the hosting activity. It receives the selected preview, the source picture
     * and its name, and the selected slot index.
     */
    public interface ViewsFragmentCallBack {
        void getChoosePic(Bitmap bmp);

        void getSrcPic(Bitmap bmp);

        void getChooseID(int id);

        void getSrcPicName(String mLastBipmapName);
    }
}
