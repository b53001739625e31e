/*
 * Wires the views of the task detail screen into the fields of a TaskDetailActivity and later
 * releases them. A constructor looks up each view by layout id inside a root view and stores it in
 * the matching field. unbind() then nulls each of those fields and the stored target, and it can
 * succeed only once per binding.
 */
package com.belledor.om.project.Task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollListView;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind() has run, which is how a second unbind() is
   * detected.
   */
  private TaskDetailActivity target;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the root or the view is not of the
    // given class; the quoted text names the field in that error.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_projectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tv_projectName'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_principal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'tv_principal'", TextView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_update_project = Utils.findRequiredViewAsType(source, R.id.tv_update_project, "field 'tv_update_project'", TextView.class);
    target.tv_tip_name = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'tv_tip_name'", TextView.class);
    target.linear_principal = Utils.findRequiredViewAsType(source, R.id.linear_principal, "field 'linear_principal'", LinearLayout.class);
    target.linear_join = Utils.findRequiredViewAsType(source, R.id.linear_join, "field 'linear_join'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radio_conduct = Utils.findRequiredViewAsType(source, R.id.radio_conduct, "field 'radio_conduct'", RadioButton.class);
    target.radio_complete = Utils.findRequiredViewAsType(source, R.id.radio_complete, "field 'radio_complete'", RadioButton.class);
    // These two use the untyped lookup, so they are stored as plain View without a class check.
    target.view_circle = Utils.findRequiredView(source, R.id.view_circle, "field 'view_circle'");
    target.pandingBottom = Utils.findRequiredView(source, R.id.pandingBottom, "field 'pandingBottom'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above instead of
    // touching the activity again.
    this.target = null;

    // Nulling every bound field releases the activity's references to the views; the fields must
    // not be read after this.
    target.scroll_view = null;
    target.tv_content = null;
    target.tv_projectName = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_principal = null;
    target.tv_join = null;
    target.tv_type = null;
    target.tv_update_project = null;
    target.tv_tip_name = null;
    target.linear_principal = null;
    target.linear_join = null;
    target.radioGroup = null;
    target.radio_conduct = null;
    target.radio_complete = null;
    target.view_circle = null;
    target.pandingBottom = null;
    target.listView = null;
  }
}
