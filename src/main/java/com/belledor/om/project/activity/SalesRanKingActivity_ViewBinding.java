/*
 * Binds a date text, two side rows, a refresh wrapper and a list of SalesRanKingActivity to its
 * fields, and nulls them on unbind.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class SalesRanKingActivity_ViewBinding implements Unbinder {
  private SalesRanKingActivity target;

  @UiThread
  public SalesRanKingActivity_ViewBinding(SalesRanKingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesRanKingActivity_ViewBinding(SalesRanKingActivity target, View source) {
    this.target = target;

    // Each id below must exist in the searched tree with the stated class, or construction throws
    // IllegalStateException naming the field.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesRanKingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard above fails on every unbind after the first.
    this.target = null;

    target.tv_date = null;
    target.ll_left = null;
    target.ll_right = null;
    target.swipe = null;
    target.recycler = null;
  }
}
