/*
 * Stand-in for androidx.core's ContextCompat (not served on Maven Central): the framework calls
 * that it wraps.
 */
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {

    private ContextCompat() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    /**
     * No fallback for API levels below 23 here, unlike the real ContextCompat.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
