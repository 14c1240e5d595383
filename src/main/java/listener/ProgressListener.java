/*
 * A single-method callback, so a lambda can receive each progress update.
 */
package listener;

/**
 * Progress of a transfer or refresh. A non-zero textResId names a string resource to show
 * instead of the number.
 */
public interface ProgressListener {
    void onProgress(int progress, int textResId);
}
