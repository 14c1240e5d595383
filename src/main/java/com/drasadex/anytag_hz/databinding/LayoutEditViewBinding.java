/*
 * Binds the LinearLayout-rooted tree from R.layout.layout_edit_view and exposes eleven required
 * views: six LinearLayouts, four ImageViews and one TextView. The inflate overloads only produce
 * the root and optionally attach it, and leave all lookup to bind. bind resolves the eleven ids
 * one after another and builds the binding only if none is missing. A missing view stops the
 * lookup at that point and becomes a NullPointerException carrying its resource name.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are set once by the private constructor, from views that bind has already
   * found.
   */
  @NonNull
  public final LinearLayout ivAddText;

  @NonNull
  public final LinearLayout ivBrush;

  @NonNull
  public final ImageView ivBrushPic;

  @NonNull
  public final LinearLayout ivEditChange;

  @NonNull
  public final LinearLayout ivEditRotate;

  @NonNull
  public final ImageView ivFontPic;

  @NonNull
  public final ImageView ivFontTiaozheng;

  /**
   * Declared as TextView, so the view with id iv_photo_pic must be a TextView or a subclass of it;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivPhotoPic;

  @NonNull
  public final ImageView ivRotatePic;

  /**
   * It must sit below the root view, because findChildViewById searches only the root's children
   * and their descendants and never matches the root itself.
   */
  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout llPhoto;

  private LayoutEditViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivAddText,
      @NonNull LinearLayout ivBrush, @NonNull ImageView ivBrushPic,
      @NonNull LinearLayout ivEditChange, @NonNull LinearLayout ivEditRotate,
      @NonNull ImageView ivFontPic, @NonNull ImageView ivFontTiaozheng, @NonNull TextView ivPhotoPic,
      @NonNull ImageView ivRotatePic, @NonNull LinearLayout layoutEdit,
      @NonNull LinearLayout llPhoto) {
    this.rootView = rootView;
    this.ivAddText = ivAddText;
    this.ivBrush = ivBrush;
    this.ivBrushPic = ivBrushPic;
    this.ivEditChange = ivEditChange;
    this.ivEditRotate = ivEditRotate;
    this.ivFontPic = ivFontPic;
    this.ivFontTiaozheng = ivFontTiaozheng;
    this.ivPhotoPic = ivPhotoPic;
    this.ivRotatePic = ivRotatePic;
    this.layoutEdit = layoutEdit;
    this.llPhoto = llPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.layout_edit_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Example: if the first seven views resolve but iv_photo_pic does not, id is R.id.iv_photo_pic
    // at the break, and iv_rotate_pic, layout_edit and ll_photo are never searched.
    missingId: {
      id = R.id.iv_add_text;
      LinearLayout ivAddText = ViewBindings.findChildViewById(rootView, id);
      if (ivAddText == null) {
        break missingId;
      }

      id = R.id.iv_brush;
      LinearLayout ivBrush = ViewBindings.findChildViewById(rootView, id);
      if (ivBrush == null) {
        break missingId;
      }

      id = R.id.iv_brush_pic;
      ImageView ivBrushPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBrushPic == null) {
        break missingId;
      }

      id = R.id.iv_edit_change;
      LinearLayout ivEditChange = ViewBindings.findChildViewById(rootView, id);
      if (ivEditChange == null) {
        break missingId;
      }

      id = R.id.iv_edit_rotate;
      LinearLayout ivEditRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRotate == null) {
        break missingId;
      }

      id = R.id.iv_font_pic;
      ImageView ivFontPic = ViewBindings.findChildViewById(rootView, id);
      if (ivFontPic == null) {
        break missingId;
      }

      id = R.id.iv_font_tiaozheng;
      ImageView ivFontTiaozheng = ViewBindings.findChildViewById(rootView, id);
      if (ivFontTiaozheng == null) {
        break missingId;
      }

      id = R.id.iv_photo_pic;
      TextView ivPhotoPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPic == null) {
        break missingId;
      }

      id = R.id.iv_rotate_pic;
      ImageView ivRotatePic = ViewBindings.findChildViewById(rootView, id);
      if (ivRotatePic == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutEditViewBinding((LinearLayout) rootView, ivAddText, ivBrush, ivBrushPic,
          ivEditChange, ivEditRotate, ivFontPic, ivFontTiaozheng, ivPhotoPic, ivRotatePic,
          layoutEdit, llPhoto);
    }
    // Only a break leads here, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
