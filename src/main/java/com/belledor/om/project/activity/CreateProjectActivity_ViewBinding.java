/*
 * Wires CreateProjectActivity's seventeen view fields to views looked up by id and clears them
 * again. The one-argument constructor searches the activity's decor view. Each lookup is required
 * and typed, so a missing id or a view of another class fails during binding rather than at first
 * use. unbind nulls every field and drops the target.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class CreateProjectActivity_ViewBinding implements Unbinder {
  private CreateProjectActivity target;

  @UiThread
  public CreateProjectActivity_ViewBinding(CreateProjectActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProjectActivity_ViewBinding(CreateProjectActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or the
    // cast fails.
    target.tv_client = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tv_client'", TextView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_tip_time = Utils.findRequiredViewAsType(source, R.id.tv_tip_time, "field 'tv_tip_time'", TextView.class);
    target.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EditText.class);
    target.et_project_money = Utils.findRequiredViewAsType(source, R.id.et_project_money, "field 'et_project_money'", EditText.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.linear_client = Utils.findRequiredViewAsType(source, R.id.linear_client, "field 'linear_client'", LinearLayout.class);
    target.linear_join = Utils.findRequiredViewAsType(source, R.id.linear_join, "field 'linear_join'", LinearLayout.class);
    target.linear_start = Utils.findRequiredViewAsType(source, R.id.linear_start, "field 'linear_start'", LinearLayout.class);
    target.linear_end = Utils.findRequiredViewAsType(source, R.id.linear_end, "field 'linear_end'", LinearLayout.class);
    target.linear_tip = Utils.findRequiredViewAsType(source, R.id.linear_tip, "field 'linear_tip'", LinearLayout.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", LinearLayout.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", LinearLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProjectActivity target = this.target;
    // A second unbind call finds target null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected after unbind; any later use of them in the
    // activity gets null.
    target.tv_client = null;
    target.tv_join = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_tip_time = null;
    target.et_project_name = null;
    target.et_project_money = null;
    target.et_desc = null;
    target.linear_client = null;
    target.linear_join = null;
    target.linear_start = null;
    target.linear_end = null;
    target.linear_tip = null;
    target.btn_right = null;
    target.btn_left = null;
    target.iv_right = null;
    target.tv_right = null;
  }
}
