/*
 * Connects the ButterKnife @BindView fields of ProjectTipTimeActivity (tv_none, listView,
 * scroll_view) to their views and clears them again. The one-argument constructor uses the
 * window's decor view as the root for the lookups. Each lookup requires the id to exist with the
 * given view type.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollListView;

public class ProjectTipTimeActivity_ViewBinding implements Unbinder {
  private ProjectTipTimeActivity target;

  @UiThread
  public ProjectTipTimeActivity_ViewBinding(ProjectTipTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectTipTimeActivity_ViewBinding(ProjectTipTimeActivity target, View source) {
    this.target = target;

    target.tv_none = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTipTimeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_none = null;
    target.listView = null;
    target.scroll_view = null;
  }
}
