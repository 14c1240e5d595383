/*
 * Binds R.layout.layout_send_ota_progress_dialog, a LinearLayout root with one required TextView,
 * tvOtaState. The inflate overloads build the tree and call bind. bind looks the text view up by
 * id and returns the binding, or throws a NullPointerException naming the missing id.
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

public final class LayoutSendOtaProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by the private constructor after bind found it, so it is never null in a returned
   * binding.
   */
  @NonNull
  public final TextView tvOtaState;

  private LayoutSendOtaProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOtaState) {
    this.rootView = rootView;
    this.tvOtaState = tvOtaState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendOtaProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendOtaProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the LinearLayout bind casts; parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.layout_send_ota_progress_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendOtaProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a failed lookup, break skips the return and leaves id as R.id.tv_ota_state for the error
    // below.
    missingId: {
      id = R.id.tv_ota_state;
      TextView tvOtaState = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaState == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, such as a root from a
      // different layout.
      return new LayoutSendOtaProgressDialogBinding((LinearLayout) rootView, tvOtaState);
    }
    // Names the missing id, for example "com.drasadex.anytag_hz:id/tv_ota_state".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
