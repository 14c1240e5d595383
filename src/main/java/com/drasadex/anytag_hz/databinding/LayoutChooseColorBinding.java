/*
 * Gives typed access to twelve child views of the layout_choose_color layout: eleven LinearLayouts
 * and one ImageView, ivSrc. Both inflate overloads build a view tree and pass its root to bind.
 * bind resolves the twelve ids in a fixed order and calls the private constructor only when all
 * are present. Otherwise it throws, naming the first id not found.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutChooseColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgColorBlack;

  @NonNull
  public final LinearLayout bgColorRed;

  @NonNull
  public final LinearLayout bgColorWhite;

  @NonNull
  public final LinearLayout bgColorYellow;

  @NonNull
  public final LinearLayout bgSrc;

  @NonNull
  public final LinearLayout colorBlack;

  @NonNull
  public final LinearLayout colorRed;

  @NonNull
  public final LinearLayout colorWhite;

  @NonNull
  public final LinearLayout colorYellow;

  @NonNull
  public final ImageView ivSrc;

  @NonNull
  public final LinearLayout llColorYellow;

  @NonNull
  public final LinearLayout llYellow;

  /**
   * Reached only from bind, once all twelve lookups return non-null views, so every field is set
   * before the instance is returned.
   */
  private LayoutChooseColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgColorBlack, @NonNull LinearLayout bgColorRed,
      @NonNull LinearLayout bgColorWhite, @NonNull LinearLayout bgColorYellow,
      @NonNull LinearLayout bgSrc, @NonNull LinearLayout colorBlack, @NonNull LinearLayout colorRed,
      @NonNull LinearLayout colorWhite, @NonNull LinearLayout colorYellow,
      @NonNull ImageView ivSrc, @NonNull LinearLayout llColorYellow,
      @NonNull LinearLayout llYellow) {
    this.rootView = rootView;
    this.bgColorBlack = bgColorBlack;
    this.bgColorRed = bgColorRed;
    this.bgColorWhite = bgColorWhite;
    this.bgColorYellow = bgColorYellow;
    this.bgSrc = bgSrc;
    this.colorBlack = colorBlack;
    this.colorRed = colorRed;
    this.colorWhite = colorWhite;
    this.colorYellow = colorYellow;
    this.ivSrc = ivSrc;
    this.llColorYellow = llColorYellow;
    this.llYellow = llYellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static LayoutChooseColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here by addView, not by the inflater, and only when attachToParent is
    // true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_choose_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseColorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_color_black;
      // Each lookup assigns the generic result to its declared type. A view with the right id but
      // the wrong class therefore throws ClassCastException rather than reaching the break.
      LinearLayout bgColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (bgColorBlack == null) {
        break missingId;
      }

      id = R.id.bg_color_red;
      LinearLayout bgColorRed = ViewBindings.findChildViewById(rootView, id);
      if (bgColorRed == null) {
        break missingId;
      }

      id = R.id.bg_color_white;
      LinearLayout bgColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (bgColorWhite == null) {
        break missingId;
      }

      id = R.id.bg_color_yellow;
      LinearLayout bgColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (bgColorYellow == null) {
        break missingId;
      }

      // bg_src is checked only after the four bg_color ids have been found.
      id = R.id.bg_src;
      LinearLayout bgSrc = ViewBindings.findChildViewById(rootView, id);
      if (bgSrc == null) {
        break missingId;
      }

      id = R.id.color_black;
      LinearLayout colorBlack = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack == null) {
        break missingId;
      }

      id = R.id.color_red;
      LinearLayout colorRed = ViewBindings.findChildViewById(rootView, id);
      if (colorRed == null) {
        break missingId;
      }

      id = R.id.color_white;
      LinearLayout colorWhite = ViewBindings.findChildViewById(rootView, id);
      if (colorWhite == null) {
        break missingId;
      }

      id = R.id.color_yellow;
      LinearLayout colorYellow = ViewBindings.findChildViewById(rootView, id);
      if (colorYellow == null) {
        break missingId;
      }

      id = R.id.iv_src;
      // ivSrc is the only lookup here typed as ImageView, so a LinearLayout or any other
      // non-ImageView under this id fails on the cast.
      ImageView ivSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivSrc == null) {
        break missingId;
      }

      id = R.id.ll_color_yellow;
      LinearLayout llColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (llColorYellow == null) {
        break missingId;
      }

      id = R.id.ll_yellow;
      LinearLayout llYellow = ViewBindings.findChildViewById(rootView, id);
      if (llYellow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new LayoutChooseColorBinding((LinearLayout) rootView, bgColorBlack, bgColorRed,
          bgColorWhite, bgColorYellow, bgSrc, colorBlack, colorRed, colorWhite, colorYellow, ivSrc,
          llColorYellow, llYellow);
    }
    // id still holds the failed lookup. If color_red and ll_yellow are both missing, the message
    // names color_red, since lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
