/*
 * Binds the description input and the task description text of UpdateTaskActivity, and clears both
 * in unbind.
 */
package com.belledor.om.project.Task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class UpdateTaskActivity_ViewBinding implements Unbinder {
  private UpdateTaskActivity target;

  /**
   * Roots the lookup at the window's decor view, so the layout must already be set.
   */
  @UiThread
  public UpdateTaskActivity_ViewBinding(UpdateTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTaskActivity_ViewBinding(UpdateTaskActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class stops construction with IllegalStateException.
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.tv_task_desc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tv_task_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_desc = null;
    target.tv_task_desc = null;
  }
}
