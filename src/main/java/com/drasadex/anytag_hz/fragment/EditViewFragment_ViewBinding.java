/*
 * Binds an EditViewFragment to its root view: four TextViews for rotate, brush, add-text and
 * change each become a fragment field and get a debounced listener passing the clicked view to
 * onViewClicked. The same four are collected into mTextViews, and six drawables are loaded in
 * pairs, a pressed and a plain icon for tune, text and brush. unbind clears the view fields and
 * listeners once.
 */
package com.drasadex.anytag_hz.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;

public class EditViewFragment_ViewBinding implements Unbinder {
  private EditViewFragment target;

  /**
   * Kept only so unbind can detach the listener from each view.
   */
  private View rotateClickView;

  private View brushClickView;

  private View addTextClickView;

  private View changeClickView;

  public EditViewFragment_ViewBinding(final EditViewFragment target, View source) {
    this.target = target;

    View view;
    // castView throws if the found view is not a TextView, so the layout must declare these ids on
    // TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.iv_edit_rotate, "field 'mIvEditRotate' and method 'onViewClicked'");
    target.mIvEditRotate = Utils.castView(view, R.id.iv_edit_rotate, "field 'mIvEditRotate'", TextView.class);
    rotateClickView = view;
    // Every handler receives the clicked view, letting the fragment branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_brush, "field 'mIvEditBrush' and method 'onViewClicked'");
    target.mIvEditBrush = Utils.castView(view, R.id.iv_brush, "field 'mIvEditBrush'", TextView.class);
    brushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_text, "field 'mIvEditText' and method 'onViewClicked'");
    target.mIvEditText = Utils.castView(view, R.id.iv_add_text, "field 'mIvEditText'", TextView.class);
    addTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_change, "field 'mIvEditChange' and method 'onViewClicked'");
    target.mIvEditChange = Utils.castView(view, R.id.iv_edit_change, "field 'mIvEditChange'", TextView.class);
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Holds the same views as the four fields, in order rotate, brush, add text, change at indices
    // 0 to 3.
    target.mTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_edit_rotate, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_brush, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_add_text, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_edit_change, "field 'mTextViews'", TextView.class));

    Context context = source.getContext();
    // Suffix 1 is loaded from a pressed icon and 0 from the plain one, for tune, text and brush;
    // no pair is loaded for rotate.
    target.changeData1 = ContextCompat.getDrawable(context, R.drawable.ic_tune_pressed);
    target.changeData0 = ContextCompat.getDrawable(context, R.drawable.ic_tune);
    target.text1 = ContextCompat.getDrawable(context, R.drawable.ic_text_pressed);
    target.text0 = ContextCompat.getDrawable(context, R.drawable.ic_text);
    target.brush1 = ContextCompat.getDrawable(context, R.drawable.ic_brush_pressed);
    target.brush0 = ContextCompat.getDrawable(context, R.drawable.ic_brush);
  }

  @Override
  public void unbind() {
    EditViewFragment target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEditRotate = null;
    target.mIvEditBrush = null;
    target.mIvEditText = null;
    target.mIvEditChange = null;
    target.mTextViews = null;

    // Listeners capture target, so they are removed before the view references go.
    rotateClickView.setOnClickListener(null);
    rotateClickView = null;
    brushClickView.setOnClickListener(null);
    brushClickView = null;
    addTextClickView.setOnClickListener(null);
    addTextClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
  }
}
