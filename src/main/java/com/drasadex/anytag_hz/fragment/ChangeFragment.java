/*
 * Shows three SeekBars for contrast, brightness and red range, and reports a bar's value to the
 * host activity only when the user lifts a finger off it. The host activity is cast to
 * ChangeFragmentCallBack on attach and must implement it. Earlier values arrive as a SeekBarData
 * in the fragment arguments, under a key read from a string resource. They are applied again in
 * initData, onStart and onHiddenChanged so the bars match the saved state whenever the view
 * appears.
 */
package com.drasadex.anytag_hz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.base.BaseFragment;
import com.drasadex.anytag_hz.data.SeekBarData;
import com.drasadex.anytag_hz.databinding.LayoutBrightContrastBinding;

public class ChangeFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    private LayoutBrightContrastBinding binding;
    /**
     * Function codes passed as the first argument of getChangeSeekBar to say which bar moved.
     */
    public static final int PROGRESS_CONSTRAST = 1, PROGRESS_BRIGHTNESS = 2, PROGRESS_REDRANGE = 3;
    long oldTime = 0;
    ChangeFragmentCallBack mChangeFragmentCallBack;
    String seekbarData;

    public interface ChangeFragmentCallBack {
        void getChangeSeekBar(int function, int progress);

        void getContrast(int contrast);

        void getBrightness(int brightness);

        void getRedrange(int redrange);
    }

    /**
     * 获取activity实现的回调
     *
     * @param context activity实例作为上下文
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // ChangeFragmentCallBack.
        mChangeFragmentCallBack = (ChangeFragmentCallBack) getActivity();
        Log.e("ChangeFragment111", "onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("ChangeFragment111", "onCreateView");
        // binding is assigned before the super call, so any binding use reached from that call
        // finds it non-null.
        binding = LayoutBrightContrastBinding.inflate(getLayoutInflater(), container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        // The same argument key is read by onStart and onHiddenChanged through this field.
        seekbarData = getString(R.string.bundle_seekbardata);
        Bundle arguments = getArguments();//通过arguments获取上次设置的进度条信息
        if (null != arguments) {
            SeekBarData seekBarData = (SeekBarData) arguments.getSerializable(seekbarData);//获取设置好的fragment内的进度条信息传入seekbardata
            binding.seekbarContrast.setProgress(seekBarData.getContrastValue());//恢复进度信息
            binding.seekbarBrightness.setProgress(seekBarData.getBrightnessValue());//同上
            binding.seekbarRedrange.setProgress(seekBarData.getRedrangeValue());//同上
        }
        //给seekBar设置监听
        binding.seekbarContrast.setOnSeekBarChangeListener(this);
        binding.seekbarBrightness.setOnSeekBarChangeListener(this);
        binding.seekbarRedrange.setOnSeekBarChangeListener(this);
        Log.e("ChangeFragment111", "initData");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("ChangeFragment111", "onStart");

        Bundle arguments = getArguments();
        if (null != arguments) {
            SeekBarData seekBarData = (SeekBarData) arguments.getSerializable(seekbarData);
            // Unlike initData, this sets progress only when the arguments really hold a
            // SeekBarData under this key.
            if (seekBarData != null) {
                binding.seekbarContrast.setProgress(seekBarData.getContrastValue());
                binding.seekbarBrightness.setProgress(seekBarData.getBrightnessValue());
                binding.seekbarRedrange.setProgress(seekBarData.getRedrangeValue());
            }
        }
    }

    @Override
    protected View initView() {
        // Inflates a separate copy of layout_bright_contrast that is not the binding's root.
        View view = View.inflate(getActivity(), R.layout.layout_bright_contrast, null);
        Log.e("ChangeFragment111", "initView");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("ChangeFragment111", "onDestroyView");
        // Drops the view references; the next onCreateView creates a new binding.
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, applying the saved progress again each time.
        Bundle arguments = getArguments();
        if (null != arguments) {
            SeekBarData seekBarData = (SeekBarData) arguments.getSerializable(seekbarData);
            binding.seekbarContrast.setProgress(seekBarData.getContrastValue());
            binding.seekbarBrightness.setProgress(seekBarData.getBrightnessValue());
            binding.seekbarRedrange.setProgress(seekBarData.getRedrangeValue());
        }
        Log.e("ChangeFragment111", "onHiddenChanged");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {//手指触碰进度条
    }

    /**
     * Reads progress from the released bar, calls the bar-specific callback first and then the
     * generic one. Releasing contrast at 40, for example, gives getContrast(40) and then
     * getChangeSeekBar(1, 40).
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {//手指离开进度条
        if (seekBar.getId() == R.id.seekbar_contrast) {
            mChangeFragmentCallBack.getContrast(binding.seekbarContrast.getProgress());
            mChangeFragmentCallBack.getChangeSeekBar(PROGRESS_CONSTRAST, binding.seekbarContrast.getProgress());
        } else if (seekBar.getId() == R.id.seekbar_brightness) {
            mChangeFragmentCallBack.getBrightness(binding.seekbarBrightness.getProgress());
            mChangeFragmentCallBack.getChangeSeekBar(PROGRESS_BRIGHTNESS, binding.seekbarBrightness.getProgress());
        } else if (seekBar.getId() == R.id.seekbar_redrange) {
            mChangeFragmentCallBack.getRedrange(binding.seekbarRedrange.getProgress());
            mChangeFragmentCallBack.getChangeSeekBar(PROGRESS_REDRANGE, binding.seekbarRedrange.getProgress());
        }
    }

    private void showTVCopyRight(int mFlag) {
        Log.v("showTVCopyRight", "position=" + mFlag);
        if (binding.tvCopyright != null) {
            if (mFlag == 1) {
                binding.tvCopyright.setVisibility(View.VISIBLE);
            } else {
                binding.tvCopyright.setVisibility(View.INVISIBLE);
            }
        }
    }


}
