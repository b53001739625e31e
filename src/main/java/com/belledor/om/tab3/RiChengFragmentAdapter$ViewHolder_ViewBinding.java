/*
 * Wires the six TextViews of one schedule list row to a RiChengFragmentAdapter.ViewHolder. The
 * constructor looks up each id in the row view and assigns the view to the matching holder field,
 * and it fails when a view is missing or has another type. unbind sets those fields back to null.
 */
package com.belledor.om.tab3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class RiChengFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RiChengFragmentAdapter.ViewHolder target;

  @UiThread
  public RiChengFragmentAdapter$ViewHolder_ViewBinding(RiChengFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.interval = Utils.findRequiredViewAsType(source, R.id.interval, "field 'interval'", TextView.class);
    target.time_type = Utils.findRequiredViewAsType(source, R.id.time_type, "field 'time_type'", TextView.class);
    target.currentMsg = Utils.findRequiredViewAsType(source, R.id.currentMsg, "field 'currentMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiChengFragmentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.start_time = null;
    target.end_time = null;
    target.interval = null;
    target.time_type = null;
    target.currentMsg = null;
  }
}
