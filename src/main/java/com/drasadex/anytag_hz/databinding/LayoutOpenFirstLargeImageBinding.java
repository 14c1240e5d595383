/*
 * Holds the two required ImageViews of R.layout.layout_open_first_large_image under a
 * RelativeLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * iv_open_first_large_image, then iv_open_first_press. It constructs the binding only when both
 * are found; otherwise it throws, naming the first id that was missing.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutOpenFirstLargeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOpenFirstLargeImage;

  /**
   * Resolved second in bind. If both views are missing, the error names iv_open_first_large_image,
   * because the lookups stop at the first failure.
   */
  @NonNull
  public final ImageView ivOpenFirstPress;

  private LayoutOpenFirstLargeImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOpenFirstLargeImage, @NonNull ImageView ivOpenFirstPress) {
    this.rootView = rootView;
    this.ivOpenFirstLargeImage = ivOpenFirstLargeImage;
    this.ivOpenFirstPress = ivOpenFirstPress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenFirstLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenFirstLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach, so root is the layout's own RelativeLayout and
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_open_first_large_image, parent, false);
    // addView on a null parent throws NullPointerException, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenFirstLargeImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_open_first_large_image;
      ImageView ivOpenFirstLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenFirstLargeImage == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it identifies the view that failed,
      // here the press image.
      id = R.id.iv_open_first_press;
      ImageView ivOpenFirstPress = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenFirstPress == null) {
        break missingId;
      }

      return new LayoutOpenFirstLargeImageBinding((RelativeLayout) rootView, ivOpenFirstLargeImage,
          ivOpenFirstPress);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
