/*
 * Assigns gridView_join from the layout by id and type. unbind nulls that field and clears target,
 * so calling unbind twice throws.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollGridView;

public class ProjectStatisticJoinActivity_ViewBinding implements Unbinder {
  private ProjectStatisticJoinActivity target;

  @UiThread
  public ProjectStatisticJoinActivity_ViewBinding(ProjectStatisticJoinActivity target) {
    // The window's decor view is used as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectStatisticJoinActivity_ViewBinding(ProjectStatisticJoinActivity target,
      View source) {
    this.target = target;

    // Throws if R.id.gridView_join is missing or is not a NoScrollGridView.
    target.gridView_join = Utils.findRequiredViewAsType(source, R.id.gridView_join, "field 'gridView_join'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStatisticJoinActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView_join = null;
  }
}
