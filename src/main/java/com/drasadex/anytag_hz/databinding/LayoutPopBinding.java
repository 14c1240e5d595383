/*
 * Binds the confirm-style layout R.layout.layout_pop: a RelativeLayout root holding two ImageViews
 * and two LinearLayouts, all required. inflate creates the tree and passes its root to bind. bind
 * resolves the four views in a fixed order and builds the binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPopCancel;

  @NonNull
  public final ImageView ivPopSure;

  /**
   * Container with its own id, separate from ivPopCancel; bind requires both, so a layout lacking
   * either cannot be bound.
   */
  @NonNull
  public final LinearLayout layoutPopCancel;

  @NonNull
  public final LinearLayout layoutPopSure;

  private LayoutPopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPopCancel,
      @NonNull ImageView ivPopSure, @NonNull LinearLayout layoutPopCancel,
      @NonNull LinearLayout layoutPopSure) {
    this.rootView = rootView;
    this.ivPopCancel = ivPopCancel;
    this.ivPopSure = ivPopSure;
    this.layoutPopCancel = layoutPopCancel;
    this.layoutPopSure = layoutPopSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's RelativeLayout rather than parent; parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.layout_pop, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, and only the first missing view is
      // reported. For example, if iv_pop_sure and layout_pop_cancel are both absent, iv_pop_cancel
      // is found and the message names iv_pop_sure.
      id = R.id.iv_pop_cancel;
      ImageView ivPopCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivPopCancel == null) {
        break missingId;
      }

      id = R.id.iv_pop_sure;
      ImageView ivPopSure = ViewBindings.findChildViewById(rootView, id);
      if (ivPopSure == null) {
        break missingId;
      }

      id = R.id.layout_pop_cancel;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment. A view
      // with this id but another type causes ClassCastException, not a null.
      LinearLayout layoutPopCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopCancel == null) {
        break missingId;
      }

      id = R.id.layout_pop_sure;
      LinearLayout layoutPopSure = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopSure == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a RelativeLayout.
      return new LayoutPopBinding((RelativeLayout) rootView, ivPopCancel, ivPopSure,
          layoutPopCancel, layoutPopSure);
    }
    // Runs only after a break, with id set to the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
