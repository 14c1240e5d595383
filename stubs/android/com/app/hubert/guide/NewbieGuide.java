/*
 * Stand-in for com.app.hubert.guide's NewbieGuide (not served on Maven Central): the entry point
 * that starts a Builder for an activity's guide overlay.
 */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
