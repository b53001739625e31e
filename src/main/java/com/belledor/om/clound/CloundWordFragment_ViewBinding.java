/*
 * Connects each @BindView field of CloundWordFragment to its view in a given root view, and clears
 * those links again. The constructor looks up all nine ids with a type check, and unbind sets the
 * fields back to null. unbind may be called only once per binding.
 */
package com.belledor.om.clound;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollGridView;

public class CloundWordFragment_ViewBinding implements Unbinder {
  private CloundWordFragment target;

  @UiThread
  public CloundWordFragment_ViewBinding(CloundWordFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or its view has another type; the field-name text is used for
    // that error message.
    target.ll_index_me = Utils.findRequiredViewAsType(source, R.id.ll_index_me, "field 'll_index_me'", LinearLayout.class);
    target.ll_rcMsg = Utils.findRequiredViewAsType(source, R.id.ll_rcMsg, "field 'll_rcMsg'", RelativeLayout.class);
    target.time_tip = Utils.findRequiredViewAsType(source, R.id.time_tip, "field 'time_tip'", TextView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.gridView_admin = Utils.findRequiredViewAsType(source, R.id.gridView_admin, "field 'gridView_admin'", NoScrollGridView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_yesterday_num = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_num, "field 'tv_yesterday_num'", TextView.class);
    target.tv_activeRateDesc = Utils.findRequiredViewAsType(source, R.id.tv_activeRateDesc, "field 'tv_activeRateDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloundWordFragment target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields, so this binding keeps no reference to the fragment
    // after unbinding.
    this.target = null;

    // Once these are null, fragment code that touches a view after unbind fails with a
    // NullPointerException.
    target.ll_index_me = null;
    target.ll_rcMsg = null;
    target.time_tip = null;
    target.btn_left = null;
    target.gridView = null;
    target.gridView_admin = null;
    target.tv_msg = null;
    target.tv_yesterday_num = null;
    target.tv_activeRateDesc = null;
  }
}
