/*
 * Stand-in for androidx.core's WindowInsetsCompat (not served on Maven Central): wraps the
 * framework WindowInsets.
 */
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {

    private final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /**
     * Package-private here, whereas the real toWindowInsets is public.
     */
    WindowInsets toWindowInsets() {
        return insets;
    }

    public Insets getInsets(int typeMask) {
        android.graphics.Insets bar = insets.getInsets(typeMask);
        return new Insets(bar.left, bar.top, bar.right, bar.bottom);
    }

    public static final class Type {

        private Type() {
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }
}
