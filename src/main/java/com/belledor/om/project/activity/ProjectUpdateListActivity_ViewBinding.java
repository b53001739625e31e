/*
 * Attaches the refresh wrapper and the list of ProjectUpdateListActivity to its fields, and nulls
 * them on unbind.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ProjectUpdateListActivity_ViewBinding implements Unbinder {
  private ProjectUpdateListActivity target;

  @UiThread
  public ProjectUpdateListActivity_ViewBinding(ProjectUpdateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectUpdateListActivity_ViewBinding(ProjectUpdateListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectUpdateListActivity target = this.target;
    // Nulling target first makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.recycler = null;
  }
}
