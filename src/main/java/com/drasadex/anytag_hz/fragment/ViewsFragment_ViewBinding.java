/*
 * Binds a ViewsFragment to its root view: four picture views get debounced listeners that pass the
 * clicked view to onViewClicked, and the pictures, their name labels and their container layouts
 * are gathered into three parallel lists. It also decodes bitmaps and reads two colors, a drawable
 * and a string from the view's resources. unbind drops the lists and detaches the listeners, and
 * only once.
 */
package com.drasadex.anytag_hz.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;

public class ViewsFragment_ViewBinding implements Unbinder {
  private ViewsFragment target;

  /**
   * Click views stored only so unbind can remove their listeners.
   */
  private View pic0ClickView;

  private View pic1ClickView;

  private View pic2ClickView;

  private View pic3ClickView;

  public ViewsFragment_ViewBinding(final ViewsFragment target, View source) {
    this.target = target;

    View view;
    // These four views are found here for their listeners and again below for mImageViewList; only
    // the listener reference is kept in this object.
    view = Utils.findRequiredView(source, R.id.iv_pic0, "method 'onViewClicked'");
    pic0ClickView = view;
    // Debounced: a click on any debounced view is ignored until a task posted to the main thread
    // re-enables them, so a double tap runs one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic1, "method 'onViewClicked'");
    pic1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "method 'onViewClicked'");
    pic2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "method 'onViewClicked'");
    pic3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three lists share an index: entry i of each belongs to picture i, from 0 to 3, so
    // iv_pic2, tv_pic_name2 and relativeLayout_pic2 all sit at index 2.
    target.mImageViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_pic0, "field 'mImageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'mImageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'mImageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'mImageViewList'", ImageView.class));
    target.mTextViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_pic_name0, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_pic_name1, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_pic_name2, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_pic_name3, "field 'mTextViewList'", TextView.class));
    target.mRelativeLayoutList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.relativeLayout_pic0, "field 'mRelativeLayoutList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.relativeLayout_pic1, "field 'mRelativeLayoutList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.relativeLayout_pic2, "field 'mRelativeLayoutList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.relativeLayout_pic3, "field 'mRelativeLayoutList'", RelativeLayout.class));

    Context context = source.getContext();
    Resources res = context.getResources();
    // Each call decodes ic_logo into its own Bitmap, so the four fields start with separate copies
    // of the same image.
    target.bmp_src = BitmapFactory.decodeResource(res, R.drawable.ic_logo);
    target.bmp_red = BitmapFactory.decodeResource(res, R.drawable.ic_logo);
    target.bmp_red_dith = BitmapFactory.decodeResource(res, R.drawable.ic_logo);
    target.bmp_black_white = BitmapFactory.decodeResource(res, R.drawable.ic_logo);
    // Colors are resolved to int values through the view's context at bind time.
    target.mColorApp = ContextCompat.getColor(context, R.color.app_color);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.hasBackground = ContextCompat.getDrawable(context, R.drawable.imageview_bg1);
    target.seekbarData = res.getString(R.string.bundle_seekbardata);
  }

  @Override
  public void unbind() {
    ViewsFragment target = this.target;
    // target is copied and cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewList = null;
    target.mTextViewList = null;
    target.mRelativeLayoutList = null;

    // The listeners capture target, so each is removed before its view is released.
    pic0ClickView.setOnClickListener(null);
    pic0ClickView = null;
    pic1ClickView.setOnClickListener(null);
    pic1ClickView = null;
    pic2ClickView.setOnClickListener(null);
    pic2ClickView = null;
    pic3ClickView.setOnClickListener(null);
    pic3ClickView = null;
  }
}
