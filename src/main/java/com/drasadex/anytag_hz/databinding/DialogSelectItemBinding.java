/*
 * Gives typed access to the four text views of the dialog_select_item layout. inflate builds the
 * view tree and passes its root to bind. bind resolves every id in turn and only then calls the
 * private constructor, so an instance either holds all four views or is not created.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class DialogSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvXidian;

  private DialogSelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvLocal, @NonNull TextView tvNetwork, @NonNull TextView tvXidian) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvLocal = tvLocal;
    this.tvNetwork = tvNetwork;
    this.tvXidian = tvXidian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root below lets parent supply layout
    // params while attachment follows attachToParent. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      // The generic result is cast on assignment, so a view with this id but another type throws
      // ClassCastException instead of breaking out.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_xidian;
      TextView tvXidian = ViewBindings.findChildViewById(rootView, id);
      if (tvXidian == null) {
        break missingId;
      }

      // Binding a root that is not a LinearLayout fails here with ClassCastException.
      return new DialogSelectItemBinding((LinearLayout) rootView, tvCancel, tvLocal, tvNetwork,
          tvXidian);
    }
    // Reached only through a break, with id set by the failed lookup. If tv_local and tv_network
    // are both absent, the message names tv_local, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
