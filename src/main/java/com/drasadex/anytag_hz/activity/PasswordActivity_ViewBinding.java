/*
 * Binds PasswordActivity to its layout. Eight views, including two PassWordLayout inputs, are
 * found and cast into the activity's fields, and the back, commit and delete views get click
 * listeners that forward the clicked view to onViewClicked. Two colors and six strings are then
 * read from resources. The clickable views are kept in private fields so that unbind, which may
 * run only once, can detach their listeners after it nulls the view fields.
 */
package com.drasadex.anytag_hz.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.view.PassWordLayout;

public class PasswordActivity_ViewBinding implements Unbinder {
    private PasswordActivity target;

    /**
     * Held only so that unbind can detach the listener.
     */
    private View viewIvBack;

    private View viewBtCommit;

    private View viewTvDeletePass;

    public PasswordActivity_ViewBinding(PasswordActivity target) {
        // The decor view is the search root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
        this.target = target;

        View view;
        // Fails with IllegalStateException quoting this text when iv_back is absent or is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tv_password_title, "field 'mTvPasswordTitle'", TextView.class);
        // bt_commit must be a Button or a subclass of it, or castView throws.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onViewClicked'");
        target.mBtCommit = Utils.castView(view, R.id.bt_commit, "field 'mBtCommit'", Button.class);
        viewBtCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvInorNew = Utils.findRequiredViewAsType(source, R.id.tv_InOrSure, "field 'mTvInorNew'", TextView.class);
        // The id tv_delete_pass fills mTvDelete, and its saved reference is viewTvDeletePass.
        view = Utils.findRequiredView(source, R.id.tv_delete_pass, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete_pass, "field 'mTvDelete'", TextView.class);
        viewTvDeletePass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLinearLayoutOldPass = Utils.findRequiredViewAsType(source, R.id.linearlayout_old_pass, "field 'mLinearLayoutOldPass'", LinearLayout.class);
        // Both password inputs must be PassWordLayout instances in the layout; a plain view with
        // these ids fails the cast.
        target.layout_input_pass = Utils.findRequiredViewAsType(source, R.id.layout_input_pass, "field 'layout_input_pass'", PassWordLayout.class);
        target.layout_old_pass = Utils.findRequiredViewAsType(source, R.id.layout_old_pass, "field 'layout_old_pass'", PassWordLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // getColor resolves each color resource to a packed ARGB int at this point, so later theme
        // changes do not update these two fields.
        target.canClickColor = ContextCompat.getColor(context, R.color.app_color);
        target.unClickColor = ContextCompat.getColor(context, R.color.white_grey);
        target.new_password = res.getString(R.string.new_password);
        target.add_password = res.getString(R.string.add_password);
        target.change_password = res.getString(R.string.change_password);
        target.delete_password = res.getString(R.string.delete_password);
        target.check_password = res.getString(R.string.check_password);
        target.input_password = res.getString(R.string.input_password);
    }

    @Override
    public void unbind() {
        PasswordActivity target = this.target;
        // A second unbind throws; target is nulled first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The colors and strings stay set; only the views are released.
        target.mIvBack = null;
        target.mTvPasswordTitle = null;
        target.mBtCommit = null;
        target.mTvInorNew = null;
        target.mTvDelete = null;
        target.mLinearLayoutOldPass = null;
        target.layout_input_pass = null;
        target.layout_old_pass = null;

        // Detaching removes the listeners' captured reference to the activity from each view.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtCommit.setOnClickListener(null);
        viewBtCommit = null;
        viewTvDeletePass.setOnClickListener(null);
        viewTvDeletePass = null;
    }
}
