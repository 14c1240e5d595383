/*
 * Binds R.layout.layout_top, a RelativeLayout root holding two ImageViews and two TextViews, all
 * required. inflate creates the tree and passes its root to bind. bind looks up more, take_pic,
 * tv_state and tv_top_picName in that order. It returns a full binding, or throws a
 * NullPointerException naming the first id missing.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.more. It is non-null because bind throws before constructing if the lookup
   * fails.
   */
  @NonNull
  public final ImageView more;

  /**
   * An ImageView in this layout; LayoutTop1Binding maps the same id to a TextView, so code written
   * against one binding's takePic does not carry over to the other.
   */
  @NonNull
  public final ImageView takePic;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTopPicName;

  private LayoutTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView more,
      @NonNull ImageView takePic, @NonNull TextView tvState, @NonNull TextView tvTopPicName) {
    this.rootView = rootView;
    this.more = more;
    this.takePic = takePic;
    this.tvState = tvState;
    this.tvTopPicName = tvTopPicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's RelativeLayout; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_top, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so a break reports exactly the view that was not
      // found.
      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.take_pic;
      ImageView takePic = ViewBindings.findChildViewById(rootView, id);
      if (takePic == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Last check. If it fails after the other three succeeded, the error names tv_top_picName.
      id = R.id.tv_top_picName;
      TextView tvTopPicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPicName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new LayoutTopBinding((RelativeLayout) rootView, more, takePic, tvState, tvTopPicName);
    }
    // getResourceName turns the failed id into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
