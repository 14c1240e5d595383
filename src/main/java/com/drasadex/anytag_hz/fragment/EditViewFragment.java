/*
 * Runs the image-edit toolbar: rotate, brush, text, tune and photo-picker buttons. Brush, text and
 * tune are on/off toggles, each stored as 0 or 1. A click passes the toggle's state before the
 * click to the host through EditViewFragmentCallBack, then flips it. While brush or text is on,
 * the other edit buttons are made unclickable until it is switched off. Rotate clicks send a
 * running count that resets in onStart and through resetRotateNum. The public reset methods run
 * the same click logic, so each call flips its toggle.
 */
package com.drasadex.anytag_hz.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.activity.NewActivity;
import com.drasadex.anytag_hz.activity.PictureListActivity;
import com.drasadex.anytag_hz.base.BaseFragment;
import com.drasadex.anytag_hz.databinding.LayoutEditViewBinding;

public class EditViewFragment extends BaseFragment {
    private LayoutEditViewBinding binding;
    /**
     * Every OPEN is 1 and every CLOSE is 0, so the three toggles share one encoding.
     */
    public  static  final  int TEXT_OPEN = 1;
    public  static  final  int TEXT_CLOSE = 0;
    public  static  final  int BRUSH_OPEN = 1;
    public  static  final  int BRUSH_CLOSE = 0;
    public  static  final int CHANGE_OPEN = 1;
    public  static  final int CHANGE_CLOSE = 0;
    /**
     * Pressed and plain icon drawables, loaded in onCreateView; the click handlers only set their
     * bounds.
     */
    Drawable changeData1,changeData0, text1,text0,brush1, brush0;
    private EditViewFragmentCallBack  callBackValue;
    /**
     * Toggle states; each starts closed and changes only through its click method.
     */
    private  int current_text = TEXT_CLOSE;
    private  int current_brush = BRUSH_CLOSE;
    private  int  current_change = CHANGE_CLOSE;

    //旋转
    private  int  rotate_num;
    private ImageView ivRotatePic;
    private ImageView ivBrushPic;
    private ImageView ivFontPic;
    private ImageView ivFontTiaozheng;
    private TextView ivPhotoPic;


    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle savedInstanceState) {
        binding = LayoutEditViewBinding.inflate(getLayoutInflater(), group,false);
        changeData1 = requireContext().getDrawable(R.drawable.ic_tune_pressed);
        changeData0 = requireContext().getDrawable(R.drawable.ic_tune);
        text1 = requireContext().getDrawable(R.drawable.ic_text_pressed) ;
        text0 = requireContext().getDrawable(R.drawable.ic_text) ;
        brush1 = requireContext().getDrawable(R.drawable.ic_brush_pressed) ;
        brush0 = requireContext().getDrawable(R.drawable.ic_brush);
        super.onCreateView(inflater, group, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The rotate count restarts at 0 each time the fragment starts.
        rotate_num = 0;

    }

    @Override
    public void onAttach(Context activity){
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // EditViewFragmentCallBack.
        callBackValue = (EditViewFragmentCallBack) getActivity();
    }

    /**
     * defaultPicColor tints an icon whose toggle is off; selectPicColor tints one whose toggle is
     * on.
     */
    int defaultPicColor = Color.parseColor("#FF7d7d7d");
    int selectPicColor = Color.parseColor("#FF5996FD");


    @Override
    protected View initView() {

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //拿到每个选项的图标
        ivRotatePic = view.findViewById(R.id.iv_rotate_pic);
        ivBrushPic = view.findViewById(R.id.iv_brush_pic);
        ivFontPic = view.findViewById(R.id.iv_font_pic);
        ivFontTiaozheng = view.findViewById(R.id.iv_font_tiaozheng);
        ivPhotoPic = view.findViewById(R.id.iv_photo_pic);
        // Sends the cumulative count, not a delta: the third click after a reset sends 3.
        binding.ivEditRotate.setOnClickListener(v -> {
            rotate_num += 1;
            callBackValue.getRotateNum(rotate_num);
        });

        binding.ivBrush.setOnClickListener(v -> clickBrush());

        binding.ivAddText.setOnClickListener(v -> clickText());
        binding.ivEditChange.setOnClickListener(v -> clickChange());


        binding.llPhoto.setOnClickListener(v -> {
            openPhotoActivity();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void openPhotoActivity(){
        // Started from the activity, so the result arrives in the activity's onActivityResult
        // under NewActivity.REQUEST_TEMPLATE.
        requireActivity().startActivityForResult(new Intent(getActivity(), PictureListActivity.class),
                NewActivity.REQUEST_TEMPLATE);

    }

    private  void  clickBrush(){
        brush1.setBounds(0, 0, brush1.getMinimumWidth(),brush1.getMinimumHeight());
        brush0.setBounds(0, 0, brush0.getMinimumWidth(),brush0.getMinimumHeight());
        // Trace from closed (0): the icon is tinted, rotate/text/tune are disabled, the host gets
        // 0, and the state becomes 1. The next click re-tints to default, re-enables all, sends 1,
        // and the state returns to 0.
        if ( current_brush == BRUSH_OPEN){
            ivBrushPic.setColorFilter(defaultPicColor);
            setAllClickable();
            Log.v("resetBrushView","又点击了");
        }else{
            ivBrushPic.setColorFilter(selectPicColor);
            // Brush stays clickable so it can be switched off again.
            binding.ivEditRotate.setClickable(false);
            binding.ivAddText.setClickable(false);
            binding.ivEditChange.setClickable(false);
            Log.v("resetBrushView","点击了");
        }
        callBackValue.brushPic(current_brush);
        current_brush =  current_brush == BRUSH_CLOSE ? BRUSH_OPEN : BRUSH_CLOSE;
    }

    private  void clickText(){
        text1.setBounds(0, 0, text1.getMinimumWidth(),text1.getMinimumHeight());
        text0.setBounds(0, 0, text0.getMinimumWidth(),text0.getMinimumHeight());
        // Same pattern as clickBrush, except brush is disabled instead of text.
        if ( current_text == TEXT_OPEN){
            ivFontPic.setColorFilter(defaultPicColor);
            setAllClickable();
        }else {
            ivFontPic.setColorFilter(selectPicColor);
            binding.ivEditRotate.setClickable(false);
            binding.ivBrush.setClickable(false);
            binding.ivEditChange.setClickable(false);
        }
        callBackValue.editPic(current_text);
        current_text = current_text == TEXT_CLOSE ? TEXT_OPEN : TEXT_CLOSE;
    }

    private void clickChange(){
        changeData1.setBounds(0, 0, changeData1.getMinimumWidth(),changeData1.getMinimumHeight());
        changeData0.setBounds(0, 0, changeData0.getMinimumWidth(),changeData0.getMinimumHeight());
        // Tune changes only its tint; it never alters other buttons' clickability.
        if (current_change == CHANGE_OPEN){
            ivFontTiaozheng.setColorFilter(defaultPicColor);
        }else {
            ivFontTiaozheng.setColorFilter(selectPicColor);
        }
        callBackValue.getChangeValue(current_change);
        current_change = current_change == CHANGE_CLOSE ? CHANGE_OPEN : CHANGE_CLOSE;
    }

    /**
     * Every int argument except rotateNum is the toggle's state before the click, so 0 means
     * switching on.
     */
    public interface  EditViewFragmentCallBack{
        void getRotateNum(int rotateNum);
        void editPic(int edit_num);
        void brushPic(int brush_num);

        void getChangeValue(int data_num);
    }

    public  void resetRotateNum(){
        rotate_num = 0;
    }
    /**
     * Flips the text toggle just as a user click does; calling it while text is closed opens it.
     */
    public  void resetTextView(){
        clickText();
    }

    public  void resetBrushView(){
        clickBrush();
    }
    public  void clickChangeView(){
        clickChange();
    }

    /**
     * 设置所有按钮啊都可以点击
     */
    private  void setAllClickable(){
        // Also re-enables llPhoto, although none of the toggles disables it.
        binding.ivEditRotate.setClickable(true);
        binding.ivBrush.setClickable(true);
        binding.ivAddText.setClickable(true);
        binding.ivEditChange.setClickable(true);
        binding.llPhoto.setClickable(true);
    }
}
