/*
 * Attaches the list of ProjectListAcitvity and its SwipeRefreshLayout wrapper to the activity's
 * fields, and nulls them on unbind.
 */
package com.belledor.om.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ProjectListAcitvity_ViewBinding implements Unbinder {
  private ProjectListAcitvity target;

  /**
   * Searches from the decor view, so the content view has to be set first.
   */
  @UiThread
  public ProjectListAcitvity_ViewBinding(ProjectListAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectListAcitvity_ViewBinding(ProjectListAcitvity target, View source) {
    this.target = target;

    // Throws if either id is missing or belongs to a view of the wrong class.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipe = null;
  }
}
