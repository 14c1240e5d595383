/*
 * Wraps the RelativeLayout-rooted view tree inflated from R.layout.layout_dialog_activite_app and
 * exposes its single required TextView. Every instance comes from bind, which throws
 * NullPointerException naming the id when that view is not found below the root.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutDialogActiviteAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivActiviteApp;

  private LayoutDialogActiviteAppBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivActiviteApp) {
    this.rootView = rootView;
    this.ivActiviteApp = ivActiviteApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogActiviteAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogActiviteAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root, not the parent;
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.layout_dialog_activite_app, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogActiviteAppBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block: the single lookup is checked directly, and its
    // id is reported on failure.
    int id = R.id.iv_activite_app;
    TextView ivActiviteApp = ViewBindings.findChildViewById(rootView, id);
    if (ivActiviteApp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new LayoutDialogActiviteAppBinding((RelativeLayout) rootView, ivActiviteApp);
  }
}
