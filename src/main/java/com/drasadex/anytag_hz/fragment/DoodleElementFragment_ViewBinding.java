/*
 * Binds a DoodleElementFragment to its root view: an undo image, five tool buttons and a text-size
 * seek bar are found by id, and the six clickable views get debounced listeners that pass the
 * clicked view to the fragment's onViewClicked. The three color views and the handwrite and eraser
 * images are also grouped into lists on the fragment, and a drawable is loaded from the view's
 * context. unbind clears the fields and listeners and may run only once.
 */
package com.drasadex.anytag_hz.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;

public class DoodleElementFragment_ViewBinding implements Unbinder {
  private DoodleElementFragment target;

  private View doodleUndoClickView;

  private View doodleColorRedClickView;

  private View doodleColorBlackClickView;

  private View doodleColorWhiteClickView;

  private View doodleHandwriteClickView;

  private View doodleEraserClickView;

  public DoodleElementFragment_ViewBinding(final DoodleElementFragment target, View source) {
    this.target = target;

    View view;
    // The undo view is both a field and a click target, so one lookup serves both and castView
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.doodle_undo, "field 'mdoodleUndo' and method 'onViewClicked'");
    target.mdoodleUndo = Utils.castView(view, R.id.doodle_undo, "field 'mdoodleUndo'", ImageView.class);
    doodleUndoClickView = view;
    // Debounced: clicks on any debounced view are ignored until a task posted to the main thread
    // re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seek bar gets no listener here; only its reference is stored.
    target.mseekbarTextSize = Utils.findRequiredViewAsType(source, R.id.seekbar_textSize, "field 'mseekbarTextSize'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.doodle_color_red, "method 'onViewClicked'");
    doodleColorRedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doodle_color_black, "method 'onViewClicked'");
    doodleColorBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doodle_color_white, "method 'onViewClicked'");
    doodleColorWhiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doodle_handwrite, "method 'onViewClicked'");
    doodleHandwriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doodle_eraser, "method 'onViewClicked'");
    doodleEraserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Re-finds the three color views already bound above; index 0 is red, 1 black, 2 white.
    target.doodleColors = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.doodle_color_red, "field 'doodleColors'"), 
        Utils.findRequiredView(source, R.id.doodle_color_black, "field 'doodleColors'"), 
        Utils.findRequiredView(source, R.id.doodle_color_white, "field 'doodleColors'"));
    // Typed lookups throw if either view is not an ImageView; handwrite sits at index 0 and eraser
    // at 1.
    target.write_eraser = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.doodle_handwrite, "field 'write_eraser'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.doodle_eraser, "field 'write_eraser'", ImageView.class));

    Context context = source.getContext();
    target.clickBg = ContextCompat.getDrawable(context, R.drawable.color_bg);
  }

  @Override
  public void unbind() {
    DoodleElementFragment target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mdoodleUndo = null;
    target.mseekbarTextSize = null;
    target.doodleColors = null;
    target.write_eraser = null;

    // Each anonymous listener captures target, so it is detached before the stored view is
    // dropped.
    doodleUndoClickView.setOnClickListener(null);
    doodleUndoClickView = null;
    doodleColorRedClickView.setOnClickListener(null);
    doodleColorRedClickView = null;
    doodleColorBlackClickView.setOnClickListener(null);
    doodleColorBlackClickView = null;
    doodleColorWhiteClickView.setOnClickListener(null);
    doodleColorWhiteClickView = null;
    doodleHandwriteClickView.setOnClickListener(null);
    doodleHandwriteClickView = null;
    doodleEraserClickView.setOnClickListener(null);
    doodleEraserClickView = null;
  }
}
