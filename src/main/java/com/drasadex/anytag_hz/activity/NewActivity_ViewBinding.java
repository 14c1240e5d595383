/*
 * Connects NewActivity to its layout. Thirteen views are found under a root view and cast into the
 * activity's fields, and two of them, take_pic and imageView, also get a click listener that
 * forwards the clicked view to onViewClicked. Afterwards one bitmap, one drawable and thirteen
 * strings are loaded from resources into other fields. unbind runs once; it nulls the thirteen
 * view fields, detaches both listeners and keeps the resource values.
 */
package com.drasadex.anytag_hz.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;

public class NewActivity_ViewBinding implements Unbinder {
    private NewActivity target;

    /**
     * Saved only so that unbind can detach their click listeners.
     */
    private View viewTakePic;
    private View viewImageView;

    public NewActivity_ViewBinding(NewActivity target) {
        // Searches from the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it.
     */
    public NewActivity_ViewBinding(final NewActivity target, View source) {
        this.target = target;

        // Any missing id or wrong view type throws IllegalStateException naming the field, so the
        // layout must contain all thirteen ids.
        target.fragmentViews = Utils.findRequiredViewAsType(source, R.id.fragment_views, "field 'fragmentViews'", FrameLayout.class);
        target.fragmentEditView = Utils.findRequiredViewAsType(source, R.id.fragment_edit_view, "field 'fragmentEditView'", FrameLayout.class);
        target.mtvTopPicName = Utils.findRequiredViewAsType(source, R.id.tv_top_picName, "field 'mtvTopPicName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.take_pic, "field 'mtakePic' and method 'onViewClicked'");
        target.mtakePic = Utils.castView(view, R.id.take_pic, "field 'mtakePic'", ImageView.class);
        viewTakePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id imageView fills the field mImageViewLarge; the description string uses the field
        // name, so a failure points at that field.
        view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageViewLarge' and method 'onViewClicked'");
        target.mImageViewLarge = Utils.castView(view, R.id.imageView, "field 'mImageViewLarge'", ImageView.class);
        viewImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        // include_large_imageview is bound as a FrameLayout, so the view carrying that id must be
        // one.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.include_large_imageview, "field 'contentLayout'", FrameLayout.class);
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top, "field 'top_layout'", LinearLayout.class);
        target.imageContentLayout = Utils.findRequiredViewAsType(source, R.id.imageContentLayout, "field 'imageContentLayout'", LinearLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        target.menuview = Utils.findRequiredViewAsType(source, R.id.menuview, "field 'menuview'", ActionMenuView.class);
        target.layoutBgBlock = Utils.findRequiredViewAsType(source, R.id.layout_bg_block, "field 'layoutBgBlock'", LinearLayout.class);
        target.fragmentAdd = Utils.findRequiredViewAsType(source, R.id.fragment_add, "field 'fragmentAdd'", FrameLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // decodeResource builds a full bitmap at bind time and returns null if the drawable cannot
        // be decoded as a bitmap image.
        target.bmp_src = BitmapFactory.decodeResource(res, R.drawable.test1);
        target.bg_block = ContextCompat.getDrawable(context, R.drawable.bg_block);
        target.updateOta = res.getString(R.string.update_ota);
        target.picSaved = res.getString(R.string.pic_saved);
        target.wrongSelection = res.getString(R.string.wrong_selection);
        target.dialogTransData = res.getString(R.string.dialog_transData);
        target.firmwareUpgrading = res.getString(R.string.firmware_upgrading);
        target.appActivated = res.getString(R.string.app_activated);
        target.cannotEmpty = res.getString(R.string.cannot_empty);
        target.keepTouch = res.getString(R.string.keep_touch);
        target.flashOK = res.getString(R.string.flash_OK);
        // The field tryAgain holds the trans_err string.
        target.tryAgain = res.getString(R.string.trans_err);
        target.exitApp = res.getString(R.string.exit_app);
        target.notice = res.getString(R.string.notice);
        target.whetherQuit = res.getString(R.string.whether_quit);
    }

    @Override
    public void unbind() {
        NewActivity target = this.target;
        // Calling unbind twice throws; the target is cleared before any other step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // bmp_src, bg_block and the strings are left on the activity; only view references are
        // dropped.
        target.fragmentViews = null;
        target.fragmentEditView = null;
        target.mtvTopPicName = null;
        target.mtakePic = null;
        target.mImageViewLarge = null;
        target.mTvState = null;
        target.contentLayout = null;
        target.top_layout = null;
        target.imageContentLayout = null;
        target.mToolbar = null;
        target.menuview = null;
        target.layoutBgBlock = null;
        target.fragmentAdd = null;

        // Detaching the listeners means the views stop referencing the captured activity.
        viewTakePic.setOnClickListener(null);
        viewTakePic = null;
        viewImageView.setOnClickListener(null);
        viewImageView = null;
    }
}
