/*
 * Binds R.layout.layout_top1: a ConstraintLayout root with an ActionMenuView, an appcompat Toolbar
 * and three TextViews, all required. inflate creates the view tree and passes its root to bind.
 * bind resolves the five views in a fixed order. It returns a binding holding all of them, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutTop1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The androidx.appcompat ActionMenuView, not the platform class; bind's assignment fails with
   * ClassCastException if the layout uses the other one.
   */
  @NonNull
  public final ActionMenuView menuview;

  @NonNull
  public final Toolbar myToolbar;

  /**
   * A TextView here, while LayoutTopBinding binds the same R.id.take_pic as an ImageView. Each
   * binding's field type comes from its own layout, so code that uses one cannot use the other's
   * takePic as-is.
   */
  @NonNull
  public final TextView takePic;

  @NonNull
  public final TextView tvState;

  /**
   * Looked up by R.id.tv_top_picName, an id whose name mixes underscores and camel case.
   */
  @NonNull
  public final TextView tvTopPicName;

  private LayoutTop1Binding(@NonNull ConstraintLayout rootView, @NonNull ActionMenuView menuview,
      @NonNull Toolbar myToolbar, @NonNull TextView takePic, @NonNull TextView tvState,
      @NonNull TextView tvTopPicName) {
    this.rootView = rootView;
    this.menuview = menuview;
    this.myToolbar = myToolbar;
    this.takePic = takePic;
    this.tvState = tvState;
    this.tvTopPicName = tvTopPicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTop1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTop1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, root is this layout's ConstraintLayout rather than parent, as the cast in bind
    // requires.
    View root = inflater.inflate(R.layout.layout_top1, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, since addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTop1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order of lookups: menuview, my_toolbar, take_pic, tv_state, tv_top_picName. With tv_state
      // and menuview both missing, the message names menuview, the first checked.
      id = R.id.menuview;
      ActionMenuView menuview = ViewBindings.findChildViewById(rootView, id);
      if (menuview == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      // Must be androidx.appcompat.widget.Toolbar; an android.widget.Toolbar with this id causes
      // ClassCastException on assignment.
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.take_pic;
      TextView takePic = ViewBindings.findChildViewById(rootView, id);
      if (takePic == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_top_picName;
      TextView tvTopPicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPicName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new LayoutTop1Binding((ConstraintLayout) rootView, menuview, myToolbar, takePic,
          tvState, tvTopPicName);
    }
    // id here is whichever of the five ids was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
