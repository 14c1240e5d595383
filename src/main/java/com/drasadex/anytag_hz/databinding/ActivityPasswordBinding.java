/*
 * Wraps the views of the password screen layout so callers reach them as typed fields instead of
 * looking each one up. A caller inflates through inflate(), or hands an already inflated root to
 * bind(). Either way bind() finds each required child by its ID, and it builds the binding only
 * when all eight exist. The root must be a LinearLayout, since bind() casts it, and getRoot()
 * returns that same view for setContentView or for adding to a parent.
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

public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PassWordLayout layoutInputPass;

  @NonNull
  public final PassWordLayout layoutOldPass;

  @NonNull
  public final LinearLayout linearlayoutOldPass;

  @NonNull
  public final TextView tvInOrSure;

  @NonNull
  public final TextView tvDeletePass;

  @NonNull
  public final TextView tvPasswordTitle;

  private ActivityPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btCommit,
      @NonNull ImageView ivBack, @NonNull PassWordLayout layoutInputPass,
      @NonNull PassWordLayout layoutOldPass, @NonNull LinearLayout linearlayoutOldPass,
      @NonNull TextView tvInOrSure, @NonNull TextView tvDeletePass,
      @NonNull TextView tvPasswordTitle) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.ivBack = ivBack;
    this.layoutInputPass = layoutInputPass;
    this.layoutOldPass = layoutOldPass;
    this.linearlayoutOldPass = linearlayoutOldPass;
    this.tvInOrSure = tvInOrSure;
    this.tvDeletePass = tvDeletePass;
    this.tvPasswordTitle = tvPasswordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to build layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself afterwards, so the parent still supplies
    // layout parameters for the root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labelled block leaves id holding the ID
    // that was not found. The first missing view ends the search.
    missingId: {
      id = R.id.bt_commit;
      Button btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_input_pass;
      PassWordLayout layoutInputPass = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputPass == null) {
        break missingId;
      }

      id = R.id.layout_old_pass;
      PassWordLayout layoutOldPass = ViewBindings.findChildViewById(rootView, id);
      if (layoutOldPass == null) {
        break missingId;
      }

      id = R.id.linearlayout_old_pass;
      LinearLayout linearlayoutOldPass = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutOldPass == null) {
        break missingId;
      }

      id = R.id.tv_InOrSure;
      TextView tvInOrSure = ViewBindings.findChildViewById(rootView, id);
      if (tvInOrSure == null) {
        break missingId;
      }

      id = R.id.tv_delete_pass;
      TextView tvDeletePass = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePass == null) {
        break missingId;
      }

      id = R.id.tv_password_title;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      return new ActivityPasswordBinding((LinearLayout) rootView, btCommit, ivBack, layoutInputPass,
          layoutOldPass, linearlayoutOldPass, tvInOrSure, tvDeletePass, tvPasswordTitle);
    }
    // Turns the numeric ID into its resource name, one ending in id/bt_commit for the first
    // lookup, so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
