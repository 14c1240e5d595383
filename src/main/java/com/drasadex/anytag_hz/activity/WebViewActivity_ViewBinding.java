/*
 * Binds WebViewActivity's back image and its WebView. A click on the back view calls onViewClicked
 * with no arguments, and unbind, which is allowed once, nulls both fields and detaches that
 * listener.
 */
package com.drasadex.anytag_hz.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View viewIvBack;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Searches the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view argument, and the back view is the only clickable view
                // here.
                target.onViewClicked();
            }
        });
        // Throws IllegalStateException if the layout has no WebView with the id webView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.webView = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
