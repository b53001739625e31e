/*
 * Finds the recycler, the swipe-refresh layout and the count and money text views of
 * ProgressProjectListActivity by id and writes them into the activity's fields. unbind nulls the
 * same four fields and can run only once.
 */
package com.belledor.om.project.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ProgressProjectListActivity_ViewBinding implements Unbinder {
  private ProgressProjectListActivity target;

  @UiThread
  public ProgressProjectListActivity_ViewBinding(ProgressProjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressProjectListActivity_ViewBinding(ProgressProjectListActivity target, View source) {
    this.target = target;

    // The field keeps the spelling recyler, matching both the activity field and the layout id.
    target.recyler = Utils.findRequiredViewAsType(source, R.id.recyler, "field 'recyler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressProjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind throws at the check above instead
    // of repeating the work.
    this.target = null;

    target.recyler = null;
    target.swipe = null;
    target.tv_num = null;
    target.tv_money = null;
  }
}
