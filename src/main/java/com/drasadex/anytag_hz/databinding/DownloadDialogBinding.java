/*
 * Gives typed access to the progress bar and two text views of the download_dialog layout. Both
 * inflate overloads end in bind, which checks the three ids in a fixed order. It builds the
 * binding only when all of them resolve and throws otherwise.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasadex.anytag_hz.R;

public final class DownloadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvUpdateTitle;

  private DownloadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbDownloadProgress, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvProgressPercent = tvProgressPercent;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. With attachToParent true it is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pb_download_progress;
      // Assigning the generic lookup to ProgressBar casts it, so a view with this id of another
      // type raises ClassCastException here.
      ProgressBar pbDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      return new DownloadDialogBinding((LinearLayout) rootView, pbDownloadProgress,
          tvProgressPercent, tvUpdateTitle);
    }
    // id still holds the lookup that failed. If pb_download_progress is found but
    // tv_progress_percent is not, the exception names tv_progress_percent and tv_update_title is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
