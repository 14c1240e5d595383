/*
 * Stand-in for com.app.hubert.guide's Controller (not served on Maven Central): shows a guide's
 * page in a dimmed full-screen layer added to the activity's decor view, and takes the layer off
 * again. A page marked everywhere-cancelable ends the guide when tapped.
 */
package com.app.hubert.guide.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {

    private static final int DIM_COLOR = 0xB0000000;

    private final Builder builder;
    private FrameLayout layer;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        GuidePage page = builder.page;
        if (page == null) {
            return;
        }
        layer = new FrameLayout(builder.activity);
        layer.setBackgroundColor(DIM_COLOR);
        View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutRes(), layer, false);
        layer.addView(view);
        layer.setOnClickListener(page.isEverywhereCancelable() ? v -> remove() : null);
        layer.setClickable(true);
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    /** Takes the guide off the screen; nothing happens when it is not showing. */
    public void remove() {
        if (layer == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) {
            parent.removeView(layer);
        }
        layer = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
