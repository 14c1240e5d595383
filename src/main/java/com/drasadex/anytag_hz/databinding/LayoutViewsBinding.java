/*
 * Binds R.layout.layout_views: a LinearLayout root holding four picture slots, each with an
 * ImageView, a RelativeLayout and a TextView, twelve required views in all. inflate creates the
 * tree and passes its root to bind. bind resolves all twelve by id and constructs the binding only
 * if every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutViewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in four indexed sets, 0 to 3. In this class the index in the name is the only link
   * between an image, its container and its name text, as bind resolves each by its own id.
   */
  @NonNull
  public final ImageView ivPic0;

  @NonNull
  public final ImageView ivPic1;

  @NonNull
  public final ImageView ivPic2;

  @NonNull
  public final ImageView ivPic3;

  /**
   * Container for slot 0, looked up by R.id.relativeLayout_pic0; it must be the platform
   * RelativeLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout relativeLayoutPic0;

  @NonNull
  public final RelativeLayout relativeLayoutPic1;

  @NonNull
  public final RelativeLayout relativeLayoutPic2;

  @NonNull
  public final RelativeLayout relativeLayoutPic3;

  /**
   * Text view for slot 0, found by R.id.tv_pic_name0; like every field here it is non-null in a
   * returned binding.
   */
  @NonNull
  public final TextView tvPicName0;

  @NonNull
  public final TextView tvPicName1;

  @NonNull
  public final TextView tvPicName2;

  @NonNull
  public final TextView tvPicName3;

  private LayoutViewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic0,
      @NonNull ImageView ivPic1, @NonNull ImageView ivPic2, @NonNull ImageView ivPic3,
      @NonNull RelativeLayout relativeLayoutPic0, @NonNull RelativeLayout relativeLayoutPic1,
      @NonNull RelativeLayout relativeLayoutPic2, @NonNull RelativeLayout relativeLayoutPic3,
      @NonNull TextView tvPicName0, @NonNull TextView tvPicName1, @NonNull TextView tvPicName2,
      @NonNull TextView tvPicName3) {
    // All twelve assignments happen only after bind has found every view, so no field is ever left
    // null.
    this.rootView = rootView;
    this.ivPic0 = ivPic0;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.relativeLayoutPic0 = relativeLayoutPic0;
    this.relativeLayoutPic1 = relativeLayoutPic1;
    this.relativeLayoutPic2 = relativeLayoutPic2;
    this.relativeLayoutPic3 = relativeLayoutPic3;
    this.tvPicName0 = tvPicName0;
    this.tvPicName1 = tvPicName1;
    this.tvPicName2 = tvPicName2;
    this.tvPicName3 = tvPicName3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, so changes made through it affect the displayed
    // layout.
    return rootView;
  }

  @NonNull
  public static LayoutViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the LinearLayout bind casts rather than parent.
    View root = inflater.inflate(R.layout.layout_views, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    // Inflation and binding happen together, so a layout missing any of the twelve ids fails at
    // this call, not later when a field is read.
    return bind(root);
  }

  @NonNull
  public static LayoutViewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The twelve lookups run in a fixed order: the four ImageViews, then the four
      // RelativeLayouts, then the four TextViews, each from index 0 to 3. The first null aborts
      // the rest. For example, with relativeLayout_pic1 and tv_pic_name0 both missing, lookups
      // stop at the sixth and the error names relativeLayout_pic1.
      id = R.id.iv_pic0;
      ImageView ivPic0 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic0 == null) {
        break missingId;
      }

      id = R.id.iv_pic1;
      ImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.iv_pic2;
      ImageView ivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.iv_pic3;
      ImageView ivPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_pic0;
      // The generic result is cast to RelativeLayout on assignment; a view with this id of another
      // type throws ClassCastException instead of breaking out.
      RelativeLayout relativeLayoutPic0 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPic0 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_pic1;
      RelativeLayout relativeLayoutPic1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPic1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_pic2;
      RelativeLayout relativeLayoutPic2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPic2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_pic3;
      RelativeLayout relativeLayoutPic3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPic3 == null) {
        break missingId;
      }

      id = R.id.tv_pic_name0;
      TextView tvPicName0 = ViewBindings.findChildViewById(rootView, id);
      if (tvPicName0 == null) {
        break missingId;
      }

      id = R.id.tv_pic_name1;
      TextView tvPicName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPicName1 == null) {
        break missingId;
      }

      id = R.id.tv_pic_name2;
      TextView tvPicName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPicName2 == null) {
        break missingId;
      }

      id = R.id.tv_pic_name3;
      TextView tvPicName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPicName3 == null) {
        break missingId;
      }

      // Argument order must match the constructor: images, then containers, then names. Swapping
      // two views of the same type would still compile and attach them to the wrong fields.
      return new LayoutViewsBinding((LinearLayout) rootView, ivPic0, ivPic1, ivPic2, ivPic3,
          relativeLayoutPic0, relativeLayoutPic1, relativeLayoutPic2, relativeLayoutPic3, tvPicName0,
          tvPicName1, tvPicName2, tvPicName3);
    }
    // This is reached only by break, and id still holds the failed lookup. The message then reads
    // like "Missing required view with ID: com.drasadex.anytag_hz:id/tv_pic_name3".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so the inflate overloads propagate it without a try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
