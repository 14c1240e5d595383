/*
 * Gives typed access to seven views of the layout_dialog1_agreement_note layout under a
 * ConstraintLayout root: two Buttons, a ScrollView and four TextViews. inflate turns the layout
 * into a view tree and gives its root to bind. bind resolves the ids one after another and calls
 * the private constructor only when every lookup has succeeded, so no instance holds a missing
 * view.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class LayoutDialog1AgreementNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgress;

  @NonNull
  public final Button btnDisagress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so all seven views passed in are non-null.
   */
  private LayoutDialog1AgreementNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgress, @NonNull Button btnDisagress, @NonNull ScrollView scrollView,
      @NonNull TextView tvContent, @NonNull TextView tvForward, @NonNull TextView tvNote,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgress = btnAgress;
    this.btnDisagress = btnDisagress;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvForward = tvForward;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialog1AgreementNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialog1AgreementNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment follows attachToParent through the addView below, not through the inflater. When
    // the flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_dialog1_agreement_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialog1AgreementNoteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      id = R.id.scrollView;
      // Assignment casts the generic lookup, so a non-ScrollView under scrollView throws
      // ClassCastException instead of breaking out.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The resource id here is tvTitle rather than a snake_case name. A layout entry under any
      // other id makes this lookup break out.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new LayoutDialog1AgreementNoteBinding((ConstraintLayout) rootView, btnAgress,
          btnDisagress, scrollView, tvContent, tvForward, tvNote, tvTitle);
    }
    // id is left at the lookup that broke out. If tv_content and tv_note are both missing, the
    // message names tv_content and tv_note is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
