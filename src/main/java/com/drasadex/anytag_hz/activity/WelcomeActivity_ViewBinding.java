/*
 * Binds a WelcomeActivity to its inflated layout: the constructor finds each required view by id,
 * stores it in the activity's fields and attaches click listeners that forward to the activity's
 * onViewClicked handlers. Views carrying a listener are also kept here so unbind can detach them
 * later. Every lookup is required, so construction must follow inflation of the layout, and unbind
 * works only once.
 */
package com.drasadex.anytag_hz.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View btToMainActivityClickView;

  private View tvAgreeAgreenmentClickView;

  private View tvUserPrivateAgreeClickView;

  private View tvSoftlicenseClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.vpWelcome = Utils.findRequiredViewAsType(source, R.id.vp_welcome, "field 'vpWelcome'", ViewPager.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'dotLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_toMainActivity, "field 'btToMainActivity' and method 'onViewClicked'");
    target.btToMainActivity = Utils.castView(view, R.id.bt_toMainActivity, "field 'btToMainActivity'", ImageButton.class);
    btToMainActivityClickView = view;
    // Ignores further clicks on any debounced view until a task posted to the main thread
    // re-enables them, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This button uses the no-argument handler; the text views below pass the clicked view so
        // one handler can branch on its id.
        target.onViewClicked();
      }
    });
    target.group_start = Utils.findRequiredViewAsType(source, R.id.group_start, "field 'group_start'", Group.class);
    view = Utils.findRequiredView(source, R.id.tvAgreeAgreenment, "field 'tvAgreeAgreenment' and method 'onViewClicked'");
    target.tvAgreeAgreenment = Utils.castView(view, R.id.tvAgreeAgreenment, "field 'tvAgreeAgreenment'", TextView.class);
    tvAgreeAgreenmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_private_agree, "method 'onViewClicked'");
    tvUserPrivateAgreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_softlicense, "method 'onViewClicked'");
    tvSoftlicenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups throw instead of returning null, so the list holds all four dots in order, dot_1 at
    // index 0 through dot_4 at index 3.
    target.dots = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.dot_1, "field 'dots'"), 
        Utils.findRequiredView(source, R.id.dot_2, "field 'dots'"), 
        Utils.findRequiredView(source, R.id.dot_3, "field 'dots'"), 
        Utils.findRequiredView(source, R.id.dot_4, "field 'dots'"));
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWelcome = null;
    target.tvTime = null;
    target.dotLayout = null;
    target.btToMainActivity = null;
    target.group_start = null;
    target.tvAgreeAgreenment = null;
    target.dots = null;

    // The anonymous listeners hold target, so they are removed from the views before the
    // references are dropped.
    btToMainActivityClickView.setOnClickListener(null);
    btToMainActivityClickView = null;
    tvAgreeAgreenmentClickView.setOnClickListener(null);
    tvAgreeAgreenmentClickView = null;
    tvUserPrivateAgreeClickView.setOnClickListener(null);
    tvUserPrivateAgreeClickView = null;
    tvSoftlicenseClickView.setOnClickListener(null);
    tvSoftlicenseClickView = null;
  }
}
