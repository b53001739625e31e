/*
 * Binds RiChengMsgActivity's swipe-refresh layout and list view by id into its fields, and clears
 * both on unbind.
 */
package com.belledor.om.tab3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class RiChengMsgActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and checked to reject a second call.
   */
  private RiChengMsgActivity target;

  @UiThread
  public RiChengMsgActivity_ViewBinding(RiChengMsgActivity target) {
    // Searches the window's decor view, so the activity layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiChengMsgActivity_ViewBinding(RiChengMsgActivity target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // Throws if the id is missing or the view is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiChengMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.listView = null;
  }
}
