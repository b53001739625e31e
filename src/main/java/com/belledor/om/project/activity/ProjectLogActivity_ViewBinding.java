/*
 * Binds six views of ProjectLogActivity to its fields: a refresh wrapper, a ListView, two text
 * views, a type row and a plain view. Unbind nulls them all.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ProjectLogActivity_ViewBinding implements Unbinder {
  private ProjectLogActivity target;

  @UiThread
  public ProjectLogActivity_ViewBinding(ProjectLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectLogActivity_ViewBinding(ProjectLogActivity target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // This screen uses a ListView, not a RecyclerView, so the element with this id must be a
    // ListView or the class check throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_update_project = Utils.findRequiredViewAsType(source, R.id.tv_update_project, "field 'tv_update_project'", TextView.class);
    // view_circle has no type check; any View with the id passes.
    target.view_circle = Utils.findRequiredView(source, R.id.view_circle, "field 'view_circle'");
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.linear_type = Utils.findRequiredViewAsType(source, R.id.linear_type, "field 'linear_type'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the guard.
    this.target = null;

    target.swipe = null;
    target.listView = null;
    target.tv_update_project = null;
    target.view_circle = null;
    target.tv_type = null;
    target.linear_type = null;
  }
}
