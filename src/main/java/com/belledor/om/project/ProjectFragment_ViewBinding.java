/*
 * Binds twelve views of ProjectFragment to its fields: a cover-flow widget, a list, two side
 * layouts with their images, a message text, a refresh wrapper and four plain views. Unbind clears
 * every one of them and drops the fragment reference.
 */
package com.belledor.om.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

import com.belledor.om.widget.RecyclerCoverFlow.RecyclerCoverFlow;

public class ProjectFragment_ViewBinding implements Unbinder {
  private ProjectFragment target;

  /**
   * No decor-view overload exists, so the caller supplies the view tree to search.
   */
  @UiThread
  public ProjectFragment_ViewBinding(ProjectFragment target, View source) {
    this.target = target;

    // The class check applies here too, so the view with this id in the layout must be a
    // RecyclerCoverFlow.
    target.coverFlow = Utils.findRequiredViewAsType(source, R.id.coverFlow, "field 'coverFlow'", RecyclerCoverFlow.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", LinearLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", LinearLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // view1 to view4 are fetched as plain View with no cast, so their layout type can change
    // freely; only their presence is required.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null the guard rejects a second call, so the binding can be released only
    // once.
    this.target = null;

    target.coverFlow = null;
    target.recycler = null;
    target.btn_left = null;
    target.iv_left = null;
    target.btn_right = null;
    target.iv_right = null;
    target.tv_msg = null;
    target.swipe = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
  }
}
