/*
 * View binding for the activity_gallery layout. bind looks up each required view by id under the
 * given root and returns an object whose final fields give typed access to those views, with the
 * root typed as a LinearLayout. inflate builds the layout and passes its root to bind. A layout
 * that lacks any of the ten ids fails with that id's resource name instead of leaving a null
 * field.
 */
package com.drasadex.anytag_hz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.drasadex.anytag_hz.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout's view ids in camel case; for example, is_choose_all becomes
   * isChooseAll.
   */
  @NonNull
  public final ImageView IVRecycle;

  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final RelativeLayout galleryReLayoutLayout;

  @NonNull
  public final TextView isChooseAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSure;

  private ActivityGalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageView IVRecycle,
      @NonNull ImageView expandedImage, @NonNull TextView gallery,
      @NonNull RelativeLayout galleryReLayoutLayout, @NonNull TextView isChooseAll,
      @NonNull ImageView ivBack, @NonNull RelativeLayout layoutBottom,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDelete, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.IVRecycle = IVRecycle;
    this.expandedImage = expandedImage;
    this.gallery = gallery;
    this.galleryReLayoutLayout = galleryReLayoutLayout;
    this.isChooseAll = isChooseAll;
    this.ivBack = ivBack;
    this.layoutBottom = layoutBottom;
    this.recyclerView = recyclerView;
    this.tvDelete = tvDelete;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand, so bind gets the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup that comes back null breaks out of this labelled block. Only when all ten views
    // are found is the binding returned from inside it.
    missingId: {
      id = R.id.IV_recycle;
      // findChildViewById searches the views under rootView by id. The first missing view stops
      // the search, so the error names only that one.
      ImageView IVRecycle = ViewBindings.findChildViewById(rootView, id);
      if (IVRecycle == null) {
        break missingId;
      }

      id = R.id.expanded_image;
      ImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.gallery_reLayoutLayout;
      RelativeLayout galleryReLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryReLayoutLayout == null) {
        break missingId;
      }

      id = R.id.is_choose_all;
      TextView isChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (isChooseAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type fails here with a
      // ClassCastException.
      return new ActivityGalleryBinding((LinearLayout) rootView, IVRecycle, expandedImage, gallery,
          galleryReLayoutLayout, isChooseAll, ivBack, layoutBottom, recyclerView, tvDelete, tvSure);
    }
    // Example: if recycler_view is absent, id is R.id.recycler_view and the message ends with its
    // full resource name, of the form package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
