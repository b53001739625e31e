/*
 * View binding for DistributionTaskActivity: the constructor looks up each required view by id
 * under a root view and stores it in the activity's field. unbind clears those fields and the
 * stored target, and it may be called only once.
 */
package com.belledor.om.project.Task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class DistributionTaskActivity_ViewBinding implements Unbinder {
  private DistributionTaskActivity target;

  @UiThread
  public DistributionTaskActivity_ViewBinding(DistributionTaskActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionTaskActivity_ViewBinding(DistributionTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // field name is used in its error message.
    target.et_task = Utils.findRequiredViewAsType(source, R.id.et_task, "field 'et_task'", EditText.class);
    target.linear_start = Utils.findRequiredViewAsType(source, R.id.linear_start, "field 'linear_start'", LinearLayout.class);
    target.linear_end = Utils.findRequiredViewAsType(source, R.id.linear_end, "field 'linear_end'", LinearLayout.class);
    target.linear_principal = Utils.findRequiredViewAsType(source, R.id.linear_principal, "field 'linear_principal'", LinearLayout.class);
    target.linear_join = Utils.findRequiredViewAsType(source, R.id.linear_join, "field 'linear_join'", LinearLayout.class);
    target.linear_tip = Utils.findRequiredViewAsType(source, R.id.linear_tip, "field 'linear_tip'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_principal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'tv_principal'", TextView.class);
    target.tv_tip_time = Utils.findRequiredViewAsType(source, R.id.tv_tip_time, "field 'tv_tip_time'", TextView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionTaskActivity target = this.target;
    // The target is nulled before the views, so a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the view references the activity would otherwise keep after
    // unbinding.
    target.et_task = null;
    target.linear_start = null;
    target.linear_end = null;
    target.linear_principal = null;
    target.linear_join = null;
    target.linear_tip = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_principal = null;
    target.tv_tip_time = null;
    target.tv_join = null;
  }
}
