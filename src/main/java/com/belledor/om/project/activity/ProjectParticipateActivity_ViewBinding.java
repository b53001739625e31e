/*
 * Finds the participants screen's two user grids and two placeholder texts under a root view and
 * assigns them to ProjectParticipateActivity's fields. unbind() nulls those same fields and may
 * run only once, since a second call finds the activity reference cleared and throws.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollGridView;

public class ProjectParticipateActivity_ViewBinding implements Unbinder {
  private ProjectParticipateActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  @UiThread
  public ProjectParticipateActivity_ViewBinding(ProjectParticipateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectParticipateActivity_ViewBinding(ProjectParticipateActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not a
    // NoScrollGridView.
    target.gridView_join = Utils.findRequiredViewAsType(source, R.id.gridView_join, "field 'gridView_join'", NoScrollGridView.class);
    target.gridView_aite = Utils.findRequiredViewAsType(source, R.id.gridView_aite, "field 'gridView_aite'", NoScrollGridView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.tv_aite = Utils.findRequiredViewAsType(source, R.id.tv_aite, "field 'tv_aite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectParticipateActivity target = this.target;
    // The cleared reference is the only record of an earlier unbind(), so a second call always
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView_join = null;
    target.gridView_aite = null;
    target.tv_join = null;
    target.tv_aite = null;
  }
}
