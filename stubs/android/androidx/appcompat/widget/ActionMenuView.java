/*
 * Stand-in for androidx.appcompat's ActionMenuView (not served on Maven Central): the framework
 * ActionMenuView.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A framework ActionMenuView here; AppCompat's extends LinearLayoutCompat.
 */
public class ActionMenuView extends android.widget.ActionMenuView {

    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
