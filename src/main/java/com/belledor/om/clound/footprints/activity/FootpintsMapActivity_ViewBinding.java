/*
 * Connects FootpintsMapActivity to its layout: the constructor looks up six views by id under a
 * root view and stores each one in a field of the activity, and unbind clears those fields again.
 * The binding keeps the activity in target between the two calls, so unbind works only once and
 * must follow construction.
 */
package com.belledor.om.clound.footprints.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

import com.amap.api.maps2d.MapView;

public class FootpintsMapActivity_ViewBinding implements Unbinder {
  private FootpintsMapActivity target;

  @UiThread
  public FootpintsMapActivity_ViewBinding(FootpintsMapActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity; a
    // required view that is missing or of another type makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootpintsMapActivity_ViewBinding(FootpintsMapActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_previous = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tv_previous'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootpintsMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tv_time = null;
    target.tv_num = null;
    target.tv_next = null;
    target.tv_previous = null;
    target.rl_content = null;
  }
}
