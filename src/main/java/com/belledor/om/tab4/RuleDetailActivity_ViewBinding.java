/*
 * Binds RuleDetailActivity's ll_showPic field to the R.id.ll_showPic view and clears it again. The
 * one-argument constructor searches the activity's decor view. A missing view makes
 * findRequiredViewAsType fail.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class RuleDetailActivity_ViewBinding implements Unbinder {
  private RuleDetailActivity target;

  @UiThread
  public RuleDetailActivity_ViewBinding(RuleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleDetailActivity_ViewBinding(RuleDetailActivity target, View source) {
    this.target = target;

    target.ll_showPic = Utils.findRequiredViewAsType(source, R.id.ll_showPic, "field 'll_showPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleDetailActivity target = this.target;
    // Nulling target makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_showPic = null;
  }
}
