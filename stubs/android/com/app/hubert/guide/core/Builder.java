/*
 * Stand-in for com.app.hubert.guide's Builder (not served on Maven Central): collects a guide's
 * page and listener; show() puts it over the activity. The app shows its guide always and one page,
 * so the label and alwaysShow are not kept.
 */
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

public class Builder {

    final Activity activity;
    GuidePage page;
    OnGuideChangedListener onGuideChangedListener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        // Each call replaces the page, where NewbieGuide's Builder keeps every added page and
        // shows them in turn.
        this.page = page;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
