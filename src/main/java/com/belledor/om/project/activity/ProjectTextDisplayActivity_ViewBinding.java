/*
 * Binds the content row and the content text of ProjectTextDisplayActivity, and clears both in
 * unbind.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ProjectTextDisplayActivity_ViewBinding implements Unbinder {
  private ProjectTextDisplayActivity target;

  /**
   * Searches the whole window from its decor view.
   */
  @UiThread
  public ProjectTextDisplayActivity_ViewBinding(ProjectTextDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectTextDisplayActivity_ViewBinding(ProjectTextDisplayActivity target, View source) {
    this.target = target;

    target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTextDisplayActivity target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_content = null;
    target.tv_content = null;
  }
}
