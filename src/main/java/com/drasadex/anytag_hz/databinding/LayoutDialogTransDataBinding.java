/*
 * Binds the LinearLayout-rooted tree from R.layout.layout_dialog_trans_data. It exposes five
 * required views, among them a LottieAnimationView, a DonutProgress from the circleprogress
 * library and a nested RelativeLayout. inflate first produces a detached root, optionally adds it
 * to the parent, and then runs bind. bind searches for the children in a fixed order and stops at
 * the first missing one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.drasadex.anytag_hz.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public final class LayoutDialogTransDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final DonutProgress donutProgress;

  @NonNull
  public final ImageView ivStateLogo;

  /**
   * findChildViewById searches below each child of the root, so this container and any views
   * nested inside it are all found from the same root.
   */
  @NonNull
  public final RelativeLayout layoutShowTransData;

  @NonNull
  public final TextView tvState;

  private LayoutDialogTransDataBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull DonutProgress donutProgress,
      @NonNull ImageView ivStateLogo, @NonNull RelativeLayout layoutShowTransData,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.donutProgress = donutProgress;
    this.ivStateLogo = ivStateLogo;
    this.layoutShowTransData = layoutShowTransData;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTransDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTransDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back and is passed to bind.
    View root = inflater.inflate(R.layout.layout_dialog_trans_data, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTransDataBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Example: if animation_view and donut_progress resolve but iv_state_logo does not, the break
    // leaves id at R.id.iv_state_logo, and layout_show_trans_data and tv_state are never looked
    // up.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.donut_progress;
      DonutProgress donutProgress = ViewBindings.findChildViewById(rootView, id);
      if (donutProgress == null) {
        break missingId;
      }

      id = R.id.iv_state_logo;
      ImageView ivStateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStateLogo == null) {
        break missingId;
      }

      id = R.id.layout_show_trans_data;
      RelativeLayout layoutShowTransData = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowTransData == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new LayoutDialogTransDataBinding((LinearLayout) rootView, animationView, donutProgress,
          ivStateLogo, layoutShowTransData, tvState);
    }
    // Only a break reaches this point, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
