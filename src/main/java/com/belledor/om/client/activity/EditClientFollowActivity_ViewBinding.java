/*
 * Binds the activity's recycler_view field to the view with id R.id.recycler_view, and clears it
 * again on unbind.
 */
package com.belledor.om.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class EditClientFollowActivity_ViewBinding implements Unbinder {
  private EditClientFollowActivity target;

  @UiThread
  public EditClientFollowActivity_ViewBinding(EditClientFollowActivity target) {
    // With no explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClientFollowActivity_ViewBinding(EditClientFollowActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClientFollowActivity target = this.target;
    // A second unbind call fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
