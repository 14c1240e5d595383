/*
 * Binds a ChooseColorFragment to its root view: seven views, three text-color choices and four
 * background choices, each get a debounced click listener that passes the clicked view to the
 * fragment's onViewClicked. The same views are then gathered into two lists on the fragment, and a
 * drawable is loaded from the view's context. unbind detaches every listener and drops the lists,
 * and it can run only once.
 */
package com.drasadex.anytag_hz.fragment;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;

public class ChooseColorFragment_ViewBinding implements Unbinder {
  private ChooseColorFragment target;

  /**
   * Each click view is kept here only so unbind can remove its listener.
   */
  private View colorRedClickView;

  private View colorBlackClickView;

  private View colorWhiteClickView;

  private View bgSrcClickView;

  private View bgColorRedClickView;

  private View bgColorBlackClickView;

  private View bgColorWhiteClickView;

  public ChooseColorFragment_ViewBinding(final ChooseColorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.color_red, "method 'onViewClicked'");
    colorRedClickView = view;
    // Every listener forwards the view it received, so the fragment tells the seven choices apart
    // by id rather than through separate methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_black, "method 'onViewClicked'");
    colorBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_white, "method 'onViewClicked'");
    colorWhiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_src, "method 'onViewClicked'");
    bgSrcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_color_red, "method 'onViewClicked'");
    bgColorRedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_color_black, "method 'onViewClicked'");
    bgColorBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_color_white, "method 'onViewClicked'");
    bgColorWhiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the same three views that got listeners above, found a second time by id; index 0
    // is red, 1 black, 2 white.
    target.textColors = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.color_red, "field 'textColors'"), 
        Utils.findRequiredView(source, R.id.color_black, "field 'textColors'"), 
        Utils.findRequiredView(source, R.id.color_white, "field 'textColors'"));
    // Index 0 is bg_src, followed by the red, black and white backgrounds at indices 1 to 3; no
    // entry is dropped because each lookup throws on a missing view.
    target.backgroundColors = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.bg_src, "field 'backgroundColors'"), 
        Utils.findRequiredView(source, R.id.bg_color_red, "field 'backgroundColors'"), 
        Utils.findRequiredView(source, R.id.bg_color_black, "field 'backgroundColors'"), 
        Utils.findRequiredView(source, R.id.bg_color_white, "field 'backgroundColors'"));

    Context context = source.getContext();
    // Loaded through ContextCompat so the drawable resolves with the view's context and theme.
    target.clickBg = ContextCompat.getDrawable(context, R.drawable.color_bg);
  }

  @Override
  public void unbind() {
    ChooseColorFragment target = this.target;
    // target is copied and cleared before any field is touched, so a second unbind throws here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textColors = null;
    target.backgroundColors = null;

    // Listeners capture target, so each is removed before its view reference is released.
    colorRedClickView.setOnClickListener(null);
    colorRedClickView = null;
    colorBlackClickView.setOnClickListener(null);
    colorBlackClickView = null;
    colorWhiteClickView.setOnClickListener(null);
    colorWhiteClickView = null;
    bgSrcClickView.setOnClickListener(null);
    bgSrcClickView = null;
    bgColorRedClickView.setOnClickListener(null);
    bgColorRedClickView = null;
    bgColorBlackClickView.setOnClickListener(null);
    bgColorBlackClickView = null;
    bgColorWhiteClickView.setOnClickListener(null);
    bgColorWhiteClickView = null;
  }
}
