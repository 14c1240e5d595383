/*
 * Binds the LinearLayout-rooted tree from R.layout.layout_dialog_input_pass and exposes seven
 * required child views, one of them the app's own PassWordLayout. Both inflate overloads hand the
 * inflated root to bind. bind looks up the children in field order and builds the binding only
 * when all of them are found; otherwise it throws NullPointerException with the resource name of
 * the first missing id. getRoot returns the same root view that bind received.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.view.PassWordLayout;

public final class LayoutDialogInputPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View columnLine;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negtive;

  /**
   * The lookup result is assigned to a PassWordLayout local in bind, so a view with this id but of
   * another class fails with ClassCastException there rather than with the missing-view exception.
   */
  @NonNull
  public final PassWordLayout passLayout;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView title;

  private LayoutDialogInputPassBinding(@NonNull LinearLayout rootView, @NonNull View columnLine,
      @NonNull ImageView image, @NonNull TextView message, @NonNull Button negtive,
      @NonNull PassWordLayout passLayout, @NonNull Button positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.columnLine = columnLine;
    this.image = image;
    this.message = message;
    this.negtive = negtive;
    this.passLayout = passLayout;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogInputPassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogInputPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.layout_dialog_input_pass, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogInputPassBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Example: if the first four views exist but passLayout does not, id equals R.id.passLayout at
    // the break, and positive and title are skipped.
    missingId: {
      id = R.id.column_line;
      View columnLine = ViewBindings.findChildViewById(rootView, id);
      if (columnLine == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negtive;
      Button negtive = ViewBindings.findChildViewById(rootView, id);
      if (negtive == null) {
        break missingId;
      }

      id = R.id.passLayout;
      PassWordLayout passLayout = ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new LayoutDialogInputPassBinding((LinearLayout) rootView, columnLine, image, message,
          negtive, passLayout, positive, title);
    }
    // Reached only after a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
