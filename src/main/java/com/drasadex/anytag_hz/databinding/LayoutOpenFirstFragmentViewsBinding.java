/*
 * Binds R.layout.layout_open_first_fragment_views, a RelativeLayout holding one required
 * ImageView. inflate creates the view tree and hands its root to bind. bind resolves the image
 * view by id and either returns a complete binding or throws a NullPointerException naming the id
 * it could not find.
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

public final class LayoutOpenFirstFragmentViewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null by construction: the only constructor is private and is reached only from bind after
   * the lookup succeeded.
   */
  @NonNull
  public final ImageView ivOpenFirstViews;

  private LayoutOpenFirstFragmentViewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOpenFirstViews) {
    this.rootView = rootView;
    this.ivOpenFirstViews = ivOpenFirstViews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenFirstFragmentViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no container layout params are applied and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenFirstFragmentViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned View is the layout root rather than parent;
    // attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.layout_open_first_fragment_views, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenFirstFragmentViewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_open_first_views;
      ImageView ivOpenFirstViews = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenFirstViews == null) {
        break missingId;
      }

      // rootView must be this layout's RelativeLayout root; any other view type fails this cast
      // with ClassCastException.
      return new LayoutOpenFirstFragmentViewsBinding((RelativeLayout) rootView, ivOpenFirstViews);
    }
    // Reached only through break, so id holds R.id.iv_open_first_views, the block's single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
