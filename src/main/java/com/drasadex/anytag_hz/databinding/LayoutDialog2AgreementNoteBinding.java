/*
 * Wraps the ConstraintLayout-rooted view tree inflated from R.layout.layout_dialog2_agreement_note
 * and exposes its two Buttons and two TextViews as typed fields. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and either builds the binding or throws,
 * naming the first absent id. getRoot returns the same root that bind received.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutDialog2AgreementNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only by the private constructor, which bind calls only after every lookup has returned a
   * non-null view.
   */
  @NonNull
  public final Button btnAgress;

  @NonNull
  public final Button btnDisagress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialog2AgreementNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgress, @NonNull Button btnDisagress, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgress = btnAgress;
    this.btnDisagress = btnDisagress;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialog2AgreementNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialog2AgreementNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and never the parent.
    // The parent, when given, only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_dialog2_agreement_note, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialog2AgreementNoteBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that view's id, and
    // only a full run reaches the return. Example: if btn_agress and btn_disagress are found but
    // tv_content is not, id is R.id.tv_content at the break and tvTitle is never looked up.
    missingId: {
      id = R.id.btn_agress;
      Button btnAgress = ViewBindings.findChildViewById(rootView, id);
      if (btnAgress == null) {
        break missingId;
      }

      id = R.id.btn_disagress;
      Button btnDisagress = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutDialog2AgreementNoteBinding((ConstraintLayout) rootView, btnAgress,
          btnDisagress, tvContent, tvTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
