/*
 * Runs the doodle toolbar: colour swatches, a size seek bar, undo, hand-write and eraser buttons.
 * Every control forwards its action to the host activity through DoodleElementFragmentCallBack,
 * which onAttach obtains by casting the activity. Colour and write/eraser clicks also move a
 * highlight within their group. onCreateView builds the two group lists, adding yellow only for
 * one display model, so the first entry is yellow for that model and red otherwise. onResume shows
 * or hides the yellow row and re-applies the default colour highlight. The nested DoodleView
 * subclass maps pens and shapes to toolbar button ids and otherwise defers to DoodleView.
 */
package com.drasadex.anytag_hz.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.forward.androids.utils.LogUtil;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.core.IDoodleTouchDetector;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.activity.NewActivity;
import com.drasadex.anytag_hz.base.BaseFragment;
import com.drasadex.anytag_hz.databinding.LayoutDoodleBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoodleElementFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Highlight background placed behind the selected colour swatch; the colour group's unselected
     * swatches get background resource 0.
     */
    Drawable clickBg;
    /**
     * Colour swatches treated as one radio group; reSetBg takes index 0 as the default choice.
     */
    List<View> doodleColors = new ArrayList<>();
    List<ImageView> write_eraser = new ArrayList<>();
    private LayoutDoodleBinding binding;
    private DoodleElementFragmentCallBack mDoodleElementFragmentCallBack;
    private View mView;
    /**
     * The host activity must implement this; each method is triggered by exactly one toolbar
     * control.
     */
    public interface  DoodleElementFragmentCallBack{
        void doodleChangeSize(int progress);
        void doodleChooseYellow();
        void doodleChooseRed();
        void doodleChooseBlack();
        void doodleChooseWhite();
        void doodleUndo();
        void doodleWrite();
        void doodleEraser();

    }

    @Override
    protected void initData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is attached by the fragment machinery.
        binding = LayoutDoodleBinding.inflate(getLayoutInflater(), group,false);
        clickBg = requireContext().getDrawable(R.drawable.color_bg) ;
        // A recreated view replaces the old views in the two lists.
        doodleColors.clear();
        write_eraser.clear();
        // The host must be a NewActivity, or this cast throws. For the matching model, yellow goes
        // first in doodleColors and starts highlighted, with red cleared; for any other model, red
        // is first.
        if ("E0154A66".equals(((NewActivity) getActivity()).getCurrentEPDInfo().model)){
            doodleColors.add(binding.doodleColorYellow);
            binding.doodleColorYellow.setBackground(clickBg);
            binding.doodleColorRed.setBackgroundResource(0);
        }
        doodleColors.add(binding.doodleColorRed);
        doodleColors.add(binding.doodleColorBlack);
        doodleColors.add(binding.doodleColorWhite);
        write_eraser.add(binding.doodleHandwrite);
        write_eraser.add(binding.doodleEraser);

        // The fragment itself is the listener, so every progress change reaches onProgressChanged.
        binding.seekbarTextSize.setOnSeekBarChangeListener(this);
        // Called once binding and both lists are set; its return value is ignored and the binding
        // root is returned.
        super.onCreateView(inflater, group, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context activity){
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // DoodleElementFragmentCallBack.
        mDoodleElementFragmentCallBack =(DoodleElementFragmentCallBack) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("doodle init view");
        // Runs on every resume, so the yellow row's visibility and the yellow/red highlight are
        // set again from the model each time.
        if (((NewActivity) getActivity()).getCurrentEPDInfo().model.equals("E0154A66")) {
            binding.llYellow.setVisibility(View.VISIBLE);
            binding.doodleColorYellow.setBackground(clickBg);
           binding.doodleColorRed .setBackgroundResource(0);
        }
        else {
            binding.llYellow.setVisibility(View.GONE);
            binding.doodleColorYellow .setBackgroundResource(0);
            binding.doodleColorRed.setBackground(clickBg);
        }

    }


    @Override
    protected View initView() {
        // In each colour listener the host is told first, then the highlight moves to the clicked
        // swatch.
        binding.doodleColorYellow.setOnClickListener(v -> {
            mDoodleElementFragmentCallBack.doodleChooseYellow();
            setDoodleColorsSingle(v);
        });
        binding.doodleColorRed.setOnClickListener(v -> {
            mDoodleElementFragmentCallBack.doodleChooseRed();
            setDoodleColorsSingle(v);

        });
        binding.doodleColorBlack.setOnClickListener(v -> {
            mDoodleElementFragmentCallBack.doodleChooseBlack();
            setDoodleColorsSingle(v);

        });
        binding.doodleColorWhite.setOnClickListener(v -> {
            mDoodleElementFragmentCallBack.doodleChooseWhite();
            setDoodleColorsSingle(v);

        });
        // Undo only notifies the host; no highlight changes.
        binding.doodleUndo.setOnClickListener(v ->
                mDoodleElementFragmentCallBack.doodleUndo()
        );
        binding.doodleHandwrite.setOnClickListener(v -> {
            mDoodleElementFragmentCallBack.doodleWrite();
            setWrite_eraserSingle(v);
        });
        binding.doodleEraser.setOnClickListener(v -> {
            mDoodleElementFragmentCallBack.doodleEraser();
            setWrite_eraserSingle(v);
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is forwarded whether or not the user made the change; its range is whatever max
        // the seek bar has.
        mDoodleElementFragmentCallBack.doodleChangeSize(progress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 单选
     * @param array
     * @param selectIndex
     */
    private void setSingleSelected(Collection<Integer> array, int selectIndex) {
        // Looks each id up in mView and selects only the one equal to selectIndex; for ids {a, b}
        // with selectIndex b, a is deselected and b selected.
        for (int res : array) {
            if (res == selectIndex) {
                mView.findViewById(res).setSelected(true);
            } else {
                mView.findViewById(res).setSelected(false);
            }
        }
    }

    /**
     * 设置doodle涂鸦颜色单选框
     */
    private void setDoodleColorsSingle(View view) {
        // Compares by identity: a view not in the list matches nothing, so every swatch is cleared
        // and nothing is highlighted.
        for (View imageView : doodleColors){
            if (view == imageView){
                    view .setBackground(clickBg);
            }else {
                    imageView.setBackgroundResource(0);

            }

        }

    }
    /**
     * 设置doodle写和橡皮单选框
     */
    private void setWrite_eraserSingle(View view) {
        // Hand-write and eraser behave as one radio group. Only the clicked one is highlighted.
        for (ImageView imageView : write_eraser){

            if (view == imageView){
                // A drawable of its own: clickBg may be a colour swatch's background meanwhile.
                imageView.setBackgroundResource(R.drawable.color_bg);
            }else {
                imageView.setBackgroundResource(0);
            }

        }

    }
    //刷新ui，恢复view状态
    public void reSetBg(){
        // Restores the default: the first colour and hand-write get the highlight. Call this only
        // after onCreateView, since get(0) throws while the lists are still empty.
        setDoodleColorsSingle(doodleColors.get(0));
        setWrite_eraserSingle(write_eraser.get(0));

    }


    /**
     * Inner (non-static) class, so an instance needs an enclosing DoodleElementFragment.
     */
    public class DoodleViewWrapper extends DoodleView {

        /**
         * Links each pen to the toolbar button id that stands for it; brush and eraser reuse the
         * hand-write and eraser ids.
         */
        private Map<IDoodlePen, Integer> mBtnPenIds = new HashMap<>();

        public DoodleViewWrapper(Context context, Bitmap bitmap, IDoodleListener listener) {
            super(context, bitmap, listener);
            mBtnPenIds.put(DoodlePen.BRUSH, R.id.doodle_handwrite);
            mBtnPenIds.put(DoodlePen.ERASER, R.id.doodle_eraser);

            // The field has no initializer, so each constructor creates the map before filling it.
            mBtnShapeIds = new HashMap<>();
            mBtnShapeIds.put(DoodleShape.HAND_WRITE, R.id.doodle_handwrite);

        }

        /**
         * Same setup as the other constructor, plus a custom default touch detector passed to
         * DoodleView.
         */
        public DoodleViewWrapper(Context context, Bitmap bitmap, IDoodleListener listener, IDoodleTouchDetector defaultTouchDetector) {
            super(context, bitmap, listener, defaultTouchDetector);
            mBtnPenIds.put(DoodlePen.BRUSH, R.id.doodle_handwrite);
            mBtnPenIds.put(DoodlePen.ERASER, R.id.doodle_eraser);

            mBtnShapeIds = new HashMap<>();
            mBtnShapeIds.put(DoodleShape.HAND_WRITE, R.id.doodle_handwrite);
        }

        private Map<IDoodleShape, Integer> mBtnShapeIds;

        @Override
        public void setPen(IDoodlePen pen) {
            getPen();
            super.setPen(pen);
        }


        @Override
        public void setSize(float size) {
            super.setSize(size);

        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);

        }
    }
}
