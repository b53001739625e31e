/*
 * Finds eight views of ProjectFragment1 and stores them in the fragment's fields: two clickable
 * layouts with their images, a message text, a list with its pull-to-refresh wrapper, and a search
 * bar. Unbind nulls every one, so the fragment no longer holds the views.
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

public class ProjectFragment1_ViewBinding implements Unbinder {
  private ProjectFragment1 target;

  /**
   * This is the only constructor, so the caller must pass the root view to search. Every id below
   * must exist under source or construction throws IllegalStateException.
   */
  @UiThread
  public ProjectFragment1_ViewBinding(ProjectFragment1 target, View source) {
    this.target = target;

    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", LinearLayout.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", LinearLayout.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.linear_search = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linear_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into an IllegalStateException.
    this.target = null;

    target.iv_left = null;
    target.iv_right = null;
    target.btn_left = null;
    target.btn_right = null;
    target.tv_msg = null;
    target.recycler = null;
    target.swipe = null;
    target.linear_search = null;
  }
}
