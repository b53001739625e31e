/*
 * Binds the five views that UpdateProjectActivity reads (project name, progress and state labels,
 * the progress row and the description editor) from a root view into the activity's fields, and
 * clears them again on unbind. The content view must be set before construction, since every
 * lookup is required, and unbind may run only once.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class UpdateProjectActivity_ViewBinding implements Unbinder {
  private UpdateProjectActivity target;

  @UiThread
  public UpdateProjectActivity_ViewBinding(UpdateProjectActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateProjectActivity_ViewBinding(UpdateProjectActivity target, View source) {
    this.target = target;

    target.tv_projectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tv_projectName'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.linear_progress = Utils.findRequiredViewAsType(source, R.id.linear_progress, "field 'linear_progress'", LinearLayout.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateProjectActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_projectName = null;
    target.tv_progress = null;
    target.tv_state = null;
    target.linear_progress = null;
    target.et_desc = null;
  }
}
