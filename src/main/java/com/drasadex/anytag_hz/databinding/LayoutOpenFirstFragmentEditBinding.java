/*
 * Wraps the layout R.layout.layout_open_first_fragment_edit, whose root is a RelativeLayout, and
 * exposes its one ImageView as a final field. Both inflate overloads lead into bind. bind looks
 * the image view up by id and either builds the binding or throws, so a returned binding never
 * holds a null view.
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

public final class LayoutOpenFirstFragmentEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.iv_open_first_edit among the root's children. It is non-null because bind throws
   * instead of calling the constructor with null.
   */
  @NonNull
  public final ImageView ivOpenFirstEdit;

  private LayoutOpenFirstFragmentEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOpenFirstEdit) {
    this.rootView = rootView;
    this.ivOpenFirstEdit = ivOpenFirstEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenFirstFragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // detached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenFirstFragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater use parent only for layout params. Attaching is done
    // separately below because an attaching inflate returns parent, not the layout's own root that
    // bind needs.
    View root = inflater.inflate(R.layout.layout_open_first_fragment_edit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenFirstFragmentEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to that view's id, and the code
    // after the block reports it.
    missingId: {
      id = R.id.iv_open_first_edit;
      ImageView ivOpenFirstEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenFirstEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example a root
      // from another layout.
      return new LayoutOpenFirstFragmentEditBinding((RelativeLayout) rootView, ivOpenFirstEdit);
    }
    // id still holds the lookup that failed, giving a name such as
    // "com.drasadex.anytag_hz:id/iv_open_first_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
