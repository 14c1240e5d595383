/*
 * Offers one row of text colors and one of background colors. Each tap goes to the host activity
 * through ChooseColorFragmentCallBack, and the tapped view becomes the only selected one in its
 * row. Selection shows as the clickBg drawable on the chosen view, while the rest of the same list
 * have their backgrounds cleared. The yellow options are shown and added to the lists only when
 * the current EPD model string equals E0154A66. reSetBg needs both lists filled by initData.
 */
package com.drasadex.anytag_hz.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.activity.NewActivity;
import com.drasadex.anytag_hz.base.BaseFragment;
import com.drasadex.anytag_hz.databinding.LayoutChooseColorBinding;

import java.util.ArrayList;
import java.util.List;

public class ChooseColorFragment extends BaseFragment {
    private LayoutChooseColorBinding binding;
    public static final int COLOR_RED = 1, COLOR_BLACK = 2, COLOR_WHITE = 3;
    private ChooseColorFragmentCallBack mColorFragmentCallBack;
    Drawable clickBg;
    /**
     * Views of each row in display order. Index 0 is the default that reSetBg selects again, so
     * the order matters.
     */
    List<View> textColors = new ArrayList<>(),
            backgroundColors = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutChooseColorBinding.inflate(getLayoutInflater(), container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    public interface ChooseColorFragmentCallBack {
        void clickChooseRed();

        void clickChooseYellow();

        void clickChooseBlack();

        void clickChooseWhite();

        void clickBgSrc();

        void clickBgYellow();

        void clickBgRed();

        void clickBgBlack();

        void clickBgWhite();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // ChooseColorFragmentCallBack.
        mColorFragmentCallBack = (ChooseColorFragmentCallBack) getActivity();
    }

    @Override
    protected void initData() {
        clickBg = requireContext().getDrawable(R.drawable.color_bg);

        //找到对应文字颜色view
        if (((NewActivity) getActivity()).getCurrentEPDInfo().model.equals("E0154A66")) {
            // For the E0154A66 model, yellow leads the text list and starts highlighted with red
            // cleared, so textColors becomes yellow, red, black, white. Other models get red,
            // black, white.
            textColors.add(binding.colorYellow);
            binding.colorYellow.setBackground(clickBg);
            binding.colorRed.setBackgroundResource(0);
        }
        textColors.add(binding.colorRed);
        textColors.add(binding.colorBlack);
        textColors.add(binding.colorWhite);

        //找到对应背景颜色view
        backgroundColors.add(binding.bgSrc);
        // The background list has bgSrc first in every case, with yellow inserted second only for
        // E0154A66.
        if (((NewActivity) getActivity()).getCurrentEPDInfo().model.equals("E0154A66")) {
            backgroundColors.add(binding.bgColorYellow);
        }
        backgroundColors.add(binding.bgColorRed);
        backgroundColors.add(binding.bgColorBlack);
        backgroundColors.add(binding.bgColorWhite);
    }

    @Override
    protected View initView() {
        //其他型号隐藏黄色
        if (((NewActivity) getActivity()).getCurrentEPDInfo().model.equals("E0154A66")) {
            binding.llYellow.setVisibility(View.VISIBLE);
            binding.llColorYellow.setVisibility(View.VISIBLE);
        } else {
            // Other models hide the yellow rows. Their click listeners are still set below but
            // cannot be tapped while GONE.
            binding.llYellow.setVisibility(View.GONE);
            binding.llColorYellow.setVisibility(View.GONE);
        }

        binding.colorYellow.setOnClickListener((v) -> {
            mColorFragmentCallBack.clickChooseYellow();
            setTextColorSingleSelect(v);
        });

        binding.colorRed.setOnClickListener((v) -> {
            mColorFragmentCallBack.clickChooseRed();
            setTextColorSingleSelect(v);
        });

        binding.colorBlack.setOnClickListener((v) -> {
            mColorFragmentCallBack.clickChooseBlack();
            setTextColorSingleSelect(v);

        });

        binding.colorWhite.setOnClickListener((v) -> {
            mColorFragmentCallBack.clickChooseWhite();
            setTextColorSingleSelect(v);
        });

        binding.bgSrc.setOnClickListener(v -> {
            mColorFragmentCallBack.clickBgSrc();
            setBackgroundColorSingleSelect(v);
        });

        binding.bgColorYellow.setOnClickListener(v -> {
            mColorFragmentCallBack.clickBgYellow();
            setBackgroundColorSingleSelect(v);
        });

        binding.bgColorRed.setOnClickListener(v -> {
            mColorFragmentCallBack.clickBgRed();
            setBackgroundColorSingleSelect(v);
        });

        binding.bgColorBlack.setOnClickListener(v -> {
            mColorFragmentCallBack.clickBgBlack();
            setBackgroundColorSingleSelect(v);
        });

        binding.bgColorWhite.setOnClickListener(v -> {
            mColorFragmentCallBack.clickBgWhite();
            setBackgroundColorSingleSelect(v);
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 选中文字颜色后调用此方法去恢复默认
     */
    private void setTextColorSingleSelect(View value) {
        // Matches by reference. Tapping black with the list red, black, white gives red and white
        // resource 0, meaning no background, and gives black clickBg.
        for (View v : textColors) {
            if (value == v) {
                value.setBackground(clickBg);
            } else {
                v.setBackgroundResource(0);
            }
        }
    }

    /**
     * 选中背景颜色后调用此方法去恢复默认
     */
    private void setBackgroundColorSingleSelect(View value) {
        // Same single-select rule as for text colors, applied to the background list.
        for (View v : backgroundColors) {
            if (value == v) {
                value.setBackground(clickBg);
            } else {
                v.setBackgroundResource(0);
            }
        }
    }

    /**
     * 恢复选中
     */
    public void reSetBg() {
        // Selects the first entry of each list again: yellow or red for text, and bgSrc for
        // background. Throws IndexOutOfBoundsException if initData has not filled the lists.
        setTextColorSingleSelect(textColors.get(0));
        setBackgroundColorSingleSelect(backgroundColors.get(0));
    }
}
