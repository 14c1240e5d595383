/*
 * Binds R.layout.layout_open_first_more, a RelativeLayout root with one required ImageView. The
 * inflate overloads create the tree and delegate to bind. bind performs the single id lookup and
 * returns the binding, or throws a NullPointerException that names the absent id.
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

public final class LayoutOpenFirstMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always non-null: bind reaches the private constructor only after findChildViewById returned a
   * view.
   */
  @NonNull
  public final ImageView ivOpenFirstMore;

  private LayoutOpenFirstMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOpenFirstMore) {
    this.rootView = rootView;
    this.ivOpenFirstMore = ivOpenFirstMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenFirstMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenFirstMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's top view, which bind expects,
    // instead of parent.
    View root = inflater.inflate(R.layout.layout_open_first_more, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenFirstMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup jumps past the return to the code below, with id left on
    // R.id.iv_open_first_more.
    missingId: {
      id = R.id.iv_open_first_more;
      ImageView ivOpenFirstMore = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenFirstMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new LayoutOpenFirstMoreBinding((RelativeLayout) rootView, ivOpenFirstMore);
    }
    // Yields a name like "com.drasadex.anytag_hz:id/iv_open_first_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
