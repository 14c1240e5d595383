/*
 * Wraps the lv_gallery_item layout: a ConstraintLayout root plus a CheckBox and a RatioImageView,
 * each found by id. Both inflate methods end in bind. bind also accepts a view that was inflated
 * elsewhere, and it fails fast if either child view is absent.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.forward.androids.views.RatioImageView;

import com.drasadex.anytag_hz.R;

public final class LvGalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheckbox;

  @NonNull
  public final RatioImageView ivPicture;

  private LvGalleryItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheckbox,
      @NonNull RatioImageView ivPicture) {
    this.rootView = rootView;
    this.cbCheckbox = cbCheckbox;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout params. Attaching
    // happens afterwards, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lv_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so breaking out of this block lets the exception name
    // exactly the view that was not found, for example iv_picture when only the checkbox exists.
    missingId: {
      id = R.id.cb_checkbox;
      CheckBox cbCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      RatioImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LvGalleryItemBinding((ConstraintLayout) rootView, cbCheckbox, ivPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
