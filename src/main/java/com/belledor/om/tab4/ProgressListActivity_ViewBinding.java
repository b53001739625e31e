/*
 * Butter Knife binding for ProgressListActivity. It looks up the add container, a LinearLayout,
 * and the swipe-refresh layout in the source view, which defaults to the window's decor view, and
 * assigns them to the activity's fields. unbind() nulls both fields and drops its own reference to
 * the activity.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ProgressListActivity_ViewBinding implements Unbinder {
  private ProgressListActivity target;

  @UiThread
  public ProgressListActivity_ViewBinding(ProgressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressListActivity_ViewBinding(ProgressListActivity target, View source) {
    this.target = target;

    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressListActivity target = this.target;
    // Rejects a second unbind() once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
    target.swipe = null;
  }
}
