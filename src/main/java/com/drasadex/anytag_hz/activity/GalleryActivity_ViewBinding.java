/*
 * Binds GalleryActivity to its layout with Butter Knife. The constructor finds each required view
 * under a root view and casts it into the activity's field. For five of those views it also
 * installs a click listener that forwards the clicked view to onViewClicked, and it then loads two
 * drawables and six strings from resources. Each clickable view is also kept in a private field so
 * that unbind can detach its listener later. unbind may run only once; it empties the view fields
 * and listeners and leaves the drawables and strings on the activity.
 */
package com.drasadex.anytag_hz.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;

public class GalleryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value afterwards marks the binding as cleared.
     */
    private GalleryActivity target;

    /**
     * Kept only so that unbind can remove the click listener; the same holds for the other view
     * fields below.
     */
    private View viewIvBack;

    private View viewTvDelete;

    private View viewTvSure;

    private View viewIvRecycle;

    private View viewIsChooseAll;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set before this runs, or the lookups fail.
     */
    public GalleryActivity_ViewBinding(GalleryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException quoting this description if no view has the id iv_back;
        // castView then fails the same way if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops a click that comes before an earlier debounced click has
        // been re-enabled on the main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a handler are found and cast in one step and need no saved reference.
        target.mTvgallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mTvgallery'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.expandedImage = Utils.findRequiredViewAsType(source, R.id.expanded_image, "field 'expandedImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
        target.galleryReLayoutLayout = Utils.findRequiredViewAsType(source, R.id.gallery_reLayoutLayout, "field 'galleryReLayoutLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.IV_recycle, "field 'mIVRecycle' and method 'onViewClicked'");
        target.mIVRecycle = Utils.castView(view, R.id.IV_recycle, "field 'mIVRecycle'", ImageView.class);
        viewIvRecycle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.is_choose_all, "field 'misChooseAll' and method 'onViewClicked'");
        target.misChooseAll = Utils.castView(view, R.id.is_choose_all, "field 'misChooseAll'", TextView.class);
        viewIsChooseAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Resources are resolved through the root view's context, so they follow its configuration
        // and locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDrawableNo = ContextCompat.getDrawable(context, R.drawable.ic_no);
        target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_back);
        target.galleryTitle = res.getString(R.string.gallery);
        target.checkedAll = res.getString(R.string.checked_all);
        target.unCheckedAll = res.getString(R.string.not_checked_all);
        target.editDeleteMode = res.getString(R.string.edit_delete_mode);
        target.notice = res.getString(R.string.notice);
        target.whetherDelete = res.getString(R.string.whether_delete);
    }

    @Override
    public void unbind() {
        GalleryActivity target = this.target;
        // A second call throws instead of silently doing nothing; target is cleared before the
        // fields, so that rule holds even if a later step fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are nulled; mDrawableNo, mDrawableBack and the strings stay set on
        // the activity.
        target.mIvBack = null;
        target.mTvgallery = null;
        target.mRecyclerView = null;
        target.expandedImage = null;
        target.mTvDelete = null;
        target.mTvSure = null;
        target.layoutBottom = null;
        target.galleryReLayoutLayout = null;
        target.mIVRecycle = null;
        target.misChooseAll = null;

        // Removing the listeners stops the anonymous classes, which capture the activity, from
        // keeping it reachable through the views.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
        viewIvRecycle.setOnClickListener(null);
        viewIvRecycle = null;
        viewIsChooseAll.setOnClickListener(null);
        viewIsChooseAll = null;
    }
}
