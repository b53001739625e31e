package com.belledor.om.active.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

/**
 * Binds the single recycler of the activity.
 */
public class NewsActiveActivity_ViewBinding implements Unbinder {
  private NewsActiveActivity target;

  @UiThread
  public NewsActiveActivity_ViewBinding(NewsActiveActivity target) {
    // The decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActiveActivity_ViewBinding(NewsActiveActivity target, View source) {
    this.target = target;

    // Throws if recycler is missing or is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActiveActivity target = this.target;
    // A second unbind throws, and recycler is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
