/*
 * Looks up three views of ProjectProgressManageActivity's layout (the swipe-refresh layout, the
 * drag-sort list and the new-progress text) by id and stores them in the activity's fields, then
 * sets those fields back to null on unbind. The one-argument constructor searches the window's
 * decor view, so the activity's content must already be in place.
 */
package com.belledor.om.project.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

import common.dragsortlistview.DragSortListView;

public class ProjectProgressManageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value afterwards marks the binding as cleared.
   */
  private ProjectProgressManageActivity target;

  @UiThread
  public ProjectProgressManageActivity_ViewBinding(ProjectProgressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectProgressManageActivity_ViewBinding(ProjectProgressManageActivity target, View source) {
    this.target = target;

    // Throws an exception that names the field if the id is missing or the view has another class.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DragSortListView.class);
    target.tv_new_progress = Utils.findRequiredViewAsType(source, R.id.tv_new_progress, "field 'tv_new_progress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectProgressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.list = null;
    target.tv_new_progress = null;
  }
}
