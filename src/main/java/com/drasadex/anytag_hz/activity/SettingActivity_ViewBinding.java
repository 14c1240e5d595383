/*
 * Binds SettingActivity's four clickable views. Each of iv_back, tv_help, tv_about_us and
 * tv_feedback is found under a root view, cast into its field, and given a click listener that
 * forwards the clicked view to onViewClicked. No resources are loaded. unbind may run only once;
 * it nulls the four fields and detaches each listener through the view kept in a private field.
 */
package com.drasadex.anytag_hz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Held only so that unbind can remove the listener.
     */
    private View viewIvBack;

    private View viewTvHelp;

    private View viewTvAboutUs;

    private View viewTvFeedback;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException quoting this text when the id is absent or the view is not
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // All debounced listeners share one enabled flag, so a second click on any of these views
        // within the same main-thread pass is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three text entries must be TextViews or subclasses of TextView, or castView throws.
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClicked'");
        target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
        viewTvHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'onViewClicked'");
        target.mTvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
        viewTvAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'");
        target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
        viewTvFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call throws; the target is cleared before the listeners are removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvHelp = null;
        target.mTvAboutUs = null;
        target.mTvFeedback = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvHelp.setOnClickListener(null);
        viewTvHelp = null;
        viewTvAboutUs.setOnClickListener(null);
        viewTvAboutUs = null;
        viewTvFeedback.setOnClickListener(null);
        viewTvFeedback = null;
    }
}
