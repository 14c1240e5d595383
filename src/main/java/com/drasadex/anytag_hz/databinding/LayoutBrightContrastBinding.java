/*
 * Gives typed access to ten child views of the layout_bright_contrast layout: three LinearLayouts,
 * three SeekBars and four TextViews. inflate inflates the layout and hands the root to bind. bind
 * resolves the ten ids in declaration order and creates the binding only after all are found, so a
 * caller never sees a partly filled instance.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutBrightContrastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBright;

  @NonNull
  public final LinearLayout llContrast;

  @NonNull
  public final LinearLayout llRedrange;

  @NonNull
  public final SeekBar seekbarBrightness;

  @NonNull
  public final SeekBar seekbarContrast;

  @NonNull
  public final SeekBar seekbarRedrange;

  @NonNull
  public final TextView stickerViewBright;

  @NonNull
  public final TextView stickerViewContrast;

  @NonNull
  public final TextView stickerViewRedrange;

  @NonNull
  public final TextView tvCopyright;

  /**
   * Private, so that bind, after every lookup succeeds, is the only way to get an instance. All
   * eleven views are stored as given.
   */
  private LayoutBrightContrastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBright, @NonNull LinearLayout llContrast,
      @NonNull LinearLayout llRedrange, @NonNull SeekBar seekbarBrightness,
      @NonNull SeekBar seekbarContrast, @NonNull SeekBar seekbarRedrange,
      @NonNull TextView stickerViewBright, @NonNull TextView stickerViewContrast,
      @NonNull TextView stickerViewRedrange, @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.llBright = llBright;
    this.llContrast = llContrast;
    this.llRedrange = llRedrange;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarContrast = seekbarContrast;
    this.seekbarRedrange = seekbarRedrange;
    this.stickerViewBright = stickerViewBright;
    this.stickerViewContrast = stickerViewContrast;
    this.stickerViewRedrange = stickerViewRedrange;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static LayoutBrightContrastBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrightContrastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater. Passing true
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_bright_contrast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrightContrastBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_bright;
      // The three LinearLayouts are looked up first. If ll_bright is missing, none of the later
      // ids is checked.
      LinearLayout llBright = ViewBindings.findChildViewById(rootView, id);
      if (llBright == null) {
        break missingId;
      }

      id = R.id.ll_contrast;
      LinearLayout llContrast = ViewBindings.findChildViewById(rootView, id);
      if (llContrast == null) {
        break missingId;
      }

      id = R.id.ll_redrange;
      LinearLayout llRedrange = ViewBindings.findChildViewById(rootView, id);
      if (llRedrange == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      // Assigning to SeekBar casts the generic lookup, so a view with this id of another type
      // throws ClassCastException instead of breaking out.
      SeekBar seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_contrast;
      SeekBar seekbarContrast = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContrast == null) {
        break missingId;
      }

      id = R.id.seekbar_redrange;
      SeekBar seekbarRedrange = ViewBindings.findChildViewById(rootView, id);
      if (seekbarRedrange == null) {
        break missingId;
      }

      id = R.id.sticker_view_bright;
      TextView stickerViewBright = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewBright == null) {
        break missingId;
      }

      id = R.id.sticker_view_contrast;
      TextView stickerViewContrast = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewContrast == null) {
        break missingId;
      }

      id = R.id.sticker_view_redrange;
      TextView stickerViewRedrange = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewRedrange == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new LayoutBrightContrastBinding((LinearLayout) rootView, llBright, llContrast,
          llRedrange, seekbarBrightness, seekbarContrast, seekbarRedrange, stickerViewBright,
          stickerViewContrast, stickerViewRedrange, tvCopyright);
    }
    // id holds the lookup that broke out. With seekbar_contrast and tv_copyright both absent, the
    // message names seekbar_contrast, as the package:type/entry string from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
