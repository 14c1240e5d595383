/*
 * Stand-in for androidx.viewbinding's ViewBinding (not served on Maven Central): a binding class
 * hands out the root view of the layout it binds.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
