/*
 * Binds the LinearLayout-rooted tree from R.layout.layout_doodle and exposes nine required views:
 * five LinearLayouts, three ImageViews and a SeekBar. Every instance comes from bind, called
 * either directly on an existing view or after inflate has produced the root. bind resolves the
 * nine ids in declaration order; the first one that cannot be found ends the search and is named
 * in a NullPointerException. The fields are final and set once, so a binding points at the views
 * found during that single bind call.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutDoodleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is assigned once in the private constructor, with a view bind has already
   * checked for null.
   */
  @NonNull
  public final LinearLayout doodleColorBlack;

  @NonNull
  public final LinearLayout doodleColorRed;

  @NonNull
  public final LinearLayout doodleColorWhite;

  @NonNull
  public final LinearLayout doodleColorYellow;

  @NonNull
  public final ImageView doodleEraser;

  @NonNull
  public final ImageView doodleHandwrite;

  @NonNull
  public final ImageView doodleUndo;

  /**
   * A separate id from doodle_color_yellow; both are looked up, and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout llYellow;

  /**
   * Typed as SeekBar, so a view with this id but of another class fails bind with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SeekBar seekbarTextSize;

  private LayoutDoodleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout doodleColorBlack, @NonNull LinearLayout doodleColorRed,
      @NonNull LinearLayout doodleColorWhite, @NonNull LinearLayout doodleColorYellow,
      @NonNull ImageView doodleEraser, @NonNull ImageView doodleHandwrite,
      @NonNull ImageView doodleUndo, @NonNull LinearLayout llYellow,
      @NonNull SeekBar seekbarTextSize) {
    this.rootView = rootView;
    this.doodleColorBlack = doodleColorBlack;
    this.doodleColorRed = doodleColorRed;
    this.doodleColorWhite = doodleColorWhite;
    this.doodleColorYellow = doodleColorYellow;
    this.doodleEraser = doodleEraser;
    this.doodleHandwrite = doodleHandwrite;
    this.doodleUndo = doodleUndo;
    this.llYellow = llYellow;
    this.seekbarTextSize = seekbarTextSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoodleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's own root even when a parent is
    // passed.
    View root = inflater.inflate(R.layout.layout_doodle, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoodleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Example: if the four color layouts and doodle_eraser resolve but doodle_handwrite does not,
    // id is R.id.doodle_handwrite at the break, and doodle_undo, ll_yellow and seekbar_textSize
    // are never searched.
    missingId: {
      id = R.id.doodle_color_black;
      LinearLayout doodleColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (doodleColorBlack == null) {
        break missingId;
      }

      id = R.id.doodle_color_red;
      LinearLayout doodleColorRed = ViewBindings.findChildViewById(rootView, id);
      if (doodleColorRed == null) {
        break missingId;
      }

      id = R.id.doodle_color_white;
      LinearLayout doodleColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (doodleColorWhite == null) {
        break missingId;
      }

      id = R.id.doodle_color_yellow;
      LinearLayout doodleColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (doodleColorYellow == null) {
        break missingId;
      }

      id = R.id.doodle_eraser;
      ImageView doodleEraser = ViewBindings.findChildViewById(rootView, id);
      if (doodleEraser == null) {
        break missingId;
      }

      id = R.id.doodle_handwrite;
      ImageView doodleHandwrite = ViewBindings.findChildViewById(rootView, id);
      if (doodleHandwrite == null) {
        break missingId;
      }

      id = R.id.doodle_undo;
      ImageView doodleUndo = ViewBindings.findChildViewById(rootView, id);
      if (doodleUndo == null) {
        break missingId;
      }

      id = R.id.ll_yellow;
      LinearLayout llYellow = ViewBindings.findChildViewById(rootView, id);
      if (llYellow == null) {
        break missingId;
      }

      id = R.id.seekbar_textSize;
      SeekBar seekbarTextSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new LayoutDoodleBinding((LinearLayout) rootView, doodleColorBlack, doodleColorRed,
          doodleColorWhite, doodleColorYellow, doodleEraser, doodleHandwrite, doodleUndo, llYellow,
          seekbarTextSize);
    }
    // Reached only after a break, so the message names the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
