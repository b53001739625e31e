package com.belledor.om.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

/**
 * Only a View constructor exists. source must be the fragment's inflated view, which holds swipe
 * and recycler.
 */
public class MyDailyFragment_ViewBinding implements Unbinder {
  private MyDailyFragment target;

  @UiThread
  public MyDailyFragment_ViewBinding(MyDailyFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDailyFragment target = this.target;
    // A second unbind throws. Nulling lets the destroyed view be collected while the fragment
    // lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.recycler = null;
  }
}
