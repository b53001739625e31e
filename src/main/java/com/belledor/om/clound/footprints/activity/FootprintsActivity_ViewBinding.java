/*
 * Attaches ten views of FootprintsActivity's layout to the activity's fields and detaches them on
 * unbind. Construction stores the activity in target and fills the fields from a root view. unbind
 * reads target and clears it first, then nulls each field, so a second unbind finds nothing and
 * throws.
 */
package com.belledor.om.clound.footprints.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

import com.belledor.om.widget.NoScrollGridView;

public class FootprintsActivity_ViewBinding implements Unbinder {
  private FootprintsActivity target;

  @UiThread
  public FootprintsActivity_ViewBinding(FootprintsActivity target) {
    // With no root given, the search starts at the window's decor view, which covers everything
    // set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintsActivity_ViewBinding(FootprintsActivity target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_previous = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tv_previous'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    // gridView_no_sign and gridView_sign must both be NoScrollGridView instances in the layout; a
    // view of another type under either id stops the binding with an exception instead of leaving
    // a field unset.
    target.gridView_no_sign = Utils.findRequiredViewAsType(source, R.id.gridView_no_sign, "field 'gridView_no_sign'", NoScrollGridView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.linear_sign = Utils.findRequiredViewAsType(source, R.id.linear_sign, "field 'linear_sign'", LinearLayout.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_no_sign = Utils.findRequiredViewAsType(source, R.id.tv_no_sign, "field 'tv_no_sign'", TextView.class);
    target.gridView_sign = Utils.findRequiredViewAsType(source, R.id.gridView_sign, "field 'gridView_sign'", NoScrollGridView.class);
    target.linear_no_sign = Utils.findRequiredViewAsType(source, R.id.linear_no_sign, "field 'linear_no_sign'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintsActivity target = this.target;
    // Clearing target before the fields means any later unbind call fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_previous = null;
    target.tv_next = null;
    target.gridView_no_sign = null;
    target.swipe = null;
    target.linear_sign = null;
    target.tv_sign = null;
    target.tv_no_sign = null;
    target.gridView_sign = null;
    target.linear_no_sign = null;
  }
}
