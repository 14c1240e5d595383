/*
 * Shows the PNG images in the app's external data folder as a three-column grid, newest first. The
 * user can enlarge one and either return its path to the caller as the result or delete it, or
 * enter a multi-select delete mode. listName supplies the paths; initData and freshActivity decode
 * them into bitmapList and reset mCheckList, keeping both index-aligned with mPathList, which the
 * adapter and click callbacks rely on. The static mIsDeleteMode flag decides what grid taps, the
 * back icon and the select-all label do. Deletes go through deletePic's confirmation dialog, then
 * freshActivity reloads from disk and outDeleteMode resets the selection.
 */
package com.drasadex.anytag_hz.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.adapter.GalleryListAdapter;
import com.drasadex.anytag_hz.adapter.RecycleViewAdapter;
import com.drasadex.anytag_hz.base.BaseActivity;
import com.drasadex.anytag_hz.base.SetOrGetInfo;
import com.drasadex.anytag_hz.databinding.ActivityGalleryBinding;
import com.drasadex.anytag_hz.view.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GalleryActivity extends BaseActivity {

    private ActivityGalleryBinding binding;
    Bitmap bmp ;
    /**
     * bitmapList, mCheckList and mPathList share indexes: entry i of each is the decoded image,
     * selection state and file path of grid cell i; a null bitmap marks a file that failed to
     * decode.
     */
    List<Bitmap> bitmapList;
    File storageDir;
    String path;
    List<String> nameList;
    List<String> mPathList;
    Drawable mDrawableBack;
    Drawable mDrawableNo;
    List<Boolean> mCheckList;
    /**
     * Paths of the cells checked in delete mode, which a confirmed delete removes from disk.
     */
    List<String> mCheckedPathList;
    private CommonDialog mDeleteDialog;
    private GridLayoutManager mGridLayoutManager;
    private RecycleViewAdapter mRecycleAdapter;

    /**
     * Path of the image currently enlarged; returned to the caller by tvSure and deleted by
     * deletePic outside delete mode.
     */
    String galleryImagePath;
    String galleryTitle,checkedAll,unCheckedAll,editDeleteMode,notice,whetherDelete;
    /**
     * Static, so every instance shares the mode; onCreate and outDeleteMode clear it.
     */
    private static boolean mIsDeleteMode = false;

    private Animator mCurrentAnimator;

    GalleryListAdapter galleryListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content comes from the binding, and it is in place before super.onCreate runs, so
        // binding is already set for any work started from there.
        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cl_gallery),
                    (v, insets) -> {
                        Insets bar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        v.setPadding(bar.left, bar.top, bar.right, bar.bottom);
                        return insets;
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        galleryTitle=getString(R.string.gallery);
        checkedAll=getString(R.string.checked_all);
        unCheckedAll=getString(R.string.not_checked_all);
        editDeleteMode=getString(R.string.edit_delete_mode);
        notice=getString(R.string.notice);
        whetherDelete=getString(R.string.whether_delete);
        path=Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/Android/data/" + getPackageName();
        bitmapList = new ArrayList<>();
        mCheckList = new ArrayList<>();
        mCheckedPathList = new ArrayList<>();
        // The mode is static: a screen left in delete mode by the system back key must not open in it.
        mIsDeleteMode = false;
        // listName returns null when the folder cannot be listed; then no adapter or listeners are
        // set up here and the grid stays empty.
        mPathList = listName();
        if (mPathList != null) {
            for (String s : mPathList) {
                Log.v("GalleryActivity_list", "path\u4e3a" + s);
                // decodeFile yields null for a file it cannot decode; the null is still added so
                // indexes stay aligned with mPathList.
                bmp = BitmapFactory.decodeFile(s);
                bitmapList.add(bmp);
                mCheckList.add(false);
            }
            //设置分隔线
            DividerItemDecoration verticalDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            DividerItemDecoration horizontalDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
            horizontalDecoration.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider_horizontal));
            verticalDecoration.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider_vertical));
            binding.recyclerView.addItemDecoration(horizontalDecoration);
            binding.recyclerView.addItemDecoration(verticalDecoration);
            mRecycleAdapter = new RecycleViewAdapter(this, bitmapList, mCheckList);
            //每行显示3张
            mGridLayoutManager = new GridLayoutManager(this, 3);
            binding.recyclerView.setLayoutManager(mGridLayoutManager);
            binding.recyclerView.setAdapter(mRecycleAdapter);
            //点击RecyclerView的回调
            mRecycleAdapter.setItemClickListener(new RecycleViewAdapter.ItemClickListener() {
                @Override
                public void itemClick(View view, int position) {
                    //如果不处于删除模式的话
                    // A file that could not be decoded has no picture to enlarge.
                    if (!mIsDeleteMode && bitmapList.get(position) != null){
                        binding.recyclerView.setVisibility(View.INVISIBLE);
                        ImageView galleryReLayoutImageView = new ImageView(GalleryActivity.this);
                        galleryReLayoutImageView.setImageBitmap(bitmapList.get(position));
                        int bitmapHeight = bitmapList.get(position).getHeight();
                        RelativeLayout.LayoutParams galleryReLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bitmapHeight);
                        // getChildAt counts only attached child views, so the adapter position is
                        // shifted by the first visible position; for example position 7 with item
                        // 3 first visible gives child 4.
                        View children = binding.recyclerView.getChildAt(position - mGridLayoutManager.findFirstVisibleItemPosition());
                        galleryImagePath = mPathList.get(position);
                        //显示大图
                        zoomImageFromThumb(children, bitmapList.get(position));
                        // A visible bottom bar is what the back button later uses to tell that an
                        // enlarged image is showing.
                        binding.layoutBottom.setVisibility(View.VISIBLE);
                        //删除按钮全选隐藏
                        binding.isChooseAll.setVisibility(View.INVISIBLE);
                    }
                }
            });
            //进入删除模式的监听器
            mRecycleAdapter.setAllItemListener(new RecycleViewAdapter.AllItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The selection lists are not changed here; radioChanged records each check as
                    // it happens.
                    mIsDeleteMode = true;
                    binding.ivBack.setImageDrawable(mDrawableNo);
                    binding.IVRecycle.setVisibility(View.VISIBLE);
                    binding.isChooseAll.setVisibility(View.VISIBLE);
                    RecycleViewAdapter.ViewHolder viewHolder = new RecycleViewAdapter.ViewHolder(view);
                    viewHolder.getCheckBox().setChecked(true);
                    mRecycleAdapter.notifyDataSetChanged();
                }
            });
            //选择框的监听
            mRecycleAdapter.setCheckBoxClickListener(new RecycleViewAdapter.CheckBoxClickListener() {
                @Override
                public void radioChanged(int position, boolean isSelect) {
                    // Checkbox changes outside delete mode are ignored, so the lists only track
                    // selections made while deleting.
                    if (mIsDeleteMode){
                        mCheckList.set(position,isSelect);
                        if (isSelect){
                            mCheckedPathList.add(mPathList.get(position));
                        }else {
                            mCheckedPathList.remove(mPathList.get(position));
                        }
                        // After the update the label offers select-all while any cell is unchecked
                        // and clear-all once every cell is checked, and the title shows the count;
                        // e.g. 2 of 5 checked gives count 2 and the checkedAll label.
                        int checkedCount=0;
                        for (boolean item : mCheckList) {
                            if (item) {
                                checkedCount++;
                            }
                        }
                        if (mCheckList.contains(false)){
                            binding.isChooseAll.setText(checkedAll);
                        }else {
                            binding.isChooseAll.setText(unCheckedAll);
                        }
                        String prompt = String.format(getResources().getString(R.string.choose_item), checkedCount);
                        binding.gallery.setText(prompt);
                    }
                }
            });
        }

    }

    @Override
    protected void initView() {
        mDrawableNo = getDrawable(R.drawable.ic_no);
        mDrawableBack = getDrawable(R.drawable.ic_back);
        // The back icon has three jobs, checked in order: leave delete mode, close the enlarged
        // image, or finish the screen.
        binding.ivBack.setOnClickListener(v -> {
            //退出或显示删除模式
            if (mIsDeleteMode) {
                outDeleteMode();
            } else {
                if (binding.layoutBottom.getVisibility() == View.VISIBLE) {
                    //从大的图片返回
                    binding.expandedImage.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.layoutBottom.setVisibility(View.INVISIBLE);
                    binding.isChooseAll.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });

        //删除
        binding.tvDelete.setOnClickListener(v -> {
            deletePic();
        });

        //确定返回图片路径
        binding.tvSure.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("galleryImagePath", galleryImagePath);
            setResult(RESULT_OK, intent);
            finish();
        });

        binding.IVRecycle.setOnClickListener(v -> {
            // The trash button asks for confirmation only when at least one cell is checked.
            if (mCheckList.contains(true)){
                deletePic();
            }else {
                Toast.makeText(this,getResources().getString(R.string.unchecked_toast), Toast.LENGTH_LONG).show();
            }
        });

        binding.isChooseAll.setOnClickListener(v -> {
            if (mIsDeleteMode){
                // A boxed false is used so contains compares by equals against the list's Boolean
                // entries.
                Boolean unChecked = false;
                if (mCheckList.contains(unChecked)){
                    for (int i = 0 ; i < mCheckList.size() ; i++){
                        mCheckList.set(i,true);
                    }
                    // The checked paths are cleared before copying all of mPathList, so select-all
                    // never leaves a path in twice.
                    mCheckedPathList.clear();
                    mCheckedPathList.addAll(mPathList);
                    binding.isChooseAll.setText(unCheckedAll);
                }else {
                    for (int i = 0 ; i < mCheckList.size() ; i++){
                        mCheckList.set(i,unChecked);
                    }
                    mCheckedPathList.clear();
                    binding.isChooseAll.setText(checkedAll);
                }
                mRecycleAdapter.notifyDataSetChanged();
            }else {
                // Outside delete mode this button only enters the mode, with nothing checked yet.
                mIsDeleteMode = true;
                binding.ivBack.setImageDrawable(mDrawableNo);
                binding.IVRecycle.setVisibility(View.VISIBLE);
                binding.isChooseAll.setText(checkedAll);
                mRecycleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gallery);
    }

    //退出删除模式
    private void outDeleteMode(){
        //清除所有选中状态
        for (int i = 0 ; i < mCheckList.size() ; i++){
            mCheckList.set(i,false);
        }
        // The adapter is refreshed after clearing so every checkbox redraws unchecked, then the
        // header goes back to its normal icon, label and title.
        mCheckedPathList.clear();
        mRecycleAdapter.notifyDataSetChanged();
        binding.ivBack.setImageDrawable(mDrawableBack);
        binding.IVRecycle.setVisibility(View.INVISIBLE);
        binding.isChooseAll.setText(editDeleteMode);
        binding.gallery.setText(galleryTitle);
        mIsDeleteMode = false;
    }

    /**
     * Builds the grid's path list from the app's external data folder: only names ending in .png,
     * newest first by lastModified. Returns null when listFiles does, which happens when the
     * folder does not exist or cannot be read. For example files a(100), b(300), c(200) sort to a,
     * c, b and reverse to b, c, a. Each call replaces the storageDir and nameList fields.
     */
    private List<String> listName(){
        storageDir= new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/Android/data/" + getPackageName() + "/");
        File[] files=storageDir.listFiles();
        nameList=new ArrayList<>();
        if (files==null){
            return null;
        }
        // Oldest first, so that the reverse below puts the newest first.
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            if (file.getName().endsWith(".png")) {
                String path= file.getPath();
                nameList.add(path);
                Log.v("file.getName()","file.getName()"+file.getName());
            }
        }
        //列表倒序
        Collections.reverse(nameList);
        return nameList;
    }

    //删除图片
    private void deletePic() {
        // The dialog is built once and reused; its button listener is replaced on every call so it
        // acts on the current mode.
        if (mDeleteDialog == null){
            mDeleteDialog = new CommonDialog(GalleryActivity.this);
        }
        mDeleteDialog.setTitle(notice);
        mDeleteDialog.setMessage(whetherDelete);
        mDeleteDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                mDeleteDialog.dismiss();
                // In delete mode every checked path is deleted, otherwise only the enlarged image.
                // The loop reads mCheckedPathList before outDeleteMode clears it, and
                // freshActivity reloads the grid from disk first, so the rebuilt checks are all
                // false.
                if (mIsDeleteMode){
                    for (String s : mCheckedPathList) {
                        Log.v("deletePic", "s=" + s);
                        deleteFileByPath(s);
                    }
                    freshActivity();
                    outDeleteMode();
                    Toast.makeText(GalleryActivity.this
                            , getResources().getString(R.string.pic_has_delete_all), Toast.LENGTH_LONG).show();
                } else {
                    deleteFileByPath(galleryImagePath);
                    freshActivity();
                }
            }

            @Override
            public void onNegtiveClick() {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.show();
    }

    /**
     * Removes the nine stored entries keyed by the file name plus a two-digit suffix, i from 1 to
     * 3 and j from 0 to 2 (x.png_10 up to x.png_32), then deletes the file itself.
     */
    private void deleteFileByPath(String filePath){
        File file = new File(filePath);
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        for (int i = 1; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                SetOrGetInfo.getInstance().removeData(fileName + "_" + i + j);
            }
        }
        file.delete();
    }

    /**
     * Returns the screen to the grid view and reloads everything from disk after a delete.
     */
    private void freshActivity(){
        binding.expandedImage.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.gallery.setVisibility(View.VISIBLE);
        binding.layoutBottom.setVisibility(View.INVISIBLE);
        binding.isChooseAll.setVisibility(View.VISIBLE);
        mPathList = listName();
        // bitmapList and mCheckList are cleared and refilled in place rather than replaced, keeping
        // the same list objects the adapter was built with, aligned with mPathList.
        bitmapList.clear();
        mCheckList.clear();
        if (mPathList != null) {
            Log.v("REQUEST_TO_ADD_TEXT", "list\u4e0d\u4e3a\u7a7a");
            for (String s : mPathList) {
                Log.v("REQUEST_TO_ADD_TEXT", "path\u4e3a" + s);
                bmp = BitmapFactory.decodeFile(s);
                bitmapList.add(bmp);
                mCheckList.add(false);
            }
        }
        // With an existing adapter a notify is enough; a new one is created only when initData
        // found no folder to list.
        if (mRecycleAdapter != null && mGridLayoutManager != null) {
            mRecycleAdapter.notifyDataSetChanged();
        } else {
            mRecycleAdapter = new RecycleViewAdapter(GalleryActivity.this, bitmapList, mCheckList);
            mGridLayoutManager = new GridLayoutManager(GalleryActivity.this, 3);
            binding.recyclerView.setLayoutManager(mGridLayoutManager);
            binding.recyclerView.setAdapter(mRecycleAdapter);
        }
    }

    /**
     * Shows the chosen bitmap in the expanded view over the grid and works out the thumbnail's
     * bounds relative to the container.
     */
    private void zoomImageFromThumb(final View thumbView, Bitmap bitmap) {
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
        binding.expandedImage.setImageBitmap(bitmap);
        Log.v("imageResId","imageResId"+bitmap);
        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        thumbView.getGlobalVisibleRect(startBounds);
        binding.galleryReLayoutLayout.getGlobalVisibleRect(finalBounds, globalOffset);
        // Subtracting the container's global offset turns both rectangles into container-local
        // coordinates; e.g. a thumb at 40,300 to 240,500 with container offset 0,200 becomes
        // 40,100 to 240,300.
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        Log.v("zoomImageFromThumb","startBounds.offset"+-globalOffset.x + "," + -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);
        float startScale;
        // The branch picks the axis by comparing aspect ratios; with startScale 0 that axis of
        // startBounds collapses to its centre, e.g. width 200 from 40 to 240 gives delta -100, so
        // left and right both become 140.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            startScale =  0;
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;

        }else {
            startScale = 0;
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;

        }
        binding.expandedImage.setVisibility(View.VISIBLE);
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("galleryImagePath", galleryImagePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


    }

    /**
     * Exposes the shared static mode flag to code outside this class.
     */
    public static boolean isDeleteMode(){
        return mIsDeleteMode;
    }
}
