/*
 * Loads two localized strings from resources into the target activity's notice and withoutNFC
 * fields; no views are looked up and no listeners are attached, so every constructor ends in the
 * Context-based one.
 */
package com.drasadex.anytag_hz.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.drasadex.anytag_hz.R;

public class FirstActivity_ViewBinding implements Unbinder {
    public FirstActivity_ViewBinding(FirstActivity target) {
        this(target, target);
    }

    @Deprecated
    public FirstActivity_ViewBinding(FirstActivity target, View source) {
        this(target, source.getContext());
    }

    public FirstActivity_ViewBinding(FirstActivity target, Context context) {
        Resources res = context.getResources();
        target.notice = res.getString(R.string.notice);
        target.withoutNFC = res.getString(R.string.without_nfc);
    }

    /**
     * There is nothing to release, because only immutable strings were assigned.
     */
    @Override
    public void unbind() {
    }
}
