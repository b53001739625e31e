/*
 * Looks up the grid and the project tip label for WhoCanSeeActivity under a given root and assigns
 * them to its fields; unbind nulls both and refuses a second call.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class WhoCanSeeActivity_ViewBinding implements Unbinder {
  private WhoCanSeeActivity target;

  @UiThread
  public WhoCanSeeActivity_ViewBinding(WhoCanSeeActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhoCanSeeActivity_ViewBinding(WhoCanSeeActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view, or one of another type, fails here instead of
    // later in initView.
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", GridView.class);
    target.tv_project_tip = Utils.findRequiredViewAsType(source, R.id.tv_project_tip, "field 'tv_project_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhoCanSeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView1 = null;
    target.tv_project_tip = null;
  }
}
