/*
 * Stand-in for com.app.hubert.guide's OnLayoutInflatedListener (not served on Maven Central):
 * told when a guide page's layout has been inflated, before it shows.
 */
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
