/*
 * Binds a ChangeFragment to its root view: three seek bars and a text view are found by id and
 * assigned to the fragment's fields, and a string resource is read through the root view's
 * context. unbind clears the view fields once and throws on a repeated call.
 */
package com.drasadex.anytag_hz.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasadex.anytag_hz.R;

public class ChangeFragment_ViewBinding implements Unbinder {
  private ChangeFragment target;

  public ChangeFragment_ViewBinding(ChangeFragment target, View source) {
    this.target = target;

    target.seekbarContrast = Utils.findRequiredViewAsType(source, R.id.seekbar_contrast, "field 'seekbarContrast'", SeekBar.class);
    target.seekbarBrightness = Utils.findRequiredViewAsType(source, R.id.seekbar_brightness, "field 'seekbarBrightness'", SeekBar.class);
    target.seekbarRedrange = Utils.findRequiredViewAsType(source, R.id.seekbar_redrange, "field 'seekbarRedrange'", SeekBar.class);
    target.mTvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'mTvCopyRight'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.seekbarData = res.getString(R.string.bundle_seekbardata);
  }

  @Override
  public void unbind() {
    ChangeFragment target = this.target;
    // target is copied and then cleared before the fields, so this binding cannot be unbound a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbarContrast = null;
    target.seekbarBrightness = null;
    target.seekbarRedrange = null;
    target.mTvCopyRight = null;
  }
}
